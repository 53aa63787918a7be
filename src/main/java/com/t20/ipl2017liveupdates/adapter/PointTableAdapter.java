/*
 * Builds the points table as an outer list with one row per group key. Each row holds a ListView
 * bound to a new PointDataAdapter for that group's list. A position is matched to a key by walking
 * the map's keySet, so row order is the map's iteration order. After binding, the inner ListView
 * is stretched to the total height of its rows, so it shows every team without scrolling inside
 * the outer row.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.pointtable.QualifyingGroup;

import java.util.List;
import java.util.Map;

public class PointTableAdapter extends BaseAdapter {
    /**
     * Key is a group name; the value is that group's rows, in display order.
     */
    Map<String, List<QualifyingGroup>> groups;
    LayoutInflater inflater;
    /**
     * Replaced on each getView; holds only the most recently bound group's adapter.
     */
    private PointDataAdapter adapter;
    Context context;
    public PointTableAdapter(Context context, Map<String, List<QualifyingGroup>> groups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }
    /**
     * Each child is measured with 0 specs, which is MeasureSpec UNSPECIFIED, and the heights are
     * added to count-1 dividers. For example, three 40px rows with 2px dividers give 120 + 4 =
     * 124. With zero rows the result is minus one divider height. A ListView without an adapter is
     * left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView.getAdapter() != null) {
            int totalHeight = 0;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View listItem = listView.getAdapter().getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listView.getAdapter().getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
    @Override
    public int getCount() {
        return groups.size();
    }

    /**
     * Walks the keys up to the position, so it costs O(n) and returns null for a position past the
     * end.
     */
    @Override
    public Object getItem(int position) {
        int index=0;
        for(String group:groups.keySet()){
            if(index==position) {
                return groups.get(group);
            }
            index ++;
        }
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointTableHolder holder = new PointTableHolder();
        if(convertView==null){
            // Inflated with a null root, like the inner rows.
            convertView = inflater.inflate(R.layout.point_table_row, null);
            holder.listView=convertView.findViewById(R.id.lv_point_table);
            convertView.setTag(holder);
        } else {
            holder = (PointTableHolder)convertView.getTag();
        }
        // Bind the group whose key sits at this position in the map's key order
        int index=0;
        for(String group:groups.keySet()){
            if(index==position) {
                adapter = new PointDataAdapter(context, groups.get(group));
                holder.listView.setAdapter(adapter);
                setListViewHeightBasedOnChildren(holder.listView);
            }
            index ++;
        }
        return convertView;
    }
    static class PointTableHolder {
        ListView listView;
    }
}
