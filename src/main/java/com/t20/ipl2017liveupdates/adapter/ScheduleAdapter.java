/*
 * Shows the match schedule as schedule_card items: date, start time, venue, both team names and
 * both flags. Team names are cut from the match description instead of separate fields. Flag URLs
 * are built from the flag string resource with its "TEAMID" token replaced by each team id. Flags
 * load through NetworkImageView and the shared Volley ImageLoader, which handle recycled cards
 * themselves.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.VolleyRequestManager;
import com.t20.ipl2017liveupdates.dataclass.schedule.Matches;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    private List<Matches> matches;
    private ImageLoader imageLoader;
    public ScheduleAdapter(FragmentActivity activity, RecyclerView recyclerView, List<Matches> matches) {
        this.activity = activity;
        this.matches = matches;
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Inflates without attaching; RecyclerView attaches the view.
     */
    public ScheduleViewHolder createScheduleHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.schedule_card, parent, false);
            return new ScheduleViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only returns ScheduleViewHolder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindScheduleHolder((ScheduleViewHolder) viewHolder, position);
    }

    @SuppressLint("ResourceAsColor")
    public void bindScheduleHolder(final ScheduleViewHolder holder, int position){
        holder.date.setText(matches.get(position).getDt());
        holder.time.setText(matches.get(position).getStrttm());
        holder.venue.setText(matches.get(position).getVnu());
        // Takes the text before the first comma and splits it on "vs". For example, "RCB vs MI,
        // 1st Match" gives "RCB " and " MI", keeping the spaces around "vs". A description without
        // "vs" gives one part, so teams[1] throws ArrayIndexOutOfBoundsException.
        String[] teams =matches.get(position).getDesc().split(",")[0].split("vs");
        holder.team1Name.setText(teams[0]);
        holder.team2Name.setText(teams[1]);
        String team1FlagUrl =activity.getString(R.string.flag).replace("TEAMID",matches.get(position).getTeam1());
        String team2FlagUrl =activity.getString(R.string.flag).replace("TEAMID",matches.get(position).getTeam2());
        // NetworkImageView cancels its earlier request when given a new URL, so a rebound card
        // does not show an old flag.
        holder.flag1.setImageUrl(team1FlagUrl,imageLoader);
        holder.flag2.setImageUrl(team2FlagUrl,imageLoader);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createScheduleHolder(viewGroup,i);
    }

    /**
     * Caches the card's views once per inflation.
     */
    public static class ScheduleViewHolder extends RecyclerView.ViewHolder{
        TextView date,time,team1Name,team2Name,venue;
        ImageView image;
        NetworkImageView flag1,flag2;
        public ScheduleViewHolder(View itemView) {
            super(itemView);
            date=itemView.findViewById(R.id.tv_date);
            time=itemView.findViewById(R.id.tv_time);
            team1Name=itemView.findViewById(R.id.tv_team1);
            team2Name=itemView.findViewById(R.id.tv_team2);
            venue=itemView.findViewById(R.id.tv_venue);
            flag1=itemView.findViewById(R.id.img_flag1);
            flag2=itemView.findViewById(R.id.img_flag2);
        }
    }

}
