/*
 * Shows the detail screen for one game and drives its load-and-launch flow. The game arrives as a
 * MetaAppInfo intent extra, which initView renders and stores in the local database. The start
 * button calls launch to toggle background loading through PreLoadAppReceiver. OnPkgProgressEvent
 * callbacks from EventBus move the DownloadProgressButton between its states and, on success, call
 * startApp. startApp asks for any missing dangerous permissions and then calls launchApp, which
 * shows a spinning mask, starts the game through MActivityManagerHelper and finishes this
 * activity. The back key and the toolbar arrow both go through showHintDialog, which may stop
 * loading or warn before leaving.
 */
package com.meta.xyx.viewimpl.other;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meta.metalibrary.utils.StringUtils;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.AppDetailImgsAdapter;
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
import com.meta.xyx.utils.view.Rotate3dAnimation;
import com.meta.xyx.viewimpl.HomeActivity;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.widgets.RoundedImageView;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.serialize.item.AppInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import meta.core.os.AppDirs;
import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_app_icon)
    RoundedImageView mIvAppIcon;
    @BindView(R.id.ib_share)
    ImageButton mIbShare;
    @BindView(R.id.btn_start)
    DownloadProgressButton mDownloadProgressButton;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_app_info)
    TextView mTvAppInfo;
    @BindView(R.id.tv_app_desc)
    TextView mTvAppDesc;
    @BindView(R.id.player_recy)
    LinearLayout mPlayer;
    @BindView(R.id.rv_imgs)
    RecyclerView mRvImgs;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_apk_size)
    TextView mTvApkSize;
    @BindView(R.id.tv_load_size)
    TextView mTvLoadSize;
    @BindView(R.id.ll_bottom_open_app)
    LinearLayout mLlBottomOpenApp;
    @BindView(R.id.mask)
    View mMask;
    @BindView(R.id.ll_same_info)
    LinearLayout mLlSameInfo;
    @BindView(R.id.iv_game_desc)
    ImageView mIvGameDesc;
    @BindView(R.id.mScrollview)
    ScrollView mScrollview;
    @BindView(R.id.tv_mask_desc)
    TextView mTvMaskDesc;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_right_share)
    TextView mTvRightShare;
    @BindView(R.id.ib_shortcut)
    ImageButton mIbShortcut;
    @BindView(R.id.ll_qq)
    LinearLayout mLlQq;
    @BindView(R.id.game_show)
    TextView gameShow;
    @BindView(R.id.rv_imgsplayer)
    RecyclerView rvimgsplayer;
    @BindView(R.id.ll_app_desc)
    LinearLayout mLlAppDesc;
    @BindView(R.id.iv_mask_rotate_icon)
    ImageView mIvMaskRotateIcon;
    @BindView(R.id.lin_select_image)
    LinearLayout linSelectImage;
    @BindView(R.id.rv_more_list)
    RecyclerView mRvMoreList;
    private Dialog mExitDialog;
    /**
     * Keeps the mask icon's rotation chain going; onDestroy clears it so the next quarter turn
     * resets instead of starting another.
     */
    private boolean isYes = true;
    /**
     * Start and end angles of the current quarter turn in rotateOnYCoordinate, advanced by 90
     * after each turn and wrapped back to 0 and 90 after the turn that ends at 360.
     */
    private int startAngle = 0;
    private int endAngle = 90;
    private boolean isShowDesc = false;
    /**
     * Request code that onRequestPermissionsResult matches to resume launching the game after the
     * system permission prompt.
     */
    private final static int REQUEST_GAME_PERMISSION_CODE = 222;
    private AppDetailImgsAdapter mAdapter;
    /**
     * The game shown on this screen, read from the "info" extra in initView or left as an empty
     * MetaAppInfo when the extra is missing.
     */
    private MetaAppInfo mInfo;
    private Rotate3dAnimation rotate3dAnimationX;
    /**
     * Set while startApp is working on a launch so that a second request only shows a toast;
     * onResume clears it so the game can be started again after coming back.
     */
    private boolean startAppProgress;
    /**
     * Number of consecutive slow-speed events, reset by any event faster than the threshold.
     */
    private int mNumberSpeed = 0;
    /**
     * Lets the slow-network toast appear at most once for each instance of this activity.
     */
    private boolean isShowToastSpeed = true;
    private Dialog mPermissionDialog;
    /**
     * When true, leaving this screen opens HomeActivity instead of just returning to the previous
     * screen.
     */
    private boolean mIsMustBackMain;
    /**
     * Makes onResume inflate the layout, bind views, register with EventBus and run initView only
     * on the first resume.
     */
    private boolean isFirst = true;
    /**
     * Set by initView when the game is treated as streamed; the shown code reads it only in the
     * title long-press toast.
     */
    private boolean isStreamingApk = false;
    /**
     * When non-empty, the screenshots go into rvimgsplayer instead of mRvImgs.
     */
    private String mVideoUrl ;
    private Handler mHandler = new Handler();


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Clearing the mask each resume undoes the launching overlay that launchApp showed, in
        // case the user returns here.
        super.onResume();
        if (mMask != null) {
            mMask.setVisibility(View.GONE);
        }
        startAppProgress = false;
        if (isFirst) {
            // The layout is set here instead of in onCreate, so every view field stays null until
            // the first onResume; code that runs earlier must not touch them.
            setContentView(R.layout.activity_app_detail);
            isFirst = false;
            ButterKnife.bind(this);
            // Registration happens once, matching the single unregister in onDestroy.
            EventBus.getDefault().register(this);
            initView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // The game is launched whatever the grant results are; a denied permission does not stop
        // the launch.
        if (requestCode == REQUEST_GAME_PERMISSION_CODE) {
            launchApp(mInfo);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initView() {
        // Reads the intent extras and fills every view; it runs once, from the first onResume,
        // after the views are bound.
        mIsMustBackMain = getIntent().getBooleanExtra("isMustBackMain", false);
        mScrollview.smoothScrollTo(0, 0);
        mIbShare.setVisibility(View.VISIBLE);
        mTvTitle.setText("游戏详情");
        mTvTitle.setTextColor(getResources().getColor(R.color.defaultBlackFont));
        mToolbar.setBackgroundColor(ThemeUtils.getToolBarColor());
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHintDialog();
                    }
                });

        // Toggles the description between 3 lines and 100 lines; the current max-lines value is
        // the only state, so tapping the text or the toggle label does the same thing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvAppDesc.getMaxLines() <= 3) {
                    mTvAppDesc.setMaxLines(100);
                    gameShow.setText("收起");
                } else {
                    mTvAppDesc.setMaxLines(3);
                    gameShow.setText("显示全部");
                }
            }
        };
        mTvAppDesc.setOnClickListener(listener);
        gameShow.setOnClickListener(listener);

        mInfo = getIntent().getParcelableExtra("info");
        if (mInfo == null) {
            mInfo = new MetaAppInfo();
        } else {
            //将传递过来的MetaAppInfo转换为保存在数据库中的AppDB的实体类
            AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(this);
            // Stores the game at entry, so the install-marking thread in onViewClicked usually
            // finds an existing row to update.
            appInfoDaoUtil.insertAppInfoDataBean(ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo));
        }

        //长按游戏详情标题，显示包名
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                                            @Override
                                            public boolean onLongClick(View v) {
                                                ToastUtil.showToast("包名：" + mInfo.packageName + "    isChai:" + isStreamingApk);

                                                return true;
                                            }
                                        }
        );
        //埋点 进入
        AnalyticsHelper.recordEnterAppDetail(mInfo.packageName, mInfo.getAppName(), mInfo.getRecID());

        mTvAppName.setText(mInfo.getAppName());
        // Values above 100000000 are shown in 亿 and values above 10000 in 万, each with one
        // decimal: 123456789 gives "1.2亿" and 25000 gives "2.5万", while exactly 10000 stays
        // "10000" because both checks are strict.
        long appDownCount = mInfo.getAppDownCount();
        String downCount;
        if (appDownCount > 100000000) {
            downCount = String.format("%.1f亿", appDownCount / 100000000f);
        } else if (appDownCount > 10000) {
            downCount = String.format("%.1f万", appDownCount / 10000f);
        } else {
            downCount = "" + appDownCount;
        }
        mTvAppInfo.setText(String.format("%s | %s人在玩 | ", mInfo.getCategoryName(),downCount));


        // apkSize is in bytes: 52428800 gives 50.0MB. Over 20 MB, when AppHolder.get().isStreamingApp(packageName) is
        // true, that size is struck through and a third of it is shown as the load size (16.7MB
        // here).
        float size = mInfo.apkSize / 1024f / 1024f;
        mTvApkSize.setText(String.format("%.1f", size) + "MB");
        if (AppHolder.get().isStreamingApp(mInfo.packageName)) {
            if (size > 20) {
                isStreamingApk = true;
                mTvApkSize.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Only this branch strikes through the size; the file check below can also mark
                // the game as streamed, but it leaves the size text as it is.
                mTvLoadSize.setText(String.format("%.1f", size / 3) + "MB");
            }
        }
        // 目录下存在 apkStreaming.ini 时视为流式加载
        try {
            // Any failure while resolving the package directory is only logged, and isStreamingApk
            // keeps the value set above.
            File f = AppDirs.getPackageDir(mInfo.packageName);
            File checkFile = new File(f.getAbsolutePath(),"apkStreaming.ini");
            if (checkFile.exists()) {
                isStreamingApk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRatingBar.setNumStars(5);
        // A missing or non-positive rating falls back to a fixed display of 4.9.
        if (mInfo.averageRating > 0) {
            mTvRating.setText(String.format("%.2f", mInfo.averageRating) + "分");
            mRatingBar.setRating((float) mInfo.averageRating);
        } else {
            mTvRating.setText("4.9分");
            mRatingBar.setRating((float) 4.9);
        }


        mIvAppIcon.setCornerRadius(50);
        GlideUtils.getInstance().display(this, mInfo.iconUrl, mIvAppIcon);

        mTvMaskDesc.setText("正在虚拟运行" + StringUtils.subShortNickName(mInfo.getAppName(), 9) + "...");
        mTvAppDesc.setText(mInfo.description);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // One adapter and one horizontal layout manager serve whichever list is picked below, so
        // only one of the two lists is ever filled.
        mAdapter = new AppDetailImgsAdapter(R.layout.adapter_app_detail_imgs, mInfo.getImgUrls());

        if (mVideoUrl != null && mVideoUrl.length() > 0) {
            rvimgsplayer.setLayoutManager(linearLayoutManager);
            rvimgsplayer.setAdapter(mAdapter);
        } else {
            mRvImgs.setLayoutManager(linearLayoutManager);
            mRvImgs.setAdapter(mAdapter);
        }

        String downloadCurrentText = null;
        int downloadStatus = 0;
        // The button always starts in state 0 with the start text; later progress events and
        // clicks change it from there.
        mDownloadProgressButton.setCurrentText(downloadCurrentText = "开始游戏");
        mDownloadProgressButton.setState(downloadStatus);

        //指定了Continue，则直接开启任务
        if (getIntent().getAction() != null && getIntent().getAction().equals("Continue")) {
            // The "Continue" action resumes loading at once through launch, which toggles on the
            // button's current state.
            launch(mInfo, true);
        } else if (NetworkUtil.isWifiConnected() && !AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
            // On Wi-Fi a game that is not installed starts preloading on its own, unless it has no
            // apk URL or nothing is left to download. That early return also skips the timing log
            // below.
            if (TextUtils.isEmpty(mInfo.apkUrl) || AppHolder.get().getInstallInfo(mInfo).needToDownloadSize == 0) {
                return;
            }
            previewLoad("start", false);
        }

        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("AppDetailActivity_initView end");
        }
    }

    /**
     * Handles leaving the screen. The warning dialog appears only while loading is in progress and
     * only until the user confirms it once for this package, which the "<package>isfirstreturn"
     * preference records. When not loading, the preload is ended before leaving. Once the flag is
     * set, the screen is left with no dialog and without ending the preload.
     */
    private void showHintDialog() {
        if (mDownloadProgressButton != null && !SharedPrefUtil.getBoolean(AppDetailActivity.this,mInfo.getPackageName()+"isfirstreturn",false)) {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
                View hintView = View.inflate(this, R.layout.dialog_network_hint, null);
                mExitDialog = DialogUtil.createMyAlertDialog(AppDetailActivity.this, 2, hintView, true, false);
                Button btnCancel = hintView.findViewById(R.id.btn_cancel);
                Button btnOk = hintView.findViewById(R.id.btn_ok);
                TextView tvHintContent = hintView.findViewById(R.id.tv_content);
                tvHintContent.setText("加载完成的游戏可以在主页的「我正在玩」中找到哦");
                btnOk.setText("知道啦");
                btnCancel.setText("再等等");

                View.OnClickListener dialogListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_ok:
                                back();
                                backThActivity();
                                // Saving the flag after confirming makes later exits for the same
                                // package skip this dialog and skip the "end" call as well.
                                SharedPrefUtil.saveBoolean(AppDetailActivity.this,mInfo.getPackageName()+"isfirstreturn",true);
                                break;
                            default:
                                break;
                        }
                        // Both buttons close the dialog; only OK leaves the screen, so "再等等" just
                        // keeps waiting.
                        mExitDialog.dismiss();
                    }
                };

                btnOk.setOnClickListener(dialogListener);
                btnCancel.setOnClickListener(dialogListener);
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

    @OnClick({2131755266, 2131755269, 2131755251, 2131755847, 2131755848, 2131755265, 2131755849})
    public void onViewClicked(View view) {
        if (OneClickUtil.checkQuikClick(view.getId())) {
            ToastUtil.showToast("不要着急，慢慢来嘛");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_start:
                try {
                    SetupUtil.setupTDCpa(AppDetailActivity.this);

                    AnalyticsHelper.recordEvent(mInfo.packageName, "click_download", mInfo.getRecID(), 1);
                    // The breaks inside this try leave the whole switch, so the install-marking
                    // thread below runs only when the game is not yet installed and the network is
                    // up, or when this block throws.
                    if (AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
                        startApp(mInfo);
                        break;
                    } else if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtil.showToast("亲请检查下网络哟，现在无法访问网络呢");
                        break;
                    } else if (!NetworkUtil.isWifiConnected() && !AppHolder.get().isAppInstalled(mInfo.getPackageName())) {
                        // On mobile data the confirmation dialog appears once per process:
                        // MyApp.isShowedWifiHint is set only when OK is pressed, and after that
                        // later clicks launch at once.
                        if (!MyApp.isShowedWifiHint) {
                            getWindow().setBackgroundDrawable(new BitmapDrawable());
                            View hintView = View.inflate(this, R.layout.dialog_network_hint, null);
                            final Dialog dialog = DialogUtil.createMyAlertDialog(AppDetailActivity.this, 2, hintView, true, false);
                            Button btnCancel = hintView.findViewById(R.id.btn_cancel);
                            Button btnOk = hintView.findViewById(R.id.btn_ok);
                            View.OnClickListener dialogListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_ok:
                                            launch(mInfo, false);
                                            MyApp.isShowedWifiHint = true;
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            };

                            btnOk.setOnClickListener(dialogListener);
                            btnCancel.setOnClickListener(dialogListener);
                            dialog.show();
                        } else {
                            launch(mInfo, false);
                        }
                    } else {
                        launch(mInfo, false);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs database and preference writes off the UI thread, marking the game as
                // installed and played before the load finishes.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfo.getPackageName() == null) {
                            return;
                        }

                        // For the package saved as "recommendpkgname", this records success and
                        // flips "isshow_loading" on every start click, so its value alternates
                        // between clicks.
                        if (mInfo.getPackageName().equals(SharedPrefUtil.getString(AppHolder.get().getContext(), "recommendpkgname", ""))) {
                            SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "recommend_success", true);
                            if (SharedPrefUtil.getBoolean(AppHolder.get().getContext(), "isshow_loading", false)) {
                                SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "isshow_loading", false);
                            } else {
                                SharedPrefUtil.saveBoolean(AppHolder.get().getContext(), "isshow_loading", true);
                            }
                        }

                        // Reads the first stored row for the package. With no row, the app is
                        // treated as not yet installed.
                        List<AppInfoDataBean> storedList = new AppInfoDaoUtil(AppDetailActivity.this).queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                        if (storedList == null || storedList.isEmpty() || !storedList.get(0).getIsInstall()) {

                            AppInfoDaoUtil appInfoDaoUtil = new AppInfoDaoUtil(AppDetailActivity.this);

                            List<AppInfoDataBean> appInfoDataBeanList = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(mInfo.getPackageName());
                            if (appInfoDataBeanList != null && appInfoDataBeanList.size() > 0) {
                                AppInfoDataBean appInfoDataBean1 = appInfoDataBeanList.get(0);
                                // Reuses the first existing row and only sets its install flag; a
                                // new row is inserted only when none exists.
                                appInfoDataBean1.setIsInstall(true);
                                appInfoDaoUtil.updateAppInfoDataBean(appInfoDataBean1);
                            } else {
                                AppInfoDataBean bean = ConvertUtils.convertMetaAppInfoToAppInfoDb(mInfo);
                                bean.setIsInstall(true);
                                appInfoDaoUtil.insertAppInfoDataBean(bean);
                            }

                            // The install time is written only once, so repeated starts keep the
                            // first timestamp.
                            if (SharedPrefUtil.getLong(AppDetailActivity.this, mInfo.getPackageName() + "installtime", 0) == 0) {
                                SharedPrefUtil.saveLong(AppDetailActivity.this, mInfo.getPackageName() + "installtime", System.currentTimeMillis());
                            }

                            // Notifies subscribers that the list of played games changed after the
                            // database update.
                            EventBus.getDefault().post(new UpdateUsedAppEvent());
                        }
                    }
                });

                thread.start();
                break;
            case R.id.tv_right_share:
            case R.id.ll_qq:
            case R.id.ib_share:

                // All three share entries open the same share with the game's name, description,
                // icon and package.
                ShareUtil.toShare(this, mInfo.getAppName(), mInfo.description, mInfo.iconUrl, mInfo.packageName);

                break;
            case R.id.mask:
                ToastUtil.showToast("正在启动");
                break;
        }
    }

    /**
     * Counts consecutive slow-speed reports: five reports in a row at 200 or less, for example
     * 150, 180, 100, 190 and 50, show the toast. Any faster report in between restarts the count.
     * Once shown, the toast stays suppressed for the life of this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkSpeedSlowEvent event) {
        final long speed = event.getSpeed();
        if (speed <= 200) {
            mNumberSpeed++;
        } else {
            mNumberSpeed = 0;
        }
        if (mNumberSpeed >= 5 && isShowToastSpeed) {
            isShowToastSpeed = false;
            ToastUtil.show(this, "「当前网络环境较差，请耐心等待」");
        }
    }

    /**
     * Follows loading progress for this game only; events for other packages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OnPkgProgressEvent event) {
        if (mInfo != null && (event.getPkgName().equals(mInfo.packageName))) {
            if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {
                if (LogUtil.isLog()) {
                    LogUtil.d("黑科技，都来看看", "这里是详情界面的   ");
                }
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                mDownloadProgressButton.setCurrentText("开始游戏");
                // A finished load launches the game straight away, going through the permission
                // check in startApp.
                startApp(mInfo);

            } else if (event.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {
                final float detailDownloadProgress = event.getProgress();
                // The event's fraction is scaled to a percentage, and 0 is shown as 1 so the bar
                // never looks empty.
                final float progress = detailDownloadProgress == 0 ? 1 : detailDownloadProgress * 100;
                if (LogUtil.isLog()) {
                    LogUtil.d("DownloadProgress", "detailDownload.Progress:" + detailDownloadProgress + "   progress:" + progress);
                }
                final String[] stringArray = getResources().getStringArray(R.array.game_load_hint);
                final int count = stringArray.length;
                if (count > 1) {
                    // Picks the hint line for the current progress band. 100/count is integer
                    // division, so with 4 hints a progress of 60 gives 60/25 = 2.4, truncated to
                    // index 2. At 100 the result equals count, and the branch below then uses the
                    // last hint.
                    final int integer = Math.abs((int) (Math.ceil((int) (progress / (100 / count)))));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (integer == count) {
                                mDownloadProgressButton.setProgressText(stringArray[integer - 1], progress);
                            } else {
                                mDownloadProgressButton.setProgressText(stringArray[integer], progress);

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
     * Toggles loading from the button state. While downloading, it pauses by sending "end" and
     * records a cancel. Otherwise it moves NORMAL or PAUSE to DOWNLOADING, records a continue when
     * resuming from PAUSE, and always sends "start".
     */
    public void launch(MetaAppInfo info, boolean isExitStartNotifactiion) {
        //暂停
        if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_DOWNLOADING) {
            mDownloadProgressButton.setCurrentText("继续加载资源");
            previewLoad("end", false);
            mDownloadProgressButton.setState(DownloadProgressButton.STATE_PAUSE);
            AnalyticsHelper.recordEvent(mInfo.packageName, "cancel_download", mInfo.getRecID(), 1);
        } else {
            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
                AnalyticsHelper.recordEvent(mInfo.packageName, "continue_download", mInfo.getRecID(), 1);
            }

            if (mDownloadProgressButton.getState() == DownloadProgressButton.STATE_NORMAL || mDownloadProgressButton.getState() == DownloadProgressButton.STATE_PAUSE) {
                mDownloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                mDownloadProgressButton.setCurrentText("正在加载资源");
            }
            previewLoad("start", true);

        }
    }

    /**
     * Every load command goes through here to PreLoadAppReceiver; the actions used in this class
     * are "start", "end" and "cancel_notify".
     */
    private void previewLoad(String action, boolean isExitStartNotifactiion) {
        PreLoadAppReceiver.previewLoad(this, mInfo, action, isExitStartNotifactiion);
    }

    /**
     * Launches an installed game, asking first for missing permissions on Android 6.0 and later.
     * Each permission the game requests is matched against the permission_list array. The index of
     * each one not yet granted is kept, and the same index in permission_desc_list gives the text
     * shown to the user. With nothing missing, or when the package is unknown, it goes straight to
     * launchApp. Any exception also falls through to launchApp.
     */
    private void startApp(final MetaAppInfo info) {
        if (startAppProgress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("稍等，正在启动中");
                }
            });
        } else {
            // Set before any work so a second call during the permission dialog or launch only
            // shows a toast; only onResume clears it.
            startAppProgress = true;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final VPackage vp = AppHolder.get().getPackage(info.getPackageName());
                    if (vp != null) {
                        ArrayList<Integer> needPermissionList = new ArrayList<>();
                        String[] stringArray = getResources().getStringArray(R.array.permission_desc_list);
                        String[] permissionList = getResources().getStringArray(R.array.permission_list);


                        for (String request : vp.requestedPermissions) {
                            if (LogUtil.isLog()) {
                                LogUtil.d("该应用申请的权限：" + request);
                            }
                            for (int i = 0; i < permissionList.length; i++) {
                                String permission = permissionList[i];
                                if (permission.equals(request)) {
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("该应用申请的权限 危险权限:" + permission);
                                    }
                                    int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, permission);
                                    if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                        needPermissionList.add(i);
                                    }
                                    // The inner loop stops at the first match, so each requested
                                    // permission adds at most one index; the two arrays must stay
                                    // the same length and in the same order.
                                    break;

                                }

                            }


                        }

                        final StringBuilder stringBuilder = new StringBuilder();
                        // The set removes repeated descriptions, so permissions that share one
                        // description show one line; HashSet order is not defined, so the lines
                        // may appear in any order.
                        HashSet<String> hashSet = new HashSet<>();
                        for (Integer i : needPermissionList) {   //删除相同内容
                            if (LogUtil.isLog()) {
                                LogUtil.d("该应用申请的权限 没有权限的危险权限：" + stringArray[i] + "  " + permissionList[i]);
                            }
                            hashSet.add(stringArray[i]);
                        }
                        for (String request : hashSet) {
                            stringBuilder.append("| " +request + "\n");
                        }
                        // An empty text means every matched permission is already granted, and the
                        // game launches without a dialog.
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            runOnUiThread(new Runnable() {
                                public boolean isClickBtn;

                                @Override
                                public void run() {
                                    showPermissionHintDialog();
                                }

                                private void showPermissionHintDialog() {
                                    try {
                                        View hintView = View.inflate(AppDetailActivity.this, R.layout.dialog_permission_hint, null);
                                        // The dialog has only an OK path; pressing it requests
                                        // every missing permission, and the result comes back
                                        // through onRequestPermissionsResult.
                                        mPermissionDialog = DialogUtil.createMyAlertDialog(AppDetailActivity.this, 2, hintView, false, false);
                                        RoundedImageView appIcon = (RoundedImageView) hintView.findViewById(R.id.app_icon);
                                        appIcon.setCornerRadius(10);
                                        GlideUtils.getInstance().display(AppDetailActivity.this, info.iconUrl, appIcon);
                                        Button btnOk = hintView.findViewById(R.id.btn_ok);
                                        TextView content = hintView.findViewById(R.id.tv_content);
                                        TextView content2 = hintView.findViewById(R.id.tv_content2);
                                        content2.setVisibility(View.VISIBLE);
                                        content.setText("《" + info.getAppName() + "》" + "需要通过233获取以下权限，才能正常启动");
                                        content2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                        content2.setText(stringBuilder.toString());
                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    case R.id.btn_cancel:
                                                        mPermissionDialog.dismiss();
                                                        break;
                                                    case R.id.btn_ok:
                                                        isClickBtn = true;
                                                        // The indices are mapped back to permission names
                                                        // here, so the request uses the full index list and
                                                        // not the de-duplicated descriptions.
                                                        final String[] permissions = new String[needPermissionList.size()];


                                                        for (int i = 0; i < needPermissionList.size(); i++) {
                                                            Integer integer = needPermissionList.get(i);
                                                            permissions[i] = permissionList[integer];
                                                        }
                                                        mPermissionDialog.dismiss();
                                                        if (LogUtil.isLog()) {
                                                            LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                                        }
                                                        ActivityCompat.requestPermissions(
                                                                AppDetailActivity.this,
                                                                permissions,
                                                                REQUEST_GAME_PERMISSION_CODE);
                                                        if (LogUtil.isLog()) {
                                                            LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                                        }
                                                        break;
                                                    default:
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
                            launchApp(info);
                        }
                    } else {
                        launchApp(info);
                    }
                } else {
                    launchApp(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                launchApp(info);
            }
        }
    }

    /**
     * Shows the launching mask with its spinning icon, tells the preload side to drop its
     * notification, then starts the game on a background thread and finishes this activity.
     */
    private void launchApp(final MetaAppInfo info) {
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
        mMask.setVisibility(View.VISIBLE);
        mMask.setSelected(true);
        rotateOnYCoordinate();

        // Replacing the mask's click listener with an empty one makes taps during launch do
        // nothing.
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击启动
            }
        });

        previewLoad("cancel_notify", false);

        // The start call runs through AsyncTask's shared serial executor instead of on the UI
        // thread; finish is called from there once the call returns.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                MActivityManagerHelper.startActivity(info.getPackageName());
                finish();
            }
        });
    }

    /**
     * Both paths finish with the same fade transition; the only difference is whether HomeActivity
     * is started first.
     */
    private void back() {
        if (mIsMustBackMain) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
        } else {
            finish();
            overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
        }
    }

    private void postStartLaunchingAnalytics(long startTimestamp, final AppInfo appInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("StartTime", String.valueOf(startTimestamp));
        map.put("AppName", appInfo.getAppName());

    }

    private void postFinishLaunchingAnalytics(long startTimestamp, long finishTimestamp, final AppInfo appInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("StartTime", String.valueOf(startTimestamp));
        map.put("EndTime", String.valueOf(finishTimestamp));
        map.put("TimeSpent", String.valueOf(finishTimestamp - startTimestamp));
        map.put("AppName", appInfo.getAppName());

    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the toolbar arrow, so the loading warning and the
        // preload "end" apply to both.
        showHintDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done on the first onResume.
        EventBus.getDefault().unregister(this);
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
        }
        if (rotate3dAnimationX != null) {
            // Clearing isYes before cancelling makes the chained onAnimationEnd reset the
            // animation instead of starting the next quarter turn.
            isYes = false;
            rotate3dAnimationX.cancel();
        }
    }

    /**
     * Downloads and decodes an image in the calling thread. The result is null when the URL is
     * malformed, when an I/O error occurs or when the data cannot be decoded. The stream is closed
     * and the connection disconnected in every case. Because it does blocking network I/O, on
     * Android it has to run off the main thread.
     */
    public static final Bitmap returnBitMap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Spins the mask icon around its Y axis in 100 ms quarter turns, each one starting the next
     * from onAnimationEnd. The turns go 0→90, 90→180, 180→270 and 270→360, then wrap back to 0→90.
     * The image changes at the edge-on angles: the placeholder at 90 and the game icon at 270.
     */
    private void rotateOnYCoordinate() {


        // 计算中心点
        final float centerX = mIvMaskRotateIcon.getWidth() / 2.0f;
        final float centerY = mIvMaskRotateIcon.getHeight() / 2.0f;

        rotate3dAnimationX = new Rotate3dAnimation(startAngle, endAngle, centerX, centerY, 0, Rotate3dAnimation.ROTATE_Y_AXIS, true);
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

                // After the turn that ends at 360, the angles wrap back to 0 and 90 instead of
                // growing without limit.
                if (endAngle == 360) {

                    startAngle = 0;
                    endAngle = 90;
                } else {

                    startAngle += 90;
                    endAngle += 90;
                }
                if (startAngle == 90) {
                    mIvMaskRotateIcon.setImageResource(R.drawable.img_positive);
                } else if (startAngle == 270) {
                    //从网络获取游戏图标填充到遮盖图
                    final String imageUrl = mInfo.getIconUrl();
                    if (null != mIvMaskRotateIcon && null != AppDetailActivity.this) {
                        // isDestroyed exists only from API 17, so older devices load the icon
                        // without the destroyed-activity check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!AppDetailActivity.this.isDestroyed()) {
                                GlideUtils.getInstance().display(AppDetailActivity.this, imageUrl, mIvMaskRotateIcon);
                            }
                        } else {
                            GlideUtils.getInstance().display(AppDetailActivity.this, imageUrl, mIvMaskRotateIcon);
                        }
                    }
                }

                // Each step builds a fresh animation through a recursive call; stopping depends
                // only on isYes, which onDestroy clears.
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
