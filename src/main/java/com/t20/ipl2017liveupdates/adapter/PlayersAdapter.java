/*
 * Lists players on cards built from player_card_layout. Each card shows the first name, the role
 * when it is not empty, and a photo. The photo's URL is the player string resource with "PLAYERID"
 * replaced by the player id, and it is loaded through the shared Volley ImageLoader. Each holder
 * keeps its latest image request in photoRequest, so a rebind can cancel a request still pending
 * for the player the card showed before. The age view is always hidden.
 */
package com.t20.ipl2017liveupdates.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.t20.ipl2017liveupdates.R;
import com.t20.ipl2017liveupdates.VolleyRequestManager;
import com.t20.ipl2017liveupdates.dataclass.Player;

import java.util.List;

public class PlayersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    private List<Player> players;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    public PlayersAdapter(Activity activity, RecyclerView recyclerView, List<Player> players) {
        this.activity = activity;
        this.players = players;
        requestQueue = VolleyRequestManager.getInstance(activity).getRequestQueue();
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Inflates the card without attaching it; RecyclerView attaches it.
     */
    public PlayerViewHolder createPlayerHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_card_layout, parent, false);
            return new PlayerViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only returns PlayerViewHolder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindPlayerHolder((PlayerViewHolder) viewHolder, position);
    }

    @SuppressLint("ResourceAsColor")
    public void bindPlayerHolder(final PlayerViewHolder holder, int position) {
        String imageUrl=activity.getString(R.string.player).replace("PLAYERID",players.get(position).getId());
        // A recycled card drops the photo of its previous player, and the request for it.
        if (holder.photoRequest != null) {
            holder.photoRequest.cancelRequest();
        }
        holder.playerImage.setImageDrawable(null);
        // ImageLoader.get may call onResponse at once, with isImmediate true and a cached bitmap,
        // or with a null bitmap while the network load runs. The null case is skipped, so the card
        // stays blank until the real bitmap arrives.
        holder.photoRequest = imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load is only logged, leaving the image cleared.
                Log.e("volly","Image Load Error: " + error.getMessage());
            }
            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // load image into imageview
                    holder.playerImage.setImageBitmap(response.getBitmap());
                }
            }
        });
        holder.playerName.setText(players.get(position).getfName());
        // An empty role hides the view, and a null role throws here. The other branch shows it
        // again, because a recycled card may have been hidden for an earlier player.
        if(!players.get(position).getRole().equals("")){
            holder.role.setVisibility(View.VISIBLE);
            holder.role.setText(players.get(position).getRole());
        }else {
            holder.role.setVisibility(View.GONE);
        }
        // Hidden on every bind, since this list has no age to show.
        holder.age.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createPlayerHolder(viewGroup,i);
    }
    public static class PlayerViewHolder extends RecyclerView.ViewHolder{
        protected TextView playerName,role,age;
        protected ImageView playerImage;
        /**
         * Request container from the latest bind; null until the first bind, then used to cancel
         * the request on rebind.
         */
        protected ImageLoader.ImageContainer photoRequest;
        public PlayerViewHolder(View itemView) {
            super(itemView);
            playerName=itemView.findViewById(R.id.tv_playername);
            role=itemView.findViewById(R.id.tv_role);
            age=itemView.findViewById(R.id.tv_age);
            playerImage=itemView.findViewById(R.id.img_player);
        }
    }

}
