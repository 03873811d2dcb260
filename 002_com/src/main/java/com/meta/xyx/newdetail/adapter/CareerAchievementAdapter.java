/*
 * Binds a list of achievement entries to RecyclerView rows, each showing an icon loaded through
 * Glide and a name. An icon is drawn in grayscale when its entry's achievement_status2 is 0. Row
 * taps go to an optional listener, set through setOnItemClickListener, as the row's position;
 * without a listener, taps do nothing.
 */
package com.meta.xyx.newdetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.meta.xyx.R;
import com.meta.xyx.newdetail.bean.CareerAchievementBean;
import com.meta.xyx.utils.GrayscaleTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CareerAchievementAdapter extends RecyclerView.Adapter<CareerAchievementAdapter.AchievementViewHolder> {
    private Context mContext;
    /**
     * Stored as given; getItemCount reads its size, so it must not be null.
     */
    private List<CareerAchievementBean.InfoBean> mList;
    /**
     * Optional and may stay null, in which case row clicks are ignored.
     */
    private onItemClickListener mOnItemClickListener;

    public CareerAchievementAdapter(Context context, List<CareerAchievementBean.InfoBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        return new AchievementViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_career_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        CareerAchievementBean.InfoBean bean = mList.get(position);
        // Kept as a builder so the grayscale option can be added before loading starts.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(bean.getIcon_url());
        // Achievements not yet reached are shown in grayscale
        if (bean.getAchievement_status2() == 0) {
            requestBuilder = requestBuilder.apply(new RequestOptions().optionalTransform(new GrayscaleTransformation()));
        }
        requestBuilder.into(holder.item_career_achievement_icon);
        holder.item_career_achievement_name.setText(bean.getAchievement_name());
        // Reports the position captured when this row was bound, which matches an index in mList
        // only while rows are rebound after each list change.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the icon and name views once per inflated row, so binding does not search the view
     * tree again.
     */
    class AchievementViewHolder extends RecyclerView.ViewHolder {
        CircleImageView item_career_achievement_icon;
        TextView item_career_achievement_name;

        AchievementViewHolder(View itemView) {
            super(itemView);
            item_career_achievement_icon = itemView.findViewById(R.id.item_career_achievement_icon);
            item_career_achievement_name = itemView.findViewById(R.id.item_career_achievement_name);
        }
    }

    /**
     * Receives the tapped row's position, an index into the list given to the constructor.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
