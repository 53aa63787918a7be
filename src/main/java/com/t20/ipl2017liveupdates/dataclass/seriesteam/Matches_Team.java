package com.t20.ipl2017liveupdates.dataclass.seriesteam;

/**
 * One match of a team: data path, series name, batting and bowling sides, venue, header and
 * both teams. bat_team and bow_team are null for a match with no batting side.
 */
public class Matches_Team {
    private Side bat_team;
    private Side bow_team;
    private String data_path;
    private MatchHeader header;
    private String series_name;
    private Team team1;
    private Team team2;
    private Venue venue;

    public Side getBat_team ()
    {
        return bat_team;
    }

    public Side getBow_team ()
    {
        return bow_team;
    }

    public String getData_path ()
    {
        return data_path;
    }

    public MatchHeader getHeader ()
    {
        return header;
    }

    public String getSeries_name ()
    {
        return series_name;
    }

    public Team getTeam1 ()
    {
        return team1;
    }

    public Team getTeam2 ()
    {
        return team2;
    }

    public Venue getVenue ()
    {
        return venue;
    }
}
