package com.t20.ipl2017liveupdates.dataclass.schedule;

import java.util.List;

/**
 * A series schedule: its list of matches.
 */
public class Schedule {
    private List<Matches> matches;

    public List<Matches> getMatches ()
    {
        return matches;
    }
}
