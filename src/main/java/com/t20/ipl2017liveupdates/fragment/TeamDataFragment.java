/*
 * Fills one tab of the team screen. The squad page reads the player list already held in
 * DataHolder. The matches page shows a loading dialog and registers dataReceiver for
 * ACTION_REMOTE_DATA, then fetches a URL built by filling the series and team placeholders of the
 * matches string from AppConstants. The receiver parses the reply with Gson into MatchesData,
 * stores it in DataHolder and shows its match list through MatchesAdapter2.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.MatchesAdapter2;
import com.t20.ipl2017liveupdates.adapter.SquadAdapter;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.MatchesData;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Matches_Team;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.PlayerInfo;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.List;

/**
 * Page 1 shows the squad already held in DataHolder, with no fetch. Any other page fetches the
 * matches of the selected team in the selected series.
 */
public class TeamDataFragment extends Fragment {
    public static final String PAGE_ARG_KEY = "ARG_PAGE";
    /**
     * 1 selects the squad page. Any other value selects the matches page.
     */
    private int page;
    private Context context;
    /**
     * Set only on the matches page, where dataReceiver later attaches its adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Stays null on the squad page, which is why onDestroyView checks it.
     */
    private LoadingDialog progressDialog;

    public TeamDataFragment () {
    }

    public static TeamDataFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE_ARG_KEY, page);

        TeamDataFragment fragment = new TeamDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = getArguments().getInt(PAGE_ARG_KEY);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (page==1){
            view = inflater.inflate(R.layout.fragment_home, container, false);
            context = getActivity().getApplicationContext();
            RecyclerView recycler_view = view.findViewById(R.id.cardList);
            recycler_view.setHasFixedSize(true);
            LinearLayoutManager llm=new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_view.setLayoutManager(llm);

                // DataHolder must already hold the players before this page is built.
                List<PlayerInfo> players=DataHolder.getPlayerInfos();
                SquadAdapter cardAdapter = new SquadAdapter(getActivity(),recycler_view,players);

                recycler_view.setAdapter(cardAdapter);


        } else {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            context = getActivity().getApplicationContext();
            recyclerView = view.findViewById(R.id.cardList);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager llm=new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(llm);
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Registered through the activity, while onDestroyView unregisters through the
            // application context. Both reach the one process-wide LocalBroadcastManager.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
           Log.i("--URL",getString(R.string.matches).replace("SERIESID",AppConstants.selectedSeriesId).replace("ID",AppConstants.selectedTeamId));
            // "SERIESID" must be replaced before "ID". In a template such as "s=SERIESID&t=ID"
            // with series 123 and team 45, replacing "ID" first would produce "s=SERIES45&t=45"
            // and leave no series placeholder to fill.
            new RemoteDataFetcher(getActivity(), getString(R.string.matches).replace("SERIESID",AppConstants.selectedSeriesId).replace("ID",AppConstants.selectedTeamId)).fetch();


        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(dataReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles one broadcast only, since other screens also use ACTION_REMOTE_DATA.
            LocalBroadcastManager.getInstance(TeamDataFragment.this.getActivity().getApplicationContext()).unregisterReceiver(dataReceiver);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            Gson gson = new Gson();
            // Dismissed before parsing, so the dialog closes even on failure.
            progressDialog.dismiss();
            try {
                MatchesData result = gson.fromJson(response, MatchesData.class);

                // Stored and read back, so other screens can reach the same MatchesData. A null
                // result from Gson throws on the next line and ends in the toast below.
                DataHolder.setMatchesData(result);
                List<Matches_Team> matchesList=DataHolder.getMatchesData().getMatches();

                MatchesAdapter2 cardAdapter = new MatchesAdapter2(getActivity(),recyclerView,matchesList);
                recyclerView.setAdapter(cardAdapter);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            }
        }
    };

}
