package com.t20.ipl2017liveupdates.dataclass;

/**
 * Innings total: runs, wickets, overs and required run rate rurrate, all as strings.
 */
public class Total {
    private String overs;
    private String runs;
    private String rurrate;
    private String wickets;

    public String getOvers ()
    {
        return overs;
    }

    public String getRuns ()
    {
        return runs;
    }

    public String getRurrate ()
    {
        return rurrate;
    }

    public String getWickets ()
    {
        return wickets;
    }
}
