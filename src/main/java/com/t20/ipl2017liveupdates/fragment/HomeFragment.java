/*
 * Lists the current matches whose series id contains the ipl2017 string resource as vertical
 * cards, and makes the layout's toolbar the activity's action bar. onCreateView filters
 * DataHolder's matches through getIplMatches and hands the result to a MatchesAdapter.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.MatchesAdapter;
import com.t20.ipl2017liveupdates.dataclass.CurrentMatches;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private Context context;

    private RecyclerView recyclerView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /*
    It filters the IPL Matches from the Current Matches
     */

    private List<CurrentMatches> getIplMatches() {

        // Keeps the order of DataHolder's list; contains is a plain substring test, so any series
        // id with the resource text anywhere in it matches, and the result is empty when none
        // does.
        List<CurrentMatches> iplMatches = new ArrayList<>();
        List<CurrentMatches> currentMatches = DataHolder.getCurrentMatches();

        for (CurrentMatches currentMatch : currentMatches) {

            if (currentMatch.getSrsid().contains(getString(R.string.ipl2017)))
                iplMatches.add(currentMatch);
        }

        return iplMatches;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home1, container, false);

        
     /*
    * Uses the layout's toolbar as the action bar
    * */
        Toolbar mToolbar = rootView.findViewById(R.id.toolbar);
        if (mToolbar != null) {


            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }


        // Title and navigation icon are set on the toolbar itself after it became the support
        // action bar.
        mToolbar.setTitle("Current Matches");
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);


        context = getActivity().getApplicationContext();
        recyclerView = rootView.findViewById(R.id.cardList);
        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it can skip a full relayout for them.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the activity rather than the application context, along with the
        // RecyclerView itself.
        MatchesAdapter matchesAdapter = new MatchesAdapter(getActivity(), recyclerView, getIplMatches());
        recyclerView.setAdapter(matchesAdapter);
        
        return rootView;
    }
}
