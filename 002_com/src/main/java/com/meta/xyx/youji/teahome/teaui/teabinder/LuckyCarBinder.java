/*
 * Shows the lucky scratch-card section of the home list: each bound section's card list goes into
 * a nested vertical list run by ScratchCardAdapter, under a header that shows either a countdown
 * or a plain title. Each holder's constructor stores its nested list in the binder's own
 * mRecyclerView field, so performCardClick and getFirstPosY act on the most recently created
 * holder. One IndexNewScratchHelper is shared by every holder, and each bind re-registers its
 * callback, so the countdown writes into the last bound holder's views.
 */
package com.meta.xyx.youji.teahome.teaui.teabinder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.scratchers.IndexNewScratchHelper;
import com.meta.xyx.scratchers.lotto.LottoStatusPool;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.viewimpl.WebActivity;
import com.meta.xyx.youji.teahome.tealogic.CarListItemManager;
import com.meta.xyx.youji.teahome.teaui.ScratchCardAdapter;
import com.meta.xyx.youji.teahome.teaui.teasection.LuckyCarSection;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class LuckyCarBinder extends ItemViewBinder<LuckyCarSection, LuckyCarBinder.ViewHolder>{

    public Activity mActivity;
    private CarListItemManager carListItemManager;
    private IndexNewScratchHelper mIndexNewScratchHelper;

    public LuckyCarBinder(Activity activity) {
        mActivity = activity;
        carListItemManager = new CarListItemManager(mActivity);
        mIndexNewScratchHelper = new IndexNewScratchHelper();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_scratch_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LuckyCarSection item) {
        if (CheckUtils.isEmpty(item.scratcherListBeanData)) {
            return;
        }
        // refreshCarTimeById gets the list before setUp hands the same list to the nested adapter,
        // so whatever it changes is in place when the rows render.
        if (carListItemManager != null){
            carListItemManager.refreshCarTimeById(item.scratcherListBeanData);
        }
        holder.setUp(item.scratcherListBeanData);
        holder.showDownTimeData();
    }

    /**
     * 执行刮刮卡点击事件
     */
    RecyclerView mRecyclerView;
    /**
     * Scans the nested adapter's data in order and opens the detail of the first card that
     * qualifies, then stops. It does nothing if no holder has set mRecyclerView, the adapter is
     * another type, or the data is empty.
     */
    public void performCardClick() {
        if (mRecyclerView != null) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter instanceof ScratchCardAdapter) {
                ScratchCardAdapter tmpAdapter = (ScratchCardAdapter) adapter;
                List<ScratcherListBeanData> data = tmpAdapter.getData();
                Log.e("performCardClick",  JsonUtil.toJson(data));
                if (CheckUtils.isEmpty(data)) {
                    return;
                }
                for (ScratcherListBeanData item : data) {
                    // With the next check, a card qualifies only if its type is "normal", its
                    // refresh time is not -1 and its id is not 886. For example, a "normal" card
                    // with refresh time -1 is skipped here, and a "battle" card passes here but is
                    // dropped below.
                    if (item.getRefreshTime() == -1 && !"battle".equals(item.getType())) {
                        continue;
                    }
                    if (!"normal".equals(item.getType())) {
                        continue;
                    }
                    if (item.getId() == 886) {
                        continue;
                    }
                    tmpAdapter.toCardDetail(item);
                    break;
                }
            }
        }
    }

    /**
     * Reads the window y pixel of the nested list's first child. When there is no list or no
     * child, it returns 230dp converted to pixels, so callers always get a position.
     */
    public int getFirstPosY(){
        if (mRecyclerView != null){
            View childAt = mRecyclerView.getChildAt(0);
            if (childAt != null) {
                int[] location = new int[2];
                childAt.getLocationInWindow(location);
                return location[1];
            }else {
                return DisplayUtil.dip2px(230);
            }
        }
        return DisplayUtil.dip2px(230);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private RelativeLayout rl_lucky_time_layout;
        private TextView tv_lucky_time_tips;
        private TextView tv_lucky_downtime;
        private TextView tv_lucky_card_info;

        private View iv_icon_right;
        private ScratchCardAdapter mAdapter;

        /**
         * initLuckyView has to run first because it finds the nested RecyclerView that the next
         * line gives this holder's own adapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            initLuckyView(itemView);
            mAdapter = new ScratchCardAdapter(mActivity);
            mRecyclerView.setAdapter(mAdapter);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                // The margin is set once, at creation: +8dp only when lotto status data exists and
                // its status is 0 or 1. Otherwise, including when the data is missing, it is -8dp,
                // which shifts the card up.
                if (LottoStatusPool.getInstance().checkLottoStatusDateNoNull()
                        && (LottoStatusPool.getInstance().getLottoStatus().getData().getStatus() == 0
                        || LottoStatusPool.getInstance().getLottoStatus().getData().getStatus() == 1)) {
                    layoutParams.topMargin = DisplayUtil.dip2px(8);
                } else {
                    layoutParams.topMargin = -DisplayUtil.dip2px(8);
                }
                itemView.setLayoutParams(layoutParams);
            }
        }


        private void initLuckyView(View rootView){
            rl_lucky_time_layout = (RelativeLayout) rootView.findViewById(R.id.rl_lucky_time_layout);
            tv_lucky_downtime = (TextView) rootView.findViewById(R.id.tv_lucky_downtime);
            tv_lucky_card_info = (TextView) rootView.findViewById(R.id.tv_lucky_card_info);
            tv_lucky_time_tips = (TextView) rootView.findViewById(R.id.tv_lucky_time_tips);
            iv_icon_right = rootView.findViewById(R.id.iv_icon_right);
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_container);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext(),
                    OrientationHelper.VERTICAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            initLargePrizeView();
        }

        private void initLargePrizeView() {
            // The toggle defaults to 0, so the arrow and info text normally show and the header is
            // clickable. Only a value of 1 hides both and removes the listener, which also makes
            // onClick unreachable.
            boolean isLargePrize = ToggleControl.getValue("control_large_prize_banner_v1", 0) == 1;
            Log.d("wqq", "initLargePrizeView: " + isLargePrize);
            if (isLargePrize) {
                iv_icon_right.setVisibility(View.GONE);
                tv_lucky_card_info.setVisibility(View.GONE);
                rl_lucky_time_layout.setOnClickListener(null);
            } else {
                iv_icon_right.setVisibility(View.VISIBLE);
                tv_lucky_card_info.setVisibility(View.VISIBLE);
                rl_lucky_time_layout.setOnClickListener(this);
            }
        }


        /**
         * 设置下一轮时间
         */

        private void showDownTimeData(){
            // Replaces the callback left by any earlier bind, then calls countDownScratchTime with
            // the activity and 0 on every bind.
            mIndexNewScratchHelper.setOnIndexNewScratchCallback(new IndexNewScratchHelper.onIndexNewScratchCallback(){

                @Override
                public void onShowTime(SpannableStringBuilder spannableStringBuilder, String dateStr) {
                    tv_lucky_time_tips.setText("距离新卡出现还剩");
                    if (tv_lucky_downtime != null){
                        tv_lucky_downtime.setText(dateStr);
                    }
                }

                @Override
                public void onHideTime() {
                    if (LogUtil.isLog()){
                        LogUtil.d("NANXUAN_TEA_HOME_CARD","onHideTime: ");
                    }
                    // Only the tips label switches back to the title; the downtime label keeps its
                    // last text.
                    tv_lucky_time_tips.setText("幸运刮刮卡");
                }
            });
            mIndexNewScratchHelper.countDownScratchTime(mActivity, 0);
        }

        /**
         * An empty list is ignored, so the nested adapter keeps its previous rows instead of being
         * cleared.
         */
        public void setUp(List<ScratcherListBeanData> scratcherListBeanData){
            if (!CheckUtils.isEmpty(scratcherListBeanData) && mAdapter != null){
                mAdapter.setNewData(scratcherListBeanData);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_lucky_time_layout){
                AnalyticsHelper.analyticsCountEvent("event_scratch_grand_prize_goto_list_of_name");
                // The view's context is cast to Activity, so the header must be inflated in an
                // Activity context. The URL is BASE_WEB_URL followed by the list path constant.
                WebActivity.startActivity((Activity) v.getContext(), v.getContext().getString(R.string.scratch_grand_prize_list_of_name), Constants.BASE_WEB_URL + Constants.SCRATCH_GRAND_PRIZE_LIST_OF_NAME);
            }
        }

    }

}
