/*
 * The tab titles come from the short names of team1 and team2 in DataHolder's scorecard, which
 * must be set before this screen starts, or the first getter call fails on null.
 */
package com.t20.ipl2017liveupdates;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.fragment.MatchSquadFragment;
import com.t20.ipl2017liveupdates.utility.DataHolder;

/**
 * The two squads of the scorecard stored in DataHolder, one tab per team.
 */
public class MatchSquadActivity extends TabbedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreCard scoreCard = DataHolder.getScoreCard();
        setUpTabs("Squads", new String[]{scoreCard.getTeam1().getsName(), scoreCard.getTeam2().getsName()});
    }

    @Override
    protected Fragment getPage(int page) {
        // page is 1 for team1's tab and 2 for team2's, since TabbedActivity adds one to the pager
        // position.
        return MatchSquadFragment.newInstance(page);
    }
}
