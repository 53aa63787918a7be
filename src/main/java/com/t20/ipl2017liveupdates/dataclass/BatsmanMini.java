/*
 * A compact batsman record with id, short name, runs, balls faced, fours and sixes, all held as
 * Strings that start as null.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class BatsmanMini {
    private String ballsFaced;
    private String fours;
    private String id;
    private String runs;
    private String sixes;
    private String sName;

    public String getBallsFaced ()
    {
        return ballsFaced;
    }

    public void setBallsFaced (String ballsFaced)
    {
        this.ballsFaced = ballsFaced;
    }

    public String getFours ()
    {
        return fours;
    }

    public void setFours (String fours)
    {
        this.fours = fours;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getRuns ()
    {
        return runs;
    }

    public void setRuns (String runs)
    {
        this.runs = runs;
    }

    public String getSixes ()
    {
        return sixes;
    }

    public void setSixes (String sixes)
    {
        this.sixes = sixes;
    }

    /**
     * The accessor pair for sName is named getsName and setsName, following the field name with
     * its lowercase s.
     */
    public String getsName ()
    {
        return sName;
    }

    public void setsName (String sName)
    {
        this.sName = sName;
    }


}
