/*
 * Shows power plays as ListView rows, each a type label plus one text line for the over range and
 * runs. Row views are reused through a PowerPlayHolder kept in the view's tag. The holder is
 * filled when the row is first inflated and read back when the row is recycled.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.PowerPlays;

import java.util.List;

public class PowerPlaysAdapter extends BaseAdapter {
    List<PowerPlays> powerPlays;
    private LayoutInflater inflater;
    Context context;
    public PowerPlaysAdapter(Context context, List<PowerPlays> powerPlays) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.powerPlays = powerPlays;
    }
    @Override
    public int getCount() {
        return powerPlays.size();
    }

    @Override
    public Object getItem(int position) {
        return powerPlays.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Discarded when a reused view supplies its tagged holder.
        PowerPlayHolder holder = new PowerPlayHolder();
        if(convertView==null){
            convertView = inflater.inflate(R.layout.powerplay_row, null);
            holder.type = convertView.findViewById(R.id.tv_type);
            holder.overs = convertView.findViewById(R.id.tv_over);
            convertView.setTag(holder);
        } else {
            holder = (PowerPlayHolder)convertView.getTag();
        }
        holder.type.setText(powerPlays.get(position).getType());
        String from=powerPlays.get(position).getOverFrom();
        String to=powerPlays.get(position).getOverTo();
        String runs=powerPlays.get(position).getRuns();
        // For example, from "0.1", to "6" and runs "50" give ":(0.1-6) overs-50runs", with no
        // space before "runs". Null parts appear as "null".
        holder.overs.setText(":("+from+"-"+to+") overs-"+runs+"runs");
        return convertView;
    }
    static class PowerPlayHolder {
        TextView type,overs;
    }
}
