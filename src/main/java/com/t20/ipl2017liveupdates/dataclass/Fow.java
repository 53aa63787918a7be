/*
 * One fall-of-wicket entry: which wicket it was, the id of the batsman out, and the run and over
 * values at that point, each stored as text.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class Fow {
    /**
     * The batsman is referred to by id only; no name is stored.
     */
    private String outBatsmanId;
    private String overnbr;
    private String run;
    private String wicketnbr;

    public String getOutBatsmanId ()
    {
        return outBatsmanId;
    }

    public void setOutBatsmanId (String outBatsmanId)
    {
        this.outBatsmanId = outBatsmanId;
    }

    public String getOvernbr ()
    {
        return overnbr;
    }

    public void setOvernbr (String overnbr)
    {
        this.overnbr = overnbr;
    }

    public String getRun ()
    {
        return run;
    }

    public void setRun (String run)
    {
        this.run = run;
    }

    public String getWicketnbr ()
    {
        return wicketnbr;
    }

    public void setWicketnbr (String wicketnbr)
    {
        this.wicketnbr = wicketnbr;
    }


}
