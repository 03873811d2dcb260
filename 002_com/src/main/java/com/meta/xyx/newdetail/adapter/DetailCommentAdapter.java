package com.meta.xyx.newdetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.home.CommentMessageBeanComments;
import com.meta.xyx.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The comments of the detail's comment tab: avatar, nickname, score, time and text.
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CommentMessageBeanComments> mList;

    public DetailCommentAdapter(Context context, List<CommentMessageBeanComments> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentMessageBeanComments comment = mList.get(position);
        holder.name.setText(comment.getNickName());
        holder.content.setText(comment.getContent());
        GlideUtils.getInstance().display(mContext, comment.getPortrait(), holder.avatar);
        try {
            holder.score.setRating(Float.parseFloat(comment.getScore()));
        } catch (NumberFormatException | NullPointerException e) {
            holder.score.setRating(0);
        }
        String time = comment.getTimestamp();
        holder.time.setText(TextUtils.isDigitsOnly(time == null ? "" : time) && !TextUtils.isEmpty(time)
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time))) : time);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final RatingBar score;
        final TextView time;
        final TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.comment_head_portrait);
            name = itemView.findViewById(R.id.comment_name);
            score = itemView.findViewById(R.id.comment_rating_bar);
            time = itemView.findViewById(R.id.comment_time);
            content = itemView.findViewById(R.id.comment_content);
        }
    }
}
