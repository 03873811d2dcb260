/*
 * Runs one draggable floating widget drawn over other apps, which shows a campaign countdown, a
 * red-packet button and a close button, plus a centred popup announcing a claimed reward. Touches
 * on the widget root go through WindowTouchListener. A press moves the widget by the finger's
 * deltas. A quick tap counts as a click. Any other release animates the widget to a screen corner
 * through alignAnimator and PointEvaluator. Countdown ticks arrive as XEvent messages and are
 * posted to the main thread into updateTextSecond, which switches between the time text and the
 * packet button. Tapping the packet at zero asks the server for a reward, then shows the popup and
 * broadcasts the result to other components. The static layout params, the campaign flags and
 * rightEg are shared state that these paths read and change.
 */
package com.meta.xyx.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.example.eagleweb.shttplib.http.HttpClient;
import com.example.eagleweb.shttplib.http.HttpDefaultCallback;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.campaign.bean.RedPackCashInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.widgets.floatball.floatball.FloatBallUtil;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.notice.XEvent;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton. The private constructor inflates both views and registers the event listeners, so the
 * first getInstance call needs MyApp.mContext and the current user to be available.
 */
public class WindowUtils {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static WindowUtils instance;
    private WindowManager mWindowManager;
    private View mFloatView;
    private View mRewardLayout;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Snap margin, set to 15% of the shorter screen side; on a 1080x1920 display this gives
     * (int)(1080 * 0.15) = 162 px.
     */
    static int mSmallEg;
    /**
     * Gap kept from the right edge when snapping right: mSmallEg while a countdown or next packet
     * is shown, 0 otherwise.
     */
    private static int rightEg = 0;
    public static boolean isOpenCampaign = false;
    public static boolean isHaveRedPacket = false;
    private String isLogin;
    private String uuid;
    private String sessionId;

    /**
     * One params object shared by all drags: updateLocation changes its x and y in place and hands
     * it to updateViewLayout.
     */
    private static WindowManager.LayoutParams mLayoutParams = FloatBallUtil.getLayoutParams();
    /**
     * Raw screen point of the last ACTION_DOWN, compared with the release point to tell a tap from
     * a drag.
     */
    private float downX;
    private float downY;
    /**
     * Half the widget's measured size, with the status bar added to the y offset; subtracting it
     * makes an absolute move put the widget's centre under the finger.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Navigation bar height in px, or 0 when checkDeviceHasNavigationBar reports none.
     */
    private int nBarHeight;
    private ImageView mCampaignClost;  //关闭按钮
    private ImageView mReardRedpack;//红包收据按钮
    private TextView mCampaignMoney;//领取金额
    private TextView mCampaignTime;//倒计时
    private LinearLayout mCampaignTimeLayout;//倒计时布局
    private Context mContext;
    private Activity activity;
    private String prePkgName = "";
    public static final int UPDATE_SECOND = 1;
    public static final int UPDATE_WINDOW = 2;
    public static final int RESUME = 6;
    public static final int PAUSE = 7;
    /**
     * Last countdown value received; a value below 1 is what lets a tap on the packet button
     * request a reward.
     */
    private int seconds = 0;
    private int campaignSeconds;
    /**
     * Guard against duplicate reward requests: set when a request starts and cleared on network
     * failure, on an error reply, or once showCampaignInfo finishes.
     */
    private boolean isClickRedpacket = false;
    /**
     * Set by every nonzero tick, so the first zero tick after a countdown sends the
     * "sendRecondData" broadcast just once.
     */
    private boolean isSendRecondData = false;

    private WindowUtils() {
        createFloatWindow();
    }

    /**
     * mSmallEg is computed from the shorter display side, whatever the orientation; for example,
     * 1920x1080 landscape uses 1080 and gets 162.
     */
    public static WindowUtils getInstance() {
        if (instance == null) {
            instance = new WindowUtils();
            int display_width = DeviceUtil.getDisplayWidth();
            int display_height = DeviceUtil.getDisplayHeight();

            if (display_width > display_height) {
                mSmallEg = (int) (display_height * 0.15);
            } else {
                mSmallEg = (int) (display_width * 0.15);
            }
        }
        return instance;
    }

    public int getSmallEg() {
        return mSmallEg;
    }

