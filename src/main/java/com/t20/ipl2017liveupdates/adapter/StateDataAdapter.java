/*
 * Feeds a list of Series_State rows to an AdapterView. Each row is inflated from statedata_row,
 * and its six TextViews are found once and cached in a StateRowHolder kept as the view's tag.
 * Every bind copies the name, matches, innings, runs, average and strike rate of the item at that
 * position into those views. The list is held by reference, so changes to it show only after the
 * adapter is refreshed.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.seriesteam.Series_State;

import java.util.List;

public class StateDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<Series_State> states;
    Context context;

    public StateDataAdapter(Context context, List<Series_State> states) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.states = states;


    }

    @Override
    public int getCount() {

        return states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateRowHolder holder = new StateRowHolder();

        // A new holder is filled only for a newly inflated row; a recycled row takes the holder
        // stored in its tag, so findViewById runs once per row view.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.statedata_row, null);

            holder.batsmanName = convertView.findViewById(R.id.tv_batsman);
            holder.matches = convertView.findViewById(R.id.tv_match);
            holder.innings = convertView.findViewById(R.id.tv_inings);
            holder.runs = convertView.findViewById(R.id.tv_run);
            holder.average = convertView.findViewById(R.id.tv_avg);
            holder.strikeRate = convertView.findViewById(R.id.tv_sr);
            convertView.setTag(holder);
        } else {
            holder = (StateRowHolder) convertView.getTag();
        }


        // All six fields are written on every bind because a recycled row still shows the previous
        // item's text.
        holder.batsmanName.setText(states.get(position).getName());
        holder.matches.setText(states.get(position).getMatches());
        holder.innings.setText(states.get(position).getInnings());
        holder.runs.setText(states.get(position).getRuns());
        holder.average.setText(states.get(position).getAvg());
        holder.strikeRate.setText(states.get(position).getSr());

        return convertView;

    }


    static class StateRowHolder {
        TextView batsmanName;
        TextView matches;
        TextView innings;
        TextView runs;
        TextView average;
        TextView strikeRate;
    }

}
