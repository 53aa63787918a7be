/*
 * Summary of one match: match id, series name and id, data path, a header, a mini score and the
 * two teams, with Team1 and Team2 as separate types. The plain fields are Strings, and the nested
 * parts are objects that stay null until set.
 */
package com.t20.ipl2017liveupdates.dataclass;

import java.util.ArrayList;

public class CurrentMatches {
    private String datapath;
    private Header header;
    private String matchId;
    private MiniScore miniscore;
    private String srs;
    /**
     * This is a raw ArrayList, so its element type is unchecked and callers must cast each element
     * they read.
     */
    private ArrayList srs_category;
    private String srsid;
    private Team1 team1;
    private Team2 team2;

    public String getDatapath ()
    {
        return datapath;
    }

    public void setDatapath (String datapath)
    {
        this.datapath = datapath;
    }

    public Header getHeader ()
    {
        return header;
    }

    public void setHeader (Header header)
    {
        this.header = header;
    }

    public String getMatchId ()
    {
        return matchId;
    }

    public void setMatchId (String matchId)
    {
        this.matchId = matchId;
    }

    public MiniScore getMiniscore ()
    {
        return miniscore;
    }

    public void setMiniscore (MiniScore miniscore)
    {
        this.miniscore = miniscore;
    }

    public String getSrs ()
    {
        return srs;
    }

    public void setSrs (String srs)
    {
        this.srs = srs;
    }

    /**
     * Returns the list held in the field itself, not a copy.
     */
    public ArrayList getSrs_category ()
    {
        return srs_category;
    }

    public void setSrs_category (ArrayList srs_category)
    {
        this.srs_category = srs_category;
    }

    public String getSrsid ()
    {
        return srsid;
    }

    public void setSrsid (String srsid)
    {
        this.srsid = srsid;
    }

    public Team1 getTeam1 ()
    {
        return team1;
    }

    public void setTeam1 (Team1 team1)
    {
        this.team1 = team1;
    }

    public Team2 getTeam2 ()
    {
        return team2;
    }

    public void setTeam2 (Team2 team2)
    {
        this.team2 = team2;
    }
}
