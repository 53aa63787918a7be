/*
 * Hosts the stats screen. It sets a toolbar titled "Stats" with custom action bar display turned
 * on, then links a two-page ViewPager to a TabLayout. The pager's adapter creates a StateFragment
 * for each tab, numbering pages from 1, so tab 0 shows batting categories and tab 1 shows bowling.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t20.ipl2017liveupdates.R;

public class State_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Public and static, and overwritten each time onCreateView runs, so it always refers to the
     * most recently created pager.
     */
    public static ViewPager viewPager;
    private TabLayout tabLayout;

    private String param1;
    private String param2;

    public State_Fragment() {
    }

    public static State_Fragment newInstance(String param1, String param2) {
        State_Fragment fragment = new State_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teams, container, false);

        Toolbar toolbar= rootView.findViewById(R.id.toolbar);

        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        toolbar.setTitle("Stats");
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        viewPager = rootView.findViewById(R.id.pager);

        tabLayout = rootView.findViewById(R.id.tabs);

        // The adapter must be set before setupWithViewPager so the tabs can take their titles from
        // getPageTitle.
        viewPager.setAdapter(new StatsPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
    public class StatsPagerAdapter extends FragmentPagerAdapter {

        final int pageCount = 2;
        public StatsPagerAdapter() {
            // Uses the child fragment manager, so the pages belong to this fragment and go away
            // with it.
            super(State_Fragment.this.getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {

            // Shifts the 0-based pager position to the 1-based page number that StateFragment
            // checks. Position 0 becomes 1, which is batting.
            return StateFragment.newInstance(position+1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 is titled as bowling. With pageCount at 2, that is only
            // position 1.
            return position == 0 ? "BATTING STATS" : "BOWLING STATS";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever its data set
            // changes, so notifyDataSetChanged rebuilds the pages instead of reusing them.
            return POSITION_NONE;
        }
    }
}
