/*
 * Supplies the bowling rows of a score card to a list view, one Bowlers entry per row, showing the
 * name, overs, maidens, runs, wickets, wides and no-balls. getView inflates bowling_row only when
 * no recycled view is offered, and caches its TextViews in a BowlerHolder kept in the view's tag.
 * Names are not part of the Bowlers entry; they are found by matching the bowler id against the
 * players of the score card in DataHolder. That card must therefore be stored before the list
 * draws.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.Bowlers;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.List;

public class BowlerAdapter extends BaseAdapter {
    Context context;
    List<Bowlers> bowlers;
    private LayoutInflater inflater = null;

    public BowlerAdapter(Context context, List<Bowlers> bowlers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bowlers = bowlers;
    }

    @Override
    public int getCount() {
        return bowlers.size();
    }

    @Override
    public Object getItem(int i) {
        return bowlers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when convertView is recycled, so its fields are filled
        // only on the inflate path.
        BowlerHolder holder = new BowlerHolder();
        String bowName = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bowling_row, null);
            holder.bowlerName = convertView.findViewById(R.id.tv_bowler);
            holder.overs = convertView.findViewById(R.id.tv_overs);
            holder.maidens = convertView.findViewById(R.id.tv_maiden);
            holder.runs = convertView.findViewById(R.id.tv_runs);
            holder.wickets = convertView.findViewById(R.id.tv_wickets);
            holder.wides = convertView.findViewById(R.id.tv_wide);
            holder.noBalls = convertView.findViewById(R.id.tv_noball);
            convertView.setTag(holder);
        } else {
            holder = (BowlerHolder) convertView.getTag();
        }
        // Walks the whole player list, and a later id match overwrites an earlier one. If nothing
        // matches, bowName is null and the row shows no name.
        for (int i = 0; i < DataHolder.getScoreCard().getPlayers().size(); i++) {
            if (bowlers.get(position).getBowlerId().equals(DataHolder.getScoreCard().getPlayers().get(i).getId())) {
                bowName = DataHolder.getScoreCard().getPlayers().get(i).getfName();
            }
        }
        holder.bowlerName.setText(bowName);
        holder.overs.setText(bowlers.get(position).getOver());
        holder.maidens.setText(bowlers.get(position).getMaiden());
        holder.runs.setText(bowlers.get(position).getRun());
        holder.wickets.setText(bowlers.get(position).getWicket());
        holder.wides.setText(bowlers.get(position).getWideball());
        holder.noBalls.setText(bowlers.get(position).getNoball());
        return convertView;
    }

    static class BowlerHolder {
        TextView bowlerName;
        TextView overs;
        TextView maidens;
        TextView runs;
        TextView wickets;
        TextView wides;
        TextView noBalls;
    }
}
