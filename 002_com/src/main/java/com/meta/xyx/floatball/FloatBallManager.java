/*
 * Drives a floating ball overlay for an activity: it builds the ball, measures the screen minus
 * the status bar, and adds or removes the ball, a guide, a menu and a success hint through the
 * given WindowManager. On construction it asks the server for campaign info. When a campaign is
 * open, it registers event listeners and starts a shared countdown; UPDATE_COUNTDOWN events then
 * lazily add a countdown text view to the ball. After showRedPacketImage switches the ball to the
 * red packet image, a click claims the packet, shows a fading hint, broadcasts the reward and runs
 * the campaign lookup again. hasExercise and canGetRedpacket together decide whether a click
 * claims or opens the menu.
 */
package com.meta.xyx.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.metalibrary.utils.BitmapUtils;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.campaign.bean.CampaignInfo;
import com.meta.xyx.campaign.bean.RedPackCashInfo;
import com.meta.xyx.floatball.util.FloatBallCfg;
import com.meta.xyx.floatball.util.FloatBallUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.FileUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.view.CampaignCountDownTextView;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.notice.XEvent;

import java.io.File;

import meta.core.os.AppDirs;

public class FloatBallManager {

    private Activity mActivity;
    private WindowManager mWindowManager;
    private FloatBall floatBall;
    private FloatBallGuide mFloatBallGuide;
    private FloatingMenu mFloatingMenu;
    private Context mContext;
    public int floatballX;
    public int floatballY;
    private View mGetSuccessHintView;

    private CampaignCountDownTextView mCountDownTextView;
    private FloatingViewManager mFloatingViewManager;

    private String uuid;
    private String sessionId;
    private TextView mTv_campaign_money;
    /**
     * True only after a lookup reports an open campaign; cleared when a claim starts, on success,
     * and when the lookup fails.
     */
    private boolean hasExercise;
    /**
     * Starts as the campaign length in seconds, then follows each countdown tick; every new menu
     * gets the current value.
     */
    private int secondsRemaining;
    private View reward_dialog;
    /**
     * Keeps show() from attaching the ball twice; only hide() clears it.
     */
    private boolean isShowing = false;
    /**
     * Makes the countdown view get added to the ball once per campaign; cleared after a successful
     * claim so the next campaign adds it again.
     */
    private boolean didSetupCountdownUI;
    /**
     * Created lazily in showGetSuccess on the calling thread's Looper; doGetRedpacketSuccess posts
     * to it only after calling showGetSuccess.
     */
    private Handler handler;
    private int mStatusBarHeight;
    /**
     * Height in pixels with the status bar height already subtracted, as set by computeScreenSize.
     */
    public int mScreenHeight;
    public int mScreenWidth;
    /**
     * Set true only by useRedPacketBg and reset to false at the start of every campaign lookup.
     */
    private boolean canGetRedpacket;


    private boolean didShowGuide;


    public FloatBallManager(Activity activity, WindowManager windowManager, Context context, FloatBallCfg cfg) {
        mActivity = activity;
        if (LogUtil.isLog()) {
            LogUtil.d("创建悬浮窗对象 windowManager：" + windowManager);
            FileUtil.writeText("view:" + System.currentTimeMillis() + "\t" + windowManager + "\n", new File(
                    Constants.FILE_BASE + File.separator + "log" + File.separator + "windowManagerlog.txt"), true);
        }
        // Views and resources use the application context, while the activity is kept for the
        // guide, the menu and analytics.
        this.mContext = context.getApplicationContext();
        //获取 status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        mWindowManager = windowManager;

        // Must run after mWindowManager and mStatusBarHeight are set, since computeScreenSize
        // reads both.
        computeScreenSize();

        floatBall = new FloatBall(mContext, this, cfg);

        // The lookup starts last, so the ball already exists when its callback or a countdown
        // event arrives.
        getCampaignInfo();

    }