    /**
     * Stores the same value in both counters; updateTextSecond later overwrites seconds on every
     * tick.
     */
    public void setSeconds(int campaignSeconds) {
        this.seconds = campaignSeconds;
        this.campaignSeconds = campaignSeconds;
    }

    /**
     * Handles only UPDATE_WINDOW, which takes the reward popup off the screen; an exception is
     * swallowed, for example when the view is no longer attached.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_WINDOW:
                    try {
                        FloatManagerUtil.getmWindowManager().removeViewImmediate(mRewardLayout);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * 创建悬浮窗
     */
    private void createFloatWindow() {
        // Takes a snapshot of the user's login state; the UPDATE_USER_LOGIN_IFNO listener replaces
        // it later when the login changes.
        mContext = MyApp.mContext;
        uuid = MetaUserUtil.getCurrentUser().getUuId();
        sessionId = MetaUserUtil.getCurrentUser().getSessionId();
        isLogin = MetaUserUtil.isLogin() + "";
        AppHolder.get().addListener(UPDATE_USER_LOGIN_IFNO);
        AppHolder.get().addListener(UPDATE_COUNTDOWN);
        if (checkDeviceHasNavigationBar(mContext)) {
            nBarHeight = getNavigationBarHeight();
        } else
            nBarHeight = 0;
        // Both views are inflated here, so the popup and the countdown fields exist before
        // showCampaignInfo or setShowCountDown uses them.
        createFloatView();
        createRewardWindow();


    }

    private int num = 0;
    /**
     * Passes login changes to the singleton, so the request parameters in getRedPacketInfo follow
     * the current user.
     */
    private XEvent.Type.UPDATE_USER_LOGIN_INFO UPDATE_USER_LOGIN_IFNO = new XEvent.Type.UPDATE_USER_LOGIN_INFO() {
        @Override
        public void onMessage(String isLogin, String uuid, String sessionId) {
            getInstance().setUserInfo(isLogin, uuid, sessionId);
        }
    };

    public void setUserInfo(String isLogin, String uuid, String sessionId) {
        this.isLogin = isLogin;
        this.uuid = uuid;
        this.sessionId = sessionId;
    }

