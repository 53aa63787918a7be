package com.t20.ipl2017liveupdates.dataclass;

import java.util.List;

/**
 * Mini score card of one match: data path, header, mini score, the current batsmen and bowlers
 * and the latest commentary lines. Lists stay null when the reply leaves them out.
 */
public class MiniScoreCard {
    private List<BatsmanMini> batsman;
    private List<BowlerMini> bowler;
    private List<CommLines> commlines;
    private String datapath;
    private Header header;
    private MiniScore miniscore;

    public List<BatsmanMini> getBatsman ()
    {
        return batsman;
    }

    public List<BowlerMini> getBowler ()
    {
        return bowler;
    }

    public List<CommLines> getCommlines ()
    {
        return commlines;
    }

    public String getDatapath ()
    {
        return datapath;
    }

    public Header getHeader ()
    {
        return header;
    }

    public MiniScore getMiniscore ()
    {
        return miniscore;
    }
}
