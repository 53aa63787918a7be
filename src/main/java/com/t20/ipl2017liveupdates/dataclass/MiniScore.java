package com.t20.ipl2017liveupdates.dataclass;

/**
 * Running score of a match: batting and bowling team ids and scores, current run rate and
 * overs, all as strings.
 */
public class MiniScore {
    private String batteamid;
    private String batteamscore;
    private String bowlteamid;
    private String bowlteamscore;
    private String crr;
    private String overs;

    public String getBatteamid ()
    {
        return batteamid;
    }

    public String getBatteamscore ()
    {
        return batteamscore;
    }

    public String getBowlteamid ()
    {
        return bowlteamid;
    }

    public String getBowlteamscore ()
    {
        return bowlteamscore;
    }

    public String getCrr ()
    {
        return crr;
    }

    public String getOvers ()
    {
        return overs;
    }
}
