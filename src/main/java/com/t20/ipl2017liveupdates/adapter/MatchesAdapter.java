/*
 * Shows the current matches in a RecyclerView, one card per match. Each card shows the series,
 * teams, flags, date range and either a live score or, when that cannot be read, the start time
 * and venue. Tapping a card fetches the mini score and opens MiniScoreActivity, and tapping its
 * squad area fetches the full score card and opens MatchSquadActivity. Both paths follow the same
 * order: show a non-cancelable LoadingDialog, register a receiver for the local ACTION_REMOTE_DATA
 * broadcast, then start RemoteDataFetcher. The receiver unregisters itself, dismisses the dialog,
 * parses the reply with Gson and stores it in DataHolder.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.MatchSquadActivity;
import com.t20.ipl2017liveupdates.MiniScoreActivity;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.VolleyRequestManager;
import com.t20.ipl2017liveupdates.dataclass.CurrentMatches;
import com.t20.ipl2017liveupdates.dataclass.MiniScoreCard;
import com.t20.ipl2017liveupdates.dataclass.ScoreCard;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;

import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter {

    /**
     * Adapter positions index straight into this list, so it must not change without the adapter
     * being notified.
     */
    private List<CurrentMatches> matches;
    /**
     * Used only to turn a clicked card view back into its adapter position.
     */
    private RecyclerView recyclerView;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private static final String TAG = "MatchesAdapter";
    public FragmentActivity activity;
    /**
     * Shared by both fetch paths: each click replaces it, and whichever receiver fires dismisses
     * the dialog shown most recently.
     */
    private LoadingDialog loadingDialog;

    public MatchesAdapter(FragmentActivity activity, RecyclerView recyclerView, List<CurrentMatches> matches) {
        this.activity = activity;
        this.matches = matches;
        this.recyclerView = recyclerView;
        // The request queue and the image loader both come from the VolleyRequestManager instance
        // for this activity; the image loader feeds the flag views.
        requestQueue = VolleyRequestManager.getInstance(activity).getRequestQueue();
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the same card layout and holder.
        return createHolder(parent, viewType);
    }

    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        protected TextView seriesName;
        protected TextView team1Name;
        protected TextView team2Name;
        protected TextView matchDate;
        protected TextView matchNumber;
        protected TextView matchStatus;
        protected TextView teamScore;
        protected TextView oversText;
        protected NetworkImageView team1Flag;
        protected NetworkImageView team2Flag;
        protected LinearLayout cardLayout;
        protected LinearLayout squadLayout;

        public MatchViewHolder(View v) {
            super(v);
            seriesName = v.findViewById(R.id.tv_srs);
            team1Name = v.findViewById(R.id.tv_team1_name);
            team2Name = v.findViewById(R.id.tv_team2_name);
            matchDate = v.findViewById(R.id.tv_match_date);
            matchNumber = v.findViewById(R.id.tv_match_num);
            matchStatus = v.findViewById(R.id.tv_match_status);
            teamScore = v.findViewById(R.id.tv_team_score);
            oversText = v.findViewById(R.id.tv_overs);
            team1Flag = v.findViewById(R.id.img_team1_flag);
            team2Flag = v.findViewById(R.id.img_team2_flag);
            cardLayout = v.findViewById(R.id.ll_card);
            squadLayout = v.findViewById(R.id.ll_squad);
        }
    }

    /**
     * The card click listener is attached once per created view and reads the position only when
     * tapped. A recycled card therefore acts on the match it currently shows.
     */
    public MatchViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = recyclerView.getChildAdapterPosition(view);

                String score_url = activity.getResources().getString(R.string.mini_score_card);
                String battingTeam, bowlingTeam;

                // Any exception while reading the match, showing the dialog, registering or
                // starting the fetch falls through to the catch, which undoes the dialog and
                // receiver and shows the match state instead.
                try {

                    // Both sides go by their short names.
                    if (matches.get(pos).getMiniscore().getBatteamid().equals(matches.get(pos).getTeam1().getId())) {
                        battingTeam = matches.get(pos).getTeam1().getsName();
                        bowlingTeam = matches.get(pos).getTeam2().getsName();
                    } else {
                        battingTeam = matches.get(pos).getTeam2().getsName();
                        bowlingTeam = matches.get(pos).getTeam1().getsName();
                    }

                    // Both fields are written before the fetch starts, so they keep this match's
                    // teams even if a later step throws.
                    AppConstants.selectedBattingTeam = battingTeam;
                    AppConstants.selectedBowlingTeam = bowlingTeam;

                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    // The receiver is registered before the fetch starts, so a fast reply is not
                    // broadcast before anything is listening.
                    LocalBroadcastManager.getInstance(activity).registerReceiver(matchReceiver,
                            new IntentFilter(AppConstants.ACTION_REMOTE_DATA));

                    // The URL resource holds the literal token DATAPATH, and it is replaced with
                    // this match's data path.
                    score_url = score_url.replace("DATAPATH", matches.get(pos).getDatapath());

                    new RemoteDataFetcher(activity, score_url).executeInBackground();


                } catch (Exception e) {
                    // A fetch that could not start leaves no loading dialog or receiver behind.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(matchReceiver);
                    AlertDialog.Builder matchDialog = new AlertDialog.Builder(activity, R.style.Dialog_Theme);
                    // The message ends with the match state from the header.
                    matchDialog.setMessage("Match has been not started yet due to.." + matches.get(pos).getHeader().getMchState());
                    matchDialog.setCancelable(false).setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();

                                }
                            }
                    );
                    AlertDialog alert = matchDialog.create();

                    // The layout is set after create() so the dialog window exists, and it sizes
                    // the dialog to its content.
                    alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    alert.show();
                }

            }
        });


        return new MatchViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast always holds, because onCreateViewHolder returns only MatchViewHolder.
        MatchViewHolder holder = (MatchViewHolder) viewHolder;
        bindHolder(holder, position);
    }

    @SuppressLint("ResourceAsColor")
    public void bindHolder(MatchViewHolder holder, int position) {

        // Selecting a TextView is what lets it scroll when its layout gives it marquee
        // ellipsizing.
        holder.teamScore.setSelected(true);

        CurrentMatches matchesData = matches.get(position);

        // Reading the mini score can throw, for example for a match without score data. In that
        // case the catch shows the status, the start time and the venue in the same three views.
        try {

            String battingTeam;

            if (matchesData.getMiniscore().getBatteamid().equals(matchesData.getTeam1().getId())) {
                battingTeam = matchesData.getTeam1().getsName();
            } else {
                battingTeam = matchesData.getTeam2().getsName();
            }

            // For a completed match, the man of the match replaces the overs, unless MOM is an
            // empty string.
            if (matchesData.getHeader().getMchState().equalsIgnoreCase("complete")) {
                if (matchesData.getHeader().getMOM().equals("")) {
                    holder.oversText.setText(matchesData.getMiniscore().getOvers() + " overs");
                } else {
                    holder.oversText.setText("MOM: " + matchesData.getHeader().getMOM());
                }
            } else {
                holder.oversText.setText(matchesData.getMiniscore().getOvers() + " overs");
            }

            // Shows the batting side's short name and score, for example "MI: 150/4".
            holder.teamScore.setText(battingTeam + ": " + matchesData.getMiniscore().getBatteamscore());
            holder.matchStatus.setText(matchesData.getHeader().getStatus());

        } catch (Exception e) {
            holder.teamScore.setText(matchesData.getHeader().getStatus());
            // Gives both start times, for example "20:00 IST/ 14:30 GMT".
            holder.oversText.setText(matchesData.getHeader().getStTme() + " IST/ " + matchesData.getHeader().getStTmeGMT() + " GMT");
            holder.matchStatus.setText(matchesData.getHeader().getVcity() + "," + matchesData.getHeader().getVcountry());
        }

        holder.seriesName.setText(matchesData.getSrs());
        holder.seriesName.setSelected(true);
        holder.team1Name.setText(matchesData.getTeam1().getsName());
        holder.team2Name.setText(matchesData.getTeam2().getsName());
        holder.matchNumber.setText(matchesData.getHeader().getMnum());

        // Equal start and end dates are shown once. Otherwise each date is cut at its last " 20"
        // to drop the year: "Apr 5 2017" has " 20" at index 5 and becomes "Apr 5", so the range
        // reads ", Apr 5-Apr 6".
        if (matchesData.getHeader().getStartdt().equals(matchesData.getHeader().getEnddt())) {
            holder.matchDate.setText(", " + matchesData.getHeader().getStartdt());
        } else {
            String startDate = matchesData.getHeader().getStartdt();
            String endDate = matchesData.getHeader().getEnddt();
            int startYearAt = startDate.lastIndexOf(" 20");
            int endYearAt = endDate.lastIndexOf(" 20");
            startDate = startDate.substring(0, startYearAt);
            endDate = endDate.substring(0, endYearAt);
            holder.matchDate.setText(", " + startDate + "-" + endDate);
        }

        // The flag URL resource holds a TEAMID token, and it is replaced with each team's id.
        String team1FlagUrl = activity.getString(R.string.flag).replace("TEAMID", matchesData.getTeam1().getId());
        String team2FlagUrl = activity.getString(R.string.flag).replace("TEAMID", matchesData.getTeam2().getId());

        holder.team1Flag.setImageUrl(team1FlagUrl, imageLoader);
        holder.team2Flag.setImageUrl(team2FlagUrl, imageLoader);

        // The squad listener is set again on every bind, replacing the previous one, and captures
        // this bind's matchesData, so a recycled card fetches the match it now shows.
        holder.squadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                // As on the card path, the receiver is registered before the fetch begins.
                LocalBroadcastManager.getInstance(activity).registerReceiver(scoreReceiver,
                        new IntentFilter(AppConstants.ACTION_REMOTE_DATA));

                String detailed_score_card_url = activity.getResources().getString(R.string.full_score_card);

                detailed_score_card_url = detailed_score_card_url.replace("DATAPATH", matchesData.getDatapath());

                new RemoteDataFetcher(activity, detailed_score_card_url).executeInBackground();

            }
        });

    }

    /**
     * Handles the full score card reply. It unregisters itself first, so it fires once per
     * registration, and closes the loading dialog. It then stores the parsed card in DataHolder.
     * Status 1 opens MatchSquadActivity, and any other status, including a missing extra (which
     * defaults to 0), shows the raw response in a toast, as does a reply that does not parse.
     */
    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means a later ACTION_REMOTE_DATA broadcast, such as one for the
            // mini score, is not handled here as well.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(scoreReceiver);

            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);

            String responseText = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);

            Gson gson = new Gson();

            // Dismisses the dialog currently in the shared field, which is the one shown by the
            // most recent click.
            loadingDialog.dismiss();

            try {

                // Numeric innings keys are renamed so they map onto ScoreCard fields
                responseText = responseText.replace("\"1\" :", "\"first\" :");
                // Only keys written with a space before the colon are renamed: "2" : becomes
                // "second" :, while "2": stays as it was.
                responseText = responseText.replace("\"2\" :", "\"second\" :");
                responseText = responseText.replace("\"3\" :", "\"third\" :");
                responseText = responseText.replace("\"4\" :", "\"fourth\" :");

                // A null response makes the replace calls above throw, and the generic catch then
                // shows the toast.
                ScoreCard scoreCard = gson.fromJson(responseText, ScoreCard.class);

                // The card is stored before the status is checked, so a failed reply that still
                // parses replaces the card in DataHolder.
                DataHolder.setScoreCard(scoreCard);

                if (status == AppConstants.STATUS_SUCCESS) {

                    Intent scoreCardIntent = new Intent(activity, MatchSquadActivity.class);
                    activity.startActivity(scoreCardIntent);

                } else {
                    Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * Handles the mini score reply in the same way. It unregisters first, closes the loading
     * dialog, stores the parsed MiniScoreCard in DataHolder, and copies its data path into
     * selectedMiniScorePath. Status 1 opens MiniScoreActivity, and any other status, or a reply that
     * does not parse, toasts the response.
     */
    private BroadcastReceiver matchReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(matchReceiver);

            String responseText = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);

            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);

            Gson gson = new Gson();

            loadingDialog.dismiss();

            try {

                // Gson returns null for a null or empty reply, so getDatapath below throws and the
                // generic catch shows a toast.
                MiniScoreCard miniScoreCard = gson.fromJson(responseText, MiniScoreCard.class);

                DataHolder.setMiniScoreCard(miniScoreCard);

                // The path and the stored card are set before the status check, even when the
                // status is not success.
                AppConstants.selectedMiniScorePath = miniScoreCard.getDatapath();

                if (status == AppConstants.STATUS_SUCCESS) {

                    Intent scoreCardIntent = new Intent(activity, MiniScoreActivity.class);
                    activity.startActivity(scoreCardIntent);

                } else {
                    Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, responseText, Toast.LENGTH_LONG).show();
            }

        }
    };
}
