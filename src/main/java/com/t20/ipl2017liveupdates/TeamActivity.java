package com.t20.ipl2017liveupdates;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.t20.ipl2017liveupdates.fragment.TeamDataFragment;
import com.t20.ipl2017liveupdates.utility.DataHolder;

/**
 * One team of the series: tab 1 its squad, tab 2 its matches. The "teamdata" extra is the team's
 * position in the stored series teams.
 */
public class TeamActivity extends TabbedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getIntent().getIntExtra("teamdata", 0);
        setUpTabs(DataHolder.getSeriesTeam().getTeams().get(position).getName(), new String[]{"SQUAD", "MATCHES"});
    }

    @Override
    protected Fragment getPage(int page) {
        return TeamDataFragment.newInstance(page);
    }
}
