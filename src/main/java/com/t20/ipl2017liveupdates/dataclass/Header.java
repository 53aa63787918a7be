package com.t20.ipl2017liveupdates.dataclass;

/**
 * Match header: state and status text, man of the match, start times, venue, match number,
 * start and end dates and the number of innings, all as strings. The capitalised fields MOM and
 * NoOfIngs have the accessors getMOM and getNoOfIngs.
 */
public class Header {
    private String enddt;
    private String mchState;
    private String mnum;
    private String MOM;
    private String NoOfIngs;
    private String startdt;
    private String status;
    private String stTme;
    private String stTmeGMT;
    private String vcity;
    private String vcountry;

    public String getEnddt ()
    {
        return enddt;
    }

    public String getMchState ()
    {
        return mchState;
    }

    public String getMnum ()
    {
        return mnum;
    }

    public String getMOM ()
    {
        return MOM;
    }

    public String getNoOfIngs ()
    {
        return NoOfIngs;
    }

    public String getStartdt ()
    {
        return startdt;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getStTme ()
    {
        return stTme;
    }

    public String getStTmeGMT ()
    {
        return stTmeGMT;
    }

    public String getVcity ()
    {
        return vcity;
    }

    public String getVcountry ()
    {
        return vcountry;
    }
}
