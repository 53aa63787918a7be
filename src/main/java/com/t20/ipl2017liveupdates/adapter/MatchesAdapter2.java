/*
 * Shows a list of matches as cards and opens a match's mini score card when one is tapped. Each
 * bind fills a card with either the batting team's first-innings score or the venue, plus the
 * status, description, short team names and flags. A tap saves both team names in AppConstants,
 * shows a loading dialog, registers scoreReceiver for ACTION_REMOTE_DATA and starts a
 * RemoteDataFetcher. The receiver then unregisters itself, closes the dialog, parses the reply
 * into a MiniScoreCard held by DataHolder and opens MiniScoreActivity on success. The tap handler
 * and the receiver share the progressDialog field, and a second tap before a reply replaces it.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.t20.ipl2017liveupdates.MiniScoreActivity;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.MiniScoreCard;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Matches_Team;
import com.t20.ipl2017liveupdates.utility.AppConstants;
import com.t20.ipl2017liveupdates.utility.DataHolder;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;
import com.t20.ipl2017liveupdates.utility.RemoteDataFetcher;
import com.t20.ipl2017liveupdates.VolleyRequestManager;

import java.util.List;

/**
 * RecyclerView adapter with a single view type, so every holder it creates and binds is a
 * MatchViewHolder.
 */