    //判断是否有任务，默认没有
    private void getCampaignInfo() {
        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        if (userInfo != null) {
            uuid = userInfo.getUuId();
            sessionId = userInfo.getSessionId();
        }

        mFloatingViewManager = new FloatingViewManager();

        // Reset before each lookup, so the ball cannot claim again until useRedPacketBg runs for
        // the new campaign.
        canGetRedpacket = false;
        mFloatingViewManager.getCampaignInfo(new InterfaceDataManager.Callback<CampaignInfo>() {
            @Override
            public void success(CampaignInfo campaignInfo) {
                if (campaignInfo != null && campaignInfo.isOpening()) {
                    hasExercise = true;
                    // The target is read as minutes, so "15" gives 900 seconds; a target that is
                    // not an integer makes parseInt throw inside the callback.
                    int seconds = Integer.parseInt(campaignInfo.getTarget()) * 60;
                    secondsRemaining = seconds;
                    // The login listener keeps uuid and sessionId current, and the countdown
                    // listener drives the ball's timer view.
                    AppHolder.get().addListener(UPDATE_USER_LOGIN_IFNO);
                    AppHolder.get().addListener(UPDATE_COUNTDOWN);
                    CampaignCountDownReceiver.configCampaignLength(seconds);
                    CampaignCountDownReceiver.beginCountdown();
                } else {
                    hasExercise = false;
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                hasExercise = false;
            }
        });
    }

    /**
     * Runs on the main thread from countdown events: the first tick adds the timer view and the
     * normal background, and later ticks skip this step.
     */
    private void setupCountdownOnce() {
        if (!didSetupCountdownUI) {
            initCountDownTextView();
            useFloatBallBg();
            didSetupCountdownUI = true;
        }
    }

    /**
     * Decodes an image from the float folder in the app data directory; it is shown after a failed
     * claim.
     */
    private void useFloatBallBackBg() {

        Drawable drawable = BitmapUtils.bitmap2Drawable(BitmapFactory.decodeFile(AppDirs.getDataDir() +
                File.separator + "float" + File.separator + "float_ball_back.png"));

        floatBall.useBackgroundDrawable(drawable);
        // Each background switch pairs a drawable with an image URL: null here, a URL in
        // useRedPacketBg.
        floatBall.useBackgroundImage(null);

    }

    private void useFloatBallBg() {
        Drawable drawable = BitmapUtils.bitmap2Drawable(BitmapFactory.decodeFile(AppDirs.getDataDir() +
                File.separator + "float" + File.separator + "float_ball_bg.png"));

        floatBall.useBackgroundDrawable(drawable);
        floatBall.useBackgroundImage(null);
    }

    private void useRedPacketBg() {
        canGetRedpacket = true;
        Drawable drawable = BitmapUtils.bitmap2Drawable(BitmapFactory.decodeFile(AppDirs.getDataDir() +
                File.separator + "float" + File.separator + "float_red_packet_open.png"));
        floatBall.useBackgroundDrawable(drawable);
        floatBall.useBackgroundImage("http://cdn.sample.example/res/h5/appImgs/hongba.gif");
    }

    /**
     * The view and its tick callback are built only once, but the view is added to the ball on
     * every call, so a successful claim removes it and sets it to null before setup runs again.
     */
    private void initCountDownTextView() {

        if (mCountDownTextView == null) {
            mCountDownTextView = new CampaignCountDownTextView(mContext, this);
            mCountDownTextView.setTextColor(mContext.getResources().getColor(R.color.campaign_count_down_text_color));

            mCountDownTextView.setCountdownCallback(new CampaignCountDownTextView.CountdownCallback() {
                @Override
                public void countdown(int second) {
                    // Each tick stores the remaining seconds and passes them to an open menu, so
                    // the menu matches the ball.
                    secondsRemaining = second;
                    if (mFloatingMenu != null) {
                        mFloatingMenu.setHasExercise(canGetRedpacket, second);
                    }
                }
            });

        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        floatBall.addView(mCountDownTextView, layoutParams);
    }

    /**
     * Closes the menu and clears hasExercise, so repeated clicks do not claim again, then requests
     * the packet with the stored uuid and sessionId.
     */
    public void getRedpacket() {
        closeMenu();

        hasExercise = false;

        mFloatingViewManager.getRedpacket(uuid, sessionId, new InterfaceDataManager.Callback<RedPackCashInfo>() {
            @Override
            public void success(RedPackCashInfo redPackCashInfo) {
                FloatAnalyticsHelper.recordEvent(mContext, "get_redpacket_success");
                doGetRedpacketSuccess(redPackCashInfo);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                // Compares the server message with the campaign-ended text to tell an ended
                // campaign apart from other failures.
                if (mFloatingViewManager.campaignEndMsg.equals(errorMessage.getMsg())) { //红包活动结束,
                    hasExercise = false;
                }
                // On any failure the ball shows the back image, the server message is toasted, and
                // a new lookup decides whether claiming is possible again.
                useFloatBallBackBg();
                ToastUtil.showToast(errorMessage.getMsg());

                getCampaignInfo();

            }
        });
    }

    /**
     * The order is: hint, reward broadcast, sound, state reset and removal of the timer view, then
     * 1.5 s later the normal background returns and the next campaign is looked up.
     */
    private void doGetRedpacketSuccess(RedPackCashInfo redPackCashInfo) {

        showGetSuccess(redPackCashInfo);

        Intent intent = new Intent("com.meta.metaapp.UPDATE_SP_RECEIVER");
        intent.putExtra("type", "upIsNeedReceiveMoney");
        intent.putExtra("receiveType", redPackCashInfo.getType());
        // The amount is sent as a string, for example 250 becomes "250".
        intent.putExtra("number", redPackCashInfo.getAmount() + "");
        AppHolder.get().sendBroadcast(intent);


        mFloatingViewManager.playMusic();

        hasExercise = false;

        if (mFloatingMenu != null) {
            mFloatingMenu.setHasExercise(false);
        }
        // Resets the shared countdown, and clearing the flag lets the next tick rebuild the timer
        // view.
        CampaignCountDownReceiver.reset();
        didSetupCountdownUI = false;
        if (floatBall != null) {
            try {
                floatBall.removeView(mCountDownTextView);
                mCountDownTextView = null;
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }

        // handler is non-null here because showGetSuccess, called at the start of this method,
        // creates it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                useFloatBallBg();
                getCampaignInfo();
            }
        }, 1500);
    }

