package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * Header of a team's match: dn ("0" for a day match), status and match description, all as
 * strings.
 */
public class MatchHeader {
    private String dn;
    private String match_desc;
    private String status;

    public String getDn ()
    {
        return dn;
    }

    public String getMatch_desc ()
    {
        return match_desc;
    }

    public String getStatus ()
    {
        return status;
    }
}
