/*
 * Binds AppInfo entries to icon-and-name cells and runs a one-cell edit mode. A long press builds
 * a small endless back-and-forth rotation, sets the editing flag, records the pressed position and
 * rebinds that cell. convert then starts the jiggle on that cell, shows its delete layer and
 * button, and records the view and position in two lists. While editing, a tap on the jiggling
 * cell reports it to the long-click listener, ends edit mode and removes an entry. A tap on any
 * other cell only ends edit mode. refreshState clears the flag, stops and hides each recorded view
 * and rebinds each recorded position.
 */
package com.meta.xyx.home.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meta.xyx.R;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.widgets.LabelView;
import com.meta.xyx.widgets.RoundedImageView;

import core.meta.metaapp.serialize.item.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommendedListAdapter extends BaseQuickAdapter<AppInfo, RecommendedListAdapter.HomeAppListViewHolder> {
    /**
     * Receives the cell tapped while it jiggles in edit mode, not the long press itself. Its
     * presence also decides whether a long press can start edit mode.
     */
    private RecommendedListAdapter.OnItemLongClickListener<AppInfo> mAppLongClickListener;
    private OnAppClickListener mAppClickListener;
    /**
     * True from a long press until refreshState; convert reads it to choose which click handler a
     * cell gets.
     */
    private boolean isEditing = false;
    /**
     * Rebuilt on every long press and sized to the cell it pivots on; convert starts it on the
     * editing cell.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Holds the view from the most recent convert call; the long-press handler reads it when the
     * press happens.
     */
    private View itemView;
    /**
     * Layout position whose long press started the current edit session.
     */
    private int currentEditingPosition;
    /**
     * Views that convert started animating, kept so refreshState can stop each one; the same view
     * can be added more than once if its cell is rebound during editing.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * Positions matching the views above, rebound by refreshState so their cells return to normal
     * mode.
     */
    private List<Integer> viewPositions = new ArrayList<>();

    public RecommendedListAdapter(int layoutResId, @Nullable List<AppInfo> data) {
        super(layoutResId, data);
    }

    public boolean isEdit() {
        return isEditing;
    }

    /**
     * The flag is cleared first so that the rebinds requested below bind cells in normal mode. The
     * hidden views become visible again because convert sets VISIBLE on every bind.
     */
    public void refreshState() {
        isEditing = false;
        for (View view : views) {
            view.setAnimation(null);
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        // Emptied so the next edit session does not touch views from this one.
        views.clear();
        for (Integer i : viewPositions) {
            notifyItemChanged(i);

        }
        viewPositions.clear();
    }

    public void setAppLongClickListener(RecommendedListAdapter.OnItemLongClickListener<AppInfo> listener) {
        this.mAppLongClickListener = listener;
    }

    public void setAppClickListener(OnAppClickListener listener) {
        this.mAppClickListener = listener;
    }

    @Override
    protected void convert(HomeAppListViewHolder helper, AppInfo item) {
        // Captured by the click lambdas below, so every handler uses the position from bind time,
        // not from click time.
        int position = helper.getLayoutPosition();
        Glide.with(mContext)
                .load(item.getIconUrl())
                .into(helper.iconView);
        helper.nameView.setText(item.getAppName());
        itemView = helper.itemView;
        // Visibility is reset on every bind because holders are recycled: a view hidden by
        // refreshState or a cell that showed delete controls must start plain.
        itemView.setVisibility(View.VISIBLE);
        helper.deleteLayer.setVisibility(View.GONE);
        helper.deleteBtn.setVisibility(View.GONE);
        if (isEditing) {
            // Only the long-pressed cell jiggles and shows delete controls; every other cell in
            // edit mode only ends edit mode when tapped.
            if (position == currentEditingPosition) {//点中的 抖动
                itemView.startAnimation(rotateAnimation);
                views.add(itemView);
                viewPositions.add(position);
                helper.deleteLayer.setVisibility(View.VISIBLE);
                helper.deleteBtn.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is acted on only when checkQuikClick returns false for this
                        // view's id.
                        if (!OneClickUtil.checkQuikClick(v.getId())) {
                            // There is no null check here; edit mode starts only from the
                            // long-press handler, which is attached only while this listener is
                            // set.
                            mAppLongClickListener.OnAppLongClick(position, item);
                            refreshState();
                            v.setAnimation(null);
                            v.clearAnimation();
                            // Takes one less than the captured position: a cell bound at position
                            // 3 removes data index 2.
                            remove(position - 1);
                        }
                    }
                });
            } else {//非点中的 点击之后，停止抖动
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!OneClickUtil.checkQuikClick(v.getId())) {
                            refreshState();
                        }
                    }
                });
            }

        } else {//非编辑状态
            // isEditing is read at click time, so a cell bound before edit mode began still ends
            // edit mode instead of launching.
            itemView.setOnClickListener(v -> {
                if (!OneClickUtil.checkQuikClick(v.getId())) {
                    if (isEditing) {
                        refreshState();
                        return;
                    }
                    if (mAppClickListener != null) {
                        mAppClickListener.onAppClick(position, item);
                    }
                }
            });

        }


        // Long press is attached only in normal mode and only when a long-click listener exists.
        if (mAppLongClickListener != null && !isEditing) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Rotates between -2 and 2 degrees about the cell centre; for a 200 by 240
                    // pixel cell the pivot is (100, 120).
                    rotateAnimation = new RotateAnimation(-2, 2, itemView.getWidth() / 2f, itemView.getHeight() / 2f);
                    // Each 100 ms sweep reverses and repeats forever until refreshState clears the
                    // animation.
                    rotateAnimation.setDuration(100);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.REVERSE);
                    isEditing = true;

                    currentEditingPosition = position;
                    // Only the pressed cell is rebound, which lets convert start its jiggle. Other
                    // visible cells keep their normal-mode handlers, and those handlers end edit
                    // mode through the isEditing check.
                    notifyItemChanged(currentEditingPosition);

                    return true;
                }
            });
        }

    }

    public interface OnAppClickListener {
        void onAppClick(int position, AppInfo appInfo);
    }

    public interface OnItemLongClickListener<T> {
        void OnAppLongClick(int position, T t);
    }

    /**
     * Looks up the icon, name, delete layer and delete button once per view and rounds the icon
     * corners to 30.
     */
    public class HomeAppListViewHolder extends BaseViewHolder {
        RoundedImageView iconView;
        View deleteLayer;
        Button deleteBtn;
        TextView nameView;
        LabelView spaceLabelView;
        View firstOpenDot;
        public int color;

        HomeAppListViewHolder(View itemView) {
            super(itemView);
            iconView = (RoundedImageView) itemView.findViewById(R.id.item_app_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_app_name);
            iconView.setCornerRadius(30);
            deleteBtn = (Button) itemView.findViewById(R.id.app_icon_delete_btn);
            deleteLayer = itemView.findViewById(R.id.app_icon_delete_layer);
        }

    }
}
