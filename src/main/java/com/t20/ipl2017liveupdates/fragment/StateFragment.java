/*
 * Fills one tab of the stats screen with a list of stat categories: batting on page 1, bowling on
 * any other page. Tapping a row saves its label in AppConstants.selectedStatsCategory for the next
 * screen. It then opens StatedataActivity with that category's URL, taken from string resources,
 * as the "url" extra. Each row's index picks its URL through a switch, so the label list and the
 * cases must stay in the same order.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.StatedataActivity;
import com.t20.ipl2017liveupdates.utility.AppConstants;

import java.util.ArrayList;

public class StateFragment extends Fragment {
    /**
     * Read back in onCreate. The key must match the one used in newInstance.
     */
    public static final String PAGE_ARG_KEY = "ARG_PAGE";
    private int page;
    private Context context;

    public StateFragment () {
    }

    public static StateFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE_ARG_KEY, page);

        StateFragment fragment = new StateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance. Without them getArguments returns null and
        // this line throws.
        page = getArguments().getInt(PAGE_ARG_KEY);
    }
    /**
     * The activity reads the stats URL from the "url" extra. startActivity here launches through
     * the fragment's host activity.
     */
    private void openStatsPage(String url){
        Intent intent=new Intent(getActivity().getApplicationContext(),StatedataActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_state, container, false);
        context = getActivity().getApplicationContext();
        final ListView listView = view.findViewById(R.id.list);
        // Page 1 is the batting tab, because the stats pager passes position + 1.
        if (page==1){
            ArrayList<String> data = new ArrayList<String>();
            data.add("Most Runs");
            data.add("Best Average");
            data.add("Best Strike Rate");
            data.add("Most Hundreds");
            data.add("Most Fifties");
            data.add("Most Fours");
            data.add("Most Sixes");
            data.add("Highest Score");
            data.add("Most Nineties");


            // This ArrayAdapter constructor requires state_row to be a layout whose root is a
            // TextView. Each string's toString fills it.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.state_row,data);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selectedFromList =(listView.getItemAtPosition(position).toString());
                    // Set before the new activity starts, so that screen can read which category
                    // was picked.
                    AppConstants.selectedStatsCategory=selectedFromList;
                    // Index equals row position. For example, tapping "Most Sixes" at position 6
                    // opens most_sixies_bat. A new row needs a case at the same index, and an
                    // index with no case does nothing.
                    switch(position){
                        case 0:openStatsPage(getResources().getString(R.string.best_run_bat));
                            break;
                        case 1:openStatsPage(getResources().getString(R.string.highest_avg_bat));
                            break;
                        case 2:openStatsPage(getResources().getString(R.string.highest_sr_bat));
                            break;
                        case 3:openStatsPage(getResources().getString(R.string.most_hundreds_bat));
                            break;
                        case 4:openStatsPage(getResources().getString(R.string.most_fifties_bat));
                            break;
                        case 5:openStatsPage(getResources().getString(R.string.most_fours_bat));
                            break;
                        case 6:openStatsPage(getResources().getString(R.string.most_sixies_bat));
                            break;
                        case 7:openStatsPage(getResources().getString(R.string.highest_score_bat));
                            break;
                        case 8:openStatsPage(getResources().getString(R.string.most_nineties_bat));
                            break;

                    }
                }
            });


        } else {
            // Bowling rows are positions 0 to 5. "Best Average" repeats the batting label, so only
            // the URL tells the two apart, not selectedStatsCategory.
            ArrayList<String> data = new ArrayList<String>();
            data.add("Most Wickets");
            data.add("Best Average");
            data.add("Most 5 Wicket Hauls");
            data.add("Best Economy");
            data.add("Best Strike Rate");
            data.add("Best Bowling");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.state_row,data);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String selectedFromList =(listView.getItemAtPosition(position).toString());
                    AppConstants.selectedStatsCategory=selectedFromList;
                    // Same index rule as the batting switch. For example, position 3, "Best
                    // Economy", opens best_economy_bowl.
                    switch(position){
                        case 0:openStatsPage(getResources().getString(R.string.most_wickets_bowl));
                            break;
                        case 1:openStatsPage(getResources().getString(R.string.lowest_avg_bowl));
                            break;
                        case 2:openStatsPage(getResources().getString(R.string.most_five_wickets_bowl));
                            break;
                        case 3:openStatsPage(getResources().getString(R.string.best_economy_bowl));
                            break;
                        case 4:openStatsPage(getResources().getString(R.string.best_sr_bowl));
                            break;
                        case 5:openStatsPage(getResources().getString(R.string.best_bowling_bowl));
                            break;

                    }
                }
            });


        }




        // Both branches return the same inflated layout. Only the list contents and click handling
        // differ.
        return view;
    }

}
