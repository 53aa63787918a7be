/*
 * Fills a list view with fall-of-wicket rows, one Fow per row, showing the dismissed batsman, the
 * wicket number with the score, and the over. Rows are recycled through a FowHolder kept in the
 * view's tag. The batsman's name is resolved by matching the out-batsman id against the players of
 * the score card held in DataHolder, which must already be set.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.Fow;
import com.t20.ipl2017liveupdates.utility.DataHolder;

import java.util.List;

public class FowAdapter extends BaseAdapter {
    Context context;
    List<Fow> fallOfWickets;
    private LayoutInflater inflater = null;

    public FowAdapter(Context context, List<Fow> fallOfWickets) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fallOfWickets = fallOfWickets;
    }

    @Override
    public int getCount() {
        return fallOfWickets.size();
    }

    @Override
    public Object getItem(int i) {
        return fallOfWickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FowHolder holder = new FowHolder();
        String batName = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fow_row, null);
            holder.scoreText = convertView.findViewById(R.id.tv_wickets);
            holder.batsmanName = convertView.findViewById(R.id.tv_name);
            holder.overText = convertView.findViewById(R.id.tv_overs);
            convertView.setTag(holder);
        } else {
            holder = (FowHolder) convertView.getTag();
        }
        // Linear search in which the last match wins. If the id is unknown, batName stays null and
        // the name field is blank.
        for (int i = 0; i < DataHolder.getScoreCard().getPlayers().size(); i++) {
            if (fallOfWickets.get(position).getOutBatsmanId().equals(DataHolder.getScoreCard().getPlayers().get(i).getId())) {
                batName = DataHolder.getScoreCard().getPlayers().get(i).getfName();
            }
        }
        holder.batsmanName.setText(batName);
        // Joins the wicket number and the run total with a dash. For example, wicket 3 at 87 runs
        // shows "3-87".
        holder.scoreText.setText(fallOfWickets.get(position).getWicketnbr() + "-" + fallOfWickets.get(position).getRun());
        // No space is inserted, so an over number of 12.4 shows as "12.4overs".
        holder.overText.setText(fallOfWickets.get(position).getOvernbr() + "overs");
        return convertView;
    }

    static class FowHolder {
        TextView scoreText;
        TextView batsmanName;
        TextView overText;
    }
}
