package com.t20.ipl2017liveupdates;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.t20.ipl2017liveupdates.fragment.MiniScoreFragment;
import com.t20.ipl2017liveupdates.utility.AppConstants;

/**
 * A match: tab 1 the mini score card, tab 2 the full scorecard, both read from DataHolder. A pull
 * on the mini score calls notifyDataSetChanged on viewPager's adapter to rebuild both pages.
 */
public class MiniScoreActivity extends TabbedActivity {

    public static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = setUpTabs(AppConstants.selectedBattingTeam + " vs " + AppConstants.selectedBowlingTeam,
                new String[]{"LIVE", "SCORECARD"});
    }

    @Override
    protected Fragment getPage(int page) {
        return MiniScoreFragment.newInstance(page);
    }
}
