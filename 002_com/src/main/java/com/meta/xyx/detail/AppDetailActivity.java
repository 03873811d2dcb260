/*
 * Shows the detail page for one game passed in the launching intent as a MetaAppInfo, and drives
 * its download and launch through a single progress button. The layout, view bindings, EventBus
 * registration and data loading all happen on the first onResume, so every field the click and
 * event handlers read is filled only after that first resume. The start button goes through
 * clickStartBtn, checkWifiAndLaunch and willStart to DownloadHelper. OnPkgProgressEvent then
 * reports progress back to the button until downloadSuccess hands over to startApp, the permission
 * check and launchApp. A second tab hosts a WebView page with a JsHelper bridge, and the public
 * methods setCareerBoxValue, showCareerDialog and toggleBottomButton move their view work onto the
 * UI thread.
 */
package com.meta.xyx.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.AppDetailImgsAdapter;
import com.meta.xyx.adapter.WhatyoulikeAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.NetWorkSpeedSlowEvent;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.home.CommentMessageBeanComments;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.detail.event.AppDetailClickImageEvent;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.callback.DialogCallback;
import com.meta.xyx.provider.event.WechatStatusEvent;
import com.meta.xyx.provider.permission.GamePermissionCheckUtil;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.provider.util.LaunchAppAnimHelper;
import com.meta.xyx.provider.util.UnitUtil;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.Constants;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.FloatBallUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.js.JsHelper;
import com.meta.xyx.utils.view.MyRatingBar;
import com.meta.xyx.view.RoundImageView2;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.viewimpl.CommentActivity;
import com.meta.xyx.viewimpl.other.ImageDetailActivity;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.youji.bean.AchieveDialogBean;
import com.meta.xyx.youji.event.AchieveRewardResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import fake.item.AppInfo;
import fake.utils.VEnvironment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDetailActivity extends BaseActivity implements AppDetailCallback {
    /**
     * Set on a worker thread once launchApp has asked for the game to start; onPause reads it to
     * close this page after the launch.
     */
    private boolean isLaunched = false;
    private static final int REQUEST_GAME_PERMISSION_CODE = 222;
    private static final int TRANSTION = 290;
    private static String youJiPackageName;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.ib_share)
    ImageButton mIbShare;
    @BindView(R.id.iv_app_icon)
    RoundedImageView mIvAppIcon;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.tv_app_info)
    TextView mTvAppInfo;
    @BindView(R.id.rv_imgs)
    RecyclerView mRvImgs;
    @BindView(R.id.tv_app_desc)
    TextView mTvAppDesc;
    @BindView(R.id.look_more)
    TextView mLookMore;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.btn_start)
    DownloadProgressButton mDownloadProgressButton;
    @BindView(R.id.tv_apk_size)
    TextView mTvApkSize;
    @BindView(R.id.rating_bar)
    MyRatingBar mRatingBar;
    @BindView(R.id.label_one)
    TextView mLabelOne;
    @BindView(R.id.label_two)
    TextView mLabelTwo;
    @BindView(R.id.label_three)
    TextView mLabelThree;
    @BindView(R.id.comment_name)
    TextView mCommentName;
    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.comment_time)
    TextView mCommentTime;
    @BindView(R.id.more_comment)
    TextView mMoreComment;
    @BindView(R.id.comment_one_rl)
    RelativeLayout mCommentOneRl;
    @BindView(R.id.comment_name_two)
    TextView mCommentNameTwo;
    @BindView(R.id.comment_content_two)
    TextView mCommentContentTwo;
    @BindView(R.id.comment_time_two)
    TextView mCommentTimeTwo;
    @BindView(R.id.comment_two_rl)
    RelativeLayout mCommentTwoRl;
    @BindView(R.id.comment_rating_bar)
    RatingBar mCommentRatingBar;
    @BindView(R.id.comment_rating_bar_two)
    RatingBar mCommentRatingBarTwo;
    @BindView(R.id.comment_head_portrait)
    CircleImageView mCommentHeadPortrait;
    @BindView(R.id.comment_head_portrait_two)
    CircleImageView mCommentHeadPortraitTwo;

    @BindView(R.id.comment_ll)
    LinearLayout mCommentLL;
    @BindView(R.id.iv_game_icon)
    RoundImageView2 mIvGameIcon;
    @BindView(R.id.text_sessionId)
    TextView mTextSessionId;
    @BindView(R.id.lin_select_image)
    LinearLayout mLinSelectImage;
    @BindView(R.id.ll_bottom_open_app)
    LinearLayout mLlBottomOpenApp;
    @BindView(R.id.more_comment_ll)
    LinearLayout more_comment_ll;
    @BindView(R.id.rv_imgsplayer)
    RecyclerView rvimgsplayer;
    private AppDetailImgsAdapter mAdapter;
    /**
     * Count of consecutive slow-network events; any event outside the slow range resets it to
     * zero.
     */
    private int mNumberSpeed = 0;
    /**
     * Cleared once the slow-network toast has been shown, so that toast appears at most once per
     * instance.
     */
    private boolean isShowToastSpeed = true;
    /**
     * True until the first onResume builds the UI; it guards the one-time setup there.
     */
    private boolean isFirst = true;
    /**
     * Whether a download is active; onResume restarts the download when this is still true, e.g.
     * after coming back from another screen.
     */
    private boolean mIsDownloading = false;
    /**
     * Read from the "isMustBackMain" extra; makes back() route to the home screen before
     * finishing.
     */
    private boolean mIsMustBackMain;

    @BindView(R.id.you_like_recy)
    RecyclerView mYouLikeRecy;

    /**
     * Set from a worker thread when the game's data directory holds an apkStreaming.ini file; it
     * is only shown in the long-press toast on the game icon.
     */
    private boolean isStreamingApk = false;
    private LaunchAppAnimHelper mLaunchAppAnimHelper;

    private Handler mHandler = new Handler();

    private List<MetaAppInfo> mListAppInfo = new ArrayList<>();
    private String backGameId;
    private AlertDialog alertDialog;
    private WhatyoulikeAdapter mWhatyoulikeAdapter;
    private WindowManager mWindowManager;
    /**
     * True when the "didSeeSplah" flag in the "splashGuide" preferences is false; it then skips
     * the Wi-Fi preload and keeps onPause from closing the page after a launch.
     */
    private boolean notPreviewLoad;
    /**
     * The game shown; never null after setupInfo, which substitutes an empty MetaAppInfo when the
     * extra is missing.
     */
    private MetaAppInfo mInfo;
    private AppDetailViewManager mAppDetailViewManager;
    private AppDetailDialogHelper mAppDetailDialogHelper;

    @BindView(R.id.player_recy)
    LinearLayout mPlayerRecy;
    private View mMGetSuccessHintView;

    /**
     * Static, so the selected tab is shared with any other instance; clickStartBtn only asks for
     * login while the career tab is selected.
     */
    private static boolean mIsYoujiView = false;

    /**
     * Parsed by showCareerDialog and kept so a later reward response can tell the page which
     * achievement to update.
     */
    private AchieveDialogBean mAchieveDialogBean;

    /**
     * 控制图片点击事件是否可用, 防止在过度栈页面出现的时候点开大图
     */
    private boolean canClickImage;

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.tab_detail)
    Button btnTabDetail;
    @BindView(R.id.tab_youji)
    Button btnTabYouji;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.mScrollview)
    NestedScrollView mScrollview;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    /**
     * Does the one-time setup that would normally sit in onCreate: setContentView, ButterKnife
     * binding and EventBus registration happen on the first resume. initView must run before
     * initYouji because initYouji reads mInfo, which setupInfo fills, and the analytics call also
     * reads mInfo, so it comes last.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mLaunchAppAnimHelper != null) {
            mLaunchAppAnimHelper.hideRotateAnim();
        }
        /*
         * 每次返回时都需要满足条件且需要改为false ,否则会出现进入过度栈后返回游戏详情后再次点击无反应
         */
        startAppProgress = false;
        if (isFirst) {
            setContentView(R.layout.activity_app_detail);
            isFirst = false;
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initViewManagerAndHelper();
            initPreloadControlFlag();
            initView();
            initListener();

            initYouji();

            AnalyticsHelper.recordEnterAppDetail(mInfo.packageName, mInfo.getAppName(), mInfo.getRecID());
        }

        // Runs on every resume, but the preference check inside limits the delayed post to a
        // single time.
        initGirlFloatBallGuide();

        // Resumes a download that was active when the page last left the foreground; the button is
        // set to downloading first so its state matches.
        if (mIsDownloading) {
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
            startDownload(true);
        }
    }

    private void initViewManagerAndHelper() {
        mAppDetailViewManager = new AppDetailViewManager(this, this);
        mAppDetailDialogHelper = new AppDetailDialogHelper(this);
    }

    /**
     * Reads "key_float_ball_guide_detail_not_download", which defaults to true, and clears it on
     * the first call, so the delayed post happens only once across launches of the app.
     */
    private void initGirlFloatBallGuide() {
        boolean notDownloadShow = SharedPrefUtil.getBoolean(this, "key_float_ball_guide_detail_not_download", true);
        if (notDownloadShow) {
            SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_detail_not_download", false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 5000);
        }
    }

    /**
     * Reads the splash flag from the application context's preferences; this only ever moves
     * notPreviewLoad from false to true.
     */
    private void initPreloadControlFlag() {
        SharedPreferences mDefault = MyApp.mContext.getSharedPreferences("splashGuide", MODE_PRIVATE);
        boolean mDidSeeSplash = mDefault.getBoolean("didSeeSplah", false);
        if (!mDidSeeSplash) {
            notPreviewLoad = true;
        }
    }

    /**
     * Picks the starting tab from the "Youji" extra. With it, the tab bar shows, the career tab is
     * selected, the header icon is fully opaque and the button gets the challenge text. Without
     * it, the icon starts transparent and the scroll listener fades it in.
     */
    private void initYouji() {
        if (getIntent().getBooleanExtra("Youji", false)) {
            llTabs.setVisibility(View.VISIBLE);
            toggleTab(true);

            mIvGameIcon.setAlpha(1.0f);
            mDownloadProgressButton.setCurrentText("开始挑战");

        } else {
            toggleTab(false);
            llTabs.setVisibility(View.GONE);

            mIvGameIcon.setAlpha(0.0f);
        }

        // With no logged-in user src stays empty and the WebView loads an empty URL; otherwise the
        // page gets the package name, uuid and session id as query parameters.
        MetaUserInfo userInfo = MetaUserUtil.getCurrentUser();
        String src = "";
        if (userInfo != null) {
            String uuid = userInfo.getUuId();
            String sessionID = userInfo.getSessionId();
            src = Constants.BASE_WEB_URL + "hong/#/career" + "?packName=" + mInfo.packageName
                    + "&uuid=" + uuid
                    + "&sessionId=" + sessionID;
        }
        mWebView.loadUrl(src);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsHelper(this), "Android");
        // The app cache lives under the app's private files directory and is created on first use.
        File webDir = new File(this.getFilesDir().getAbsolutePath() + "/webcache/");
        if (!webDir.exists()) {
            webDir.mkdirs();
        }
        webSettings.setAppCachePath(webDir.getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        // When offline, cached pages are preferred over the network so the tab can still render.
        if (NetworkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Mixed-content mode exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Order matters: initIntentData and setupInfo must come before every step that reads mInfo or
     * the back-navigation extras.
     */
    private void initView() {
        initStatusBar();
        initIntentData();
        setupInfo();
        setupAppInfo();
        setupOtherUI();
        setupImg();

        setupYouLike();

        // Image taps are ignored for 1.3 seconds after setup; see canClickImage.
        mHandler.postDelayed(() -> {
            canClickImage = true;
        }, 1300);

        // An intent with action "Continue" starts the download at once instead of checking for a
        // preload.
        if (getIntent().getAction() != null && getIntent().getAction().equals("Continue")) {
            willStart();
        } else {
            if (notPreviewLoad) {

            } else {
                checkPreload();
            }
        }
    }

    /**
     * Resets the scroll and puts the button in its normal start state; willStart and the progress
     * events move it on from here.
     */
    private void setupOtherUI() {
        mScrollview.smoothScrollTo(0, 0);
        mDownloadProgressButton.setCurrentText("开始游戏");
        mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
        mIvAppIcon.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Runs only on Wi-Fi, and on a pool thread because the MetaCore calls may block. A game that
     * is already installed, or that has no apkUrl, is skipped, and a preview load starts only when
     * MetaCore reports bytes still to download. Any throwable is printed and swallowed.
     */
    private void checkPreload() {
        if (NetworkUtil.isWifiConnected()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {

                    if (!MetaCore.isAppInstalled(mInfo.getPackageName())) {
                        if (TextUtils.isEmpty(mInfo.apkUrl)) {
                            // 有些应用可能没数据
                            return;
                        }
                        AppInfo appInfo = MetaCore.getPackageAppInfo(mInfo);
                        if (appInfo.needToDownloadSize != 0) {
                            previewLoad("start", false);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * The adapter is created once and starts on the shared mListAppInfo; the real data arrives
     * later through youLikeInfo.
     */
    private void setupYouLike() {
        if (mWhatyoulikeAdapter == null) {
            mWhatyoulikeAdapter = new WhatyoulikeAdapter(R.layout.item_what_you_like, mListAppInfo);
        }
        mYouLikeRecy.setLayoutManager(new GridLayoutManager(this, 4));
        mYouLikeRecy.setAdapter(mWhatyoulikeAdapter);
        mAppDetailViewManager.getYouLike();
    }

    /**
     * Callback from AppDetailViewManager that replaces the grid contents.
     */
    @Override
    public void youLikeInfo(List<MetaAppInfo> list) {
        mWhatyoulikeAdapter.setNewData(list);
    }


    /**
     * Horizontal strip of screenshots from mInfo.getImgUrls(); taps come back as
     * AppDetailClickImageEvent.
     */
    private void setupImg() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter = new AppDetailImgsAdapter(R.layout.adapter_app_detail_imgs, mInfo.getImgUrls());
        mRvImgs.setLayoutManager(manager);
        mRvImgs.setAdapter(mAdapter);
    }

    /**
     * Fills the header and info block from mInfo and starts the comment request.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setupAppInfo() {
        String strVersionName = mInfo.getVersionName();

        // Falls back to a fixed version text when the version name is empty.
        mTextSessionId.setText(String.format("版本号: %s", TextUtils.isEmpty(strVersionName) ? "1.3.7" : strVersionName));
        mLabelOne.setText(mInfo.getCategoryName());
        mTvAppName.setText(mInfo.getAppName());
        mTvAppInfo.setText(UnitUtil.convertPeopleUnit(mInfo.getAppDownCount()));
        // The size is shown to one decimal, e.g. a value UnitUtil converts to 12.34 becomes
        // "12.3MB".
        mTvApkSize.setText(String.format("%.1f", UnitUtil.converBitToMB(mInfo.apkSize)) + "MB");
        setupComment();

        // averageRating is overwritten with the converted value, so both the star bar below and
        // toMoreComment see the converted score.
        mInfo.averageRating = UnitUtil.convertAverageRating(mInfo.averageRating);
        mTvRating.setText(String.format("%.1f", mInfo.averageRating) + "分");

        // The bar takes half the score, so a score of 8.0 fills four stars.
        mRatingBar.setStarMark((float) mInfo.averageRating / 2);
        mRatingBar.setIsCanTouchChange(false);

        mIvAppIcon.setCornerRadius(50);
        GlideUtils.getInstance().display(this, mInfo.iconUrl, mIvAppIcon);
        GlideUtils.getInstance().display(this, mInfo.iconUrl, mIvGameIcon);
        mTvAppDesc.setText(mInfo.description);

        // A long press shows the package name and the streaming flag; returning false marks the
        // long press as not consumed.
        mIvGameIcon.setOnLongClickListener(v -> {
            ToastUtil.toastOnUIThread(mInfo.packageName + "   |" + isStreamingApk);
            return false;
        });

        initIsStreamingApk();

    }

    /**
     * Checks for the marker file on a parallel worker so the file access stays off the UI thread.
     * The flag is only ever set to true, never back to false, and exceptions are logged and
     * reported.
     */
    private void initIsStreamingApk() {
        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                try {
                    File appDir = VEnvironment.getDataAppPackageDirectory(mInfo.packageName);
                    File streamingFile = new File(appDir.getAbsolutePath(), "apkStreaming.ini");
                    if (streamingFile.exists()) {
                        isStreamingApk = true;
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    InterfaceDataManager.sendException(e, getClass().getSimpleName());
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Skipped when the package name is empty; the comment area then keeps its layout default.
     */
    private void setupComment() {
        if (!TextUtils.isEmpty(mInfo.packageName)) {
            mAppDetailViewManager.getComment(mInfo.packageName);
        }
    }

    /**
     * Shows up to two comments, one per slot. A non-null empty list still makes the block visible,
     * with its slots left unfilled.
     */
    @Override
    public void fetchCommentSuccess(List<CommentMessageBeanComments> list) {
        mCommentLL.setVisibility(View.VISIBLE);
        if (list.size() > 0 && list.get(0) != null) {
            CommentMessageBeanComments commentMessageBeanOne = list.get(0);
            mCommentName.setText(commentMessageBeanOne.getNickName());
            mCommentContent.setText(commentMessageBeanOne.getContent());
            String score = commentMessageBeanOne.getScore();
            if (!TextUtils.isEmpty(score)) {
                mCommentRatingBar.setRating(Float.parseFloat(score));
            }
            GlideUtils.getInstance().display(this, list.get(0).getUrl(), mCommentHeadPortrait);
            // A timestamp that is not a number leaves the time text unset; the exception is logged
            // and reported, and the other fields are already filled.
            try {
                mCommentTime.setText(DateUtil.convertTimeMillis(Long.parseLong(commentMessageBeanOne.getTimestamp())));
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
        }

        if (list.size() > 1 && list.get(1) != null) {
            CommentMessageBeanComments commentMessageBeanTwo = list.get(1);
            mCommentNameTwo.setText(commentMessageBeanTwo.getNickName());
            mCommentContentTwo.setText(commentMessageBeanTwo.getContent());
            String score = commentMessageBeanTwo.getScore();
            if (!TextUtils.isEmpty(score)) {
                mCommentRatingBarTwo.setRating(Float.parseFloat(score));
            }
            try {
                mCommentTimeTwo.setText(DateUtil.convertTimeMillis(Long.parseLong(commentMessageBeanTwo.getTimestamp())));
            } catch (Exception e) {
                LogUtil.e(e);
                InterfaceDataManager.sendException(e, getClass().getSimpleName());
                e.printStackTrace();
            }
            // The second avatar uses a default placeholder, unlike the first.
            GlideUtils.getInstance().displayImageViewWithPlaceholder(this, list.get(1).getUrl(), mCommentHeadPortraitTwo, R.drawable.avatar_default_boy);
        }
    }

    /**
     * Hides the whole comment block when the request fails.
     */
    @Override
    public void fetchCommentFailed() {
        mCommentLL.setVisibility(View.GONE);
    }

    /**
     * Asks for a reward only when the "anyParam" extra is non-empty.
     */
    private void setupLuckyDialog() {
        Intent intent = getIntent();
        String luckyRedId = intent.getStringExtra("anyParam");
        if (!TextUtils.isEmpty(luckyRedId)) {
            mAppDetailViewManager.getLuckyRedReward(luckyRedId);
        }
    }

    private void setupInfo() {
        //intent传递null取不到AppInfo时,设置为空对象,防止出现空指针异常
        mInfo = getIntent().getParcelableExtra("info");
        if (mInfo == null) {
            mInfo = new MetaAppInfo();
        } else {
            // Only a game that was actually passed in is written to the local database, on a pool
            // thread so the insert doesn't block the UI.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                //插入或更新本地appinfo
                AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(this);
                appInfoDaoUtil.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo));
            });
        }
    }


    /**
     * backGameId names a game that back() restarts before finishing; launchApp clears it.
     */
    private void initIntentData() {
        mIsMustBackMain = getIntent().getBooleanExtra("isMustBackMain", false);
        backGameId = getIntent().getStringExtra("backGameId");
    }

    /**
     * Dark status-bar icons on a light background are only available from API 23 onward, hence the
     * check.
     */
    private void initStatusBar() {
        applyKitKatTranslucencyWithColor(R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Toggles the description between three lines and a hundred and flips the link text to match;
     * any limit of three or less counts as collapsed.
     */
    View.OnClickListener descClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mTvAppDesc.getMaxLines() <= 3) {
                mTvAppDesc.setMaxLines(100);
                mLookMore.setText("收起");
            } else {
                mTvAppDesc.setMaxLines(3);
                mLookMore.setText("更多");
            }
        }
    };

    private void initListener() {
        mTvAppDesc.setOnClickListener(descClickListener);
        mLookMore.setOnClickListener(descClickListener);
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 290 pixels the header icon is fully opaque. Below that, alpha is
                // scrollY/290 rounded to one decimal: scrollY 145 gives 0.5, and 100 gives 0.3448,
                // which becomes 0.3. Locale.US keeps the decimal point a dot so parseFloat accepts
                // the formatted string.
                if (scrollY > 290) {
                    mIvGameIcon.setAlpha(1.0f);
                } else {
                    DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                    float a = Float.parseFloat(df.format(scrollY / (float) 290));
                    mIvGameIcon.setAlpha(a);
                }
            }
        });
    }

    /**
     * 显示提示框
     */
    private void showHintDialog() {
        // Without a bound button there is no download state to check, so the page just leaves.
        if (mDownloadProgressButton == null) {
            back();
            return;
        }
        // While "isfirstreturn" is unset, a running download asks for confirmation before leaving.
        // Otherwise the download stops and, if the local record says the game is not installed,
        // its prepared data is removed from MetaCore before leaving. Once the flag is true the
        // page leaves directly.
        if (!SharedPrefUtil.getBoolean(this, "isfirstreturn", false)) {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                mAppDetailDialogHelper.showExitDialog(new DialogCallback() {
                    @Override
                    public void confirm() {
                        back();
                    }
                });
            } else {
                stopDownload();
                try {
                    AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(this);
                    // Only the first stored record for the package is consulted.
                    List<AppInfoDataBean> appInfoDataBeanList = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(mInfo.packageName);
                    if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
                        if (!appInfoDataBeanList.get(0).getIsInstall()) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.from(mInfo);
                            try {
                                MetaCore.removePrepareApp(appInfo.packageName);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e);
                    InterfaceDataManager.sendException(e);
                }
                back();
            }
        } else {
            back();
        }
    }

    /**
     * Share, more-comments and start are throttled per view id by OneClickUtil; a rapid repeat
     * only shows a toast.
     */
    @OnClick({R.id.ib_back, R.id.ib_share, R.id.tab_detail, R.id.tab_youji, R.id.more_comment_ll, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                downloadingBackShowGirlFloatGuide();
                break;
            case R.id.ib_share:
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                } else {
                    toShare();
                }
                break;
            case R.id.tab_detail:
                toggleTab(false);
                break;
            case R.id.tab_youji:
                toggleTab(true);
                break;
            case R.id.more_comment_ll:
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                } else {
                    toMoreComment();
                }
                break;
            case R.id.btn_start:
                if (OneClickUtil.checkQuikClick(view.getId())) {
                    ToastUtil.showToast("不要着急，慢慢来嘛");
                } else {
                    clickStartBtn();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the already converted average rating to the comment screen as a string.
     */
    private void toMoreComment() {
        Intent commentIntent = new Intent(this, CommentActivity.class);
        commentIntent.putExtra("pkg", mInfo.packageName);
        commentIntent.putExtra("averageRating", String.valueOf(mInfo.averageRating));
        startActivity(commentIntent);
    }

    /**
     * An installed game launches at once. Otherwise the network is checked before the download
     * path, and the install time is recorded on a pool thread. If MetaCore throws while checking
     * installation, the user is asked to retry and nothing else happens.
     */
    public void clickStartBtn() {
        // Login is only demanded on the career tab, and guideLogin decides whether this click is
        // stopped.
        if (mIsYoujiView) {
            if (!MetaUserUtil.isLogin()) {
                // 未登录时引导登录
                if (guideLogin()) {
                    return;
                }
            }
        }

        AnalyticsHelper.recordEvent(mInfo.packageName, "click_download", mInfo.getRecID(), 1);

        try {
            if (MetaCore.isAppInstalled(mInfo.getPackageName())) {
                startApp(mInfo, true);
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.toastOnUIThread("正在初始化，请稍后重试");
            return;
        }

        if (NetworkUtil.isNetworkAvailable()) {
            checkWifiAndLaunch();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                saveToRecentAppsSQL();
            });
        } else {
            ToastUtil.showToast("亲请检查下网络哟，现在无法访问网络呢");
        }
    }

    /**
     * @return true : 有依赖走依赖 拦截 ..
     */
    private boolean guideLogin() {
        // Returns true, which stops the click, when the login dialog is shown: on the very first
        // call, and after that on the first click of each new day. If no date has been saved the
        // default is now, which counts as the same day.
        long loginTime = SharedPrefUtil.getLong(this, "career_to_login_date", System.currentTimeMillis());
        if (SharedPrefUtil.getBoolean(this, "is_show_career_to_login_dialog", true)) {
            mAppDetailDialogHelper.showToLoginDialog();
            SharedPrefUtil.saveBoolean(this, "is_show_career_to_login_dialog", false);
            SharedPrefUtil.saveLong(this, "career_to_login_date", System.currentTimeMillis());
            return true;
        } else {
            String day1 = DateUtil.getDay(loginTime);
            String day = DateUtil.getDay(System.currentTimeMillis());
            // Same day as the last prompt, so the click goes through with no dialog.
            if (day1.equals(day)) {
                SharedPrefUtil.saveBoolean(this, "is_show_career_to_login_dialog", false);
                return false;
            } else {
                mAppDetailDialogHelper.showToLoginDialog();
                SharedPrefUtil.saveBoolean(this, "is_show_career_to_login_dialog", false);
                SharedPrefUtil.saveLong(this, "career_to_login_date", System.currentTimeMillis());
                return true;
            }
        }
    }

    /**
     * Swaps the WebView and the scroll view, recolours the two tab labels and moves the underline
     * drawable. It also sets the static mIsYoujiView that clickStartBtn reads.
     */
    private void toggleTab(boolean is_youji_view) {
        mIsYoujiView = is_youji_view;
        if (is_youji_view) {
            mWebView.setVisibility(View.VISIBLE);
            mScrollview.setVisibility(View.GONE);
            btnTabDetail.setTextColor(getResources().getColor(R.color.gray_ccc));
            btnTabYouji.setTextColor(getResources().getColor(R.color.colorAccent));
            btnTabDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.detail_tab_bottom_line_white));
            btnTabYouji.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.detail_tab_bottom_line));
        } else {
            mWebView.setVisibility(View.GONE);
            mScrollview.setVisibility(View.VISIBLE);
            btnTabDetail.setTextColor(getResources().getColor(R.color.colorAccent));
            btnTabYouji.setTextColor(getResources().getColor(R.color.gray_ccc));
            btnTabDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.detail_tab_bottom_line));
            btnTabYouji.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.detail_tab_bottom_line_white));
        }
    }

    /**
     * Runs on a pool thread, started from clickStartBtn.
     */
    private void saveToRecentAppsSQL() {
        AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(this);
        appInfoDaoUtil.updateInstallTime(mInfo);
    }

    /**
     * The Wi-Fi dialog appears only when recommend_success is set, the device is off Wi-Fi and
     * MyApp.isShowedWifiHint is false. Every other case goes straight to willStart.
     */
    private void checkWifiAndLaunch() {
        boolean isSuperRecommend = SharedPrefUtil.getBoolean(MyApp.mContext, "recommend_success", false);
        if (isSuperRecommend) {
            if (!NetworkUtil.isWifiConnected()) {
                if (!MyApp.isShowedWifiHint) {
                    // 没有 wifi
                    mAppDetailDialogHelper.showWifiDialog(new DialogCallback() {
                        @Override
                        public void confirm() {
                            willStart();
                        }
                    });
                } else {
                    willStart();
                }
            } else {
                willStart();
            }
        } else {
            willStart();
        }
    }

    /**
     * When this game is the configured super-recommended package, it sets recommend_success and
     * flips isshow_loading on each call. For any other package nothing is stored.
     */
    private void checkSuperRecAndRecord() {
        String supperRecommendPackageName = ConfUtil.getSupperRecommendPackageNameNotDefault(MyApp.mContext);
        if (mInfo.getPackageName().equals(supperRecommendPackageName)) {
            SharedPrefUtil.saveBoolean(MyApp.mContext, "recommend_success", true);
            boolean isshow_loading = SharedPrefUtil.getBoolean(MyApp.mContext, "isshow_loading", false);
            if (isshow_loading) {
                SharedPrefUtil.saveBoolean(MyApp.mContext, "isshow_loading", false);
            } else {
                SharedPrefUtil.saveBoolean(MyApp.mContext, "isshow_loading", true);
            }
        }
    }

    /**
     * Sharing runs only after the storage and device-info permission check succeeds; on failure a
     * toast explains why.
     */
    private void toShare() {
        RealPermissionUtil.checkWriteReadPermission(this, "为了" +
                        "分享功能的正常运行，需要您授权\n\n" +
                        "| 存储权限\n" +
                        "| 获取设备信息权限",
                1, new PublicInterfaceDataManager.Callback() {
                    @Override
                    public void success(Object checkUpgrade) {
                        ShareUtil.toShare(AppDetailActivity.this, mInfo.getAppName(), mInfo.description,
                                mInfo.iconUrl, mInfo.packageName);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                        ToastUtil.toastOnUIThread("需要有获取设备信息权限才能正常分享哦");
                    }
                });
    }


    /**
     * Guards startApp against repeated launches. It is set before the permission check and cleared
     * on every onResume or when the permission dialog is cancelled.
     */
    private boolean startAppProgress;

    /**
     * Counts consecutive events with a speed above 2 and at most 200, and the tenth in a row shows
     * the toast once. An event with speed 201 or 2 resets the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkSpeedSlowEvent event) {
        if (event.getSpeed() <= 200 && event.getSpeed() > 2) {
            mNumberSpeed++;
        } else {
            mNumberSpeed = 0;
        }
        if (mNumberSpeed >= 10 && isShowToastSpeed) {
            isShowToastSpeed = false;
            ToastUtil.show(AppDetailActivity.this, "「当前网络环境较差，请耐心等待」");
        }
    }

    /**
     * Opens the full-screen image viewer at the tapped position, unless canClickImage is still
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDetailClickImageEvent event) {
        if (!canClickImage) {
            return;
        }

        Intent intent = new Intent(this, ImageDetailActivity.class);
        intent.putStringArrayListExtra("imgs", event.getDatas());
        intent.putExtra("position", event.getPosition());
        intent.putExtra("isFullScrren", true);
        startActivity(intent);

        overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);

    }

    /**
     * 对下载状态的监听，下载中，暂停，继续， 等
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent event) {

        if (mInfo == null) {
            return;
        }

        // Only events whose package matches the shown game update the button; all others return
        // here.
        if (!event.getPkgName().equals(mInfo.packageName)) {
            return;
        }


        // Success hands over to downloadSuccess, and an interrupt pauses the button. A failure
        // resets the button to the start text and clears mIsDownloading so onResume won't restart
        // it.
        if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
            downloadSuccess();
            mIsDownloading = false;
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
            float progress = event.getProgress();
            downloadProgress(progress);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
        } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
            mDownloadProgressButton.setCurrentText("开始游戏");
            mIsDownloading = false;
        }
    }

    /**
     * 根据下载进度切换加载提示文字
     */
    private void downloadProgress(float progress) {

        // Maps progress from 0 to 1 onto the hint array in equal bands, and 0 is shown as 1
        // percent. With four hints, 100/4 is 25 in integer division: 0.3 gives 30/25, so index 1,
        // and 1.0 gives 100/25 = 4, which equals the length and is clamped to the last hint.
        float percent;
        if (progress == 0) {
            percent = 1;
        } else {
            percent = progress * 100;
        }
        final String[] strings = getResources().getStringArray(R.array.game_load_hint);

        int length = strings.length;

        // With one hint or none, the progress text is never updated.
        if (length > 1) {
            final int index = Math.abs((int) Math.ceil((int) (percent / (100 / length))));

            if (index == length) {
                mDownloadProgressButton.setProgressText(strings[index - 1], percent);

            } else {
                mDownloadProgressButton.setProgressText(strings[index], percent);

            }
        }
    }

    /**
     * Returns the button to its normal state, then launches. If forced launch is configured, a
     * missing launch permission sends it straight to startApp with force; otherwise only the
     * rotating animation is shown. Without forced launch, startApp runs unforced and configLaunch
     * decides.
     */
    private void downloadSuccess() {
        mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
        mDownloadProgressButton.setCurrentText("开始游戏");

        if (ConfUtil.isForceLaunchGame(this)) {
            if (!RealPermissionUtil.hasLaunchPermission(this)) {
                startApp(mInfo, true);
                return;
            }
            showRotateAnim();
        } else {
            startApp(mInfo, false);
        }
    }

    /**
     * Works as a toggle on the button state: a running download is stopped and shown as paused,
     * and a normal or paused button becomes downloading. Every path except the stop calls
     * startDownload and sets mIsDownloading.
     */
    public void willStart() {
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
            mDownloadProgressButton.setCurrentText("继续加载资源");
            stopDownload();
            mIsDownloading = false;
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            AnalyticsHelper.recordEvent(mInfo.packageName, "cancel_download", mInfo.getRecID(), 1);
            return;
        }
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
            AnalyticsHelper.recordEvent(mInfo.packageName, "continue_download", mInfo.getRecID(), 1);
        }
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_NORMAL || mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
            mDownloadProgressButton.setCurrentText("正在加载资源");
        }
        startDownload(true);
        mIsDownloading = true;
    }

    /**
     * Hands the shown game to PreLoadAppReceiver; checkPreload calls it with "start".
     */
    private void previewLoad(String download_progress, boolean isMustCancelNotifyText) {
        PreLoadAppReceiver.previewLoad(this, mInfo, download_progress, isMustCancelNotifyText);
    }

    /**
     * MetaCore may not be ready yet, so any throwable becomes a retry toast instead of a crash.
     */
    public void startDownload(boolean isMustBeCareForNotify) {
        try {
            DownloadHelper.getInstance().downloadStart(mInfo, Priority.Download.USER_REQUEST(), isMustBeCareForNotify);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtil.toastOnUIThread("正在初始化下载资源，请稍后重试");
        }
    }

    public void stopDownload() {
        DownloadHelper.getInstance().downloadStop(mInfo);
    }

    public void cancelNotifyDownload() {
        DownloadHelper.getInstance().downloadCancelNotify(mInfo);
    }

    /**
     * The super-recommend bookkeeping runs before the startAppProgress guard, so it happens on
     * every call, including blocked repeats. The guard stays set until onResume or a cancelled
     * permission dialog clears it.
     */
    private void startApp(MetaAppInfo info, boolean isForceLaunch) {
        checkSuperRecAndRecord();
        if (startAppProgress) {
            ToastUtil.showToast("稍等，正在启动中");
            return;
        }
        startAppProgress = true;
        GamePermissionCheckUtil.checkPermission(this, info.packageName, new GamePermissionCheckUtil.PermissionCallback() {
            @Override
            public void havePermission() {
                configLaunch(info, isForceLaunch);
            }

            @Override
            public void needRequest(ArrayList<Integer> permissions) {
                // While the permission dialog is up, the button is disabled and shows a starting
                // text.
                mDownloadProgressButton.setClickable(false);
                mDownloadProgressButton.setText("正在启动中...");
                showPermissionRequestDialog(permissions, info);
            }
        });
    }

    /**
     * Confirm requests the listed permissions with REQUEST_GAME_PERMISSION_CODE. Cancel undoes
     * what startApp and needRequest set, so the button works again.
     */
    private void showPermissionRequestDialog(ArrayList<Integer> permissions, final MetaAppInfo info) {
        mAppDetailDialogHelper.showRequestPermissionDialog(
                info, permissions, new DialogCallback() {
                    @Override
                    public void confirm(String[] string) {
                        ActivityCompat.requestPermissions(AppDetailActivity.this, string, REQUEST_GAME_PERMISSION_CODE);
                    }

                    @Override
                    public void cancel() {
                        startAppProgress = false;
                        mDownloadProgressButton.setClickable(true);
                        mDownloadProgressButton.setCurrentText("开始游戏");
                    }
                });
    }

    /**
     * Any result for the game request code goes on to launchApp, and grantResults are not read.
     * Other request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_GAME_PERMISSION_CODE) {
            launchApp(mInfo);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * An unforced call still defers to the configuration: with forced launch configured it only
     * shows the rotating animation. Otherwise, and for every forced call, it launches.
     */
    private void configLaunch(MetaAppInfo info, boolean isForceLaunch) {
        if(!isForceLaunch){
            if (ConfUtil.isForceLaunchGame(this)) {
                showRotateAnim();
            } else {
                launchApp(info);
            }
        }else {
            launchApp(info);
        }

    }

    /**
     * Dismisses the helper's dialogs, shows the animation and cancels the download notification on
     * the UI thread, then starts the game on a pool thread. Clearing backGameId there keeps back()
     * from reopening the previous game, and isLaunched lets onPause close this page.
     */
    private void launchApp(MetaAppInfo info) {
        mAppDetailDialogHelper.destroy();
        showRotateAnim();
        cancelNotifyDownload();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            backGameId = "";
            MActivityManagerHelper.startActivity(info.getPackageName(), this);
            isLaunched = true;
        });


    }

    /**
     * The animation helper is built lazily on the decor view and then reused with a refreshed icon
     * and name; onResume and onDestroy hide it.
     */
    private void showRotateAnim() {
        if (mLaunchAppAnimHelper == null) {
            mLaunchAppAnimHelper = new LaunchAppAnimHelper(this, (ViewGroup) getWindow().getDecorView(), mInfo.iconUrl, mInfo.getAppName());
        } else {
            mLaunchAppAnimHelper.setInfo(mInfo.iconUrl, mInfo.getAppName());
        }
        mLaunchAppAnimHelper.showRotateAnim();
    }

    /**
     * Routes home when required, else restarts backGameId when it is set, then finishes with a
     * slide transition.
     */
    private void back() {
        if (mIsMustBackMain) {
            HomeRouter.routeToHome(this);
        } else if (!TextUtils.isEmpty(backGameId)) {
            MActivityManagerHelper.startActivity(backGameId, this);
        }
        finish();
        overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
    }

    /**
     * System back takes the same path as the header's back button.
     */
    @Override
    public void onBackPressed() {
        downloadingBackShowGirlFloatGuide();
    }

    /**
     * When showGirlFloatBall() returns false, the hint-dialog path decides. When it returns true
     * and a download is running, the first back only clears
     * "key_float_ball_guide_detail_downloading_back" and stays, and later backs leave with the
     * download still running. When nothing is downloading, the download is stopped before leaving.
     */
    private void downloadingBackShowGirlFloatGuide() {
        if (!showGirlFloatBall()) {
            showHintDialog();
        } else {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                boolean downloadingShow = SharedPrefUtil.getBoolean(this, "key_float_ball_guide_detail_downloading_back",
                        true);
                if (downloadingShow) {
                    SharedPrefUtil.saveBoolean(this, "key_float_ball_guide_detail_downloading_back",
                            false);
                } else {
                    back();
                }
            } else {
                stopDownload();
                mIsDownloading = false;
                back();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        /**
         * 当用户点击启动游戏且没开启插屏预加载,即启动微端再直接退出返回,则finish()自己
         */

        if (isLaunched && !notPreviewLoad) {
            back();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters from EventBus, releases the dialogs and the animation, removes the floating hint
     * if it is still attached, and drops pending handler posts such as the image-click enable and
     * the hint fade.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mAppDetailDialogHelper != null) {
            mAppDetailDialogHelper.destroy();
        }

        if (mLaunchAppAnimHelper != null){
            mLaunchAppAnimHelper.hideRotateAnim();
        }

        if (mWindowManager != null && mMGetSuccessHintView != null && mMGetSuccessHintView.getParent() != null) {
            mWindowManager.removeView(mMGetSuccessHintView);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Adds a floating text view through the WindowManager, 118 dp below the top. It fades out at
     * 2.5 s over 0.6 s and is removed at 3.2 s. setCareerBoxValue and onDestroy reuse
     * mWindowManager and mMGetSuccessHintView to remove it early.
     */
    private void showGetSuccess(String text) {
        mMGetSuccessHintView = View.inflate(this, R.layout.float_get_redpacket_hint, null);
        TextView tvContent = (TextView) mMGetSuccessHintView.findViewById(R.id.tv_content);
        tvContent.setText(text);
        final WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = DensityUtil.dip2px(this, 118);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        mWindowManager = getWindowManager();
        mWindowManager.addView(mMGetSuccessHintView, params);

        if (mHandler == null) {
            mHandler = new Handler();
        }
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(600);
        mHandler.postDelayed(() -> mMGetSuccessHintView.startAnimation(animation), 2500);
        mHandler.postDelayed(() -> {
            if (mWindowManager != null) {
                // Above KitKat the attach state is checked first, so a view that was already
                // removed is not removed again.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    if (mMGetSuccessHintView != null && mMGetSuccessHintView.isAttachedToWindow()) {
                        mWindowManager.removeView(mMGetSuccessHintView);
                    }
                } else {
                    if (mMGetSuccessHintView != null) {
                        mWindowManager.removeView(mMGetSuccessHintView);
                    }
                }
            }
        }, 3200);
    }

    /**
     * Hiding uses INVISIBLE, so the bar keeps its space in the layout.
     */
    public void toggleBottomButton(boolean isShow) {
        runOnUiThread((() -> {
            if (isShow) {
                mLlBottomOpenApp.setVisibility(View.VISIBLE);
            } else {
                mLlBottomOpenApp.setVisibility(View.INVISIBLE);
            }
        }));
    }

    /**
     * A response containing "ERROR" shows a failure toast. Anything else replaces any hint still
     * on screen with a new one showing the response text.
     */
    public void setCareerBoxValue(final String success) {
        if (success.contains("ERROR")) {
            ToastUtil.showToast("领取失败！");
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWindowManager != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            if (mMGetSuccessHintView != null && mMGetSuccessHintView.isAttachedToWindow()) {
                                mWindowManager.removeView(mMGetSuccessHintView);
                            }
                        } else {
                            if (mMGetSuccessHintView != null) {
                                mWindowManager.removeView(mMGetSuccessHintView);
                            }
                        }
                    }
                    showGetSuccess(success);
                }
            });

        }
    }

    /**
     * Parses the JSON into AchieveDialogBean on the caller's thread and keeps it for the reward
     * response; only the dialog is shown on the UI thread. Malformed JSON makes Gson throw before
     * anything is stored.
     */
    public void showCareerDialog(String careerDialogBean) {
        mAchieveDialogBean = new Gson().fromJson(careerDialogBean, AchieveDialogBean.class);
        runOnUiThread(() -> {
            mAppDetailDialogHelper.showCareerDialog(mAchieveDialogBean, mInfo.getAppName());
        });
    }

    /**
     * On a response containing "SUCCESS", tells the page to change state for the stored
     * achievement id when that id is positive, and dismisses alertDialog if it is showing. Either
     * way the user gets a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AchieveRewardResponse achieveRewardResponse) {
        if (achieveRewardResponse.getResponse().contains("SUCCESS")) {
            if (mWebView != null) {
                mWebView.post(() -> {
                    if (mAchieveDialogBean != null && mAchieveDialogBean.getAchievementId() > 0) {
                        mWebView.loadUrl("javascript:changeState(" + mAchieveDialogBean.getAchievementId() + ")");
                    }
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                });
            }

            ToastUtil.showToast("领取成功！");
        } else {
            ToastUtil.showToast("领取失败！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatStatusEvent wechatStatusEvent) {
    }

    /**
     * Returned to BaseActivity as this screen's name.
     */
    @Override
    public String setActName() {
        return "activity:游戏详情";
    }
}
