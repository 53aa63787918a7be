package com.t20.ipl2017liveupdates.dataclass.seriesteam;

import java.util.List;

/**
 * The matches of one team in a series.
 */
public class MatchesData {
    private List<Matches_Team> matches;

    public List<Matches_Team> getMatches ()
    {
        return matches;
    }
}
