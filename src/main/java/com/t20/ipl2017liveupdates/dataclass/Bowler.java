/*
 * Holds a bowler's figures by full name: overs, maidens, runs conceded and wickets. Each is a
 * String that stays null until it is set.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class Bowler {
    private String fullName;
    private String maidens;
    private String overs;
    private String runs;
    private String wicket;

    public String getFullName ()
    {
        return fullName;
    }

    public void setFullName (String fullName)
    {
        this.fullName = fullName;
    }

    public String getMaidens ()
    {
        return maidens;
    }

    public void setMaidens (String maidens)
    {
        this.maidens = maidens;
    }

    /**
     * Overs are kept as text and never converted, so the source's formatting is preserved.
     */
    public String getOvers ()
    {
        return overs;
    }

    public void setOvers (String overs)
    {
        this.overs = overs;
    }

    public String getRuns ()
    {
        return runs;
    }

    public void setRuns (String runs)
    {
        this.runs = runs;
    }

    public String getWicket ()
    {
        return wicket;
    }

    public void setWicket (String wicket)
    {
        this.wicket = wicket;
    }


}
