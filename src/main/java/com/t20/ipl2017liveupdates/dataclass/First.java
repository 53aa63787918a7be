/*
 * Holds one innings of a scorecard: the batting and bowling teams by name and id, and lists of
 * batsmen, bowlers, fall-of-wicket entries and power plays. It also holds the extras, a Total, and
 * score strings for runs, wickets, overs and run rate. Fourth has the same fields and accessors.
 * The two stay parallel only if they are edited together.
 */
package com.t20.ipl2017liveupdates.dataclass;

import java.util.List;

public class First {
    /**
     * The lists keep the order they were set in and are returned by reference, so a caller that
     * changes a returned list changes this innings.
     */
    private List<Batsman> batsmen;
    private String battingteam;
    /**
     * Each team has both a name field and an id field, and nothing here checks that they agree.
     */
    private String battingteamid;
    private List<Bowlers> bowlers;
    private String bowlingteam;
    private String bowlingteamid;
    private Extras extras;
    private List<Fow> fow;
    private String innDesc;
    /**
     * The next batsman is a single String, not a Batsman object.
     */
    private String nextbatsman;
    private String overs;
    private List<PowerPlays> powerPlays;
    /**
     * The field is named RR in capitals, and its accessors are getRR and setRR.
     */
    private String RR;
    /**
     * Runs, wickets and overs are separate strings alongside the Total object, and nothing here
     * keeps them in step with it.
     */
    private String runs;
    private Total total;
    private String wickets;

    public List<Batsman> getBatsmen ()
    {
        return batsmen;
    }

    public void setBatsmen (List<Batsman> batsmen)
    {
        this.batsmen = batsmen;
    }

    public String getBattingteam ()
    {
        return battingteam;
    }

    public void setBattingteam (String battingteam)
    {
        this.battingteam = battingteam;
    }

    public String getBattingteamid ()
    {
        return battingteamid;
    }

    public void setBattingteamid (String battingteamid)
    {
        this.battingteamid = battingteamid;
    }

    public List<Bowlers> getBowlers ()
    {
        return bowlers;
    }

    public void setBowlers (List<Bowlers> bowlers)
    {
        this.bowlers = bowlers;
    }

    public String getBowlingteam ()
    {
        return bowlingteam;
    }

    public void setBowlingteam (String bowlingteam)
    {
        this.bowlingteam = bowlingteam;
    }

    public String getBowlingteamid ()
    {
        return bowlingteamid;
    }

    public void setBowlingteamid (String bowlingteamid)
    {
        this.bowlingteamid = bowlingteamid;
    }

    public Extras getExtras ()
    {
        return extras;
    }

    public void setExtras (Extras extras)
    {
        this.extras = extras;
    }

    public List<Fow> getFow ()
    {
        return fow;
    }

    public void setFow (List<Fow> fow)
    {
        this.fow = fow;
    }

    public String getInnDesc ()
    {
        return innDesc;
    }

    public void setInnDesc (String innDesc)
    {
        this.innDesc = innDesc;
    }

    public String getNextbatsman ()
    {
        return nextbatsman;
    }

    public void setNextbatsman (String nextbatsman)
    {
        this.nextbatsman = nextbatsman;
    }

    public String getOvers ()
    {
        return overs;
    }

    public void setOvers (String overs)
    {
        this.overs = overs;
    }

    public List<PowerPlays> getPowerPlays ()
    {
        return powerPlays;
    }

    public void setPowerPlays (List<PowerPlays> powerPlays)
    {
        this.powerPlays = powerPlays;
    }

    public String getRR ()
    {
        return RR;
    }

    public void setRR (String RR)
    {
        this.RR = RR;
    }

    public String getRuns ()
    {
        return runs;
    }

    public void setRuns (String runs)
    {
        this.runs = runs;
    }

    public Total getTotal ()
    {
        return total;
    }

    public void setTotal (Total total)
    {
        this.total = total;
    }

    public String getWickets ()
    {
        return wickets;
    }

    public void setWickets (String wickets)
    {
        this.wickets = wickets;
    }


}
