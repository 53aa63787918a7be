/*
 * Shows team cards in a RecyclerView and, when a card is tapped, fetches that team's squad and
 * opens the team screen. Binding loads a flag image through the shared Volley ImageLoader and
 * shows the captain line only when one is set. A tap records the row in selectedPosition and the
 * team id in AppConstants.selectedTeamId, then shows a non-cancelable loading dialog. It registers
 * squadReceiver for the remote-data broadcast and starts a RemoteDataFetcher. The receiver then
 * unregisters itself, dismisses the dialog, stores the parsed players in DataHolder and, on
 * success, starts TeamActivity with the saved position.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.TeamActivity;
import com.t20.ipl2017liveupdates.VolleyRequestManager;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.PlayerInfo;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Teams;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.ArrayList;
import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {

    private List<Teams> teams;
    /**
     * This is the row of the last tapped card. The click listener writes it, and squadReceiver
     * reads it later when it builds the TeamActivity intent.
     */
    int selectedPosition;
    private RecyclerView recyclerView;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    public Activity activity;
    /**
     * A dialog is created on each tap and dismissed in squadReceiver, so it is set before the
     * receiver can fire.
     */
    private LoadingDialog progressDialog;

    public TeamAdapter(Activity activity, RecyclerView recyclerView,
                               List<Teams> teams) {

        this.activity = activity;
        this.teams = teams;
        this.recyclerView = recyclerView;
        requestQueue = VolleyRequestManager.getInstance(activity).getRequestQueue();
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();

    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    public TeamViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team_card_layout, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is looked up from the clicked view at tap time rather than captured
                // when the view is created, because a view is reused for different rows.
                selectedPosition = recyclerView.getChildAdapterPosition(view);
                progressDialog = new LoadingDialog(activity);
                progressDialog.setCancelable(false);
                progressDialog.show();

                AppConstants.selectedTeamId = teams.get(selectedPosition).getId();
                // The receiver is registered before the fetch starts so its result broadcast is
                // not missed.
                LocalBroadcastManager.getInstance(activity).registerReceiver(squadReceiver,
                        new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
                Log.i("--URL",teams.get(selectedPosition).getUrl().concat("/squads") + ",," +AppConstants.selectedTeamId);
                // The squad endpoint is the team's URL with "/squads" appended, so a team URL u
                // becomes u/squads.
                new RemoteDataFetcher(activity, teams.get(selectedPosition).getUrl().concat("/squads")).executeInBackground();

            }
        });

        return new TeamViewHolder(view);

    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {

        protected TextView teamName;
        protected TextView captain;
        protected NetworkImageView flagImage;


        public TeamViewHolder(View view) {
            super(view);

            teamName = view.findViewById(R.id.tv_teamname);
            captain = view.findViewById(R.id.tv_captain);
            flagImage = view.findViewById(R.id.img_flag);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void bindTeam(TeamViewHolder holder, int position) {

        Teams team = teams.get(position);
        // The flag URL comes from the flag string resource, with every TEAMID placeholder replaced
        // by this team's id.
        String url = activity.getString(R.string.flag).replace("TEAMID",team.getId());
        holder.flagImage.setImageUrl(url, imageLoader);
        holder.teamName.setText(team.getName());

        // Visibility is set in both branches because a recycled holder may still be hidden or may
        // show another team's captain. An empty captain hides the line.
        if(team.getCaptain().equals("")){
            holder.captain.setVisibility(View.GONE);
        }else {
            holder.captain.setVisibility(View.VISIBLE);
            holder.captain.setText("Captain: " + team.getCaptain());
        }


    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns the TeamViewHolder built by
        // createHolder.
        bindTeam((TeamViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    // Receives the squad of the clicked team and opens the team screen
    private BroadcastReceiver squadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each registration made by a tap handles one broadcast.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(squadReceiver);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            // A missing status extra is read as failure.
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);


            // The response is parsed as a JSON array of PlayerInfo.
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // Closed before parsing, so a reply that does not parse closes it too.
            progressDialog.dismiss();
            try {
                JsonArray array = parser.parse(response).getAsJsonArray();
                List<PlayerInfo> playerInfos = new ArrayList<PlayerInfo>();
                for (JsonElement obj : array) {
                    PlayerInfo playerInfo = gson.fromJson(obj, PlayerInfo.class);
                    playerInfos.add(playerInfo);
                }


                // The player list is stored before the status is checked, so it is replaced even
                // when the status is not success.
                DataHolder.setPlayerInfos(playerInfos);

                // An exception thrown while parsing skips the navigation below, and the catch
                // shows the response text instead.

                if (status == AppConstants.STATUS_SUCCESS) {
                    // TeamActivity receives the tapped row under "teamdata", while the players
                    // travel through DataHolder.
                    activity.startActivity(new Intent(activity, TeamActivity.class).putExtra("teamdata",selectedPosition)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    // On a non-success status, the raw response text is shown as a long toast.
                    Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                }




            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            }


        }
    };


}
