/*
 * Feeds ball-by-ball commentary lines to a list view. Each row shows the commentary text and a
 * ball number, and shows an icon when the event text names a four, six, wicket or no-ball. Row
 * views are recycled: a CommentaryHolder stored as the tag keeps the three child views, so
 * findViewById runs only when a row is first inflated.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.dataclass.CommLines;

import java.util.List;

public class CommentaryAdapter extends BaseAdapter {
    Context context;
    List<CommLines> commentary;
    public CommentaryAdapter(Context context, List<CommLines> commentary) {
        this.context = context;
        this.commentary = commentary;
    }
    @Override
    public int getCount() {
        return commentary.size();
    }
    @Override
    public Object getItem(int i) {
        return commentary.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentaryHolder holder;
        if (convertView == null) {
            // The inflater is fetched from the context each time a new row is inflated rather than
            // cached in a field.
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.commentry_row, null);
            holder = new CommentaryHolder();
            holder.commText = convertView.findViewById(R.id.tv_commtxt);
            holder.eventImage = convertView.findViewById(R.id.img_event);
            holder.ballNo = convertView.findViewById(R.id.tv_ballno);
            convertView.setTag(holder);
        } else {
            holder = (CommentaryHolder) convertView.getTag();
        }
        holder.commText.setText(commentary.get(position).getCommtxt());

        // Any exception while setting the ball number is ignored. The ball number view then keeps
        // the text and visibility it already had, which for a recycled row come from the item it
        // showed before.
        try {
            holder.ballNo.setText(commentary.get(position).getBallno());
            holder.ballNo.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

        // The checks are substring tests made in order, and the first match wins. For example, an
        // event text "four,wicket" gets the four icon. The final GONE branch hides an icon a
        // recycled row may still be showing.
        if (commentary.get(position).getEvent().contains("four")) {
            holder.eventImage.setImageResource(R.drawable.four);
            holder.eventImage.setVisibility(View.VISIBLE);
        } else if (commentary.get(position).getEvent().contains("six")) {
            holder.eventImage.setImageResource(R.drawable.six);
            holder.eventImage.setVisibility(View.VISIBLE);
        } else if (commentary.get(position).getEvent().contains("wicket")) {
            holder.eventImage.setImageResource(R.drawable.out);
            holder.eventImage.setVisibility(View.VISIBLE);
        } else if (commentary.get(position).getEvent().contains("noball")) {
            holder.eventImage.setImageResource(R.drawable.noball);
            holder.eventImage.setVisibility(View.VISIBLE);
        } else {
            holder.eventImage.setVisibility(View.GONE);
        }
        return convertView;
    }
    class CommentaryHolder {
        TextView commText;
        TextView ballNo;
        ImageView eventImage;
    }
}
