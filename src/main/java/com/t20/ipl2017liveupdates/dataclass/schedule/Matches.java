package com.t20.ipl2017liveupdates.dataclass.schedule;

/**
 * One scheduled match: series id, result, date, start time, venue, description and both team
 * ids, all as strings. result is empty until the match has one.
 */
public class Matches {
    private String desc;
    private String dt;
    private String result;
    private String seriesid;
    private String strttm;
    private String team1;
    private String team2;
    private String vnu;

    public String getDesc ()
    {
        return desc;
    }

    public String getDt ()
    {
        return dt;
    }

    public String getResult ()
    {
        return result;
    }

    public String getSeriesid ()
    {
        return seriesid;
    }

    public String getStrttm ()
    {
        return strttm;
    }

    public String getTeam1 ()
    {
        return team1;
    }

    public String getTeam2 ()
    {
        return team2;
    }

    public String getVnu ()
    {
        return vnu;
    }
}