    /**
     * The tick arrives as a decimal string. It is parsed to an int, and the view update is posted
     * to the main looper because it changes widgets.
     */
    private XEvent.Type.UPDATE_COUNTDOWN UPDATE_COUNTDOWN = new XEvent.Type.UPDATE_COUNTDOWN() {
        @Override
        public void onMessage(final String second) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getInstance().updateTextSecond(Integer.parseInt(second));
                }
            });

        }
    };

    public View getFloatView() {
        return mFloatView;
    }

    public View getRewardLayout() {
        return mRewardLayout;
    }

    private void createFloatView() {
        mFloatView = View.inflate(mContext, R.layout.window_view, null);
        mCampaignClost = (ImageView) mFloatView.findViewById(R.id.iv_campaign_close);
        View windomview = mFloatView.findViewById(R.id.ll_root);
        mReardRedpack = (ImageView) mFloatView.findViewById(R.id.iv_campaign_reward_redpack);
        mCampaignTime = (TextView) mFloatView.findViewById(R.id.tv_campaign_time);
        mCampaignTimeLayout = (LinearLayout) mFloatView.findViewById(R.id.ll_campaign_time_layout);
        // Measuring with UNSPECIFIED gives the natural size before the view is attached. For a
        // 120x120 widget with a 63 px status bar, offsetX = 60 and offsetY = 63 + 60 = 123, using
        // integer halves.
        mFloatView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        offsetY = getStatusBarHeight(mContext) + mFloatView.getMeasuredHeight() / 2;
        offsetX = mFloatView.getMeasuredWidth() / 2;
        windomview.setOnTouchListener(new WindowTouchListener());
    }

    /**
     * The guard flag returns early while a request is in flight. The uuid is sent only when the
     * login string is "true", while sessionId and the device id are always sent.
     */
    private void getRedPacketInfo() {
        if (!isClickRedpacket) {
            isClickRedpacket = true;
        } else
            return;
        Map<String, Object> params = new HashMap<>();
        InterfaceDataManager.addCountParams(params);
        if (isLogin.equals("true"))
            params.put("uuid", uuid);
        params.put("sessionId", sessionId);
        params.put("onlyId", DeviceUtil.getOnlyYou());
        HttpClient.getInstance().get(Constants.BASE_NEW_URL + "/event/requestRedPack", params, RedPackCashInfo.class, false, new HttpDefaultCallback<RedPackCashInfo>() {
            @Override
            protected void success(RedPackCashInfo redpackCashInfo) {
                if (redpackCashInfo != null) {
                    // Only a returnType of "SUCCESS" shows the reward. If showCampaignInfo throws,
                    // the guard is reset so the user can tap again.
                    if (!TextUtils.isEmpty(redpackCashInfo.getReturnType()) && redpackCashInfo.getReturnType().equals("SUCCESS")) {
                        try {
                            showCampaignInfo(redpackCashInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isClickRedpacket = false;
                        }
                    } else {
                        String message = redpackCashInfo.getReturnMsg();
                        if (!TextUtils.isEmpty(message)) {
                            // Each known server error gets its own toast. "Error_EventNull" also
                            // hides the countdown, because the campaign is over.
                            switch (message) {
                                case "Error_EventNull":
                                    ToastUtil.showToast("活动已经结束啦，明天也要再来玩哦~");
                                    campaignIsEnd();
                                    break;
                                case "Error_StillInCD":
                                    ToastUtil.showToast("你偷偷做了神马(⊙o⊙)…此红包还没到领取时间");
                                    break;
                                case "Error_IdentityError":
                                    ToastUtil.showToast("您的登陆信息失效，请及时登录");
                                    break;
                                default:
                                    ToastUtil.showToast("你继续点我啊~");
                                    break;
                            }
                        }

                        isClickRedpacket = false;
                    }
                }
            }

            @Override
            protected void failed(ErrorMessage errorMessage) {
                ToastUtil.showToast("网络链接故障，请检查下您的网络环境~");
                isClickRedpacket = false;
            }

        });
    }

    /**
     * Plays the sound, fills in the amount text, records analytics, shows the popup and broadcasts
     * the reward. It then either restarts the countdown or ends the campaign, depending on
     * hasNext.
     */
    private void showCampaignInfo(RedPackCashInfo redpackCashInfo) {
        if (redpackCashInfo != null) {
            // 播放音乐
            playMusic();
            // CASH amounts are in hundredths and are divided by 100, so 150 shows as 1.5. Other
            // types show the raw amount.
            if (redpackCashInfo.getType().equals("CASH")) {
                mCampaignMoney.setText(String.format(mContext.getResources().getString(R.string.receive_money_str), redpackCashInfo.getAmount() / 100f));
            } else {
                mCampaignMoney.setText(String.format(mContext.getResources().getString(R.string.receive_gold_str), redpackCashInfo.getAmount()));
            }
            // 记录统计红包信息
            AnalyticsHelper.recordRedPacketEvent("receive_money", redpackCashInfo.getType(), redpackCashInfo.getAmount());
            // The popup is added centred over everything, using the window animation style from
            // getFullLayoutParams.
            FloatManagerUtil.getmWindowManager().addView(mRewardLayout, getFullLayoutParams());
            // The popup is removed through mHandler 300 ms after it is added.
            mHandler.sendEmptyMessageDelayed(UPDATE_WINDOW, 300);
            Intent intent = new Intent("com.meta.metaapp.UPDATE_SP_RECEIVER");
            intent.putExtra("type", "upIsNeedReceiveMoney");
            intent.putExtra("receiveType", redpackCashInfo.getType());
            intent.putExtra("number", redpackCashInfo.getAmount() + "");
            AppHolder.get().sendBroadcast(intent);
            // When another packet follows, the right margin is restored so a right snap leaves
            // room for the countdown; otherwise the widget snaps flush to the edge.
            if (redpackCashInfo.isHasNext()) {
                rightEg = mSmallEg;
                campaignIsStart();
            } else {
                rightEg = 0;
                campaignIsEnd();
            }
            isHaveRedPacket = false;
        }
        isClickRedpacket = false;
    }

    /**
     * Takes params from FloatBallUtil and centres them with an enter and exit animation, for the
     * reward popup.
     */
    private WindowManager.LayoutParams getFullLayoutParams() {
        WindowManager.LayoutParams localLayoutParams = FloatBallUtil.getLayoutParams();
        localLayoutParams.gravity = Gravity.CENTER;
        localLayoutParams.windowAnimations = R.style.default_style;
        return localLayoutParams;
    }

    /**
     * 活动是否开始
     */

    private void campaignIsStart() {
        //启动计时器
        Intent intent = new Intent("com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER");
        // Asks the countdown receiver to start again from the beginning. Until new ticks arrive,
        // the time text is shown and the packet button is hidden.
        intent.putExtra("type", "reBeginCountDown");
        AppHolder.get().sendBroadcast(intent);
        mCampaignTime.setVisibility(View.VISIBLE);
        mReardRedpack.setVisibility(View.GONE);
    }

    /**
     * Hides the whole countdown area, time text and packet button together.
     */
    private void campaignIsEnd() {
        mCampaignTimeLayout.setVisibility(View.GONE);
    }

    /**
     * Creates a new MediaPlayer on each call, plays the bundled asset once, and releases the
     * player in its completion callback.
     */
    public void playMusic() {
        final MediaPlayer player = new MediaPlayer();
        String path = "receivegold.mp3";
        AssetManager assets = MyApp.mContext.getAssets();
        try {
            // openFd works only on assets stored uncompressed in the package.
            AssetFileDescriptor fileDescriptor = assets.openFd(path);
            player.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            player.prepare();
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.setLooping(false);
        player.start();
        player.setVolume(1, 1);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.release();
                }
            }
        });
    }

    private void createRewardWindow() {
        mRewardLayout = View.inflate(mContext, R.layout.campaign_reward_layout, null);
        mCampaignMoney = (TextView) mRewardLayout.findViewById(R.id.tv_campaign_money);
    }

    /**
     * Must be called before any drag, because updateLocation uses this manager to move the widget.
     */
    public void setWindowManager(WindowManager windowManager) {
        mWindowManager = windowManager;
    }

    /**
     * Turns the countdown area on or off and sets rightEg to match, so later snaps keep or drop
     * the right margin.
     */
    public void setShowCountDown(boolean isOpen) {
        isOpenCampaign = isOpen;
        if (isOpenCampaign) {
            rightEg = mSmallEg;
            mCampaignTimeLayout.setVisibility(View.VISIBLE);
        } else {
            rightEg = 0;
            mCampaignTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the shared params object itself, so callers see and affect the same x and y that
     * dragging changes.
     */
    public static WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    /**
     * 更新倒计时时间
     *
     * @param second
     */
    private void updateTextSecond(int second) {
        // A zero tick means the packet is ready. It swaps the time text for the packet button,
        // plays a scale-in animation and loads the animated image.
        if (second == 0) {
            seconds = second;
            isHaveRedPacket = true;
            if (isSendRecondData) {
                isSendRecondData = false;
                Intent intent = new Intent("com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER");
                intent.putExtra("type", "sendRecondData");
                AppHolder.get().sendBroadcast(intent);
            }
            mReardRedpack.setVisibility(View.VISIBLE);
            mCampaignTime.setVisibility(View.GONE);
            // Grows from 0 to full size around the view's centre over 500 ms.
            ScaleAnimation scaleAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAni.setDuration(500);
            mReardRedpack.startAnimation(scaleAni);
            GlideUtils.getInstance().display(MyApp.mContext, "http://cdn.app.example/res/h5/appImgs/hongbao.gif", mReardRedpack);

        } else {

            // Labels are coarse. Below 100 the value is shown in seconds, for example 45 gives
            // "45秒". From 100 to 179 it shows "2分钟", from 180 to 239 "3分钟", and 240 or more "4分钟",
            // so 150 shows as 2 minutes.
            isSendRecondData = true;
            mReardRedpack.setVisibility(View.GONE);
            mCampaignTime.setVisibility(View.VISIBLE);
            seconds = second;
            isHaveRedPacket = false;
            //设置倒计时时间，当seconds小与100时秒为单位，否则分钟为单位
            if (seconds < 100) {
                mCampaignTime.setText(seconds + "秒");
            } else if (seconds >= 100 && seconds < 180) {
                mCampaignTime.setText("2分钟");
            } else if (seconds >= 180 && seconds < 240) {
                mCampaignTime.setText("3分钟");
            } else {
                mCampaignTime.setText("4分钟");
            }
        }


    }

    //开始倒计时
    public void startCoundDown() {
        // The countdown starts only while the campaign flag is set; pausing is broadcast
        // unconditionally.
        if (isOpenCampaign) {
            Intent intent = new Intent("com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER");
            intent.putExtra("type", "beginCountDown");
            AppHolder.get().sendBroadcast(intent);

        }
    }

    //停止倒计时
    public void pauseCountDown() {
        Intent intent = new Intent("com.meta.metaapp.UPDATE_CAMPAIGN_COUNTDOWN_RECEIVER");
        intent.putExtra("type", "endCountDown");
        AppHolder.get().sendBroadcast(intent);
    }

    /**
     * Looks up the system dimension by name and returns 0 when the platform has no such resource.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * With isRaw, the finger point minus the centring offsets becomes the new position. Otherwise
     * the deltas are added: for example, x 200 plus a delta of 10 gives 210.
     */
    private void updateLocation(float xMove, float yMove, boolean isRaw) {
        if (mFloatView != null) {
            if (isRaw) {
                mLayoutParams.x = (int) (xMove - offsetX);
                mLayoutParams.y = (int) (yMove - offsetY);
            } else {
                mLayoutParams.x += xMove;
                mLayoutParams.y += yMove;
            }
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    /**
     * Picks a corner from the release point, with the status bar added to y. The left half snaps
     * to x = mSmallEg, the right half to width - rightEg. The upper half goes to y = mSmallEg -
     * 25, the lower half to height - 35. Example on 1080x1920 with mSmallEg 162, rightEg 162 and a
     * 63 px status bar: a release at (800, 300) gives y = 363, which is in the upper half, so the
     * target is (918, 137).
     */
    private ValueAnimator alignAnimator(float targetX, float targetY) {
        float y = targetY + getStatusBarHeight(mContext);

        // 数值估值器
        ValueAnimator animator;
        if (targetX <= DeviceUtil.getDisplayWidth() / 2) {
            //直接吸附到LEFT
            if (y <= DeviceUtil.getDisplayHeight() / 2) {

                animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX,
                        (int) y), new Point(mSmallEg, mSmallEg - 25));

            } else {
                animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX,
                        (int) y), new Point(mSmallEg, DeviceUtil.getDisplayHeight() - 35));
            }
        } else {
            //直接吸附到RIGHT
            if (y <= DeviceUtil.getDisplayHeight() / 2) {
                if (DeviceUtil.getDisplayWidth() > DeviceUtil.getDisplayHeight()) {

                    animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX, (int) y)
                            , new Point(DeviceUtil.getDisplayWidth() - rightEg, mSmallEg - 25));
                } else {
                    animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX, (int) y)
                            , new Point(DeviceUtil.getDisplayWidth() - rightEg, mSmallEg - 25));
                }


            } else {
                if (DeviceUtil.getDisplayWidth() > DeviceUtil.getDisplayHeight()) {

                    animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX, (int) y)
                            , new Point(DeviceUtil.getDisplayWidth() - rightEg, DeviceUtil.getDisplayHeight() - 35));
                } else {
                    animator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) targetX, (int) y)
                            , new Point(DeviceUtil.getDisplayWidth() - rightEg, DeviceUtil.getDisplayHeight() - 35));
                }


            }

        }

        // Each frame passes an absolute point to updateLocation, which subtracts the centring
        // offsets before moving the window.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point p = (Point) animation.getAnimatedValue();
                updateLocation(p.x, p.y, true);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // The snap runs for 160 ms.
        animator.setDuration(160);
        return animator;
    }

    /**
     * Broadcasts a package-name update, then opens HomeActivity with Action=DidFinish.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context that starts it may not be an activity.
     */
    public void closeGame() {
        Intent intent = new Intent("com.meta.metaapp.UPDATE_SP_RECEIVER");
        intent.putExtra("type", "upPkgName");
        AppHolder.get().sendBroadcast(intent);
        Intent homeIntent = new Intent();
        homeIntent.setComponent(new ComponentName("com.meta.xyx", "com.meta.xyx.viewimpl.HomeActivity"));
        homeIntent.putExtra("Action", "DidFinish");
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHolder.get().getContext().startActivity(homeIntent);
    }

    /**
     * Moves the touch point 5 px right and down, then tests it against the view's on-screen
     * bounds, edges included. A null view is never hit.
     */
    private boolean isInViewArea(View view, float x, float y) {
        boolean isin = false;
        if (null != view) {
            x = x + 5;
            y = y + 5;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int new_position[] = location;
            if (!(x < new_position[0]
                    || x > new_position[0] + view.getWidth()
                    || y < new_position[1] || y > new_position[1]
                    + view.getHeight())) {
                isin = true;
            }
        }
        return isin;
    }

    /**
     * A release within 150 ms of the press and under 20 px from it on each axis counts as a click.
     * The close button is checked first, then the packet button (only when a packet is available
     * and the countdown is below 1), then the time text. A click returns true and skips snapping;
     * any other release snaps through up.
     */
    class WindowTouchListener implements View.OnTouchListener {

        private long downTime;//点击事件起始时间

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    down(event);
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    move(event);
                    break;
                case MotionEvent.ACTION_UP:
                    if (System.currentTimeMillis() - downTime < 150) {
                        float dx = event.getRawX();
                        float dy = event.getRawY();
                        if (Math.abs(dx - downX) < 20 && Math.abs(dy - downY) < 20) {
                            if (!isInViewArea(mCampaignClost, dx, dy)) {
                                if (isHaveRedPacket) {
                                    if (isInViewArea(mReardRedpack, dx, dy) && seconds < 1) {
                                        // The request is posted rather than called directly, so it
                                        // runs after the current touch dispatch has finished.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                getRedPacketInfo();
                                            }
                                        });
                                    }

                                } else {
                                    if (isInViewArea(mCampaignTime, dx, dy)) {
                                        ToastUtil.showToast("活动倒计时领红包");
                                    }
                                }
                            } else {
                                closeGame();
                            }

                            return true;
                        }
                    }

                    up(event);
                    break;
            }
            return false;
        }

    }

    /**
     * Previous raw finger point, so each move applies only the change since the last event.
     */
    private float lastX;
    private float lastY;

    private void down(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        lastX = event.getRawX();
        lastY = event.getRawY();
    }


    /**
     * Moves by the change since the last event. For example, going from (100, 200) to (110, 195)
     * shifts the window by +10 in x and -5 in y.
     */
    private void move(MotionEvent event) {
        float curX = event.getRawX();
        float curY = event.getRawY();

        final float xDiff = curX - lastX;
        final float yDiff = curY - lastY;

        lastX = curX;
        lastY = curY;

        updateLocation(xDiff, yDiff, false);
    }

    /**
     * Starts a snap from the release point toward the nearest corner target.
     */
    private void up(MotionEvent event) {
        ValueAnimator animator = alignAnimator(event.getRawX(), event.getRawY());
        animator.start();
    }

    /**
     * Animates from the right-hand target point, so the widget settles at x = width - rightEg. The
     * top target is used when y plus the status bar stays in the upper half.
     */
    public void transtion() {
        alignAnimator(DeviceUtil.getDisplayWidth() - rightEg, mSmallEg - 25).start();
    }

    /**
     * Cached after the first call; later calls return the same DisplayMetrics object.
     */
    public DisplayMetrics getDisplayMetrics() {
        if (null == mDisplayMetrics) {
            mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        }
        return mDisplayMetrics;
    }

    /**
     * Interpolates x and y linearly and truncates them to ints. For example, at fraction 0.5 from
     * (800, 363) to (918, 137) it gives (859, 250).
     */
    public class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
            float y = startPoint.y + fraction * (endPoint.y - startPoint.y);
            return new Point((int) x, (int) y);
        }
    }


    /**
     * Starts from the platform's config_showNavigationBar flag. The system property read through
     * reflection then overrides it: "1" means no bar and "0" means a bar. If reflection fails, the
     * resource value stands.
     */
    public static boolean checkDeviceHasNavigationBar(Context activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * Reads the system navigation_bar_height dimension. It is called only after
     * checkDeviceHasNavigationBar reports a bar.
     */
    private int getNavigationBarHeight() {
        Resources resources = MyApp.mContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

}
