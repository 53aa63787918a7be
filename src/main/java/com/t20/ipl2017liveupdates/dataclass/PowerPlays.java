package com.t20.ipl2017liveupdates.dataclass;

/**
 * One power play of an innings: its type, first and last over and the runs scored, all as
 * strings.
 */
public class PowerPlays {
    private String overFrom;
    private String overTo;
    private String runs;
    private String type;

    public String getOverFrom ()
    {
        return overFrom;
    }

    public String getOverTo ()
    {
        return overTo;
    }

    public String getRuns ()
    {
        return runs;
    }

    public String getType ()
    {
        return type;
    }
}
