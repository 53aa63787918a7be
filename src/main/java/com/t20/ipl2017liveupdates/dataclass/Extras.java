/*
 * Breaks an innings' extras into byes, leg byes, no-balls, wides and penalty runs, plus a total,
 * all held as strings.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class Extras {
    private String byes;
    private String legByes;
    private String noBalls;
    private String penalty;
    private String total;
    private String wideBalls;

    public String getByes ()
    {
        return byes;
    }

    public void setByes (String byes)
    {
        this.byes = byes;
    }

    public String getLegByes ()
    {
        return legByes;
    }

    public void setLegByes (String legByes)
    {
        this.legByes = legByes;
    }

    public String getNoBalls ()
    {
        return noBalls;
    }

    public void setNoBalls (String noBalls)
    {
        this.noBalls = noBalls;
    }

    public String getPenalty ()
    {
        return penalty;
    }

    public void setPenalty (String penalty)
    {
        this.penalty = penalty;
    }

    /**
     * The total is stored as given and is not computed here from the other five fields, so it
     * matches their sum only if the source data does.
     */
    public String getTotal ()
    {
        return total;
    }

    public void setTotal (String total)
    {
        this.total = total;
    }

    public String getWideBalls ()
    {
        return wideBalls;
    }

    public void setWideBalls (String wideBalls)
    {
        this.wideBalls = wideBalls;
    }


}
