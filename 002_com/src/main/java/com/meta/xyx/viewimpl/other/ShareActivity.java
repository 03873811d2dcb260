/*
 * Shows a panel of share targets and sends a link or an image through ShareUtil to the channel the
 * user picks. When launched for a task with a preset channel, it hides the panel and shares on its
 * own. onCreate maps the intent's action to the static type code, and that code later decides what
 * is shared and which follow-ups run after a result. share(int) works on AsyncTask's thread pool,
 * and its listener callbacks report results by toast, mission call, broadcast or EventBus event
 * before closing the screen through back(). Any resume after the first also closes the screen, and
 * a registered receiver shows a floating hint or a failure toast.
 */
package com.meta.xyx.viewimpl.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.ShareRedPacketFinishEvent;
import com.meta.xyx.floatball.util.FloatBallUtil;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.InstallUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.utils.ToastUtil;
import com.tencent.tauth.Tencent;

import core.meta.metaapp.clvoc.client.AppHolder;

import java.io.FileInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends BaseActivity {

    /**
     * Intent extra key for the preset channel number; it is read only when the action is TASK.
     */
    public static final String TYPE = "type";
    public static final String ACTION = "action";
    /**
     * Values of the ACTION extra. onCreate maps each one to a type code from 1 to 8; any other
     * action leaves type unchanged.
     */
    public static final String GAME_REDPACKET = "red_packet";
    public static final String WECHAT_REDPACKET = "redpacket";    // 微信抢红包
    public static final String TASK = "task";   // 任务
    public static final String ENDGAME = "endgame";
    public static final String YOUJI = "youxi_share";

    public static final String INCOME = "income";// 收益
    public static final String APP_DETAIL = "app_detail";
    public static final String EXTRA_TITLE = "title";//title
    /**
     * 描述
     **/
    public static final String EXTRA_DESC = "desc";
    public static final String EXTRA_URL = "url";
    /**
     * 图标url
     **/
    public static final String EXTRA_ICON_URL = "icon_urlget";

    public static final String CAMPAIGN_BONUSLIST = "campaign_bonuslist";
    public static final String EXTRA_PACKAGENAME = "packageName";
    /**
     * Static, so the code set by the latest onCreate is shared by every instance and outlives it.
     * An unknown action keeps the previous code, which is 0 before any launch.
     */
    public static int type = 0;
    /**
     * Path of the image file shared for types 6 to 8, read from the "filePath" extra.
     */
    private String filePath;
    @BindView(R.id.bg)
    View mBg;
    @BindView(R.id.ll_wechat_friend)
    LinearLayout mLlWechatFriend;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.ll_qq_zone)
    LinearLayout mLlQqZone;
    @BindView(R.id.ll_sina)
    LinearLayout mLlSina;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    private DoTaskShareBroadcastReceiver mDoTaskShareBroadcastReceiver;
    /**
     * True until the first onResume, which separates the first showing from a later return to this
     * screen.
     */
    private boolean isFirst = true;
    private Bitmap mShareQrCode;
    private Handler mHandler;
    /**
     * Floating hint that showGetSuccess adds to the window manager. It is kept so onDestroy can
     * remove it if it is still showing.
     */
    private View mSuccessView;
    /**
     * Channel passed to share(int). 0 means the user picks from the panel; any other value, which
     * only TASK intents set, shares at once.
     */
    private int mShareChanel = 0;

    @Override
    public String setActName() {
        return "activity:分享界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is logged and reported instead of crashing, so the activity
        // stays open in whatever state it reached.
        try {
            applyKitKatTranslucencyWithColor(R.color.black_20);
            setContentView(R.layout.activity_share);
            ButterKnife.bind(this);
            isFirst = true;
            mDoTaskShareBroadcastReceiver = new DoTaskShareBroadcastReceiver();
            // Broadcasts on this action reach DoTaskShareBroadcastReceiver. onDestroy unregisters
            // it.
            registerReceiver(mDoTaskShareBroadcastReceiver, new IntentFilter("com.meta.xyx_com.qq_share_callback"));
            String action = getIntent().getStringExtra(ACTION);
            LogUtil.d("jdoe");
            filePath = getIntent().getStringExtra("filePath");
            // Reset here so that only the TASK branch can set a preset channel.
            mShareChanel = 0;
            if (GAME_REDPACKET.equals(action)) {
                type = 1;
            } else if (TASK.equals(action)) {
                type = 2;
                // For example, a TASK intent with a type extra of 3 gives mShareChanel 3. The
                // panel is then hidden and share(3) runs 500 ms later.
                mShareChanel = getIntent().getIntExtra(TYPE, 0);
            } else if (INCOME.equals(action)) {
                type = 3;
            } else if (WECHAT_REDPACKET.equals(action)) {
                type = 4;
                // Type 4 leaves only the two wechat rows visible.
                mLlQq.setVisibility(View.GONE);
                mLlQqZone.setVisibility(View.GONE);
                mLlSina.setVisibility(View.GONE);
                AnalyticsHelper.recordWechatAndShareEvent("rob_show_share");
            } else if (APP_DETAIL.equals(action)) {
                type = 5;
            } else if (CAMPAIGN_BONUSLIST.equals(action)) {
                type = 6;
            } else if (ENDGAME.equals(action)) {
                type = 7;
            } else if (YOUJI.equals(action)) {
                type = 8;
            }
            if (mHandler == null) {
                mHandler = new Handler();
            }
            // Both delayed posts run on the thread that created mHandler, which here is the UI
            // thread running onCreate.
            if (mShareChanel == 0) {
                mLlShare.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlShare.setVisibility(View.VISIBLE);
                    }
                }, 500);
            } else {
                mLlShare.setVisibility(View.GONE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                }, 500);
            }

            // On the alternate package the two wechat rows are hidden too, even if type 4 had left
            // them as the only targets.
            if (ConfUtil.isAltPackageName(ShareActivity.this)) {
                mLlWechat.setVisibility(View.GONE);
                mLlWechatFriend.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
            InterfaceDataManager.sendException(throwable, getClass().getSimpleName());
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a setup failure that happened before the receiver was created and
        // registered.
        if (mDoTaskShareBroadcastReceiver != null)
            unregisterReceiver(mDoTaskShareBroadcastReceiver);
        if (mSuccessView != null) {
            // removeViewImmediate detaches the hint synchronously, before the activity's window
            // goes away.
            getWindowManager().removeViewImmediate(mSuccessView);
            mSuccessView = null;
        }
        if (mHandler != null) {
            // Dropping every pending post stops a delayed share, hint fade or hint removal from
            // running after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * channel goes unchanged to ShareUtil; onViewClicked uses 1 to 5 for its rows. The loading
     * overlay shown here is hidden again only by onResume.
     */
    private void share(final int channel) {
        if (type == 4) {
            AnalyticsHelper.recordWechatAndShareEvent("rob_preview_share");
        }
        mRlLoading.setVisibility(View.VISIBLE);
        // Decoding and the ShareUtil calls run on AsyncTask's shared executor, not the UI thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Type 5 shares a link built from four extras. If any of them is null or empty,
                // nothing is shared: a toast shows and the screen closes.
                if (type == 5) {
                    String title = getIntent().getStringExtra(EXTRA_TITLE);
                    String desc = getIntent().getStringExtra(EXTRA_DESC);
                    String icon_url = getIntent().getStringExtra(EXTRA_ICON_URL);
                    String url = getIntent().getStringExtra(EXTRA_URL);
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(icon_url) && !TextUtils.isEmpty(url)) {
                        ShareUtil.showShareLink(ShareActivity.this, channel, icon_url, title, desc, url, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.toastOnUIThreadLong("成功");
                                try {
                                    // A finished link share reports the "sharegame" mission. A
                                    // failure there is reported and swallowed, after the success
                                    // toast has already been queued.
                                    InterfaceDataManager.doMission(null, null, "sharegame", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    InterfaceDataManager.sendException(e);
                                }
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.toastOnUIThreadLong("分享失败！重新试下呢");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.toastOnUIThread("分享取消");
                            }
                        });
                    } else {
                        ToastUtil.toastOnUIThread("这个好像分享不动诶 0.0");
                        back();
                    }

                } else if (type == 6) {
                    // Types 6 to 8 share an image file. A null or empty path only shows a toast
                    // and does not close the screen.
                    if (filePath == null || filePath.equals("")) {
                        ToastUtil.show(ShareActivity.this, "文件路径为空");
                    } else {
                        try {
                            // 先确认文件可读，失败时进入异常处理
                            FileInputStream in = new FileInputStream(filePath);
                            try {
                                // The decoded bitmap is discarded. close runs in finally, so the
                                // stream is released even when decoding throws.
                                BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            ShareUtil.showShareImg(ShareActivity.this, channel, filePath, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享完成！");
                                    }

                                    try {
                                        // A finished image share reports the "sharevalue" mission;
                                        // an exception there is reported and does not stop the
                                        // steps below.
                                        InterfaceDataManager.doMission(null, null, "sharevalue", null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        InterfaceDataManager.sendException(e);
                                    }

                                    if (type == 4) {//微信抢红包分享完成，通知领取
                                        Intent sendIntent = new Intent("com.meta.app.WECHAT.REDPACKET.SUCCESS");
                                        sendIntent.putExtra("count", 10086);
                                        AppHolder.get().sendBroadcast(sendIntent);
                                        AnalyticsHelper.recordWechatAndShareEvent("rob_share_success");
                                    }
                                    sendMessage(1);
                                    back();
                                }

                                @Override
                                public void onError(Platform platform, int i, final Throwable throwable) {
                                    sendMessage(-1);
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享失败！");
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(throwable.getMessage());
                                        }
                                    });
                                    // Whether the share completes, fails or is cancelled, the
                                    // screen closes after reporting.
                                    back();
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    sendMessage(0);
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享取消");
                                    }
                                    back();
                                }
                            });

                        } catch (Exception e) {
                            // A missing or unreadable file, or a ShareUtil failure, ends here. The
                            // error is reported, a toast shows and the screen closes.
                            LogUtil.e(e);
                            InterfaceDataManager.sendException(e, getClass().getSimpleName());
                            e.printStackTrace();
                            ToastUtil.toastOnUIThread("这个好像分享不动诶 0.0");
                            back();
                        }
                    }
                } else if (type == 7 || type == 8) {
                    if (filePath == null || filePath.equals("")) {
                        ToastUtil.show(ShareActivity.this, "文件路径为空");
                    } else {
                        try {
                            // 先确认文件可读，失败时进入异常处理
                            FileInputStream in = new FileInputStream(filePath);
                            try {
                                BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            ShareUtil.showShareImg(ShareActivity.this, channel, filePath, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享完成！");
                                    }

                                    try {
                                        InterfaceDataManager.doMission(null, null, "sharevalue", null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        InterfaceDataManager.sendException(e);
                                    }

                                    if (type == 4) {//微信抢红包分享完成，通知领取
                                        Intent sendIntent = new Intent("com.meta.app.WECHAT.REDPACKET.SUCCESS");
                                        sendIntent.putExtra("count", 10086);
                                        AppHolder.get().sendBroadcast(sendIntent);
                                        AnalyticsHelper.recordWechatAndShareEvent("rob_share_success");
                                    }
                                    sendMessage(1);
                                    back();
                                }

                                @Override
                                public void onError(Platform platform, int i, final Throwable throwable) {
                                    sendMessage(-1);
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享失败！");
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast(throwable.getMessage());
                                        }
                                    });
                                    back();
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    sendMessage(0);
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("分享取消");
                                    }
                                    back();
                                }
                            });

                        } catch (Exception e) {
                            LogUtil.e(e);
                            InterfaceDataManager.sendException(e, getClass().getSimpleName());
                            e.printStackTrace();
                            ToastUtil.toastOnUIThread("这个好像分享不动诶 0.0");
                            back();
                        }
                    }
                } else {
                    // Every other code, including 0 and 1 to 4, shares the launcher icon decoded
                    // from resources as the image.
                    Bitmap qrCode = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    ShareUtil.showShareImg(ShareActivity.this, channel, qrCode, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (LogUtil.isLog()) {
                                LogUtil.d("分享完成！");
                            }
                            // For type 4, completion broadcasts a success intent through
                            // AppHolder's context and records an analytics event before the
                            // EventBus step.
                            if (type == 4) {//微信抢红包分享完成，通知领取
                                Intent sendIntent = new Intent("com.meta.app.WECHAT.REDPACKET.SUCCESS");
                                sendIntent.putExtra("count", 10086);
                                AppHolder.get().sendBroadcast(sendIntent);
                                AnalyticsHelper.recordWechatAndShareEvent("rob_share_success");
                            }
                            // The values 1, -1 and 0 mark complete, error and cancel; sendMessage
                            // forwards them only when type is 1.
                            sendMessage(1);
                            back();
                        }

                        @Override
                        public void onError(Platform platform, int i, final Throwable throwable) {
                            sendMessage(-1);
                            if (LogUtil.isLog()) {
                                LogUtil.d("分享失败！");
                            }
                            // runOnUiThread puts the toast on the UI thread whatever thread
                            // delivers this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(throwable.getMessage());
                                }
                            });
                            back();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            sendMessage(0);
                            if (LogUtil.isLog()) {
                                LogUtil.d("分享取消");
                            }
                            back();
                        }
                    });
                }
            }
        });
    }

    private void share() {
        share(mShareChanel);
    }

    /**
     * state is 1 for complete, 0 for cancel and -1 for error. Only type 1 posts it, as a
     * ShareRedPacketFinishEvent on the default EventBus.
     */
    private void sendMessage(int state) {
        if (type == 1) {
            ShareRedPacketFinishEvent event = new ShareRedPacketFinishEvent();
            event.setState(state);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the Tencent SDK's result handling, with a null listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate. Any later one means the user came back to this
        // screen, for example from the share app, so it closes; either way the loading overlay is
        // hidden.
        if (!isFirst) {
            back();
        }
        isFirst = false;
        mRlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Finishes with a fade transition. Background taps, the back key and every share outcome that
     * closes the screen go through here.
     */
    private void back() {
        finish();
        overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
    }

    @OnClick({R.id.bg, R.id.ll_wechat, R.id.ll_qq, R.id.ll_qq_zone, R.id.ll_sina, R.id.ll_wechat_friend})
    public void onViewClicked(View view) {
        try {
            // Channel numbers by row are ll_qq 1, ll_qq_zone 2, ll_wechat 3, ll_wechat_friend 4
            // and ll_sina 5. Every row except ll_sina first checks that the matching app is
            // installed and shows a toast instead if it is not.
            switch (view.getId()) {
                case R.id.bg:
                    back();
                    break;
                case R.id.ll_wechat:
                    if (InstallUtil.isInstalledWX(this)) {
                        share(3);
                    } else {
                        ToastUtil.toastOnUIThread("好像还没有安装微信呢");
                    }
                    break;
                case R.id.ll_qq:
                    if (InstallUtil.isInstalledQQ(this)) {
                        share(1);
                    } else {
                        ToastUtil.toastOnUIThread("好像还没有安装QQ呢");
                    }
                    break;
                case R.id.ll_qq_zone:
                    if (InstallUtil.isInstalledQQ(this)) {
                        share(2);
                    } else {
                        ToastUtil.toastOnUIThread("好像还没有安装QQ呢");
                    }
                    break;
                case R.id.ll_sina:
                    share(5);
                    break;
                case R.id.ll_wechat_friend:
                    if (InstallUtil.isInstalledWX(this)) {
                        share(4);
                    } else {
                        ToastUtil.toastOnUIThread("好像还没有安装微信呢");
                    }
                    break;
            }
        } catch (Throwable throwable) {
            LogUtil.e(throwable);
            InterfaceDataManager.sendException(throwable, getClass().getSimpleName());
            throwable.printStackTrace();
        }
    }

    /**
     * Adds a hint holding the given text to the window manager, centred 118 dp from the top. It
     * starts a 600 ms fade at 2.5 s and removes the view at 3.2 s, 100 ms after the fade ends.
     */
    private void showGetSuccess(String time) {
        final View view = View.inflate(this, R.layout.float_get_redpacket_hint, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(time);

        // Starts from the float-ball layout params and overrides only the size, the vertical
        // offset and the gravity.
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = DensityUtil.dip2px(this, 118);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        final WindowManager windowManager = getWindowManager();
        windowManager.addView(view, params);
        mSuccessView = view;
        if (mHandler == null) {
            mHandler = new Handler();
        }
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.startAnimation(alphaAnimation);
            }
        }, 2500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(view);
                // Clears the field only if a newer hint has not replaced this one in the meantime.
                if (mSuccessView == view) {
                    mSuccessView = null;
                }
            }
        }, 3200);
    }

    /**
     * Handles broadcasts on the action registered in onCreate. Status 0, which is also the default
     * when the extra is missing, shows the "value" text as a floating hint after 1 s if it is
     * non-empty. Any other status shows a failure toast after 1 s.
     */
    class DoTaskShareBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            final String value = intent.getStringExtra("value");
            switch (status) {
                case 0:
                    // The handler may not exist yet if onCreate failed after registering this
                    // receiver but before creating it.
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(value)) {
                                showGetSuccess(value);
                            }
                        }
                    }, 1000);
                    break;
                default:
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ShareActivity.this, "调起失败", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                    break;
            }
        }
    }
}
