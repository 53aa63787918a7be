package com.t20.ipl2017liveupdates.dataclass;

/**
 * The second team of a match: the same fields as Team1 (id, sName and, in a scorecard, squad).
 */
public class Team2 extends Team1 {
}
