/*
 * One commentary entry: a ball number, the commentary text and an event marker, each a String that
 * is null until set.
 */
package com.t20.ipl2017liveupdates.dataclass;

public class CommLines {
    private String ballno;
    private String commtxt;
    private String event;

    public String getBallno ()
    {
        return ballno;
    }

    public void setBallno (String ballno)
    {
        this.ballno = ballno;
    }

    public String getCommtxt ()
    {
        return commtxt;
    }

    public void setCommtxt (String commtxt)
    {
        this.commtxt = commtxt;
    }

    public String getEvent ()
    {
        return event;
    }

    public void setEvent (String event)
    {
        this.event = event;
    }


}
