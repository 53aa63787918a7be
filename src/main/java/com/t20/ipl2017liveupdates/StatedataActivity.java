package com.t20.ipl2017liveupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.t20.ipl2017liveupdates.adapter.StateDataAdapter;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Series_State;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one stats category: fetches the "url" extra, stores the rows in DataHolder and lists
 * them. Titled with the category that StateFragment stored.
 */
public class StatedataActivity extends AppCompatActivity {

    private ListView listView;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statedata);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(AppConstants.selectedStatsCategory);
        listView = findViewById(R.id.list);

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Registered before the fetch starts, so the reply cannot arrive unheard.
        LocalBroadcastManager.getInstance(this).registerReceiver(statsReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
        new RemoteDataFetcher(this, getIntent().getStringExtra("url")).executeInBackground();
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statsReceiver);
        progressDialog.dismiss();
        super.onDestroy();
    }

    private BroadcastReceiver statsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One-shot: other screens share the action.
            LocalBroadcastManager.getInstance(StatedataActivity.this).unregisterReceiver(statsReceiver);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            progressDialog.dismiss();
            try {
                // A failed fetch's error text is no array: the parse throws, the list keeps no
                // adapter, and the toast shows the text.
                JsonArray array = new JsonParser().parse(response).getAsJsonArray();
                Gson gson = new Gson();
                List<Series_State> states = new ArrayList<Series_State>();
                for (JsonElement element : array) {
                    states.add(gson.fromJson(element, Series_State.class));
                }
                DataHolder.setSeriesStates(states);
                listView.setAdapter(new StateDataAdapter(StatedataActivity.this, DataHolder.getSeriesStates()));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(StatedataActivity.this, response, Toast.LENGTH_LONG).show();
            }
        }
    };
}
