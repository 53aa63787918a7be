/*
 * onCreate shows a loading dialog, listens for ACTION_REMOTE_DATA and only then asks
 * RemoteDataFetcher for the current-matches address. matchesReceiver takes the first reply and
 * stops listening. On STATUS_SUCCESS it parses the JSON array into CurrentMatches, hands the list
 * to DataHolder and puts a fresh HomeFragment in the container; on any other status it toasts the
 * reply text. Drawer picks go through getScreen and then showFragment, so every screen, including
 * the first, lives in the same container.
 */
package com.t20.ipl2017liveupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.t20.ipl2017liveupdates.dataclass.CurrentMatches;
import com.t20.ipl2017liveupdates.fragment.HomeFragment;
import com.t20.ipl2017liveupdates.fragment.PointTableFragment;
import com.t20.ipl2017liveupdates.fragment.ScheduleFragment;
import com.t20.ipl2017liveupdates.fragment.State_Fragment;
import com.t20.ipl2017liveupdates.fragment.TeamFragment;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.List;

/**
 * The launcher: fetches the current matches, stores them and shows them. A drawer reaches the
 * other screens; each screen's toolbar menu icon opens it.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Opened by the toolbar home item and closed on every drawer pick, so a pick never leaves the
     * drawer covering the new screen.
     */
    private DrawerLayout drawerLayout;
    /**
     * Dismissed by whichever comes first, the reply or onDestroy; dismissing a dialog that no
     * longer shows does nothing, so the later call has no effect.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawerLayout.closeDrawers();
                showFragment(getScreen(item.getItemId()));
                // Returning true marks the picked item as selected in the drawer.
                return true;
            }
        });

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Registered before the fetch starts, so the reply cannot arrive unheard.
        LocalBroadcastManager.getInstance(this).registerReceiver(matchesReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
        new RemoteDataFetcher(this, getString(R.string.current_matches)).fetch();
    }

    /**
     * Any id not matched below, nav_home among them, falls through to HomeFragment; for example
     * nav_teams gives TeamFragment.newInstance(1).
     */
    private Fragment getScreen(int itemId) {
        if (itemId == R.id.nav_schedule) {
            return ScheduleFragment.newInstance(null, null);
        } else if (itemId == R.id.nav_point_table) {
            return PointTableFragment.newInstance(getString(R.string.point_table));
        } else if (itemId == R.id.nav_teams) {
            return TeamFragment.newInstance(1);
        } else if (itemId == R.id.nav_stats) {
            return State_Fragment.newInstance(null, null);
        }
        return HomeFragment.newInstance();
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container held, so only one screen lives there at a
        // time; commit schedules the change rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each screen's toolbar sends its menu icon as the home item.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A reply that comes after the screen is gone finds no receiver, and no dialog, left.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(matchesReceiver);
        progressDialog.dismiss();
        super.onDestroy();
    }

    private BroadcastReceiver matchesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One-shot: other screens share the action.
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(matchesReceiver);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            // A reply without a status counts as STATUS_FAILURE and goes to the toast branch.
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            progressDialog.dismiss();
            if (status == AppConstants.STATUS_SUCCESS) {
                try {
                    // The TypeToken keeps the element type, so Gson builds CurrentMatches objects
                    // instead of generic maps.
                    List<CurrentMatches> currentMatches = new Gson().fromJson(response,
                            new TypeToken<List<CurrentMatches>>() {}.getType());
                    // Stored before the new HomeFragment is created, so the list is already in
                    // DataHolder when that screen is built.
                    DataHolder.setCurrentMatches(currentMatches);
                    showFragment(HomeFragment.newInstance());
                } catch (JsonSyntaxException e) {
                    // Malformed JSON ends here with only a stack trace: the dialog is already
                    // gone, nothing is stored and the container keeps its old fragment.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
            }
        }
    };
}