    /**
     * Inflates a hint, fills it from the reward, and adds it near the top of the window; the
     * handler fades it out and then removes it.
     */
    private void showGetSuccess(RedPackCashInfo redPackCashInfo) {
        mGetSuccessHintView = View.inflate(mContext, R.layout.float_get_redpacket_hint, null);
        TextView tvContent = (TextView) mGetSuccessHintView.findViewById(R.id.tv_content);
        String text;
        // For CASH, the amount is divided by 100 before formatting, so 250 shows as 2.5; any other
        // type is formatted as a whole number of gold, so 30 shows as 30.
        if (redPackCashInfo.getType().equals("CASH")) {
            float money = (float) redPackCashInfo.getAmount() / 100;

            text = String.format(mContext.getResources().getString(R.string.receive_money_str), money);
        } else {
            float gold = redPackCashInfo.getAmount();
            text = String.format(mContext.getResources().getString(R.string.receive_gold_str), (int) gold);
        }
        tvContent.setText(text);
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Placed 118 dp below the top edge and centred horizontally.
        params.y = DensityUtil.dip2px(mContext, 118);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mWindowManager.addView(mGetSuccessHintView, params);

        if (handler == null) {
            handler = new Handler();
        }


        // Timeline: the hint appears at 0 ms, starts a 600 ms fade at 2500 ms, and is removed at
        // 3200 ms, 100 ms after the fade ends.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGetSuccessHintView.startAnimation(alphaAnimation);
            }
        }, 2500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWindowManager.removeView(mGetSuccessHintView);
            }
        }, 3200);
    }

    /**
     * Login updates replace the ids that getRedpacket sends.
     */
    private XEvent.Type.UPDATE_USER_LOGIN_INFO UPDATE_USER_LOGIN_IFNO = new XEvent.Type.UPDATE_USER_LOGIN_INFO() {
        @Override
        public void onMessage(String uid, String uuid, String sessionId) {
            setUserInfo(uid, uuid, sessionId);
        }
    };

    private XEvent.Type.UPDATE_COUNTDOWN UPDATE_COUNTDOWN = new XEvent.Type.UPDATE_COUNTDOWN() {
        @Override
        public void onMessage(final String second) {
            // Adding and changing views must happen on the main thread, so the work is posted to
            // the main Looper; the seconds arrive as a string and are parsed to an int.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setupCountdownOnce();
                    configureCountDownTextView(Integer.parseInt(second));
                }
            });


        }
    };

    /**
     * Needs mCountDownTextView to exist, which setupCountdownOnce ensures; start runs only when
     * the timer is not already running, so later ticks just update the time.
     */
    private void configureCountDownTextView(int time) {
        mCountDownTextView.setVisibility(View.VISIBLE);
        mCountDownTextView.setTimes(time);
        if (!mCountDownTextView.isRun()) {
            mCountDownTextView.start();
        }
    }

    /**
     * Does nothing before the first countdown tick has created the view.
     */
    public void pauseCountdown() {
        if (mCountDownTextView != null) {
            mCountDownTextView.stop();
        }
    }


    public void setUserInfo(String uid, String uuid, String sessionId) {
        this.uuid = uuid;
        this.sessionId = sessionId;
    }

    /**
     * Needs the timer view to exist; it switches to the red packet image, which enables claiming,
     * and hides the timer while keeping its layout space.
     */
    public void showRedPacketImage() {
        useRedPacketBg();
        mCountDownTextView.stop();
        mCountDownTextView.setVisibility(View.INVISIBLE);

    }

    /**
     * On API 17 and above, real metrics include system decoration areas; below API 13, the older
     * Display getters are used. Example: a 1080x1920 display with a 72 px status bar gives a
     * height of 1848.
     */
    public void computeScreenSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }
            mScreenWidth = displayMetrics.widthPixels;
            mScreenHeight = displayMetrics.heightPixels;
        } else {
            mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
            mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        }
        mScreenHeight = mScreenHeight - mStatusBarHeight;
    }

    /**
     * The flag is set before attaching, so a failed attach still counts as showing until hide() is
     * called.
     */
    public void show() {
        if (!isShowing) {
            isShowing = true;
        } else {
            return;
        }
        try {
            floatBall.setVisibility(View.VISIBLE);
            floatBall.attachToWindow(mWindowManager);
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }

    }

    /**
     * On KitKat and later, only an attached menu is removed; older versions try the removal and
     * log the exception when the menu is not attached.
     */
    public void closeMenu() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mFloatingMenu != null && mFloatingMenu.isAttachedToWindow()) {
                mWindowManager.removeView(mFloatingMenu);
            }

        } else {
            try {
                if (mFloatingMenu != null) {
                    mWindowManager.removeView(mFloatingMenu);
                }
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, "FloatBallManager");
            }
        }


    }

    /**
     * Makes the ball visible again and schedules its sleep behaviour through postSleepRunnable.
     */
    public void reset() {
        floatBall.setVisibility(View.VISIBLE);
        floatBall.postSleepRunnable();
    }


    /**
     * hide() clears isShowing, so the show() that follows attaches the ball again before the menu
     * is added over it.
     */
    public void clickToCloseGuide() {
        FloatAnalyticsHelper.recordEvent(mActivity, "float_ball_guide_click");
        closeGuide();
        hide();
        show();
        showMenu();
    }

    public void closeGuide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mFloatBallGuide != null && mFloatBallGuide.isAttachedToWindow()) {
                mWindowManager.removeView(mFloatBallGuide);
            }

        } else {
            try {
                if (mFloatBallGuide != null) {
                    mWindowManager.removeView(mFloatBallGuide);
                }
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, "FloatBallManager");
            }
        }


    }

    /**
     * The ball is hidden first, and the guide covers the full window until closeGuide or
     * clickToCloseGuide removes it.
     */
    public void showFloatBallGuide() {
        hide();
        mFloatBallGuide = new FloatBallGuide(mActivity, mContext, this);
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowManager.addView(mFloatBallGuide, params);
        FloatAnalyticsHelper.recordEvent(mActivity, "float_ball_guide_show");
    }

    /**
     * A claim happens only when a campaign is open and the red packet image is showing; in every
     * other case the click opens the menu.
     */
    public void onFloatBallClick() {

        if (hasExercise && canGetRedpacket) {

            floatBall.useBackgroundImage("http://cdn.sample.example/res/h5/appImgs/hongbao6.20.gif");
            getRedpacket();
            FloatAnalyticsHelper.recordEvent(mActivity, "float_ball_get_redpacket");
            FloatAnalyticsHelper.recordEvent(mActivity, "get_redpacket");

        } else {

            FloatAnalyticsHelper.recordEvent(mActivity, "open_float");
            showMenu();
        }
    }

    /**
     * A new menu is built each time from a snapshot of the campaign state; the field keeps only
     * the latest menu, and that is the one closeMenu removes.
     */
    public void showMenu() {

        mFloatingMenu = new FloatingMenu(mActivity, mContext, this, hasExercise, canGetRedpacket, secondsRemaining);
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindowManager.addView(mFloatingMenu, params);
    }

    /**
     * Removes the menu and the ball, then cancels every pending handler task, including the 1.5 s
     * follow-up after a claim, and removes the success hint.
     */
    public void hide() {
        closeMenu();

        try {
            // Cleared before detaching, so show() can try again even when the detach throws.
            isShowing = false;
            floatBall.detachFromWindow(mWindowManager);
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }


        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Throws when the hint was never added or is already gone; the exception is caught and
            // logged.
            mWindowManager.removeView(mGetSuccessHintView);
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
        }
    }


    /**
     * Measures the screen again after a configuration change such as rotation, then makes the ball
     * visible and schedules its sleep.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        computeScreenSize();
        reset();
    }
}
