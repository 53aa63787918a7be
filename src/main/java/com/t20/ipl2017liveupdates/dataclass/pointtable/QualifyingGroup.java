/*
 * Carries one team's row of a point table group as plain values: played, won, lost, tied, drawn
 * and no-result counts, points, a quotient, a run rate, team id and name, and for and against
 * values. Nothing is computed or checked here; each setter stores its argument as given and each
 * getter returns the stored value.
 */
package com.t20.ipl2017liveupdates.dataclass.pointtable;

/**
 * One team row of a point table group. Counts are ints, quotient is a double, and runrate,
 * forValue and againstValue are strings. It is filled through its setters.
 */
public class QualifyingGroup {
    private String againstValue;
    /**
     * Every int count starts at 0 and every string at null until its setter runs, so a row filled
     * from partial data reads 0 or null for whatever was never set.
     */
    private int draw;
    private String forValue;
    private int lost;
    private int noresults;
    private int played;
    private int pointsscored;
    private double quotient;
    /**
     * Kept as text, so the run rate is stored exactly as given and never parsed or rounded here.
     */
    private String runrate;
    private int teamId;
    private String teamName;
    private int tie;
    private int won;

    public void setAgainstValue (String againstValue)
    {
        this.againstValue = againstValue;
    }

    public void setDraw (int draw)
    {
        this.draw = draw;
    }

    public void setForValue (String forValue)
    {
        this.forValue = forValue;
    }

    public int getLost ()
    {
        return lost;
    }

    public void setLost (int lost)
    {
        this.lost = lost;
    }

    public int getNoresults ()
    {
        return noresults;
    }

    public void setNoresults (int noresults)
    {
        this.noresults = noresults;
    }

    public int getPlayed ()
    {
        return played;
    }

    public void setPlayed (int played)
    {
        this.played = played;
    }

    public int getPointsscored ()
    {
        return pointsscored;
    }

    public void setPointsscored (int pointsscored)
    {
        this.pointsscored = pointsscored;
    }

    public void setQuotient (double quotient)
    {
        this.quotient = quotient;
    }

    public String getRunrate ()
    {
        return runrate;
    }

    public void setRunrate (String runrate)
    {
        this.runrate = runrate;
    }

    public void setTeamId (int teamId)
    {
        this.teamId = teamId;
    }

    public String getTeamName ()
    {
        return teamName;
    }

    public void setTeamName (String teamName)
    {
        this.teamName = teamName;
    }

    public void setTie (int tie)
    {
        this.tie = tie;
    }

    public int getWon ()
    {
        return won;
    }

    public void setWon (int won)
    {
        this.won = won;
    }
}
