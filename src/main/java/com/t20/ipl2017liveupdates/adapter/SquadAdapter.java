/*
 * Lists a team squad on player_card_layout cards: first name, role, a shortened age and a photo.
 * The photo URL is the player string with "PLAYERID" replaced by the image file name minus ".jpg".
 * It is loaded through the shared Volley ImageLoader, and each holder keeps its request in
 * photoRequest so a rebind cancels a load still pending for the card's previous player. Unlike
 * PlayersAdapter, role and age are always shown.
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
import com.t20.ipl2017liveupdates.dataclass.seriesteam.PlayerInfo;
import com.t20.ipl2017liveupdates.utility.LoadingDialog;

import java.util.List;

public class SquadAdapter extends RecyclerView.Adapter {
    int count;
    public Activity activity;
    private List<PlayerInfo> playerInfos;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private LoadingDialog progressDialog;
    private RecyclerView recyclerView;
    public SquadAdapter(Activity activity, RecyclerView recyclerView, List<PlayerInfo> playerInfos) {
        this.activity = activity;
        this.playerInfos = playerInfos;
        this.recyclerView = recyclerView;
        requestQueue = VolleyRequestManager.getInstance(activity).getRequestQueue();
        imageLoader = VolleyRequestManager.getInstance(activity).getImageLoader();
    }

    @Override
    public int getItemCount() {
        return playerInfos.size();
    }

    /**
     * Inflates without attaching; RecyclerView attaches the view.
     */
    public SquadViewHolder createSquadHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_card_layout, parent, false);
            return new SquadViewHolder(v);
    }

    /**
     * The cast holds because onCreateViewHolder only returns SquadViewHolder.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindSquadHolder((SquadViewHolder) viewHolder, position);
    }

    @SuppressLint("ResourceAsColor")
    public void bindSquadHolder(final SquadViewHolder holder, int position) {
        // Every ".jpg" in the image name is removed, so "123.jpg" puts "123" in the URL.
        String imageUrl=activity.getString(R.string.player).replace("PLAYERID",playerInfos.get(position).getImage().replace(".jpg",""));
        // A recycled card drops the photo of its previous player, and the request for it.
        if (holder.photoRequest != null) {
            holder.photoRequest.cancelRequest();
        }
        holder.playerImage.setImageDrawable(null);
        // A cached bitmap may arrive at once through onResponse. A null bitmap, which is sent
        // while loading from the network, is skipped, so the cleared image stays until the photo
        // arrives.
        holder.photoRequest = imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; the card keeps a blank image.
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
        holder.playerName.setText(playerInfos.get(position).getF_name());
        holder.role.setText(playerInfos.get(position).getRole());
        // Keeps the first three characters, so "28 years" shows "Age:28 ". An age string shorter
        // than three characters throws StringIndexOutOfBoundsException.
        holder.age.setText("Age:"+playerInfos.get(position).getAge().substring(0,3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createSquadHolder(viewGroup,i);
    }
    public static class SquadViewHolder extends RecyclerView.ViewHolder{
        protected TextView playerName,role,age;
        protected ImageView playerImage;
        /**
         * Latest image request for this card; null until the first bind.
         */
        protected ImageLoader.ImageContainer photoRequest;
        public SquadViewHolder(View itemView) {
            super(itemView);
            playerName=itemView.findViewById(R.id.tv_playername);
            role=itemView.findViewById(R.id.tv_role);
            age=itemView.findViewById(R.id.tv_age);
            playerImage=itemView.findViewById(R.id.img_player);
        }
    }

}
