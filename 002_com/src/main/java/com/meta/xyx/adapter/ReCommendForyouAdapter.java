/*
 * Shows a random pick of at most eight apps from a pool list as tappable name-and-icon rows. The
 * constructor keeps the caller's list itself as the pool, so addList and randomRefresh clear,
 * reorder and refill that same list in place. randomRefresh fills appList, the only list that
 * getItemCount and onBindViewHolder read, so nothing shows until addList or randomRefresh has run.
 * Tapping a row's name or icon briefly shows an overlay, asks the presenter to launch that app and
 * records an analytics event.
 */
package com.meta.xyx.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 游戏搜索页，推荐为您页面
 */

public class ReCommendForyouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private List<MetaAppInfo> appInfoList;
    private HomeContract.HomePresenter mPresenter;
    /**
     * The displayed subset, rebuilt on every draw; row positions index into this list, not into
     * the pool.
     */
    private List<MetaAppInfo> appList = new ArrayList<>();

    public ReCommendForyouAdapter(Activity mContext, List<MetaAppInfo> appInfoList, HomeContract.HomePresenter mPresenter) {
        this.mContext = mContext;
        this.appInfoList = appInfoList;
        this.mPresenter = mPresenter;
    }

    public void addList(List<MetaAppInfo> List) {
        appInfoList.clear();
        appInfoList.addAll(List);
        randomRefresh();
    }
    /**
     * Moves up to 8 distinct entries from appInfoList into appList by drawing a random index and
     * removing it, so no entry is drawn twice. Drawing stops early when appInfoList runs out.
     */
    public void randomRefresh() {
        appList.clear();
        Random random = null;
        // pick up to 8 random apps, removing each picked one so it is not picked twice
        for (int i=0; i<8 && !appInfoList.isEmpty(); i++){
            random = new Random();
            // The loop guard keeps the pool non-empty here, which nextInt needs because a bound of
            // zero throws.
            int x = random.nextInt(appInfoList.size());
            appList.add(appInfoList.get(x));
            appInfoList.remove(x);
        }

        // Drawn entries go back onto the end of the pool, so its size is unchanged for the next
        // draw; with ten apps, eight are drawn, the two left over stay in front and the eight
        // follow them.
        appInfoList.addAll(appList);
        // Rebinds the rows, which also gives each click listener a captured position that matches
        // the new appList.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recommended_for_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is shown as tap feedback and a task posted on the same view
                    // hides it again after 50 ms.
                    if (appList != null && mPresenter != null) {
                        ((ViewHolder) holder).img_select.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img_select.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ViewHolder) holder).img_select.setVisibility(View.GONE);
                            }
                        }, 50);
                        // position is the value captured when this row was last bound, so it
                        // indexes the appList of that bind.
                        mPresenter.launchAppWithInfo(appList.get(position));
                        AnalyticsHelper.recordEvent(appList.get(position).packageName,"click_search_recommend_game");
                    }
                }
            };
            ((ViewHolder) holder).name.setText(appList.get(position).getAppName());
            GlideUtils.getInstance().display(mContext,appList.get(position).getIconUrl(),((ViewHolder) holder).img);
            ((ViewHolder) holder).name.setOnClickListener(onClickListener);
            ((ViewHolder) holder).img.setOnClickListener(onClickListener);
        }
    }


    @Override
    public int getItemCount() {
        // Only the drawn subset is shown, so this is 0 before the first refresh and at most 8 after it.
        return appList.size();
    }

    /**
     * Holds the row's label, its icon and the select overlay that the click handler shows briefly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RoundedImageView img;
        private RoundedImageView img_select;

        @SuppressLint("WrongViewCast")
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.recommend_text);
            img = itemView.findViewById(R.id.recommend_img);
            img_select = itemView.findViewById(R.id.recommend_img_select);

        }
    }
}
