/*
 * Builds the floating-ball menu view from the float_menu layout and sends clicks on the continue,
 * back-home, countdown and recommend areas, plus clicks on the menu itself, to one shared
 * listener. On construction it asks a FloatingViewManager for recommended games. The answer comes
 * back through the FloatingRecommendCallback methods, which either fill the fixed item slots or
 * hide the recommend section on error. The canGetRedpacket flag is set by the countdown-state
 * methods. When the countdown block is clicked, that flag decides whether the claim goes to
 * FloatBallManager or a toast is shown. Back-home takes one of three routes, chosen by
 * RaceGameFloatManager.mIsInGame and whether the host package is a Youji game.
 */
package com.meta.xyx.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.race.RaceGameFloatManager;
import com.meta.xyx.race.view.AchievementDialogActivity;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.youji.YoujiActivity;
import com.meta.xyx.youji.YoujiUtil;

import java.util.List;

public class FloatingMenu extends LinearLayout implements FloatingRecommendCallback {
    private Context mContext;
    private TextView mTvCountdown;
    private View mLl_recommend;
    private ImageView mIvCountdownImg;
    private FloatBallManager mFloatBallManager;
    private FloatingViewManager mFloatingViewManager;
    private View mLlCountdown;
    private LinearLayout ll_recommend_items;
    /**
     * Written by setHasExercise(boolean, int) and changeStateToCanGetRedpacket. It is read only by
     * the countdown click case to choose between claiming the red packet and showing a toast.
     */
    private boolean canGetRedpacket;
    /**
     * Host activity. Its package name is sent with back-home and recommend clicks, and it is the
     * context for the countdown analytics events.
     */
    private Activity mActivity;
    /**
     * Shared by the continue, back-home, countdown and recommend views and by the menu itself;
     * initView attaches it to all of them.
     */
    View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // A repeated quick click on the same view id is dropped here, so a double tap cannot
            // start two activities or two red-packet claims.
            if (OneClickUtil.checkQuikClick(v.getId())) {
                return;
            }

