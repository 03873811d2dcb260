/*
 * A game detail screen that shows the game's web detail page and drives preloading and launching
 * of that game through AppHolder and PreLoadAppReceiver. The layout is built on the first
 * onResume, which binds views, registers with EventBus and runs initView. initView reads the
 * MetaAppInfo from the intent and loads its detail URL; on Wi-Fi it may also start a preload in
 * the background. The start button either launches an installed game (startApp, then launchApp) or
 * toggles the preload (launch). Progress events then update the button, and a SUCCESS event starts
 * the game. Leaving the screen goes through showHintDialog and back, and WebView history is used
 * before the activity closes.
 */
package com.meta.xyx.viewimpl.other;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.support.v7.widget.Toolbar;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SetupUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ThemeUtils;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.URIUtils;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.utils.view.Rotate3dAnimation;
import com.meta.xyx.viewimpl.HomeActivity;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.RoundedImageView;

import core.meta.metaapp.clvoc.client.AppHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import meta.core.os.AppDirs;
import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mInfo is shared by nearly every handler and is set in initView. The state of
 * mDownloadProgressButton (NORMAL, DOWNLOADING, PAUSE) is what launch and showHintDialog read to
 * decide whether a preload is running.
 */
public class AppDetailWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.btn_start)
    DownloadProgressButton mDownloadProgressButton;
    @BindView(R.id.ib_shortcut)
    ImageButton mIbShortcut;
    @BindView(R.id.ib_share)
    ImageButton mIbShare;
    @BindView(R.id.tv_right_share)
    TextView mTvRightShare;
    @BindView(R.id.ll_bottom_open_app)
    LinearLayout mLlBottomOpenApp;
    @BindView(R.id.iv_mask_rotate_icon)
    ImageView mIvMaskRotateIcon;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.tv_mask_desc)
    TextView mTvMaskDesc;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_load)
    RelativeLayout mRlLoad;
    /**
     * After initView this is never null: an empty MetaAppInfo takes its place when the intent
     * carries no "info" extra.
     */
    private MetaAppInfo mInfo;
    /**
     * Kept in a field so the button listener can dismiss it and onDestroy can close it if it is
     * still showing.
     */
    private Dialog mPermissionDialog;
    /**
     * Read by launchApp, which dismisses it if it is still open when the game starts.
     */
    private Dialog mExitDialog;

    /**
     * The animation angles move in 90-degree steps from 0 up to 360 and then wrap back to 0–90.
     * isYes decides whether each quarter turn starts the next one.
     */
    private Rotate3dAnimation rotate3dAnimationX;//图标旋转动画
    private boolean isYes = true;
    private int rotateFromDegrees = 0;
    private int rotateToDegrees = 90;

    /**
     * Ensures setContentView, view binding and EventBus registration happen on the first onResume
     * only, not on every resume.
     */
    private boolean isFirst = true;
    /**
     * Used only in the long-press toast on the title.
     */
    private boolean isStreamingApk = false;
    /**
     * Static, so other code can read when the most recent launch was queued.
     */
    public static long mStartTimeMillis;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the startApp guard on every resume, so a new start is allowed after coming back to
     * the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The views are bound only further down in this method on the first resume. Until then
        // mMask is null, which is why it is checked here and in onPause.
        if (mMask != null) {
            mMask.setVisibility(View.GONE);
        }
        startAppProgress = false;
        if (isFirst) {
            isFirst = false;
            setContentView(R.layout.activity_app_detail_web);
            ButterKnife.bind(this);
            // This registration is paired with the unregister call in onDestroy.
            EventBus.getDefault().register(this);
            initView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading cover when leaving. It is otherwise hidden only once page progress
        // reaches 60.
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
     * Needs mInfo to be set before it is called, because the JS bridge is built from
     * mInfo.packageName. It configures caching, storage and the clients, then loads the URL.
     */
    private void initWebview(String url) {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置js可用
        /**
         *webcache 缓存目录
         */
        File webcacheFile = new File(getFilesDir().getAbsolutePath() + "/webcache/");
        // Creates the directory on first use, so the app cache path points to a folder that
        // exists.
        if (!webcacheFile.exists()) {
            webcacheFile.mkdirs(); //如果缓存目录不存在 就新建
        }
        webSettings.setAppCachePath(webcacheFile.getAbsolutePath());//设置缓存的位置
        webSettings.setAppCacheEnabled(true); //设置允许缓存
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setDomStorageEnabled(true);//设置js可以使用本地存储，localStorage
        webSettings.setSavePassword(false);//关闭webview保存明文密码的功能
        // The cache mode is chosen once, from the network state at setup time. It is not updated
        // if connectivity changes later.
        if (NetworkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//有网时使用默认缓存模式
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网时优先使用缓存
        }
        // Pages loaded here can call JsHelper, which is bound to this game's package name, through
        // the name androidJs.
        mWebview.addJavascriptInterface(new JsHelper(this,mInfo.packageName), "androidJs");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            // On a load error the same intent and its extras are sent to AppDetailActivity
            // instead. back() then leaves this screen, or steps back in WebView history if there
            // is any.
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

            // Every link is loaded inside this WebView, so navigation never leaves the screen.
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
                // The loading cover goes away once progress reaches 60 percent rather than 100.
                // For example, 59 keeps it visible and 60 hides it.
                if (newProgress>=60 && mRlLoad!=null) {
                    mRlLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebview.loadUrl(url);
    }


    /**
     * Any result for the game permission request launches the game, whatever grantResults
     * contains. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_GAME_PERMISSION_CODE) {
            launchApp(mInfo);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Links the request made in the permission dialog to onRequestPermissionsResult.
     */
    private static final int REQUEST_GAME_PERMISSION_CODE = 222;


    /**
     * The order matters here. mInfo has to be read before initWebview, because the WebView setup
     * uses its package name and detail URL.
     */
    private void initView() {
        mIsMustBackMain = getIntent().getBooleanExtra("isMustBackMain", false);
        GlideUtils.getInstance().display(AppDetailWebActivity.this, URIUtils.getUriFromDrawableRes(this, R.drawable.loading_web_detail), mIvLoading);
        mIbShare.setVisibility(View.VISIBLE);
        mTvTitle.setText("游戏详情");
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));
        mToolbar.setBackgroundColor(ThemeUtils.getToolBarColor());
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
        // When the extra is missing, an empty MetaAppInfo is used and no database row is written.
        mInfo = getIntent().getParcelableExtra("info");
        if (mInfo == null) {
            mInfo = new MetaAppInfo();
        } else {
            AppInfoDaoUtil util = new AppInfoDaoUtil(this);
            util.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo));
        }
        initWebview(mInfo.getDetailUrl());

        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtil.showToast("包名：" + mInfo.packageName + "    isChai:" + isStreamingApk);
                return true;
            }
        });

        AnalyticsHelper.recordEnterAppDetail(mInfo.packageName, mInfo.getAppName(), mInfo.getRecID());
        // The answer from AppHolder is overridden to true if an apkStreaming.ini file exists in
        // the game's package directory. Any exception while checking is only printed, and the
        // AppHolder value is kept.
        isStreamingApk = AppHolder.get().isStreamingApp(mInfo.packageName);
        try {
            //判断游戏是否具备游戏流了
            File metaAppFile = AppDirs.getPackageDir(mInfo.packageName);
            File apkStreamingFile = new File(metaAppFile.getAbsolutePath(), "apkStreaming.ini");
            if (apkStreamingFile.exists()) {
                isStreamingApk = true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // The app name is shortened with StringUtils.subShortNickName to a limit of 9 before it
        // goes into the mask text.
        mTvMaskDesc.setText("正在虚拟运行" + StringUtils.subShortNickName(mInfo.getAppName(), 9) + "...");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The button starts in NORMAL state, which makes the first call to launch begin a preload.
        mDownloadProgressButton.setCurrentText("开始游戏");
        mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);

        // An intent action of "Continue" starts the preload right away through launch. Because the
        // button is NORMAL here, it switches to DOWNLOADING.
        if (mInfo != null && getIntent().getAction() != null && getIntent().getAction().equals("Continue")) {
            launch(mInfo, true);
        } else {
            // 检测是否是wifi状态，如果不是就不要预加载了
            if (NetworkUtil.isWifiConnected() && mInfo.getPackageName() != null && !AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
                // Nothing is preloaded when there is no apkUrl or nothing left to download. This
                // early return also skips the log line at the end.
                if (TextUtils.isEmpty(mInfo.apkUrl) || AppHolder.get().getInstallInfo(mInfo).needToDownloadSize == 0) {
                    return;
                }
                previewLoad("start", false);
            }
        }

        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("AppDetailWebActivity_initView end");
        }

    }

    /**
     * Taken from the "isMustBackMain" intent extra. When true, back() opens HomeActivity before
     * leaving.
     */
    private boolean mIsMustBackMain;


    /**
     * The hint is keyed per package by packageName + "isfirstreturn". Once that flag is saved,
     * back() runs directly and no "end" stage is sent. While the flag is unset, a running preload
     * shows the hint dialog, and any other state sends "end" and then leaves.
     */
    private void showHintDialog() {
        if (mDownloadProgressButton != null && SharedPrefUtil.getBoolean(AppDetailWebActivity.this, mInfo.getPackageName() + "isfirstreturn", false) == false) {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                View inflate = View.inflate(this, R.layout.dialog_network_hint, null);
                mExitDialog = DialogUtil.createMyAlertDialog(this, 2, inflate, true, false);
                Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
                Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
                TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
                tv_content.setText("加载完成的游戏可以在主页的「我正在玩」中找到哦");
                btn_ok.setText("知道啦");
                btn_cancel.setText("再等等");
                View.OnClickListener onClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // "Wait" only closes the dialog, so the preload keeps running and the
                            // screen stays open.
                            case R.id.btn_cancel:

                                break;
                            // "Got it" saves the flag, so this package never shows the hint again,
                            // and then leaves. The preload is not stopped.
                            case R.id.btn_ok:
                                SharedPrefUtil.saveBoolean(AppDetailWebActivity.this, mInfo.getPackageName() + "isfirstreturn", true);
                                back();
                                break;
                        }
                        mExitDialog.dismiss();
                    }
                };
                btn_ok.setOnClickListener(onClick);
                btn_cancel.setOnClickListener(onClick);
                mExitDialog.show();
            } else {
                previewLoad("end", false);
                back();
            }
        } else {
            back();
        }
    }

    @Override
    public String setActName() {
        return "activity:游戏详情";
    }

    /**
     * Works as a toggle on the button state. DOWNLOADING sends the "end" stage and switches to
     * PAUSE. Any other state switches NORMAL or PAUSE to DOWNLOADING and sends "start".
     */
    public void launch(final MetaAppInfo info, boolean isTxtDesc) {
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
            mDownloadProgressButton.setCurrentText("继续加载资源");
            previewLoad("end", false);
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            AnalyticsHelper.recordEvent(mInfo.packageName,"cancel_download");
        } else {

            // Only the resume-from-pause case records a continue_download event. Both NORMAL and
            // PAUSE then move to DOWNLOADING below.
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
                AnalyticsHelper.recordEvent(mInfo.packageName,"continue_download");
            }
                if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_NORMAL || mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
                    mDownloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                    mDownloadProgressButton.setCurrentText("正在加载资源");
                }

                previewLoad("start", true);

        }

    }

    /**
     * Every preload stage used here goes through this method with mInfo. The stages are "start",
     * "end" and "cancel_notify".
     */
    private void previewLoad(String loadStage, boolean isTxtDesc) {
        PreLoadAppReceiver.previewLoad(this, mInfo, loadStage, isTxtDesc);
    }

    /**
     * Reset to false in onResume. It stops a second startApp call from running while a start is
     * already under way.
     */
    private boolean startAppProgress;

    /**
     * On Android M and later it collects the permissions the game requests that appear in
     * R.array.permission_list and are not yet granted to this activity. If any are found it shows
     * a dialog asking for them; otherwise it calls launchApp directly.
     */
    private void startApp(MetaAppInfo info) {

        // A second call before the next onResume only shows a "please wait" toast. An example is a
        // SUCCESS event followed by a tap on the start button.
        if (!startAppProgress) {
            startAppProgress = true;
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("稍等，正在启动中");
                }
            });
            return;
        }

        try {
            // Below M there are no runtime permissions, so the game is launched without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                VPackage vp = AppHolder.get().getPackage(info.getPackageName());
                if (vp != null) {
                    final ArrayList<Integer> needPermissionList = new ArrayList<>();
                    String[] desc_list = getResources().getStringArray(R.array.permission_desc_list);
                    final String[] list = getResources().getStringArray(R.array.permission_list);
                    final ArrayList<String> requestedPermissions = vp.requestedPermissions;
                    for (String requestedPermission : requestedPermissions) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限：" + requestedPermission);
                        }
                        // Index i is what gets stored, so permission_list and permission_desc_list
                        // must be parallel arrays in the same order. The break stops at the first
                        // match for each requested permission.
                        for (int i = 0; i < list.length; i++) {
                            String s = list[i];
                            if (s.equals(requestedPermission)) {
                                if (LogUtil.isLog()) {
                                    LogUtil.d("该应用申请的权限 危险权限:" + s);
                                }
                                //相等就是危险权限
                                if (ActivityCompat.checkSelfPermission(AppDetailWebActivity.this, s) != PackageManager.PERMISSION_GRANTED) {
                                    needPermissionList.add(i);
                                }
                                break;
                            }
                        }
                    }
                    final StringBuilder stringBuilder = new StringBuilder();
                    // The HashSet merges permissions that share a description, so each description
                    // appears once. Its iteration order is not defined, so the order of the lines
                    // can differ from the array order.
                    HashSet<String> hashSet = new HashSet<>();
                    for (Integer i : needPermissionList) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限 没有权限的危险权限：" + desc_list[i] + "  " + list[i]);
                        }
                        hashSet.add(desc_list[i]);
                    }

                    Iterator<String> iterator = hashSet.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        stringBuilder.append("| ").append(next).append("\n");
                    }

                    // An empty text means nothing needs asking, so the game launches directly.
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        runOnUiThread(new Runnable() {

                            private boolean isClickBtn;

                            @Override
                            public void run() {
                                showPermissionHintDialog();
                            }

                            private void showPermissionHintDialog() {
                                try {
                                    View inflate = View.inflate(AppDetailWebActivity.this, R.layout.dialog_permission_hint, null);
                                    mPermissionDialog = DialogUtil.createMyAlertDialog(AppDetailWebActivity.this, 2, inflate, false, false);
                                    RoundedImageView app_icon = (RoundedImageView) inflate.findViewById(R.id.app_icon);
                                    app_icon.setCornerRadius(10);
                                    GlideUtils.getInstance().display(AppDetailWebActivity.this, info.iconUrl, app_icon);
                                    Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
                                    TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
                                    TextView tv_content2 = (TextView) inflate.findViewById(R.id.tv_content2);
                                    tv_content2.setVisibility(View.VISIBLE);
                                    tv_content.setText("《" + info.getAppName() + "》" + "需要通过233获取以下权限，才能正常启动");
                                    tv_content2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                    tv_content2.setText(stringBuilder.toString());
                                    // Only btn_ok gets this listener, so in practice only its case
                                    // runs.
                                    btn_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_cancel:
                                                    mPermissionDialog.dismiss();
                                                    break;
                                                case R.id.btn_ok:
                                                    isClickBtn = true;
                                                    // Maps the stored indices back to permission names.
                                                    // For example, indices [3, 7] become list[3] and
                                                    // list[7].
                                                    String[] permission = new String[needPermissionList.size()];
                                                    for (int i = 0; i < needPermissionList.size(); i++) {
                                                        permission[i] = list[needPermissionList.get(i)];
                                                    }
                                                    mPermissionDialog.dismiss();
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                                    }
                                                    // The answer arrives in onRequestPermissionsResult,
                                                    // which launches the game.
                                                    ActivityCompat.requestPermissions(AppDetailWebActivity.this, permission, REQUEST_GAME_PERMISSION_CODE);
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                                    mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                        }
                                    });
                                    mPermissionDialog.show();
                                } catch (Exception e) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            }
                        });
                    } else {
                        launchApp(info);
                    }
                } else {
                    launchApp(info);
                }
            } else {
                launchApp(info);
            }
        } catch (Exception e) {
            // Any failure during the permission scan falls back to launching without asking.
            ThrowableExtension.printStackTrace(e);
            launchApp(info);
        }
    }

    /**
     * Dismisses the exit dialog, covers the screen with the mask, and starts the icon rotation. It
     * then sends "cancel_notify" and starts the game off the UI thread.
     */
    private void launchApp(final MetaAppInfo info) {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
        mMask.setVisibility(View.VISIBLE);
        mMask.setSelected(true);
        rotateOnYCoordinate();
        // This replaces the click listener that ButterKnife bound to the mask, so taps on the mask
        // do nothing after this point.
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        previewLoad("cancel_notify", false);
        // MActivityManagerHelper.startActivity runs on a background executor. The activity
        // finishes right after that call returns.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MActivityManagerHelper.startActivity(info.getPackageName());
                finish();
            }
        });
        // Recorded as soon as the launch is queued, before the background task has run.
        mStartTimeMillis = System.currentTimeMillis();
    }

    @OnClick({R.id.btn_start, R.id.ib_shortcut, R.id.ib_share, R.id.mask})
    public void onViewClicked(final View view) {
        // A fast repeat tap on the same view id only shows a toast.
        if (OneClickUtil.checkQuikClick(view.getId())) {
            ToastUtil.showToast("不要着急，慢慢来嘛");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_start:
                try {
                    SetupUtil.setupTDCpa(this);
                    AnalyticsHelper.recordEvent(mInfo.packageName, "click_download", mInfo.getRecID(), 1);
                    // An installed game is started at once. The break skips the background
                    // bookkeeping thread below, and so does the return when there is no network.
                    if (AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
                        startApp(mInfo);
                        break;
                    } else {
                        if (!NetworkUtil.isNetworkAvailable()) {
                            ToastUtil.showToast("亲请检查下网络哟，现在无法访问网络呢");
                            return;
                        }
                        // Off Wi-Fi, a confirmation dialog is shown once per process, tracked by
                        // the static MyApp.isShowedWifiHint. OK starts the preload and sets the
                        // flag, so later taps skip the dialog.
                        if (!NetworkUtil.isWifiConnected() && !AppHolder.get().isAppInstalled(mInfo.getPackageName()) && !MyApp.isShowedWifiHint) {
                            // Replaces the window background with an empty BitmapDrawable before
                            // the dialog opens.
                            getWindow().setBackgroundDrawable(new BitmapDrawable());
                            final View inflate = View.inflate(this, R.layout.dialog_network_hint, null);
                            final Dialog dialog = DialogUtil.createMyAlertDialog(this, 2, inflate, true, false);
                            Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
                            Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
                            View.OnClickListener onClick = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_cancel:
                                            break;
                                        case R.id.btn_ok:
                                            launch(mInfo, false);
                                            MyApp.isShowedWifiHint = true;
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            };
                            btn_ok.setOnClickListener(onClick);
                            btn_cancel.setOnClickListener(onClick);
                            dialog.show();
                        } else {
                            launch(mInfo, false);
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // This thread runs even while the Wi-Fi dialog is still waiting for an answer. It
                // updates the recommendation flags, marks the database row as installed, records
                // the first install time, and posts UpdateUsedAppEvent.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfo.getPackageName().equals(SharedPrefUtil.getString(AppHolder.get().getContext(), "recommendpkgname", ""))) {
                            SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "recommend_success", true);
                            // For the recommended package, each tap flips "isshow_loading" between
                            // true and false.
                            boolean isOutsideLaunch = SharedPrefUtil.getBoolean(AppHolder.get().getContext(), "isshow_loading", false);
                            if (isOutsideLaunch) {
                                SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "isshow_loading", false);
                            } else {
                                SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "isshow_loading", true);
                            }
                        }
                        AppInfoDaoUtil util = new AppInfoDaoUtil(AppDetailWebActivity.this);
                        List<AppInfoDataBean> infoList = util.queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                        // Only the first row for the package is checked.
                        boolean isInstall = infoList != null && !infoList.isEmpty() && infoList.get(0).getIsInstall();
                        if (!isInstall) {
                            AppInfoDaoUtil appinfoDaoUtil = new AppInfoDaoUtil(AppDetailWebActivity.this);
                            List<AppInfoDataBean> appInfoDataBeans = appinfoDaoUtil.queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                            // An existing row is updated to installed. When there is none, a row
                            // is built from mInfo and inserted.
                            if (appInfoDataBeans != null && appInfoDataBeans.size() > 0) {

                                final AppInfoDataBean appInfoDataBean = appInfoDataBeans.get(0);
                                appInfoDataBean.setIsInstall(true);
                                appinfoDaoUtil.updateAppInfoDataBean(appInfoDataBean);
                            } else {
                                //如果没查到 插入数据库

                                final AppInfoDataBean appInfoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo);
                                appInfoDataBean.setIsInstall(true);
                                appinfoDaoUtil.insertAppInfoDataBean(appInfoDataBean);
                            }

                            // The install time is written only while the stored value is 0, so the
                            // first recorded time is kept.
                            long installtime = SharedPrefUtil.getLong(AppDetailWebActivity.this, mInfo.getPackageName() + "installtime", 0L);
                            if (installtime == 0L) {
                                SharedPrefUtil.saveLong(AppDetailWebActivity.this, mInfo.getPackageName() + "installtime", System.currentTimeMillis());
                            }

                            EventBus.getDefault().post(new UpdateUsedAppEvent());
                        }
                    }
                }).start();
                break;
            case R.id.ib_share:
                ShareUtil.toShare(this, mInfo.getAppName(), mInfo.description, mInfo.iconUrl, mInfo.packageName);
                break;
            // Shows a toast while the mask is up, until launchApp replaces this listener.
            case R.id.mask:
                ToastUtil.showToast("正在启动");
                break;
        }
    }


    /**
     * 网络状况慢时，弹吐司提示
     */
    private int mNumberSpeed = 0;
    /**
     * Set to false after the first toast, so the slow-network toast appears at most once per
     * screen instance.
     */
    private boolean isShowToastSpeed = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkSpeedSlowEvent event) {
        // A speed of 200 or less counts as slow, and any faster report resets the count. For
        // example, the reports 150, 180, 120, 90, 200 show the toast on the fifth one.
        if (event.getSpeed() <= 200) {
            mNumberSpeed++;
        } else {
            mNumberSpeed = 0;
        }
        if (mNumberSpeed >= 5 && isShowToastSpeed) {
            isShowToastSpeed = false;
            ToastUtil.show(this, "「当前网络环境较差，请耐心等待」");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OnPkgProgressEvent event) {
        // Events for other packages are ignored.
        if (mInfo != null && event.getPkgName().equals(mInfo.packageName)) { //包名相同则为同一个app
            // A finished download resets the button and starts the game straight away. The
            // startApp guard prevents a second start.
            if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
                if (LogUtil.isLog()) {
                    LogUtil.d("黑科技，都来看看", "这里是详情界面的   ");
                }
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                mDownloadProgressButton.setCurrentText("开始游戏");
                startApp(mInfo);
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
                float jin = event.getProgress();
                float progress;

                // Progress arrives as a fraction. It is scaled to percent, and 0 is shown as 1.
                if (jin == 0) {
                    progress = 1;
                } else {
                    progress = jin * 100;
                }
                if (LogUtil.isLog()) {
                    LogUtil.d("DownloadProgress", "detailDownload.Progress:" + jin + "   progress:" + progress);
                }
                final String[] stringArray = getResources().getStringArray(R.array.game_load_hint);
                final int count = stringArray.length;
                // With fewer than two hint strings, the hint text is not updated at all.
                if (count > 1) {
                    // The step is the integer 100/count, and the quotient is truncated toward
                    // zero. For example, with count 4 the step is 25: progress 60 gives 2.4, so
                    // index 2, and progress 100 gives 4, which equals count and maps to the last
                    // hint below.
                    final int index = Math.abs((int) Math.ceil((int) (progress / (100 / count))));
                    final float finalProgress = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (index == count) {
                                mDownloadProgressButton.setProgressText(stringArray[index - 1], finalProgress);
                            } else {
                                mDownloadProgressButton.setProgressText(stringArray[index], finalProgress);
                            }
                        }
                    });
                }
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
                // An interruption pauses the button, so the next tap resumes through launch.
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
                // A failure sets the button back to its idle "start game" state.
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                mDownloadProgressButton.setCurrentText("开始游戏");
            }
        }
    }

    /**
     * The system back key follows the same path as the toolbar arrow, including the
     * once-per-package hint.
     */
    @Override
    public void onBackPressed() {
        showHintDialog();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Setting isYes to false keeps the rotation listener from starting another quarter turn. The
     * WebView is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
        }
        if (rotate3dAnimationX != null) {
            isYes = false;
            rotate3dAnimationX.cancel();
        }
        if (mWebview != null) {
            mWebview.removeAllViews();
            mWebview.destroy();
        }

    }

    /**
     * WebView history is used first. Only when there is none does it stop the rotation and leave,
     * opening HomeActivity first when mIsMustBackMain is set.
     */
    private void back() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            if (rotate3dAnimationX != null) {
                rotate3dAnimationX.cancel();
                rotate3dAnimationX = null;
            }
            if (mIsMustBackMain) {
                startActivity(new Intent(this, HomeActivity.class));
                backThActivity();
            } else {
                backThActivity();
            }
        }
    }

    /**
     * Each call runs one 100 ms quarter turn about the icon's center. The end listener advances
     * the angles and calls this method again while isYes is true. The angles go 0–90, 90–180,
     * 180–270, 270–360 and then wrap to 0–90, so a full turn takes 400 ms.
     */
    private void rotateOnYCoordinate() {
        // 这里的中心点是控件本身的中心点
        //在Y轴上旋转
        float w = mIvMaskRotateIcon.getWidth();
        final float mHalfWidth = w / 2.0f;
        // The size is read when the call is made. If the icon has not been measured yet, the pivot
        // is 0, 0.
        float mHalfHeight = mIvMaskRotateIcon.getHeight() / 2.0f;

        rotate3dAnimationX = new Rotate3dAnimation(rotateFromDegrees,
                rotateToDegrees, mHalfWidth, mHalfHeight, 0,
                Rotate3dAnimation.ROTATE_Y_AXIS, true);
        rotate3dAnimationX.setDuration(100);
        rotate3dAnimationX.setFillAfter(true);
        rotate3dAnimationX.setInterpolator(new LinearInterpolator());
        mIvMaskRotateIcon.startAnimation(rotate3dAnimationX);
        rotate3dAnimationX.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Wraps after the 270–360 turn. In every other case both angles move up by 90.
                if (rotateToDegrees == 360) {
                    rotateFromDegrees = 0;
                    rotateToDegrees = 90;
                } else {
                    rotateFromDegrees = rotateFromDegrees + 90;
                    rotateToDegrees = rotateToDegrees + 90;
                }


                // The face changes at quarter-turn ends. A from-angle of 90 sets img_positive, and
                // 270 loads the app icon, so the two faces alternate once per full turn.
                if (rotateFromDegrees == 90) {
                    mIvMaskRotateIcon.setImageResource(R.drawable.img_positive);
                } else if (rotateFromDegrees == 270) {

                    String imgurl = mInfo.getIconUrl();

                    if (mIvMaskRotateIcon != null && AppDetailWebActivity.this != null) {
                        // isDestroyed exists only from API 17. On older versions the icon is
                        // loaded without that check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //已销毁的Activity不再加载图片
                            if (!isDestroyed()) {
                                GlideUtils.getInstance().display(AppDetailWebActivity.this, imgurl, mIvMaskRotateIcon);
                            }
                        } else {
                            GlideUtils.getInstance().display(AppDetailWebActivity.this, imgurl, mIvMaskRotateIcon);
                        }
                    }
                }


                // When isYes is false, as set in onDestroy, the loop stops and the animation is
                // reset.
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
