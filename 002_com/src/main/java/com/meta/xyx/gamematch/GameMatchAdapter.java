/*
 * Binds a list of battle players to RecyclerView rows, each showing a circular avatar, a nickname
 * and a score. The adapter keeps a reference to the caller's list and reads it on every bind and
 * count, so changes to that list reach the screen only when the adapter is notified. Each row
 * comes from one layout. The view holder looks up its three views once, so binding only sets their
 * content.
 */
package com.meta.xyx.gamematch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meta.xyx.R;
import com.meta.xyx.bean.GameMatchBattlePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GameMatchAdapter extends RecyclerView.Adapter<GameMatchAdapter.GameMatchViewHolder> {

    private Context mContext;
    private List<GameMatchBattlePlayer.BattlePlayer> mBattlePlayers;

    /**
     * The list must not be null, because getItemCount calls size on it as soon as the adapter is
     * attached.
     */
    public GameMatchAdapter(Context context, List<GameMatchBattlePlayer.BattlePlayer> battlePlayers) {
        this.mContext = context;
        this.mBattlePlayers = battlePlayers;
    }

    @NonNull
    @Override
    public GameMatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the parent's layout params apply
        // while leaving the RecyclerView to add the row itself.
        return new GameMatchViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_game_match_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameMatchViewHolder holder, int position) {

        GameMatchBattlePlayer.BattlePlayer player = mBattlePlayers.get(position);

        // With no portrait URL, any Glide request still tied to this recycled image view is
        // cleared first. Otherwise a load started for an earlier row could finish later and
        // overwrite the default head.
        if (TextUtils.isEmpty(player.getPortrait())) {
            Glide.with(mContext).clear(holder.cv_game_match_head);
            holder.cv_game_match_head.setImageResource(R.drawable.game_match_empty_head);
        } else {
            Glide.with(mContext)
                    .load(player.getPortrait())
                    .apply(new RequestOptions().placeholder(R.drawable.game_match_empty_head))
                    .into(holder.cv_game_match_head);
        }

        // A null or empty nickname shows "..." rather than a blank line.
        holder.tv_game_match_name.setText(TextUtils.isEmpty(player.getNickName()) ? "..." : player.getNickName());

        // A score of zero or below leaves the field empty. A positive score gets the 分 suffix, so
        // 120 becomes "120分".
        holder.tv_game_match_score.setText(player.getPoints() <= 0 ? "" : String.format("%s分",player.getPoints()));
    }

    @Override
    public int getItemCount() {
        return mBattlePlayers.size();
    }

    /**
     * Holds the row's three views so onBindViewHolder can reach them without searching the layout
     * on every bind.
     */
    class GameMatchViewHolder extends RecyclerView.ViewHolder {

        CircleImageView cv_game_match_head;
        TextView tv_game_match_name;
        TextView tv_game_match_score;

        public GameMatchViewHolder(View itemView) {
            super(itemView);

            cv_game_match_head = itemView.findViewById(R.id.cv_game_match_head);
            tv_game_match_name = itemView.findViewById(R.id.tv_game_match_name);
            tv_game_match_score = itemView.findViewById(R.id.tv_game_match_score);
        }
    }
}
