/*
 * Holds the broadcast action and extra keys that RemoteDataFetcher sends and its receivers read,
 * plus the status codes. Also holds process-wide mutable fields written by one component and read
 * by another, such as selectedSeriesId, which TeamFragment sets.
 */
package com.t20.ipl2017liveupdates.utility;

public class AppConstants {
    /**
     * Every fetch broadcasts under this one action, so a registered receiver gets the reply of any
     * fetch.
     */
    public static final String ACTION_REMOTE_DATA = "com.ramsofttech.livescoreforcricket.REMOTE_DATA_INTENT";
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_STATUS = "status";
    public static final int STATUS_SUCCESS = 1;
    /**
     * Also the default TeamFragment reads when the status extra is missing.
     */
    public static final int STATUS_FAILURE = 0;
    public static final String EXTRA_TEAM_ID = "TEAMID";
    public static final String EXTRA_PLAYER_ID = "PLAYERID";
    public static final String EXTRA_DATA_PATH = "DATAPATH";
    public static final String EXTRA_ID = "ID";

    public static String selectedBattingTeam;
    public static String selectedBowlingTeam;
    public static String selectedMiniScorePath;
    public static String selectedMatchPath;

    public static String selectedTeamId;
    public static String selectedSeriesId;

    public static String selectedStatsCategory;
    public static String selectedVenue;

    public static String[] teamNames;
}
