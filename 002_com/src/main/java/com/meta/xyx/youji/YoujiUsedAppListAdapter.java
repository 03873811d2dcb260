/*
 * Binds each GameInfo row to an icon, a name, a rank badge and an achievement count, and passes
 * taps to an OnAppClickListener. convert converts the row's meta info through ConvertUtils, reads
 * the icon URL and name from the result, and loads the icon with Glide. It picks the rank text
 * from the item's percent string or numeric rank. refreshState clears the editing flag and undoes
 * the views and positions held in the two tracking lists.
 */
package com.meta.xyx.youji;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.view.RoundImageView2;
import com.meta.xyx.youji.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class YoujiUsedAppListAdapter extends BaseQuickAdapter<GameInfo, YoujiUsedAppListAdapter.HomeAppListViewHolder> {
    /**
     * Overwritten on every bind, so it only refers to the row view bound most recently.
     */
    private View itemView;
    private RotateAnimation rotateAnimation;
    private boolean isEditing=false;
    private int currentEditingPosition;
    private List<View> views = new ArrayList<>();
    private List<Integer> viewPositions = new ArrayList<>();
    private OnAppClickListener mAppClickListener;


    public boolean isEdit() {
        return isEditing;
    }

    /**
     * Each tracked view has its animation stopped and is set GONE, then each stored position is
     * re-bound; both lists are emptied so nothing is handled twice.
     */
    public void refreshState() {
        isEditing=false;
        for(View view:views){
            view.setAnimation(null);
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        views.clear();
        for(int pos:viewPositions){
            notifyItemChanged(pos);
        }
        viewPositions.clear();
    }

    public void setAppClickListener(OnAppClickListener mAppClickListener) {
        this.mAppClickListener = mAppClickListener;
    }

    public YoujiUsedAppListAdapter(@LayoutRes int layoutResId, @Nullable List<GameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final HomeAppListViewHolder helper, final GameInfo mItem) {
        // The converted info is captured by the click listener and is what the callback receives.
        final MetaAppInfo info = ConvertUtils.convertGameToMetaAppInfo(mItem.getMetaAppInfo());
        // A click reads the holder's current layout position, so a row that moves without a rebind
        // still reports where it is now.
        GlideApp.with(mContext)
                .load(info.getIconUrl())
                .override(96, 96)
                .placeholder(R.drawable.app_icon_placeholder)
                .into(helper.iconView);
        helper.nameView.setText(info.getAppName());
        itemView = helper.itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from the quick-click check drops the tap; with no listener set a
                // tap does nothing.
                if (OneClickUtil.checkQuikClick(view.getId())){
                    return;
                }
                if (mAppClickListener != null) {
                    mAppClickListener.onAppClick(helper.getLayoutPosition(), info);
                }
            }
        });

        // Both badge views are made visible on every bind, so the badge always shows.
        helper.ivRankMask.setVisibility(View.VISIBLE);
        helper.tvRank.setVisibility(View.VISIBLE);

        // Rank text by priority: a non-empty percent string as given, else the numeric rank, e.g.
        // rank 5 gives "No.5", else the fixed "99%".
        if(!TextUtils.isEmpty(mItem.getMyRankPercent())){
            helper.tvRank.setText(mItem.getMyRankPercent());
        } else if(mItem.getMyRank()!=null){
            helper.tvRank.setText(String.format("No.%d",mItem.getMyRank()));
        }else {
            helper.tvRank.setText("99%");
        }


        // Shown as completed over total, e.g. 3 of 10 gives "3/10".
        helper.achievementProgress.setText(mItem.getGameCompletedAchievement()+"/"+mItem.getGameTotalAchievement());
    }

    public class HomeAppListViewHolder extends BaseViewHolder {

        RoundImageView2 iconView;
        TextView nameView;
        private ImageView ivRankMask;
        private TextView tvRank;
        private Button achievementProgress;
        public int color;

        HomeAppListViewHolder(View view) {
            super(view);
            // Child views are looked up once per holder, so each bind only sets their content.
            iconView = view.findViewById(R.id.item_app_icon);
            nameView = view.findViewById(R.id.item_app_name);
            tvRank = view.findViewById(R.id.rank_text);
            ivRankMask = view.findViewById(R.id.rank_mask);
            achievementProgress = view.findViewById(R.id.achieve_progress);
        }
    }
    public interface OnAppClickListener {
        void onAppClick(int position, MetaAppInfo appInfo);
    }

}
