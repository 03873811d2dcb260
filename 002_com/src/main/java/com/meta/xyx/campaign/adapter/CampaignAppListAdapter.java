/*
 * Shows campaign games as progress-aware launcher icons, where the item at layout position 1 acts
 * as a shortcut back to the home screen. Download progress arrives through
 * updateProgressWithPkgName, is stored on the MetaAppInfo, and is redrawn when convert rebinds the
 * item. The adapter subscribes to EventBus from construction until it is detached from its
 * RecyclerView, and a RefreshIndexState event calls refreshState to leave edit mode. Taps on the
 * icon or the start button launch the game or post GotoHomeEvent, while a tap on the whole item
 * goes to the registered click listener.
 */
package com.meta.xyx.campaign.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.bean.event.GotoHomeEvent;
import com.meta.xyx.bean.event.RefreshIndexState;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.HomeAppListAdapter;
import com.meta.xyx.home.baseui.VUiKit;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.LauncherIconView;
import com.meta.xyx.widgets.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CampaignAppListAdapter
        extends BaseQuickAdapter<MetaAppInfo, CampaignAppListAdapter.CampaignAppListViewHolder> {

    private HomeAppListAdapter.OnItemLongClickListener<MetaAppInfo> mAppLongClickListener;
    private HomeAppListAdapter.OnAppClickListener mAppClickListener;
    /**
     * Overwritten on each bind, so it refers to the most recently bound item view.
     */
    private View itemView;

    private boolean isEditing = false;
    /**
     * Views and positions that refreshState hides and re-binds before emptying both lists.
     */
    private List<View> views = new ArrayList<>();
    private List<Integer> viewPositions = new ArrayList<>();

    public CampaignAppListAdapter(int layoutResId, @Nullable List<MetaAppInfo> data) {
        super(layoutResId, data);
        EventBus.getDefault().register(this);

    }




    public void updateProgressWithPkgName(float progress, String packageName) {
        // Every item whose package name matches is updated, not just the first. Each item must
        // have a non-null package name, or the equals call throws.
        for (int i = 0; i < getData().size(); i++) {
            MetaAppInfo info = getData().get(i);
            if (info.getPackageName().equals(packageName)) {
                info.setProgress(progress);
                getData().set(i, info);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregistering here pairs with the registration in the constructor. Once detached, the
        // adapter no longer receives RefreshIndexState.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshIndexState event) {
        refreshState();
    }


    private void startLoadingAnimation(LauncherIconView iconView) {
        // Sets 40 with animation now, then 10 with animation after a 300 ms sleep run through
        // VUiKit.defer. In between, convert sets 100 right after calling this method.
        iconView.setProgress(40, true);

        VUiKit.defer().when(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }).done((result) -> {
            iconView.setProgress(10, true);
        });
    }


    public boolean isEdit() {
        return isEditing;
    }

    public void refreshState() {
        isEditing = false;
        for (View view : views) {
            view.setAnimation(null);
            view.clearAnimation();

            view.setVisibility(View.GONE);
        }
        views.clear();

        for (Integer viewPosition : viewPositions) {
            // Each recorded position is re-bound, so convert resets its icon, press layer and
            // delete layer.
            notifyItemChanged(viewPosition);
        }
        viewPositions.clear();
    }


    public void setAppLongClickListener(HomeAppListAdapter.OnItemLongClickListener<MetaAppInfo> appLongClickListener) {
        mAppLongClickListener = appLongClickListener;
    }

    public void setAppClickListener(HomeAppListAdapter.OnAppClickListener appClickListener) {
        mAppClickListener = appClickListener;
    }


    @Override
    protected void convert(CampaignAppListViewHolder holder, MetaAppInfo bean) {
        // The stored progress is multiplied by 100 and truncated, so 0.456 draws as 45. Exactly
        // 1.0 gives 100 and also starts the loading animation, while 0 is drawn as a full 100.
        if (bean.getProgress() != 0.0f) {
            if ((int)(bean.getProgress() * 100) == 100) {
                startLoadingAnimation(holder.iconView);
            }
            holder.iconView.setProgress((int) (bean.getProgress() * 100), false);
        } else {
            holder.iconView.setProgress(100, false);
        }

        holder.iconView.setCornerRadius(53);
        // 位置1的条目是回到首页的入口
        int position = holder.getLayoutPosition();
        // position is captured once per bind, and the click listeners below use this value rather
        // than the holder's position at click time.
        if (position!=1){
            GlideUtils.getInstance().displayWithPlaceholder(mContext,bean.getIconUrl(),holder.iconView,R.drawable.app_icon_placeholder);
        }else {
            GlideUtils.getInstance().display(mContext,R.drawable.goto_home_icon,holder.iconView);
        }

        // Views are recycled, so on every bind the press and delete layers are hidden and the item
        // is made visible.
        holder.pressView.setVisibility(View.GONE);
        itemView = holder.itemView;
        itemView.setVisibility(View.VISIBLE);
        holder.deleteLayer.setVisibility(View.GONE);

        if(position == 1){
            holder.startCampaignGame.setText("首页寻宝");
        } else {
            // Restores the button text cached by the holder, since a recycled view may still show
            // the home-shortcut label.
            holder.startCampaignGame.setText(holder.startCampaignGameText);
        }


        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position!=1) {
                    // mContext must be an Activity for this cast to succeed.
                    RealPermissionUtil.launchAppWithInfo(bean, (Activity) mContext);
                    AnalyticsHelper.recordRedPacketInfo("click_play_campaign_game",bean.getPackageName(), bean.getAppName());
                }else {
                    EventBus.getDefault().post(new GotoHomeEvent());
                }
            }
        });

        holder.startCampaignGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position!=1) {
                    RealPermissionUtil.launchAppWithInfo(bean, (Activity) mContext);
                    AnalyticsHelper.recordRedPacketInfo("click_play_campaign_game",bean.getPackageName(), bean.getAppName());
                }else {
                    EventBus.getDefault().post(new GotoHomeEvent());
                }
            }
        });

        ViewHelper.setOnClickListener(itemView, new ViewHelper.ClickListener() {
            @Override
            public void onClick(View view) {
                holder.pressView.setVisibility(View.VISIBLE);
                // The press overlay is shown for 50 ms, and the click is handled right away.
                holder.pressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.pressView.setVisibility(View.GONE);
                    }
                }, 50);
                clickItem(holder, bean, position, view);
            }

            @Override
            public void onLongClick(View view) {
                longClick(position);
            }
        });

    }


    private void clickItem(final CampaignAppListViewHolder holder,
                           final MetaAppInfo bean, int position, View view) {
        // Returns without acting when OneClickUtil.checkQuikClick is true for this view's id.
        if (OneClickUtil.checkQuikClick(view.getId())) return;
        if (mAppClickListener != null) {
            mAppClickListener.onAppClick(position, bean);
        }
        // After the listener runs, the icon is drawn at 100 again without animation.
        holder.iconView.setProgress(100, false);
    }

    private void longClick(int position) {
    }


    public class CampaignAppListViewHolder extends BaseViewHolder {


        LauncherIconView iconView;
        RoundedImageView pressView;
        Button startCampaignGame;
        CharSequence startCampaignGameText;
        View deleteLayer;
        public int color;

        CampaignAppListViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_app_icon);
            pressView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon_press);

            startCampaignGame = itemView.findViewById(R.id.btn_start_recommend_campaign_game);
            // Captures the layout's button text once, so convert can restore it after position 1
            // has relabeled the button.
            startCampaignGameText = startCampaignGame.getText();

            deleteLayer = itemView.findViewById(R.id.app_icon_delete_layer);
        }
    }

    public interface OnAppClickListener {
        void onAppClick(int position, MetaAppInfo bean);
    }

}
