/*
 * Shows a full-screen guide page that fetches info for a recommended app, plays a launch animation
 * for it, and then keeps trying to start that app through MetaCore. It closes itself three seconds
 * after a launch succeeds. onCreate requests the app info, and either callback builds a
 * LaunchAppAnimHelper and calls start. start asks for storage and phone-state permission and
 * continues to openGame on either outcome; openGame records the splash as seen, plays the rotation
 * and begins the one-second polling loop in startGame. An install-finished event from EventBus can
 * restart that loop or, on failure, cancel it and route home.
 */
package com.meta.xyx.viewimpl;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.InstallFinishEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.provider.util.LaunchAppAnimHelper;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.Rotate3dAnimation;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnimGuideActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recreated by every startGame call; onEvent and onDestroy clear callbacks only on the handler
     * currently stored here.
     */
    Handler mHandler;
    private Rotate3dAnimation rotate3dAnimationX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12358, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12358, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // Put into the intent before super.onCreate so the extra is already present when the base
        // class's onCreate runs.
        getIntent().putExtra("isFullScrren", true);  //告诉BaseActivity 当前页面为全屏
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Lets the layout extend under the status bar on API 23 and above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_anim_layout);
        // Registration lets onEvent receive InstallFinishEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", ConfUtil.getSupperRecommendPackageNameNotDefault(MyApp.mContext));
        // Nothing else here starts the flow: start is called only from the two callbacks below, so
        // the animation waits for this request to finish either way.
        PublicInterfaceDataManager.getMetaAppInfo(params, superAppCallback);
        setStatusBarTranslate();
    }

    /**
     * Initialized as a field, so it already exists when onCreate passes it to the request, even
     * though it is declared after onCreate.
     */
    PublicInterfaceDataManager.Callback<MetaAppInfo> superAppCallback = new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
        @Override
        public void success(MetaAppInfo info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 12370, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 12370, new Class[]{MetaAppInfo.class}, Void.TYPE);
                return;
            }
            mInfo = info;
            // The fetched package name is replaced, so the launch loop targets
            // Constants.DEFAULT_PACKAGE_NAME_FAKE; only the icon and name from the response are
            // used.
            mInfo.packageName = Constants.DEFAULT_PACKAGE_NAME_FAKE;
            mLaunchAppAnimHelper = new LaunchAppAnimHelper(AnimGuideActivity.this, (ViewGroup) getWindow().getDecorView(), info.iconUrl, info.getAppName());
            start();
        }

        @Override
        public void failed(ErrorMessage errorMessage) {
            if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 12371, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 12371, new Class[]{ErrorMessage.class}, Void.TYPE);
                return;
            }
            ToastUtil.toastOnUIThread("网络连接异常");
            // A failed request still continues the flow, with a fresh MetaAppInfo carrying the
            // fake package name, the local app name and an empty icon URL.
            mInfo = new MetaAppInfo();
            mInfo.packageName = Constants.DEFAULT_PACKAGE_NAME_FAKE;
            mInfo.name = getResources().getString(R.string.app_name);
            mLaunchAppAnimHelper = new LaunchAppAnimHelper(AnimGuideActivity.this, (ViewGroup) getWindow().getDecorView(), "", mInfo.getAppName());
            start();
        }
    };
    private boolean isYes = true;
    private boolean isFirstLaunch;

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12359, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12359, null, Void.TYPE);
            return;
        }
        super.onResume();
    }

    public void back() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12360, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12360, null, Void.TYPE);
            return;
        }
        finish();
        // The fade transition replaces the default close animation and is applied because it
        // directly follows finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void splashFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12361, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12361, null, Void.TYPE);
            return;
        }
        // Stores didSeeSplah in the splashGuide preferences; commit writes synchronously, so the
        // flag is saved before the animation and launch loop start.
        SharedPreferences sp = MyApp.mContext.getSharedPreferences("splashGuide", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("didSeeSplah", true);
        editor.commit();
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12362, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12362, null, Void.TYPE);
            return;
        }

        // Both the granted and the denied callbacks go to openGame, so refusing the permissions
        // does not stop the launch flow.
        MetaPermission.checkStorageAndPhoneState(this, "为了程序的正常运行", () -> {
            openGame();
        }, () -> {
            openGame();
        });
    }

    private void openGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12363, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12363, null, Void.TYPE);
            return;
        }
        // Runs on the UI thread because the animation works on the decor view and startGame
        // creates a Handler with no looper argument, which binds to the calling thread's looper.
        runOnUiThread(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12367, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12367, null, Void.TYPE);
                return;
            }
            splashFinish();
            // Relies on mLaunchAppAnimHelper having been set by one of the info callbacks before
            // start was called.
            mLaunchAppAnimHelper.showRotateAnim();
            startGame();
        });
    }

    int startCount;
    MetaAppInfo mInfo;
    public void startGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12364, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12364, null, Void.TYPE);
            return;
        }
        mHandler = new Handler();
        // Polls every second until the app is installed and launched, then closes this page
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12368, null, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12368, null, Void.TYPE);
                    return;
                }
                // Each tick retries one second later until a launch succeeds; for example, if the
                // app becomes installed at 3.5 s, the ticks at 1, 2 and 3 s repost, the tick at 4
                // s launches it, and back runs at about 7 s.
                startCount++;
                try {
                    if (!MetaCore.isAppInstalled(mInfo.packageName)) {
                        // Reposts this same Runnable; retries stop only when a launch succeeds or
                        // the handler's callbacks are cleared in onEvent or onDestroy.
                        mHandler.postDelayed(this, 1 * 1000);
                        if (LogUtil.isLog()) {
                            System.out.println("AppService Game1  还没安装完");
                        }
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (LogUtil.isLog()) {
                        System.out.println("AppService Game1  还没初始化完");
                    }
                    // An exception from the installed check is handled like a not-yet-installed
                    // app and retried a second later.
                    mHandler.postDelayed(this, 1 * 1000);
                    return;
                }

                // Returns whether MActivityManagerHelper managed to start the app's activity;
                // false keeps the loop going.
                boolean rs = MActivityManagerHelper.startActivity(mInfo.packageName, AnimGuideActivity.this);

                if (!rs) {
                    if (LogUtil.isLog()) {
                        System.out.println("AppService Game1  拉起失败 等一会儿再次拉起");
                    }
                    mHandler.postDelayed(this, 1 * 1000);
                } else {
                    if (LogUtil.isLog()) {
                        System.out.println("AppService Game1  拉起成功");
                    }
                    // The page stays up three more seconds after a successful launch before back
                    // closes it with a fade.
                    mHandler.postDelayed(() -> {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12369, null, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12369, null, Void.TYPE);
                        } else {
                            back();
                        }
                    }, 3000);
                    // Saved right after scheduling the close, without waiting for it to run.
                    SharedPrefUtil.saveBoolean(MetaCore.getContext(), "recommend_success", true);

                }

            }
        }, 1 * 1000);

    }

    private boolean isClickStart;
    private boolean isInstalled;
    private String nextPkgName;
    private String lastOpenPkgName;

    @Subscribe
    public void onEvent(InstallFinishEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 12365, new Class[]{InstallFinishEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 12365, new Class[]{InstallFinishEvent.class}, Void.TYPE);
        } else if (event.isSuccess()) {
            if (isClickStart) {
                startGame();
            } else {
                isInstalled = true;
            }
        } else {
            if (mHandler != null) {
                // A failed install cancels any pending poll or delayed close before sending the
                // user home and closing this page.
                mHandler.removeCallbacksAndMessages(null);
            }
            HomeRouter.routeToHome(this);
            back();
        }
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12366, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12366, null, Void.TYPE);
            return;
        }
        super.onDestroy();
        if (mHandler != null) {
            // Clearing the handler keeps queued polls and the delayed back from running after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String setActName() {
        return "Activity: Guide引导页";
    }

    /**
     * Built in superAppCallback; openGame calls showRotateAnim on it.
     */
    LaunchAppAnimHelper mLaunchAppAnimHelper;
    // The views that AnimGuideActivity_ViewBinding binds.
    Button mBtnMain;
    Button mBtnStart;
    ImageView mRecommendedApp;
    TextView mAppName;
    TextView mNumberPlayer;
    RatingBar mRatingBar;
    TextView mRatingValue;
    ProgressBar mPbProgressbar;
}
