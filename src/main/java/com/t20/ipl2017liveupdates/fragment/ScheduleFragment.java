/*
 * Shows the season's match schedule in a vertical RecyclerView. onCreateView shows a loading
 * dialog, registers scheduleReceiver for ACTION_REMOTE_DATA, and fetches the URL held in the
 * schedule string resource. The receiver unregisters itself and parses the reply with Gson into a
 * Schedule, which it stores whole in DataHolder for other screens. It then lists only the matches
 * whose series id equals the ipl2017 string and scrolls to the first one without a result. Any
 * exception during this shows the raw response in a toast.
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
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.ScheduleAdapter;
import com.t20.ipl2017liveupdates.dataclass.schedule.Matches;
import com.t20.ipl2017liveupdates.dataclass.schedule.Schedule;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends Fragment {
    private static final String TAG = "ScheduleFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static RequestQueue requestQueue;
    private RecyclerView matchList;
    LoadingDialog progressDialog;
    private Context context;


    private String param1;
    private String param2;
    public ScheduleFragment() {

    }


    public static ScheduleFragment newInstance(String param1, String param2) {
        ScheduleFragment fragment = new ScheduleFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_home1, container, false);
        Toolbar toolbar= rootView.findViewById(R.id.toolbar);

        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        toolbar.setTitle("Schedule");
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
        // Unlike the points table, this uses the activity as context.
        // LocalBroadcastManager.getInstance returns one manager per process, so register and
        // unregister still reach the same one.
        context = getActivity();
        matchList = rootView.findViewById(R.id.cardList);
        matchList.setHasFixedSize(true);
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        matchList.setLayoutManager(llm);
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.show();
        LocalBroadcastManager.getInstance(context).registerReceiver(scheduleReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
        // The schedule arrives later through scheduleReceiver.
        new RemoteDataFetcher(context, getResources().getString(R.string.schedule)).fetch();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(scheduleReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private BroadcastReceiver scheduleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles just one broadcast. The action is shared with the other data screens.
            LocalBroadcastManager.getInstance(ScheduleFragment.this.context).unregisterReceiver(scheduleReceiver);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            Gson gson = new Gson();

            // Outside the try, so the dialog closes whether or not parsing succeeds.
            progressDialog.dismiss();
            try {
                // Gson returns null for a null or empty response. The getMatches call below then
                // throws NullPointerException, and the general catch shows a toast.
                final Schedule result = gson.fromJson(response, Schedule.class);
                // Stored before filtering, so DataHolder keeps the matches of every series, not
                // just this one.
                DataHolder.setSchedule(result);


                List<Matches> listSchedule=result.getMatches();


                List<Matches> iplList=new ArrayList<>();
                for (int i=0;i<listSchedule.size();i++){
                    // Calling equals on the resource string means a match with a null series id is
                    // skipped instead of throwing.
                    if(getString(R.string.ipl2017).equals(listSchedule.get(i).getSeriesid())) {
                        iplList.add(listSchedule.get(i));
                    }
                }
                ScheduleAdapter cardAdapter = new ScheduleAdapter(getActivity(), matchList, iplList);



                matchList.setAdapter(cardAdapter);
                // Move the list to the first match that has no result yet
                for(int i=0;i<iplList.size();i++){
                    // With results ["won", "won", "", ""], the loop scrolls to index 2. If every
                    // match has a result, the list stays at the top. A null result throws, and the
                    // catch below shows a toast even though the adapter is already set.
                    if(iplList.get(i).getResult().equals("")){
                        matchList.scrollToPosition(i);
                        break;
                    }
                }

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
