/*
 * Shows the league points table fetched from the URL passed to newInstance. onCreateView sets up
 * the toolbar, shows a loading dialog that cannot be cancelled, registers responseReceiver for
 * ACTION_REMOTE_DATA and only then starts the fetch, so no reply can arrive before something is
 * listening. The receiver unregisters itself and closes the dialog. On success it hands the
 * "group" object to parsePointTable, which builds a map from group name to team rows for a
 * PointTableAdapter. On any other status, or on a parse failure, it toasts the raw response text.
 * onDestroyView removes the receiver and dialog so a reply that comes late is ignored.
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
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.adapter.PointTableAdapter;
import com.t20.ipl2017liveupdates.dataclass.pointtable.QualifyingGroup;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointTableFragment extends Fragment {
    private static final String TAG = "PointTableFragment";
    /**
     * Key shared by newInstance and onCreate. Both must use it for the URL to reach the fetch.
     */
    private static final String URL_ARG = "url";

    private TextView titleView;
    private ListView pointListView;
    /**
     * Stays null when the fragment has no arguments, and that null is then handed to
     * RemoteDataFetcher.
     */
    private String url;
    /**
     * Application context set in onCreateView. The receiver and onDestroyView use it for the
     * broadcast manager, the toasts and the adapter.
     */
    private Context context;
    private LoadingDialog progressDialog;

    public PointTableFragment() {
    }

    /**
     * Putting the URL in the arguments bundle rather than a field lets it survive when the system
     * recreates the fragment, since onCreate reads it back from there.
     */
    public static PointTableFragment newInstance(String url) {
        PointTableFragment fragment = new PointTableFragment();
        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL_ARG);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_point_table, container, false);

        Toolbar toolbar= view.findViewById(R.id.toolbar);

        if (toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        toolbar.setTitle("Point Table");
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);

        pointListView = view.findViewById(R.id.lv_point);
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Must run before the fetch on the next line. The reply comes back as an
        // ACTION_REMOTE_DATA broadcast, not as a return value.
        LocalBroadcastManager.getInstance(context).registerReceiver(responseReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
        new RemoteDataFetcher(context, url).executeInBackground();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(responseReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
    private BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes the receiver handle only the first ACTION_REMOTE_DATA
            // broadcast after registration. The schedule and team screens broadcast under the same
            // action.
            LocalBroadcastManager.getInstance(PointTableFragment.this.context).unregisterReceiver(responseReceiver);

            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            // A missing status extra counts as STATUS_FAILURE, so the toast branch runs.
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            try {
                // Dismissed before any parsing, so the dialog closes even when parsing throws.
                progressDialog.dismiss();
                if (status == AppConstants.STATUS_SUCCESS) {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "group" key makes getJSONObject throw JSONException, which the
                    // general catch below turns into a toast.
                    JSONObject obj=jsonObject.getJSONObject("group");
                    Map<String, List<QualifyingGroup>> parsedGroupList=parsePointTable(obj);
                    PointTableAdapter adapter = new PointTableAdapter(PointTableFragment.this.context,parsedGroupList);
                    pointListView.setAdapter(adapter);
                }else{
                    Toast.makeText(PointTableFragment.this.context,response,Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(PointTableFragment.this.context,response,Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // JSONExceptions from parsePointTable land here. A single bad row loses the whole
                // table and shows the raw response instead.
                e.printStackTrace();
                Toast.makeText(PointTableFragment.this.context,response,Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Turns {"A":[row,row],"B":[row]} into a map where "A" holds two QualifyingGroup objects and
     * "B" holds one. The HashMap does not keep the JSON's group order. Every row must carry all
     * thirteen fields with usable types, or JSONException aborts the whole parse.
     */
    public static Map<String,List<QualifyingGroup>> parsePointTable(JSONObject object ) throws JSONException {

        List<String> keys = new ArrayList<String>();
        Iterator<String> it = object.keys();

        Map<String,List<QualifyingGroup>> parsedGroup=new HashMap<>();

        // Group names are collected first and then looked up one by one below.
        while (it.hasNext()) {
            keys.add(it.next());
        }
        for (String group:keys){
            // A group whose array is empty still gets an entry, with an empty list.
            List<QualifyingGroup> qualifyingGroups=new ArrayList<>();
            JSONArray jsonArray=object.getJSONArray(group);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject objData=jsonArray.getJSONObject(i);
                QualifyingGroup qualifyingGroup=new QualifyingGroup();
                qualifyingGroup.setTeamId(objData.getInt("teamId"));
                qualifyingGroup.setTeamName(objData.getString("teamName"));
                qualifyingGroup.setPlayed(objData.getInt("played"));
                qualifyingGroup.setWon(objData.getInt("won"));
                qualifyingGroup.setLost(objData.getInt("lost"));
                qualifyingGroup.setNoresults(objData.getInt("noresults"));
                qualifyingGroup.setTie(objData.getInt("tie"));
                qualifyingGroup.setPointsscored(objData.getInt("pointsscored"));
                qualifyingGroup.setRunrate(objData.getString("runrate"));
                qualifyingGroup.setDraw(objData.getInt("draw"));
                qualifyingGroup.setForValue(objData.getString("forValue"));
                qualifyingGroup.setQuotient(objData.getDouble("quotient"));
                qualifyingGroup.setAgainstValue(objData.getString("againstValue"));
                qualifyingGroups.add(qualifyingGroup);
            }
            parsedGroup.put(group,qualifyingGroups);
        }
        return parsedGroup;
    }

}
