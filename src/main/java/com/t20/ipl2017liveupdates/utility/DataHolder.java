package com.t20.ipl2017liveupdates.utility;

import com.t20.ipl2017liveupdates.dataclass.CurrentMatches;
import com.t20.ipl2017liveupdates.dataclass.MiniScoreCard;
import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.dataclass.pointtable.PointTableSeries;
import com.t20.ipl2017liveupdates.dataclass.schedule.Schedule;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.MatchesData;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.PlayerInfo;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.SeriesTeam;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Series_State;

import java.util.List;

/**
 * Static cache that hands parsed server data between screens. Each setter replaces the previous
 * value (last write wins). There is no locking, so writes are expected on the main thread. Every
 * getter returns null until its setter has run, and again after the process is recreated, so
 * callers must handle null. The stored objects are shared: a change made through a getter's result
 * is seen by every other reader.
 */
public class DataHolder {

    private static List<CurrentMatches> currentMatches;

    private static ScoreCard scoreCard;

    private static MiniScoreCard miniScoreCard;

    private static PointTableSeries pointTable;

    private static Schedule schedule;

    private static SeriesTeam seriesTeam;

    private static List<PlayerInfo> playerInfos;

    private static MatchesData matchesData;

    private static List<Series_State> seriesStates;

    /**
     * @return the currentMatches
     */
    public static List<CurrentMatches> getCurrentMatches() {
        return currentMatches;
    }



    /**
     * @param miniScoreCard the miniScoreCard to set
     */
    public static void setMiniScoreCard(MiniScoreCard miniScoreCard) {
        DataHolder.miniScoreCard = miniScoreCard;
    }

    /**
     * @param scoreCard the scoreCard to set
     */
    public static void setScoreCard(ScoreCard scoreCard) {
        DataHolder.scoreCard = scoreCard;
    }

    /**
     * @param pointTable the pointTable to set
     */
    public static void setPointTable(PointTableSeries pointTable) {
        DataHolder.pointTable = pointTable;
    }

    /**
     * @param schedule the schedule to set
     */
    public static void setSchedule(Schedule schedule) {
        DataHolder.schedule = schedule;
    }

    /**
     * @param matchesData the matchesData to set
     */
    public static void setMatchesData(MatchesData matchesData) {
        DataHolder.matchesData = matchesData;
    }

    /**
     * @param seriesTeam the seriesTeam to set
     */
    public static void setSeriesTeam(SeriesTeam seriesTeam) {
        DataHolder.seriesTeam = seriesTeam;
    }

    /**
     * @param currentMatches the currentMatches to set
     */
    public static void setCurrentMatches(List<CurrentMatches> currentMatches) {
        DataHolder.currentMatches = currentMatches;
    }

    /**
     * @return the miniScoreCard
     */
    public static MiniScoreCard getMiniScoreCard() {
        return miniScoreCard;
    }

    /**
     * @param playerInfos the playerInfos to set
     */
    public static void setPlayerInfos(List<PlayerInfo> playerInfos) {
        DataHolder.playerInfos = playerInfos;
    }

    /**
     * @return the scoreCard
     */
    public static ScoreCard getScoreCard() {
        return scoreCard;
    }

    /**
     * @param seriesStates the seriesState to set
     */
    public static void setSeriesStates(List<Series_State> seriesStates) {
        DataHolder.seriesStates = seriesStates;
    }

    /**
     * @return the pointTable
     */
    public static PointTableSeries getPointTable() {
        return pointTable;
    }

    /**
     * @return the schedule
     */
    public static Schedule getSchedule() {
        return schedule;
    }

    /**
     * @return the seriesTeam
     */
    public static SeriesTeam getSeriesTeam() {
        return seriesTeam;
    }

    /**
     * @return the playerInfos
     */
    public static List<PlayerInfo> getPlayerInfos() {
        return playerInfos;
    }

    /**
     * @return the matchesData
     */
    public static MatchesData getMatchesData() {
        return matchesData;
    }

    /**
     * @return the seriesState
     */
    public static List<Series_State> getSeriesStates() {
        return seriesStates;
    }


}
