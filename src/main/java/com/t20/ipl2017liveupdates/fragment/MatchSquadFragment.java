/*
 * Shows one team's squad from the stored score card as vertical cards: page 1 shows team 1, any
 * other page team 2. newInstance puts the page in the arguments, onCreate reads it, and
 * onCreateView keeps the player records whose id appears in that team's squad list and hands them
 * to a PlayersAdapter.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.PlayersAdapter;
import com.t20.ipl2017liveupdates.dataclass.Player;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.ArrayList;
import java.util.List;

public class MatchSquadFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private  int page;
    private Context context;

    /**
     * Returns a new instance of this fragment for the given section
     */
    public static MatchSquadFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        MatchSquadFragment fragment = new MatchSquadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Arguments are null unless the fragment was made through newInstance, and this read then
       // throws.
       page = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The RecyclerView setup is the same for both teams; only the player list given to the
        // adapter differs.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity().getApplicationContext();

        RecyclerView recyclerView = rootView.findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (page==1){

            ArrayList<String> squad = DataHolder.getScoreCard().getTeam1().getSquad();
            List<Player> allPlayers = DataHolder.getScoreCard().getPlayers();
            List<Player> teamPlayers = new ArrayList<>();

            // Players come out in getPlayers order, not squad order, and a player is added once
            // for each squad entry its id equals. Example: players with ids 7, 3, 9 and squad
            // ["9", "7"] give players 7 then 9; a squad listing "7" twice gives player 7 twice.
            // The scan makes players times squad comparisons.
            for (int i = 0; i < allPlayers.size(); i++) {

                for (int j = 0; j < squad.size(); j++) {

                    // equals is called on the player's id, so a player with a null id throws here,
                    // while a null squad entry simply never matches.
                    if (allPlayers.get(i).getId().equals(squad.get(j))){

                        teamPlayers.add(allPlayers.get(i));

                    }

                }

            }

            PlayersAdapter playersAdapter = new PlayersAdapter(getActivity(),recyclerView,teamPlayers);
            recyclerView.setAdapter(playersAdapter);

        }else {

            // Same matching as for team 1, against team 2's squad.
            ArrayList<String> squad = DataHolder.getScoreCard().getTeam2().getSquad();
            List<Player> allPlayers = DataHolder.getScoreCard().getPlayers();
            List<Player> teamPlayers = new ArrayList<>();

            for (int i = 0; i < allPlayers.size(); i++) {

                for (int j = 0; j < squad.size(); j++) {

                    if (allPlayers.get(i).getId().equals(squad.get(j))){

                        teamPlayers.add(allPlayers.get(i));

                    }

                }

            }

            PlayersAdapter playersAdapter = new PlayersAdapter(getActivity(),recyclerView,teamPlayers);
            recyclerView.setAdapter(playersAdapter);

        }

        return rootView;
    }



}