public class MatchesAdapter2 extends RecyclerView.Adapter {
    private static final String TAG ="MatchesAdapter";
    /**
     * Used for inflation-free work: resources, dialogs, the local broadcast manager and starting
     * the score activity.
     */
    public FragmentActivity activity;
    private List<Matches_Team> matches;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    /**
     * Created on each tap, then dismissed by scoreReceiver or by the tap's catch block.
     */
    private LoadingDialog progressDialog;
    /**
     * Kept only to turn a tapped card view back into its current adapter position.
     */
    private RecyclerView recyclerView;
    public MatchesAdapter2(FragmentActivity activity, RecyclerView recyclerView, List<Matches_Team> matches) {
        this.activity = activity;
        this.matches = matches;
        this.recyclerView = recyclerView;
        requestQueue = VolleyRequestManager.getInstance(activity).getRequestQueue();
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Inflates card_layout without attaching it, because RecyclerView attaches the view itself.
     * The click listener is set once per holder and looks up the position only at click time, so a
     * recycled card opens the match it currently shows.
     */
    public MatchViewHolder createMatchHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_layout, parent, false);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A view that is not bound gives NO_POSITION (-1), so matches.get throws and
                    // the user sees the dialog in the catch block.
                    final int itemPosition = recyclerView.getChildAdapterPosition(view);
                    try {
                        // Both team names are upper-cased. A match with no batting or bowling
                        // team throws here and ends in the "not started" dialog below.
                        String battingTeam=matches.get(itemPosition).getBat_team().getName().toUpperCase();
                        String bowlingTeam=matches.get(itemPosition).getBow_team().getName().toUpperCase();
                        AppConstants.selectedBattingTeam=battingTeam;
                        AppConstants.selectedBowlingTeam=bowlingTeam;
                        progressDialog = new LoadingDialog(activity);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // This step comes before the fetch, so scoreReceiver and the
                        // ACTION_REMOTE_DATA filter are passed in before any reply can be sent.
                        LocalBroadcastManager.getInstance(activity).registerReceiver(scoreReceiver, new IntentFilter(AppConstants.ACTION_REMOTE_DATA));
                        // The URL is the mini_score_card string with its "DATAPATH" token replaced
                        // by this match's data path. The reply comes back as a local broadcast
                        // carrying EXTRA_STATUS and EXTRA_RESPONSE.
                        new RemoteDataFetcher(activity,activity.getResources().getString(R.string.mini_score_card).replace("DATAPATH",matches.get(itemPosition).getData_path())).executeInBackground();
                    }catch (Exception e){
                        // A fetch that could not start leaves no loading dialog or receiver behind.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        LocalBroadcastManager.getInstance(activity).unregisterReceiver(scoreReceiver);
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(activity, R.style.Dialog_Theme);
                        builder.setMessage("Match has been not started yet....");
                        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        // The window size is set before show() so the dialog wraps its message
                        // instead of taking the theme's default width.
                        alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        alert.show();
                    }
                }
            });
            return new MatchViewHolder(v);
    }
    /**
     * A single receiver instance, so the same object that was registered on a tap can later be
     * unregistered.
     */
    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means each tap handles one reply; later broadcasts of this
            // action are ignored until the next tap registers again.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(scoreReceiver);
            // A reply with no status extra counts as a failure.
            int status = intent.getIntExtra(AppConstants.EXTRA_STATUS, AppConstants.STATUS_FAILURE);
            String response = intent.getStringExtra(AppConstants.EXTRA_RESPONSE);
            Gson gson = new Gson();
            // The dialog is closed before parsing, so it goes away whatever happens below.
            progressDialog.dismiss();
            try {
                // The response is parsed before the status is checked. A null response makes Gson
                // return null, so getDatapath throws and the NullPointerException branch shows its
                // toast. Text that is not JSON lands in the JsonSyntaxException branch.
                MiniScoreCard miniScoreCard = gson.fromJson(response, MiniScoreCard.class);
                //Store the de-serialized score card.
                DataHolder.setMiniScoreCard(miniScoreCard);
                // Kept beside the team names saved on the tap.
                AppConstants.selectedMiniScorePath=miniScoreCard.getDatapath();
                if(status == AppConstants.STATUS_SUCCESS){
                    Intent i=new Intent(activity,MiniScoreActivity.class);
                    activity.startActivity(i);
                }else {
                    // A failed fetch whose body still parsed shows the raw response text.
                    Toast.makeText(activity,response,Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                Toast.makeText(activity,"Scorcard Data Not Available now",Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }catch(NullPointerException e){
                Toast.makeText(activity,"Scorcard Data Not Available now",Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } catch (Exception e) {
                // Any other error is only logged; the dialog is already closed.
                e.printStackTrace();
            }
        }
    };
    /**
     * The cast always holds, because onCreateViewHolder only returns MatchViewHolder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindMatchHolder((MatchViewHolder) viewHolder, position);
    }

    /**
     * When a first innings exists, the card reads, for example, "20 overs" and "CSK: 150/4" for a
     * team named "csk" with score 150 and 4 wickets. If the batting team or its innings is
     * missing, the exception switches the card to the venue location and a day or day/night label.
     */
    @SuppressLint("ResourceAsColor")
    public void bindMatchHolder(MatchViewHolder viewHolder, int position){
        // Selecting the view lets it scroll, if its layout sets marquee ellipsizing.
        viewHolder.teamScore.setSelected(true);
        try {
            viewHolder.overs.setText(matches.get(position).getBat_team().getInnings().get(0).getOvers() + " overs");
            viewHolder.teamScore.setText(matches.get(position).getBat_team().getName().toUpperCase() + ": " + matches.get(position).getBat_team().getInnings().get(0).getScore() + "/" + matches.get(position).getBat_team().getInnings().get(0).getWkts());
        }catch (Exception e){
            viewHolder.teamScore.setText(matches.get(position).getVenue().getLocation());
            // A header dn of "0" is shown as a day match; any other value is shown as a day/night
            // match.
            if(matches.get(position).getHeader().getDn().equals("0")){
                viewHolder.overs.setText("Day Match");
            }else {
                viewHolder.overs.setText("D/N Match");
            }
        }
        // Squad, match number and date are hidden on every bind, so recycled cards never show
        // them.
        viewHolder.squadLayout.setVisibility(View.GONE);
        viewHolder.matchStatus.setText(matches.get(position).getHeader().getStatus());
        viewHolder.seriesName.setText(matches.get(position).getHeader().getMatch_desc()+","+matches.get(position).getSeries_name());
        viewHolder.seriesName.setSelected(true);
        viewHolder.team1Name.setText(matches.get(position).getTeam1().getS_name());
        viewHolder.team2Name.setText(matches.get(position).getTeam2().getS_name());
        viewHolder.matchNumber.setVisibility(View.GONE);
        viewHolder.matchDate.setVisibility(View.GONE);
        // Each flag URL is the flag string with "TEAMID" replaced by that team's id.
        String team1FlagUrl=activity.getString(R.string.flag).replace("TEAMID",matches.get(position).getTeam1().getId());
        String team2FlagUrl=activity.getString(R.string.flag).replace("TEAMID",matches.get(position).getTeam2().getId());

        // NetworkImageView tracks its own request, so a rebind needs no manual cancel here.
        viewHolder.team1Flag.setImageUrl(team1FlagUrl,imageLoader);
        viewHolder.team2Flag.setImageUrl(team2FlagUrl,imageLoader);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createMatchHolder(viewGroup,i);
    }
    /**
     * Looks up the card's child views once per inflated card, so binds only set their contents.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder{
        protected TextView seriesName;
        protected TextView team1Name,team2Name,matchDate,matchNumber,matchStatus,teamScore,overs;
        protected NetworkImageView team1Flag,team2Flag;
        protected LinearLayout squadLayout;
        public MatchViewHolder(View itemView) {
            super(itemView);
            seriesName=itemView.findViewById(R.id.tv_srs);
            team1Name=itemView.findViewById(R.id.tv_team1_name);
            team2Name=itemView.findViewById(R.id.tv_team2_name);
            matchDate=itemView.findViewById(R.id.tv_match_date);
            matchNumber=itemView.findViewById(R.id.tv_match_num);
            matchStatus=itemView.findViewById(R.id.tv_match_status);
            teamScore=itemView.findViewById(R.id.tv_team_score);
            overs=itemView.findViewById(R.id.tv_overs);
            team1Flag=itemView.findViewById(R.id.img_team1_flag);
            team2Flag=itemView.findViewById(R.id.img_team2_flag);
            squadLayout=itemView.findViewById(R.id.ll_squad);

        }
    }

}
