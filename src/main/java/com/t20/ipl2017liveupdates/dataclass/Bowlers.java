/*
 * Holds one bowler's line in an innings, identified by bowlerId rather than by name. It has overs,
 * maidens, runs, wickets, no-balls, wides and an sr value, all as Strings. First and Fourth each
 * keep a list of these.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class Bowlers {
    private String bowlerId;
    private String maiden;
    private String noball;
    private String over;
    private String run;
    private String sr;
    private String wicket;
    private String wideball;

    /**
     * The id is the only identifying field here; no name is stored alongside it.
     */
    public String getBowlerId ()
    {
        return bowlerId;
    }

    public void setBowlerId (String bowlerId)
    {
        this.bowlerId = bowlerId;
    }

    public String getMaiden ()
    {
        return maiden;
    }

    public void setMaiden (String maiden)
    {
        this.maiden = maiden;
    }

    public String getNoball ()
    {
        return noball;
    }

    public void setNoball (String noball)
    {
        this.noball = noball;
    }

    public String getOver ()
    {
        return over;
    }

    public void setOver (String over)
    {
        this.over = over;
    }

    public String getRun ()
    {
        return run;
    }

    public void setRun (String run)
    {
        this.run = run;
    }

    /**
     * The sr value is text, like the sr field in Batsman.
     */
    public String getSr ()
    {
        return sr;
    }

    public void setSr (String sr)
    {
        this.sr = sr;
    }

    public String getWicket ()
    {
        return wicket;
    }

    public void setWicket (String wicket)
    {
        this.wicket = wicket;
    }

    public String getWideball ()
    {
        return wideball;
    }

    public void setWideball (String wideball)
    {
        this.wideball = wideball;
    }


}
