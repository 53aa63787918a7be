/*
 * Shows the teams of a series picked from a spinner placed in the action bar. Picking a series
 * shows a loading dialog and registers responseReceiver for ACTION_REMOTE_DATA. It then stores the
 * id in AppConstants.selectedSeriesId and starts a RemoteDataFetcher for that series' team URL.
 * When the broadcast arrives, the receiver unregisters itself, closes the dialog, parses the JSON
 * into SeriesTeam, stores it in DataHolder and binds its teams to a new TeamAdapter. The receiver
 * must be registered before each fetch starts, and seriesNames and seriesIds must list series in
 * the same order.
 */
package com.t20.ipl2017liveupdates.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.TeamAdapter;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.SeriesTeam;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

public class TeamFragment extends Fragment {

    public static final String PAGE_ARG_KEY = "ARG_PAGE";

    private int pageIndex;
    private Context context;
    private LoadingDialog progressDialog;

    private String[] seriesNames;
    private String[] seriesIds;
    private RecyclerView recyclerView;

    /**
     * Handles one reply per registration; onItemSelected registers it again before each new fetch.
     */
    private BroadcastReceiver responseReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means later broadcasts from other fetches are ignored until the
            // next selection registers it again.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(responseReceiver);
            String response=intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            int status=intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            Gson gson=new Gson();

            // Dismissed before parsing, so the dialog closes on both the success path and the
            // error paths below.
            progressDialog.dismiss();
            try {
                // An empty response makes Gson return null. The next lines then throw, the catch
                // below shows the response in a toast, and the list keeps its previous adapter.
                SeriesTeam teams = gson.fromJson(response, SeriesTeam.class);
                DataHolder.setSeriesTeam(teams);

                // The list is built from the value just stored in DataHolder, so the holder and
                // the screen show the same data.
                TeamAdapter teamAdapter = new TeamAdapter(getActivity(), recyclerView, DataHolder.getSeriesTeam().getTeams());
                recyclerView.setAdapter(teamAdapter);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // On a failed fetch the response is RemoteDataFetcher's exception text, so the
                // toast shows that error.
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(context, response, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Keeps the page number in the arguments bundle, which survives re-creation of the fragment.
     */
    public static TeamFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE_ARG_KEY, page);
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance.
        pageIndex = getArguments().getInt(PAGE_ARG_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home1, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if(toolbar!=null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        toolbar.setTitle("Teams");
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);



        // A position in seriesNames picks the entry at the same position in seriesIds, so both
        // arrays need the same length and order.
        seriesNames=getResources().getStringArray(R.array.iplseriesteams);
        seriesIds=getResources().getStringArray(R.array.iplseriesid);

        ArrayAdapter<String> adapter= new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout,seriesNames);
        adapter.setDropDownViewResource(R.layout.spinner_layout);

        LayoutInflater inf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes the action bar's custom view, not part
        // of rootView.
        View spinnerView = inf.inflate(R.layout.spinnerwound, null);
        Spinner spin=spinnerView.findViewById(R.id.spin);
        spin.setAdapter(adapter);


        // Set the spinner view as the ActionBar's custom view

        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(spinnerView);

        // The application context is used for every LocalBroadcastManager call, so registering and
        // unregistering reach the same instance.
        context=getActivity().getApplicationContext();

        recyclerView = rootView.findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        // A Spinner reports its initial selection too, so the first series loads without a tap.
        spin.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // A new non-cancelable dialog is made for each selection; it stays up
                        // until the receiver or onDestroyView dismisses it.
                        progressDialog=new LoadingDialog(getActivity());
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // Registered before the fetch starts, so the reply cannot arrive while no
                        // receiver is listening.
                        LocalBroadcastManager.getInstance(context).registerReceiver(responseReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
                        AppConstants.selectedSeriesId=seriesIds[position];
                        // The SERIESID placeholder in the team URL template is replaced by the
                        // chosen id, e.g. position 2 puts seriesIds[2] in its place.
                        RemoteDataFetcher remoteDataFetcher=new RemoteDataFetcher(context, getString(R.string.team).replace("SERIESID", seriesIds[position]));
                        remoteDataFetcher.executeInBackground();

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                }
        );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(responseReceiver);
        // Null when no selection has happened yet, so there is no dialog to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
