package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * One innings of a side: overs, score and wickets wkts, all as strings.
 */
public class Inning {
    private String overs;
    private String score;
    private String wkts;

    public String getOvers ()
    {
        return overs;
    }

    public String getScore ()
    {
        return score;
    }

    public String getWkts ()
    {
        return wkts;
    }
}
