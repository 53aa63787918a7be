package com.t20.ipl2017liveupdates.dataclass;

import java.util.List;

/**
 * Full scorecard of one match: both teams with their squads, every player and the innings.
 */
public class ScoreCard {
    private Innings innings;
    private List<Player> players;
    private Team1 team1;
    private Team2 team2;

    public Innings getInnings ()
    {
        return innings;
    }

    public List<Player> getPlayers ()
    {
        return players;
    }

    public Team1 getTeam1 ()
    {
        return team1;
    }

    public Team2 getTeam2 ()
    {
        return team2;
    }
}
