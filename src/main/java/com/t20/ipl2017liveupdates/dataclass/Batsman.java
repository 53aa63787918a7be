/*
 * Holds one batsman's innings line as plain strings: the batsman id, balls, fours, sixes, runs,
 * strike rate and the out description. Every value is a String, so callers parse any numbers
 * themselves. Each field stays null until its setter is called.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class Batsman {
    private String ball;
    private String batsmanId;
    private String four;
    private String outdescription;
    private String run;
    private String six;
    private String sr;

    public String getBall ()
    {
        return ball;
    }

    public void setBall (String ball)
    {
        this.ball = ball;
    }

    public String getBatsmanId ()
    {
        return batsmanId;
    }

    public void setBatsmanId (String batsmanId)
    {
        this.batsmanId = batsmanId;
    }

    public String getFour ()
    {
        return four;
    }

    public void setFour (String four)
    {
        this.four = four;
    }

    public String getOutdescription ()
    {
        return outdescription;
    }

    public void setOutdescription (String outdescription)
    {
        this.outdescription = outdescription;
    }

    /**
     * Runs are text, not a number, so adding them up needs parsing first.
     */
    public String getRun ()
    {
        return run;
    }

    public void setRun (String run)
    {
        this.run = run;
    }

    public String getSix ()
    {
        return six;
    }

    public void setSix (String six)
    {
        this.six = six;
    }

    public String getSr ()
    {
        return sr;
    }

    public void setSr (String sr)
    {
        this.sr = sr;
    }


}
