/*
 * Supplies the batting rows of a score card to a list view, one Batsman per row, showing the name,
 * dismissal text, runs, balls, fours and sixes. getView inflates batsman_row only when no recycled
 * view is offered, and keeps its TextViews in a BatsmanHolder stored as the view's tag. The
 * Batsman holds only an id, so the name is looked up in the players of the score card held by
 * DataHolder. That card must be set before the list is drawn.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.Batsman;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.List;

public class BatsmanAdapter extends BaseAdapter {
    Context context;
    List<Batsman> batsmen;
    private LayoutInflater inflater = null;

    public BatsmanAdapter(Context context, List<Batsman> batsmen) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.batsmen = batsmen;
    }

    @Override
    public int getCount() {
        return batsmen.size();
    }

    @Override
    public Object getItem(int i) {
        return batsmen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // This new holder is used only for a freshly inflated row; a recycled row replaces it with
        // the holder from its tag.
        BatsmanHolder holder = new BatsmanHolder();
        String batName = null;
        if (convertView == null) {
            // With no parent given, layout parameters on the row's root element are not applied.
            convertView = inflater.inflate(R.layout.batsman_row, null);
            holder.playerName = convertView.findViewById(R.id.tv_batsman);
            holder.outDescription = convertView.findViewById(R.id.tv_out);
            holder.runs = convertView.findViewById(R.id.tv_runs);
            holder.balls = convertView.findViewById(R.id.tv_ball);
            holder.fours = convertView.findViewById(R.id.tv_4s);
            holder.sixes = convertView.findViewById(R.id.tv_6s);
            convertView.setTag(holder);
        } else {
            holder = (BatsmanHolder) convertView.getTag();
        }
        // Scans every player and keeps the last one whose id matches. With no match, batName stays
        // null and the name text is left blank.
        for (int i = 0; i < DataHolder.getScoreCard().getPlayers().size(); i++) {
            if (batsmen.get(position).getBatsmanId().equals(DataHolder.getScoreCard().getPlayers().get(i).getId())) {
                batName = DataHolder.getScoreCard().getPlayers().get(i).getfName();
            }
        }
        holder.playerName.setText(batName);
        holder.outDescription.setText(batsmen.get(position).getOutdescription());
        holder.runs.setText(batsmen.get(position).getRun());
        holder.balls.setText(batsmen.get(position).getBall());
        holder.fours.setText(batsmen.get(position).getFour());
        holder.sixes.setText(batsmen.get(position).getSix());
        return convertView;
    }

    static class BatsmanHolder {
        TextView playerName;
        TextView outDescription;
        TextView runs;
        TextView balls;
        TextView fours;
        TextView sixes;
    }
}
