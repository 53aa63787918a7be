/*
 * Fills one points-table ListView, one row per QualifyingGroup entry: team name, played, won,
 * lost, no results, points and net run rate. Rows are reused: on first inflation the child views
 * are looked up into a PointDataHolder, which is stored as the view's tag and read back when the
 * view is recycled. Rows are striped by position and their text colors are reset to black on every
 * call. PointTableAdapter creates one of these for each group's inner list.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.pointtable.QualifyingGroup;

import java.util.List;

public class PointDataAdapter extends BaseAdapter {
    List<QualifyingGroup> groups;
    LayoutInflater inflater;
    Context context;
    public PointDataAdapter(Context context, List<QualifyingGroup> groups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }
    @Override
    public int getCount() {
        return groups.size();
    }
    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is allocated each call but is replaced by the tagged one when the view is
        // reused.
        PointDataHolder holder = new PointDataHolder();
        if(convertView==null){
            // Inflating with a null root means the row's root layout_* attributes are not applied
            // from a parent.
            convertView = inflater.inflate(R.layout.point_data_row, null);
            holder.teamName=convertView.findViewById(R.id.tv_teams);
            holder.played=convertView.findViewById(R.id.tv_p);
            holder.won=convertView.findViewById(R.id.tv_w);
            holder.lost=convertView.findViewById(R.id.tv_l);
            holder.noResults=convertView.findViewById(R.id.tv_nr);
            holder.points=convertView.findViewById(R.id.tv_pts);
            holder.netRunRate=convertView.findViewById(R.id.tv_nrr);
            convertView.setTag(holder);
        } else {
            holder = (PointDataHolder)convertView.getTag();
        }
        // Odd positions get grey and even ones white: position 0 white, 1 grey, 2 white. Both
        // branches set a color, so a reused row never keeps the wrong stripe.
        if (position %2 ==1)
        {
            convertView.setBackgroundColor(Color.parseColor("#d6d6d6"));
        }
        else
        {
           convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Colors are set on every call rather than only at inflation, so reused rows always end up
        // with black text.
        holder.teamName.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.played.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.won.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.lost.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.noResults.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.points.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.netRunRate.setTextColor(context.getResources().getColor(android.R.color.black));
        holder.teamName.setText(groups.get(position).getTeamName());
        // Numbers go through String.valueOf, because setText with an int would be read as a
        // resource id.
        holder.played.setText(String.valueOf(groups.get(position).getPlayed()));
        holder.won.setText(String.valueOf(groups.get(position).getWon()));
        holder.lost.setText(String.valueOf(groups.get(position).getLost()));
        holder.noResults.setText(String.valueOf(groups.get(position).getNoresults()));
        holder.points.setText(String.valueOf(groups.get(position).getPointsscored()));
        holder.netRunRate.setText(String.valueOf(groups.get(position).getRunrate()));
        return convertView;
    }
    /**
     * Caches the seven column views of one row.
     */
    static class PointDataHolder {
        TextView teamName,played,won,lost,noResults,points,netRunRate;
    }
}