            switch (v.getId()) {
                case R.id.btn_continue:
                    mFloatBallManager.closeMenu();
                    FloatAnalyticsHelper.recordEvent(getContext(), "float_continue");
                    break;
                case R.id.btn_back_home:
                    // In a game: Youji packages open their detail screen, and other games return
                    // to the home screen and close the menu. Outside a game, the achievement
                    // dialog opens instead.
                    if (RaceGameFloatManager.mIsInGame) {
                        // Unlike the other branch, this path leaves the menu open and records no
                        // analytics event.
                        if (YoujiUtil.isYouji(mActivity.getPackageName())) {
                            Intent intent = new Intent(getContext(), YoujiActivity.class);
                            intent.setAction("GOTO_DETAIL");
                            intent.putExtra("package_name", mActivity.getPackageName());
                            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                            // Context that is not an Activity, which getContext() may be.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        } else {
                            // Stores the "target" flag as true in shared preferences before the
                            // home screen is launched.
                            SharedPrefUtil.saveBoolean(mContext, "target", true);
                            boolean aBoolean = SharedPrefUtil.getBoolean(getContext(), "target", false);
                            LogUtil.d("alice toast:" + aBoolean);
                            Intent intent = HomeRouter.getHomeIntent(getContext());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                            mFloatBallManager.closeMenu();
                            FloatAnalyticsHelper.recordEvent(getContext(), "float_back");
                        }
                    } else {
                        //记录返回弹窗点击事件，打开成就弹窗
                        AnalyticsHelper.recordYouJiViewEvent("event_back_dialog_click");
                        // Every extra is read from values saved in shared preferences. A missing
                        // key falls back to an empty string, 0 or 0L, so the dialog still opens
                        // with default data.
                        Intent achievementIntent = new Intent(getContext(), AchievementDialogActivity.class);
                        achievementIntent.putExtra("target_data", SharedPrefUtil.getString(mContext, "target_data", ""));
                        achievementIntent.putExtra("achieve_data", SharedPrefUtil.getString(mContext, "achieve_data", ""));
                        achievementIntent.putExtra("my_game_data", SharedPrefUtil.getString(mContext, "my_game_data", ""));
                        achievementIntent.putExtra("packageName", SharedPrefUtil.getHistoryScore(mContext, SharedPrefUtil.getString(mContext, "game_name", "")));
                        achievementIntent.putExtra("packageName", SharedPrefUtil.getHistoryScore(mContext, SharedPrefUtil.getString(mContext, "game_name", "")));
                        achievementIntent.putExtra("max_target_value", SharedPrefUtil.getInt(mContext, "max_target_value", 0));
                        achievementIntent.putExtra("max_target_score", SharedPrefUtil.getLong(mContext, "max_target_score", 0L));
                        achievementIntent.putExtra("game_name", SharedPrefUtil.getString(mContext, "game_name", ""));
                        achievementIntent.putExtra("game_icon", SharedPrefUtil.getInt(mContext, "game_icon", 0));
                        achievementIntent.putExtra(RaceGameFloatManager.CURRENT_SCORE, SharedPrefUtil.getLong(mContext, RaceGameFloatManager.CURRENT_SCORE, 0L));
                        achievementIntent.putExtra(RaceGameFloatManager.CURRENT_SCORE_SORT, SharedPrefUtil.getString(mContext, RaceGameFloatManager.CURRENT_SCORE_SORT, ""));
                        achievementIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(achievementIntent);
                    }
                    break;
                case R.id.ll_countdown:
                    // true once the countdown has finished or no countdown applies; see
                    // setHasExercise.
                    if (canGetRedpacket) {
                        mFloatBallManager.getRedpacket();
                        FloatAnalyticsHelper.recordEvent(mActivity, "float_ball_menu_get_redpacket");
                        FloatAnalyticsHelper.recordEvent(mActivity, "get_redpacket");

                    } else {
                        ToastUtil.toastOnUIThread("倒计时结束即可领取红包~");
                        FloatAnalyticsHelper.recordEvent(mActivity, "float_ball_menu_click_redpacket");
                    }

                    break;
            }
            // Runs after the switch. A click on the menu's own area, outside its child views, is
            // recorded and closes the menu.
            if (v == FloatingMenu.this) {
                FloatAnalyticsHelper.recordEvent(getContext(), "float_click_menu_space");
                mFloatBallManager.closeMenu();
            }
        }
    };

    /**
     * initView must run before initData and setHasExercise, because both paths use the views it
     * looks up. When isInGame is false, the countdown block is hidden and the canGetRedpacket and
     * countDownSeconds arguments are ignored.
     */
    public FloatingMenu(Activity activity, @NonNull Context context, FloatBallManager floatBallManager, boolean isInGame, boolean canGetRedpacket, int countDownSeconds) {
        super(context);
        mActivity = activity;
        mContext = context;
        mFloatBallManager = floatBallManager;
        initView();
        initData();
        if (!isInGame) {
            // INVISIBLE rather than GONE, so the block still takes up its space and the layout
            // does not shift.
            mLlCountdown.setVisibility(INVISIBLE);
        } else {
            setHasExercise(canGetRedpacket, countDownSeconds);
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Passing this as the root attaches the inflated layout's views directly to this
        // LinearLayout.
        inflate(mContext, R.layout.float_menu, this);
        mTvCountdown = findViewById(R.id.tv_countdown);
        mIvCountdownImg = findViewById(R.id.iv_countdown_img);

        View continueBtn = findViewById(R.id.btn_continue);
        View backHomeBtn = findViewById(R.id.btn_back_home);
        mLlCountdown = findViewById(R.id.ll_countdown);
        mLl_recommend = findViewById(R.id.ll_recommend);

        continueBtn.setOnClickListener(mOnClickListener);
        backHomeBtn.setOnClickListener(mOnClickListener);
        mLlCountdown.setOnClickListener(mOnClickListener);

        mLl_recommend.setOnClickListener(mOnClickListener);
        ll_recommend_items = (LinearLayout) findViewById(R.id.ll_recommend_items);
        setOnClickListener(mOnClickListener);
    }

    private void initData() {
        // The menu registers itself as the callback, so the recommendation result arrives in
        // recommendItems or fetchError.
        mFloatingViewManager = new FloatingViewManager(this);
        mFloatingViewManager.getRecommendItems();
    }

    /**
     * This overload can only hide the countdown block; it never makes it visible or changes
     * canGetRedpacket.
     */
    public void setHasExercise(boolean hasExercise) {
        if (!hasExercise) {
            mLlCountdown.setVisibility(INVISIBLE);
        }
    }

    /**
     * There are three cases. A claimable packet, or a countdown of 0 or less, switches to the
     * claim state. For example, (false, 0) behaves like (true, 90). A positive count, as in
     * (false, 90), shows DateUtil.parseSecondToMS(90) in 28sp text and leaves claiming disabled.
     */
    public void setHasExercise(boolean canGetRedpacket, int countDownSeconds) {
        if (canGetRedpacket) {
            changeStateToCanGetRedpacket();
        } else if (countDownSeconds > 0) {
            mTvCountdown.setText(DateUtil.parseSecondToMS(countDownSeconds));
            mTvCountdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            GlideApp.with(getContext()).load(R.drawable.floating_menu_red_packet_icon).into(mIvCountdownImg);
            mLlCountdown.setVisibility(VISIBLE);
            this.canGetRedpacket = false;
        } else {
            changeStateToCanGetRedpacket();
        }
    }

    /**
     * Claim state: smaller 18sp text, an animated image loaded over the network into the countdown
     * icon, and the flag that lets a countdown click claim the packet.
     */
    private void changeStateToCanGetRedpacket() {
        mTvCountdown.setText("立即领取");
        mTvCountdown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        GlideApp.with(getContext()).load("http://cdn.redpacket.example/res/h5/appImgs/hongbao6.20.gif").into(mIvCountdownImg);
        mLlCountdown.setVisibility(VISIBLE);
        this.canGetRedpacket = true;
    }

    /**
     * Converts a dp value to pixels for this context using DensityUtil.
     */
    private int getDp(float dp) {
        return DensityUtil.dip2px(mContext, dp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Slot count comes from the children already in the layout, not from the list. Slot i shows
     * app i, and slots past the end of the list become GONE. For example, with 4 slots and 2 apps,
     * slots 0 and 1 show and slots 2 and 3 are hidden. Apps beyond the slot count are never shown.
     */
    @Override
    public void recommendItems(List<MetaAppInfo> metaAppInfos) {
        for (int i = 0; i < ll_recommend_items.getChildCount(); i++) {
            View childAt = ll_recommend_items.getChildAt(i);
            ImageView iv_icon = (ImageView) childAt.findViewById(R.id.iv_icon);
            TextView tv_name = (TextView) childAt.findViewById(R.id.tv_name);
            if (i < metaAppInfos.size()) {
                MetaAppInfo metaAppInfo = metaAppInfos.get(i);
                tv_name.setText(metaAppInfo.getAppName());
                // Glide shows the default icon while loading and requests the image at 96 by 96
                // pixels.
                GlideApp.with(getContext()).load(metaAppInfo.iconUrl).placeholder(R.drawable.default_game_icon).override(96,96).into(iv_icon);
                // Setting a new listener replaces the slot's earlier one, so calling this again
                // does not stack handlers.
                childAt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (OneClickUtil.checkQuikClick(v.getId())) {
                            return;
                        }
                        //跳转详情页
                        ActivityGotoUtil.gotoDetailActivity(getContext(), metaAppInfo, mActivity.getPackageName());
                        FloatAnalyticsHelper.recordEvent(getContext(), metaAppInfo.packageName, "float_ball_menu_recommend_click");
                    }
                });
                // VISIBLE is set again explicitly, so a slot hidden by an earlier, shorter list
                // shows once more.
                childAt.setVisibility(VISIBLE);
            } else {
                childAt.setVisibility(GONE);
            }
        }
    }

    @Override
    public void fetchError(ErrorMessage errorMessage) {
        // Only the recommend section is hidden; the buttons and countdown block stay usable.
        mLl_recommend.setVisibility(GONE);
    }
}
