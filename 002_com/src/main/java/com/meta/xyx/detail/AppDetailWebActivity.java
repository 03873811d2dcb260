/*
 * Shows a game's detail page in a WebView and carries the user from that page to starting the game
 * inside the host's virtual environment. Layout, view binding, EventBus registration and initView
 * are deferred to the first onResume; initView reads a MetaAppInfo from the intent, stores it
 * locally, loads its detail URL and may begin a background preload on Wi-Fi. The start button goes
 * either through launch, which starts or pauses loading via PreLoadAppReceiver.previewLoad, or
 * through startApp, which checks permissions and then calls launchApp. Download progress arrives
 * as OnPkgProgressEvent, and a successful one calls startApp. launchApp shows a rotating-icon
 * mask, starts the game off the main thread and finishes this activity, while leaving goes through
 * showHintDialog and back, which first walk the WebView history.
 */
package com.meta.xyx.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.metalibrary.utils.StringUtils;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.NetWorkSpeedSlowEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.utils.view.Rotate3dAnimation;
import com.meta.xyx.utils.view.RoundImageView;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.RoundedImageView;

import core.meta.metaapp.client.manager.MetaPackageManager;
import core.meta.metaapp.client.manager.AppHolder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import meta.core.os.AppDirs;
import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDetailWebActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions in startApp and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_GAME_PERMISSION_CODE = 222;
    @BindView(R.id.btn_start)
    DownloadProgressButton mDownloadProgressButton;

    @BindView(R.id.iv_game_icon)
    RoundImageView mIvGameIcon;
    @BindView(R.id.webview)
    WebView mWebview;
    private MetaAppInfo mInfo;
    private Rotate3dAnimation rotate3dAnimationX;
    /**
     * Guards the one-time setup done in onResume; cleared on the first resume so later resumes
     * only refresh state.
     */
    private boolean isFirst = true;
    @BindView(R.id.rl_load)
    RelativeLayout mRlLoad;
    /**
     * Set to true either by the AppHolder query on a pool thread or by the presence of a marker
     * file in the package directory.
     */
    private boolean isStreamingApk = false;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted through
     * it, such as the delayed auto-click, run on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Read from the "isMustBackMain" intent extra; when true, back() routes to the home screen
     * before finishing.
     */
    private boolean mIsMustBackMain;
    @BindView(R.id.iv_mask_rotate_icon)
    ImageView mIvMaskRotateIcon;
    @BindView(R.id.tv_mask_desc)
    TextView mTvMaskDesc;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.ll_bottom_open_app)
    LinearLayout mLlBottomOpenApp;
    /**
     * Package name from the "backGameId" extra; back() relaunches that game when it is non-empty
     * and the home route is not forced.
     */
    private String backGameId;

    /**
     * Nothing is set up here; the layout and bindings are created in the first onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        // mMask is still null on the very first resume because binding happens below; on later
        // resumes this hides the launch mask left visible by launchApp.
        if (mMask != null) {
            mMask.setVisibility(View.GONE);
        }
        // Clears the startApp re-entry guard so the game can be started again after the user
        // returns to this screen.
        startAppProgress = false;
        if (isFirst) {
            isFirst = false;
            // Runs once per activity instance: the view must be inflated and bound before initView
            // touches any bound field, and registration must precede events from the preload.
            setContentView(R.layout.activity_app_detail_web);
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initView();
        }

        // Called on every resume, but the stored flag lets the automatic start happen only once
        // per install.
        didSeeGuideSP();
    }

    /**
     * When the "didSeeSplah" flag in the "splashGuide" preferences is still false, it schedules a
     * simulated tap on the start button 1300 ms later and sets the flag with a synchronous commit,
     * so later resumes skip this.
     */
    public void didSeeGuideSP() {
        SharedPreferences mSharedPreferences = MyApp.mContext.getSharedPreferences("splashGuide", Context.MODE_PRIVATE);
        boolean didSeeSplah = mSharedPreferences.getBoolean("didSeeSplah", false);
        if (!didSeeSplah) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDownloadProgressButton.performClick();
                }
            }, 1300);
            SharedPreferences.Editor edit = mSharedPreferences.edit();
            edit.putBoolean("didSeeSplah", true);
            edit.commit();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // mRlLoad can be null if the activity pauses before its first resume finished binding
        // views.
        if (mRlLoad != null) {
            mRlLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Enables JavaScript, an app cache under files/webcache and DOM storage, exposes a JsHelper
     * for the current package to page script as "androidJs", installs the error, progress and
     * scroll handlers, then loads the URL. mInfo must already be set, which initView does before
     * calling this.
     */
    @SuppressLint("NewApi")
    private void initWebview(String url) {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        File file = new File(getFilesDir().getAbsolutePath() + "/webcache/");
        // The cache directory is created on first use so setAppCachePath points at an existing
        // folder.
        if (!file.exists()) {
            file.mkdirs();
        }
        webSettings.setAppCachePath(file.getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        // Cache mode is chosen once, at setup: online uses normal HTTP caching, offline prefers
        // cached copies so a previously visited page can still show.
        if (NetworkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        mWebview.addJavascriptInterface(new JsHelper(this, mInfo.packageName), "androidJs");
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Intent intent = getIntent();
                intent.setClass(AppDetailWebActivity.this, AppDetailActivity.class);
                startActivity(intent);
                back();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (LogUtil.isLog()) {
                    LogUtil.printMethodTime("AppDetailWebActivity_onProgressChanged progress:" + newProgress);
                }
                // The loading overlay is hidden once the page reports at least 60 percent progress
                // rather than waiting for completion.
                if (newProgress >= 60 && mRlLoad != null) {
                    mRlLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header icon fades in over the first TRANSTION pixels of scroll. For scrollY
                // 145 the ratio 0.5 formats to "0.5"; for scrollY 100 the ratio 0.3448 formats to
                // "0.3". Locale.US keeps the decimal point a period so Float.parseFloat can read
                // it.
                if (scrollY > TRANSTION) {
                    mIvGameIcon.setAlpha(1);
                } else {
                    DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                    mIvGameIcon.setAlpha(Float.parseFloat(df.format(((float) scrollY / TRANSTION))));
                }
            }
        });

        mWebview.loadUrl(url);
    }
    /**
     * Scroll distance in pixels at which the header icon becomes fully opaque.
     */
    private static final int TRANSTION = 290;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result for this request code goes to launchApp without looking at grantResults;
        // other codes fall through to the base class.
        if (requestCode == REQUEST_GAME_PERMISSION_CODE) {
            launchApp(mInfo);
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initView() {
        // Reads the navigation extras first, because back() depends on them whichever path later
        // ends the activity.
        mIsMustBackMain = getIntent().getBooleanExtra("isMustBackMain", false);
        backGameId = getIntent().getStringExtra("backGameId");

        // Without an "info" extra an empty MetaAppInfo is used; otherwise the info is written to
        // the local app database, which the start-button thread later queries by package name.
        mInfo = getIntent().getParcelableExtra("info");
        if (mInfo == null) {
            mInfo = new MetaAppInfo();
        } else {
            AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(this);
            appInfoDaoUtil.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo));
        }

        GlideUtils.getInstance().display(this, mInfo.iconUrl, mIvGameIcon);
        // The icon starts fully transparent; the WebView scroll listener raises its alpha.
        mIvGameIcon.setAlpha(0f);

        initWebview(mInfo.getDetailUrl());
        AnalyticsHelper.recordEnterAppDetail(mInfo.packageName, mInfo.getAppName(), mInfo.getRecID());

        // The streaming query runs on a pool thread; the marker-file check below may also mark the
        // app as streaming.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                isStreamingApk = AppHolder.get().isStreamingApp(mInfo.packageName);
            }
        });
        try {
            // An "apkStreaming.ini" file in the package directory marks a streaming package;
            // failures are logged, reported and otherwise ignored.
            String apkPath = AppDirs.getPackageDir(mInfo.packageName).getAbsolutePath();
            if (new File(apkPath, "apkStreaming.ini").exists()) {
                isStreamingApk = true;
            }
        } catch (Exception e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }


        // The mask caption embeds the app name shortened by subShortNickName with a limit of 9.
        mTvMaskDesc.setText("正在虚拟运行" + StringUtils.subShortNickName(mInfo.getAppName(), 9) + "...");
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The button always starts in the normal state with the start label; OnPkgProgressEvent
        // and launch change it afterwards.
        mDownloadProgressButton.setCurrentText("开始游戏");
        mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);


        //判断是否是继续，如果是的话，直接进入下一步
        if (mInfo != null && getIntent().getAction() != null && getIntent().getAction().equals("Continue")) {
            // An intent with the "Continue" action skips the preload check and resumes loading at
            // once through launch.
            launch(mInfo, true);
        } else {
            //wifi下且未安装时，需要下载则开始预加载
            if (NetworkUtil.isWifiConnected() &&
                    (mInfo.getPackageName() != null && (!AppHolder.get().isAppInstalled(mInfo.getPackageName())))) {
                // A missing apk URL returns early, which also skips the end-of-method timing log.
                if (TextUtils.isEmpty(mInfo.apkUrl)) {
                    return;
                }
                // needToDownloadSize is computed off the main thread; zero means nothing remains
                // to fetch, so the preload starts only when it is non-zero.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        long downloadSize = AppHolder.get().getInstallInfo(mInfo).needToDownloadSize;

                        if (0 != downloadSize) {
                            previewLoad("start", false
                            );
                        }
                    }
                });
            }
        }

        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("AppDetailWebActivity_initView end");
        }
    }

    /**
     * Picks how to leave: at once if the hint was confirmed before for this package, with a
     * confirmation dialog while loading, or after telling the preload to end. The per-package key
     * packageName+"isfirstreturn" keeps the dialog appearing until its OK button is pressed once.
     */
    private void showHintDialog() {
        // Views are not bound before the first resume; in that case there is nothing to check and
        // the activity just leaves.
        if (mDownloadProgressButton == null) {
            back();
            return;
        }

        if (SharedPrefUtil.getBoolean(this, mInfo.getPackageName() + "isfirstreturn", false)) {
            back();
        } else {
            // While loading, the dialog offers to leave; OK stores the per-package flag and
            // leaves, and both buttons dismiss the dialog, so cancel keeps the user here with
            // loading still running.
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                View view = View.inflate(this, R.layout.dialog_network_hint, null);
                mExitDialog = DialogUtil.createMyAlertDialog(this, 2, view, true, false);
                Button mCancel = (Button) view.findViewById(R.id.btn_cancel);
                Button mOk = (Button) view.findViewById(R.id.btn_ok);
                TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
                mTvContent.setText("加载完成的游戏可以在主页的「我正在玩」中找到哦");
                mOk.setText("知道啦");
                mCancel.setText("再等等");
                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_ok:
                                SharedPrefUtil.saveBoolean(AppDetailWebActivity.this, mInfo.getPackageName() + "isfirstreturn", true);
                                back();
                                break;
                        }
                        mExitDialog.dismiss();
                    }
                };
                mOk.setOnClickListener(mOnClickListener);
                mCancel.setOnClickListener(mOnClickListener);
                mExitDialog.show();
            } else {
                // When not loading, the preload is told to end before leaving, so a background
                // preload started by initView stops with the page.
                previewLoad("end", false);
                back();
            }
        }
    }

    @Override
    public String setActName() {
        return "activity:游戏详情";
    }

    @OnClick({R.id.ib_back, R.id.ib_share, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                // checkQuikClick rejects a repeated tap on the same view id and shows a toast
                // instead of acting.
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                    return;
                }
                toShare();
                break;
            case R.id.ib_back:

                showHintDialog();
                break;
            case R.id.mask:
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                    return;
                }
                ToastUtil.showToast("正在启动");
                break;
            case R.id.btn_start:
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                    return;
                }
                try {
                    // Installed games start directly; otherwise a network is required, and on a
                    // non-Wi-Fi connection the data-usage dialog is shown first unless
                    // MyApp.isShowedWifiHint is already set for this process.
                    AnalyticsHelper.recordEvent(mInfo.packageName, "click_download", mInfo.getRecID(), 1);
                    if (AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
                        startApp(mInfo);
                    } else {
                        if (NetworkUtil.isNetworkAvailable()) {
                            if (!NetworkUtil.isWifiConnected() && (!AppHolder.get().isAppInstalled(mInfo.getPackageName()) && !MyApp.isShowedWifiHint)) {//非wifi且未提示过时，先弹出流量提示
                                getWindow().setBackgroundDrawable(new BitmapDrawable());
                                View dialogView = View.inflate(this, R.layout.dialog_network_hint, null);
                                final Dialog myAlertDialog = DialogUtil.createMyAlertDialog(this, 2, dialogView, true, false);
                                Button mCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
                                Button mOk = (Button) dialogView.findViewById(R.id.btn_ok);
                                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.btn_ok:
                                                launch(mInfo, false);
                                                // The flag is set only on OK, so cancelling shows
                                                // the same dialog on the next tap.
                                                MyApp.isShowedWifiHint = true;
                                                break;
                                        }
                                        myAlertDialog.dismiss();
                                    }
                                };
                                mOk.setOnClickListener(mOnClickListener);
                                mCancel.setOnClickListener(mOnClickListener);
                                myAlertDialog.show();
                            } else {
                                launch(mInfo, false);
                            }
                        } else {
                            ToastUtil.showToast("亲请检查下网络哟，现在无法访问网络呢");
                        }
                    }

                } catch (Exception e) {
                    // Exceptions from the launch decision are logged and reported but swallowed,
                    // so the bookkeeping thread below still runs.
                    LogUtil.e(e);
                    InterfaceDataManager.sendException(e, getClass().getSimpleName());
                    e.printStackTrace();
                }

                // Runs after every start tap on a background thread, whatever happened above:
                // updates the recommendation flags, marks the app installed in the database,
                // records the first install time and notifies subscribers.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only when this package matches the stored "recommendpkgname": marks the
                        // recommendation successful and flips "isshow_loading", true becoming
                        // false and false becoming true.
                        if (mInfo.getPackageName().equals(SharedPrefUtil.getString(MyApp.mContext, "recommendpkgname", ""))) {
                            SharedPrefUtil.saveBoolean(MyApp.mContext, "recommend_success", true);
                            if (SharedPrefUtil.getBoolean(MyApp.mContext, "isshow_loading", false)) {
                                SharedPrefUtil.saveBoolean(MyApp.mContext, "isshow_loading", false);
                            } else {
                                SharedPrefUtil.saveBoolean(MyApp.mContext, "isshow_loading", true);
                            }
                        }
                        // Relies on initView having inserted a row for this package when the info
                        // came from the intent.
                        List<AppInfoDataBean> mQueryList = new AppInfoDaoUtil(AppDetailWebActivity.this).queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                        boolean isInstall = mQueryList.get(0).getIsInstall();
                        // The update or insert below happens only while the row is not yet flagged
                        // as installed, so repeated taps do not rewrite it.
                        if (!isInstall) {
                            AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(AppDetailWebActivity.this);
                            List<AppInfoDataBean> appInfoDataBeanList = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                            if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
                                AppInfoDataBean appInfoDataBean = appInfoDataBeanList.get(0);
                                appInfoDataBean.setIsInstall(true);
                                appInfoDaoUtil.updateAppInfoDataBean(appInfoDataBean);
                            } else {
                                AppInfoDataBean appInfoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo);
                                appInfoDataBean.setIsInstall(true);
                                appInfoDaoUtil.insertAppInfoDataBean(appInfoDataBean);
                            }
                            //安装时间只记录第一次
                            long installtime = SharedPrefUtil.getLong(AppDetailWebActivity.this, mInfo.getPackageName() + "installtime", 0);
                            // Zero is the default for a missing key, so only the first recorded
                            // time is kept.
                            if (installtime == 0) {
                                SharedPrefUtil.saveLong(AppDetailWebActivity.this, mInfo.getPackageName() + "installtime", System.currentTimeMillis());
                            }
                            // Subscribers elsewhere receive the package name so they can refresh
                            // their list of used apps.
                            EventBus.getDefault().post(new UpdateUsedAppEvent(mInfo.packageName));
                        }

                    }
                }).start();


                break;
        }
    }

    /**
     * Asks for storage and device-info permissions with a rationale text; on success shares the
     * app's name, description, icon URL and package, and on failure shows a toast from whichever
     * thread the callback runs on.
     */
    private void toShare() {
        RealPermissionUtil.checkPermission(this, "为了分享功能的正常运行，需要您授权\n\n| 存储权限\n| 获取设备信息权限", 1, new InterfaceDataManager.Callback() {
            @Override
            public void success(Object o) {
                ShareUtil.toShare(AppDetailWebActivity.this, mInfo.getAppName(), mInfo.description, mInfo.iconUrl, mInfo.packageName);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                ToastUtil.toastOnUIThread("需要有获取设备信息权限才能正常分享哦");
            }
        });

    }

    /**
     * mNumberSpeed counts consecutive slow-speed reports; isShowToastSpeed limits the slow-network
     * toast to once per activity instance.
     */
    private int mNumberSpeed = 0;
    private boolean isShowToastSpeed = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkSpeedSlowEvent event) {
        // A speed of 200 or less counts as slow and any faster report resets the count. Ten slow
        // reports in a row show the toast on the tenth; a 201 in between restarts the count at 0.
        if (event.getSpeed() <= 200) {
            mNumberSpeed++;
        } else {
            mNumberSpeed = 0;
        }
        if (mNumberSpeed >= 10 && isShowToastSpeed) {
            isShowToastSpeed = false;
            ToastUtil.show(this, "「当前网络环境较差，请耐心等待」");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {
        // Events for other packages are ignored. SUCCESS resets the button and starts the game,
        // LOADING updates the progress text, INTERRUPT shows the paused state and FAILURE restores
        // the start label.
        if (mInfo != null && event.getPkgName().equals(mInfo.packageName)) {
            if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {

                if (LogUtil.isLog()) {
                    LogUtil.d("黑科技，都来看看", "这里是详情界面的   ");
                }
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                mDownloadProgressButton.setCurrentText("开始游戏");
                startApp(mInfo);
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
                float rawProgress = event.getProgress();
                float progress;
                // The raw value is a fraction scaled to a percentage; an exact 0 is shown as 1 so
                // the button already displays some progress.
                if (rawProgress == 0) {
                    progress = 1;
                } else {
                    progress = rawProgress * 100;
                }
                if (LogUtil.isLog()) {
                    LogUtil.d("DownloadProgress", "detailDownload.Progress:" + rawProgress + "   progress:" + progress);
                }
                // The hint shown is chosen by progress bucket. With 4 hints, 100 / 4 is 25 in
                // integer division; progress 60 gives 2.4, truncated to index 2, while progress
                // 100 gives 4, equal to length, so the last hint at index 3 is used. Math.ceil
                // receives a value already truncated to int, so the bucket is effectively the
                // floor.
                final String[] detailHint = getResources().getStringArray(R.array.game_load_hint);
                final int length = detailHint.length;

                if (length > 1) {//防止数组为一或者0 崩溃

                    final int number = (int) Math.ceil((int) (progress / (100 / length)));

                    final int index = Math.abs(number);
                    final float finalProgress = progress;
                    // The subscriber already runs on the main thread, so runOnUiThread executes
                    // this update immediately.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (index == length) {
                                mDownloadProgressButton.setProgressText(detailHint[index - 1], finalProgress);
                            } else {
                                mDownloadProgressButton.setProgressText(detailHint[index], finalProgress);
                            }
                        }
                    });
                }
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                mDownloadProgressButton.setCurrentText("开始游戏");
            }
        }
    }

    /**
     * Acts as a toggle driven by the button state: while loading it pauses the preload and records
     * a cancel event; otherwise it records a continue event when paused, switches normal or paused
     * to loading, and always sends a resumable start.
     */
    public void launch(MetaAppInfo info, boolean isContinue) {
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {//下载中点击  停止下载
            mDownloadProgressButton.setCurrentText("继续加载资源");
            // "end" stops the preload through PreLoadAppReceiver before the button shows the
            // paused state with the continue label.
            previewLoad("end", false);
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            AnalyticsHelper.recordEvent(mInfo.packageName, "cancel_download");
        } else {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {   //暂停后点击  继续下载
                AnalyticsHelper.recordEvent(mInfo.packageName, "continue_download");
            }
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_NORMAL || mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                mDownloadProgressButton.setCurrentText("正在加载资源");
            }

            // Sent even when the button was in neither the normal nor the paused state; only the
            // label update above depends on that state.
            previewLoad("start", true);


        }
    }

    /**
     * Every preload command from this class goes through here with the current mInfo; the states
     * used are "start", "end" and "cancel_notify".
     */
    private void previewLoad(String state, boolean isResume) {
        PreLoadAppReceiver.previewLoad(this, mInfo, state, isResume);
    }

    /**
     * 防止多次点击
     */
    private boolean startAppProgress;

    /**
     * Launches at most once until the next onResume clears startAppProgress. On Android M and
     * later it compares the game's requested permissions with the host's table of dangerous
     * permissions, shows the descriptions of those not yet granted and requests them, leaving the
     * launch to onRequestPermissionsResult. With nothing missing, no parsed package, an older OS
     * or an exception, it calls launchApp directly unless ConfUtil.isForceLaunchGame returns true.
     */
    private void startApp(final MetaAppInfo info) {
        if (startAppProgress) {
            // A second call while a launch is in progress only shows a "starting" toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("稍等，正在启动中");
                }
            });
            return;
        }
        startAppProgress = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 找出该应用声明的、本应用尚未获得的危险权限，提示后动态申请

                VPackage vPackage = MetaPackageManager.get().getPackage(info.getPackageName());

                // Without a parsed package there is no permission list to inspect, so the game is
                // launched directly.
                if (vPackage != null) {

                    ArrayList<Integer> needPermissionList = new ArrayList<>();
                    String[] needPermissions = getResources().getStringArray(R.array.permission_desc_list);
                    // The two arrays are read as parallel: index i of permission_list is described
                    // by entry i of permission_desc_list.
                    String[] allPermission = getResources().getStringArray(R.array.permission_list);


                    // temp is the package's own list, so the three permissions added below are
                    // appended to vPackage.requestedPermissions itself, and each is checked even
                    // if the game does not declare it.
                    ArrayList<String> temp = vPackage.requestedPermissions;

                    if (!temp.contains("android.permission.READ_PHONE_STATE")) {
                        temp.add("android.permission.READ_PHONE_STATE");
                    }
                    if (!temp.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                        temp.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    if (!temp.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        temp.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }

                    for (String permission : temp
                            ) {

                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限：" + permission);
                        }

                        // Linear search in the host's table; only permissions found there are
                        // considered, and an ungranted match records its index before the inner
                        // loop breaks.
                        for (int i = 0; i < allPermission.length; i++) {
                            String s = allPermission[i];
                            if (s.equals(permission)) {

                                if (LogUtil.isLog()) {
                                    LogUtil.d("该应用申请的权限" + " 危险权限:" + s);
                                }

                                int checkSelfPermission = ActivityCompat.checkSelfPermission(this, s);
                                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                                    needPermissionList.add(i);
                                }
                                break;
                            }
                        }

                    }
                    StringBuilder stringBuilder = new StringBuilder();


                    // The set merges permissions that share a description, so each description
                    // line appears once; HashSet iteration order fixes the line order.
                    HashSet<String> permissionDescHashSet = new HashSet<>();

                    for (Integer i : needPermissionList
                            ) {

                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限 没有权限的危险权限：" + needPermissions[i] + "  " + allPermission[i]);
                        }

                        permissionDescHashSet.add(needPermissions[i]);
                    }

                    for (String s : permissionDescHashSet
                            ) {
                        stringBuilder.append("| " + s + "\n");
                    }
                    // A non-empty text means at least one permission in the table is missing.
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {

                        // The dialog is built inside runOnUiThread and wrapped in its own try, so
                        // a failure here is only printed and neither launches the game nor reaches
                        // the outer fallback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    View view = View.inflate(AppDetailWebActivity.this, R.layout.dialog_permission_hint, null);
                                    mPermissionDialog = DialogUtil.createMyAlertDialog(AppDetailWebActivity.this, 2, view, false, false);
                                    RoundedImageView appIcon = (RoundedImageView) view.findViewById(R.id.app_icon);
                                    appIcon.setCornerRadius(10);
                                    GlideUtils.getInstance().display(AppDetailWebActivity.this, info.iconUrl, appIcon);

                                    Button mBtnOk = (Button) view.findViewById(R.id.btn_ok);
                                    TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
                                    TextView mTvContent2 = (TextView) view.findViewById(R.id.tv_content2);
                                    mTvContent2.setVisibility(View.VISIBLE);
                                    mTvContent.setText("《" + info.getAppName() + "》需要通过星玩获取以下权限，才能正常启动");
                                    mTvContent2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                    mTvContent2.setText(stringBuilder.toString());
                                    mBtnOk.setOnClickListener(new View.OnClickListener() {

                                        public boolean isClickBtn;

                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_ok:
                                                    isClickBtn = true;

                                                    // Turns the recorded table indices back into
                                                    // permission names for the request.
                                                    String[] permissions = new String[needPermissionList.size()];
                                                    for (int i = 0; i < needPermissionList.size(); i++) {

                                                        Integer integer = needPermissionList.get(i);
                                                        permissions[i] = allPermission[integer];

                                                    }
                                                    mPermissionDialog.dismiss();
                                                    // 申请
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                                    }
                                                    // The system shows its own prompt; the outcome
                                                    // arrives in onRequestPermissionsResult with
                                                    // REQUEST_GAME_PERMISSION_CODE, which then launches
                                                    // the game.
                                                    ActivityCompat.requestPermissions(AppDetailWebActivity.this, permissions, REQUEST_GAME_PERMISSION_CODE);
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                                    }
                                                    break;
                                                case R.id.btn_cancel:
                                                    mPermissionDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                                    mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    });
                                    mPermissionDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // When ConfUtil.isForceLaunchGame returns true, this path does not call
                        // launchApp.
                        if (!ConfUtil.isForceLaunchGame(this)) {
                            launchApp(info);
                        }
                    }


                } else {
                    if (!ConfUtil.isForceLaunchGame(this)) {
                        launchApp(info);
                    }
                }

            } else {
                if (!ConfUtil.isForceLaunchGame(this)) {
                    launchApp(info);
                }
            }
        } catch (Exception e) {
            // Any failure during the permission check is reported and then falls back to launching
            // as if nothing were missing.
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
            if (!ConfUtil.isForceLaunchGame(this)) {
                launchApp(info);
            }
        }
    }

    /**
     * Kept as fields so launchApp can close the exit dialog and onDestroy can close the permission
     * dialog.
     */
    private Dialog mExitDialog, mPermissionDialog;
    @BindView(R.id.mask)
    View mMask;

    /**
     * 游戏加载界面图标是否继续旋转
     */
    private boolean isYes = true;

    /**
     * Shows the mask with its rotating icon, swallows clicks on it, cancels the preload
     * notification, starts the game on a pool thread and finishes this activity from there, then
     * records the start time.
     */
    private void launchApp(MetaAppInfo info) {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }

        mMask.setVisibility(View.VISIBLE);
        mMask.setSelected(true);
        // The rotation reads the icon's size for its pivot, so it relies on the bound layout
        // already being measured.
        rotateOnYCoordinate();
        // 启动中拦截遮罩上的点击
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // "cancel_notify" is passed to previewLoad before the game starts.
        previewLoad("cancel_notify", false);


        // MActivityManagerHelper.startActivity runs off the main thread, and finish is called only
        // after it returns.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                MActivityManagerHelper.startActivity(info.getPackageName());
                AppDetailWebActivity.this.finish();
            }
        });

        // Stored in a static field, so the value outlives this instance and stays readable by
        // other classes after finish.
        mStartTimeMillis = System.currentTimeMillis();
    }

    public static long mStartTimeMillis;

    /**
     * startAngle and endAngle describe the current quarter turn and are advanced by 90 after each
     * one ends.
     */
    private int startAngle = 0;
    private int endAngle = 90;


    /**
     * Steps back through WebView history first; only when there is none does it stop the mask
     * animation, route home or relaunch backGameId as requested, then finish with the custom
     * transition.
     */
    private void back() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            if (rotate3dAnimationX != null) {
                rotate3dAnimationX.cancel();
                rotate3dAnimationX = null;
            }
            if (mIsMustBackMain){
                HomeRouter.routeToHome(AppDetailWebActivity.this);
            }else if (!TextUtils.isEmpty(backGameId)){
                MActivityManagerHelper.startActivity(backGameId);
            }

            finish();
            // Called right after finish so the closing uses the trans_pre animations instead of
            // the default transition.
            overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);

        }


    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the on-screen back button.
        showHintDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in the first onResume.
        EventBus.getDefault().unregister(this);
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
        }

        if (rotate3dAnimationX != null) {
            // Clearing isYes stops onAnimationEnd from scheduling another quarter turn after the
            // cancel.
            isYes = false;
            rotate3dAnimationX.cancel();
        }

        if (mWebview != null) {
            // Child views are removed before destroy so the WebView releases them as part of
            // shutdown.
            mWebview.removeAllViews();
            mWebview.destroy();
        }
    }

    /**
     * Each call runs one 100 ms quarter turn about the Y axis centered on the icon; onAnimationEnd
     * advances the angles and calls this again while isYes holds. The sequence is 0-90, 90-180,
     * 180-270, 270-360, then back to 0-90.
     */
    private void rotateOnYCoordinate() {
        float centerX = mIvMaskRotateIcon.getWidth() / 2.0f;
        float centerY = mIvMaskRotateIcon.getHeight() / 2.0f;
        //开始旋转
        rotate3dAnimationX = new Rotate3dAnimation(startAngle, endAngle, centerX, centerY, 0f, Rotate3dAnimation.ROTATE_Y_AXIS, true);
        rotate3dAnimationX.setDuration(100);//设置动画的显示时间
        rotate3dAnimationX.setFillAfter(true);
        rotate3dAnimationX.setInterpolator(new LinearInterpolator());
        mIvMaskRotateIcon.startAnimation(rotate3dAnimationX);
        rotate3dAnimationX.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the 270-360 turn ends the angles wrap to 0-90; otherwise both advance by
                // 90.
                if (endAngle == 360) {
                    startAngle = 0;
                    endAngle = 90;
                } else {
                    startAngle += 90;
                    endAngle += 90;
                }
                // Images change while the icon is edge-on: when the 0-90 turn ends the launcher
                // icon is set for the next two quarters, and when the 180-270 turn ends the game
                // icon is loaded through Glide for the following two.
                if (startAngle == 90) {
                    mIvMaskRotateIcon.setImageResource(R.mipmap.ic_launcher);
                } else if (startAngle == 270) {
                    String iconUrl = mInfo.getIconUrl();
                    if (mIvMaskRotateIcon != null && AppDetailWebActivity.this != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            // isDestroyed exists only from API 17; on those versions Glide is not
                            // asked to load into a destroyed activity.
                            if (!AppDetailWebActivity.this.isDestroyed())
                                GlideUtils.getInstance().display(AppDetailWebActivity.this, iconUrl, mIvMaskRotateIcon);
                        } else {
                            GlideUtils.getInstance().display(AppDetailWebActivity.this, iconUrl, mIvMaskRotateIcon);
                        }
                    }
                }
                // Chains the next quarter turn; once isYes is false the finished animation is
                // reset and the loop stops.
                if (isYes) {
                    rotateOnYCoordinate();
                } else {
                    rotate3dAnimationX.reset();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
