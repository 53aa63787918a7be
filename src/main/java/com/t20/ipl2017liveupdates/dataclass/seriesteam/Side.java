package com.t20.ipl2017liveupdates.dataclass.seriesteam;

import java.util.List;

/**
 * A batting or bowling side of a match: its name and its innings.
 */
public class Side {
    private List<Inning> innings;
    private String name;

    public List<Inning> getInnings ()
    {
        return innings;
    }

    public String getName ()
    {
        return name;
    }
}
