package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * One row of a series stats list: name, matches, innings, runs, average and strike rate, all as
 * strings.
 */
public class Series_State {
    private String avg;
    private String innings;
    private String matches;
    private String name;
    private String runs;
    private String sr;

    public String getAvg ()
    {
        return avg;
    }

    public String getInnings ()
    {
        return innings;
    }

    public String getMatches ()
    {
        return matches;
    }

    public String getName ()
    {
        return name;
    }

    public String getRuns ()
    {
        return runs;
    }

    public String getSr ()
    {
        return sr;
    }
}
