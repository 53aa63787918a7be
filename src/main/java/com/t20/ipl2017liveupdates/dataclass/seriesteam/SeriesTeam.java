package com.t20.ipl2017liveupdates.dataclass.seriesteam;

import java.util.List;

/**
 * The teams of a series.
 */
public class SeriesTeam {
    private List<Teams> teams;

    public List<Teams> getTeams ()
    {
        return teams;
    }
}
