/*
 * Shows a loading screen for the app described by the MetaAppInfo in the intent, starts that app,
 * and then finishes. onCreate sets the orientation, fills in the icon and name, and calls launch.
 * An app already installed in AppHolder goes straight to previewLaunchApp. Otherwise
 * PreLoadAppReceiver.previewLoad starts loading, and OnPkgProgressEvent updates from EventBus
 * drive the hint text and progress bar until SUCCESS calls previewLaunchApp. That method may first
 * show a permission dialog whose request result calls launchApp. The floating ball menu and a
 * double back press both cancel, and onDestroy stops the handler, unregisters and drops any
 * dialog.
 */
package com.meta.xyx.viewimpl.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.receiver.PreLoadAppReceiver;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.HomeActivity;
import com.meta.xyx.widgets.PublicProgressBar;
import com.meta.xyx.widgets.RoundedImageView;
import com.meta.xyx.widgets.floatball.floatball.FloatBallManager;
import com.meta.xyx.widgets.floatball.floatball.floatball.FloatBallCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.FloatMenuCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.MenuItem;
import com.meta.xyx.widgets.floatball.utils.DensityUtil;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.serialize.item.AppInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 这里是游戏加载的界面
public class GameLoadActivity extends BaseActivity {
    /**
     * Links the requestPermissions call in the dialog's OK button to onRequestPermissionsResult,
     * which launches the app when this code comes back.
     */
    private static final int REQUEST_GAME_PERMISSION_CODE = 111;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.icon_view)
    CircleImageView mIvIconView;
    @BindView(R.id.game_load_progress)
    PublicProgressBar mProgress;
    @BindView(R.id.tv_launch_progress)
    TextView mTvLaunchProgress;
    @BindView(R.id.app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_launch_time_and_size)
    TextView tvLaunchTimeAndSize;

    /**
     * Plays two roles. It is the first-press flag of the double back press, and it is set for good
     * in onDestroy. While it is true, a FAILURE event is ignored completely, with no toast and no
     * back().
     */
    private boolean isBack = false;
    /**
     * Stage hints from R.array.game_load_hint. The LOADING branch splits 0–100 % evenly across
     * them and picks one, so it needs at least one entry.
     */
    private String[] mStringArray;

    private Handler mHandler = new Handler();
    private Random mRandom;
    private String[] mGuideArray;
    private MetaAppInfo info;

    /**
     * Shows a random guide text every 7000 ms by reposting itself on mHandler. It runs until
     * onDestroy removes all of mHandler's callbacks. nextInt throws if the guide array is empty.
     */
    Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            int i = mRandom.nextInt(mGuideArray.length);
            tvLaunchTimeAndSize.setText(mGuideArray[i]);
            mHandler.postDelayed(this, 7000);
        }
    };

    private Dialog mPermissionDialog;
    private FloatBallManager mFloatBallManager;
    private boolean mIsVertical;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to true, so an intent without it is treated as portrait.
        mIsVertical = getIntent().getBooleanExtra("isVertical", true);
        if (!mIsVertical) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Returns before the layout, ButterKnife, EventBus and info are set up, so none of
                // the later setup runs in this pass. The portrait branch below sets the
                // orientation but does not return.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        setContentView(R.layout.activity_game_load);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mProgress.setProgress(0);
        info = getIntent().getParcelableExtra("info");
        // With no info, the activity finishes at once. mStringArray stays null, but onEvent checks
        // info first, so progress events are dropped.
        if (info == null) {
            ToastUtil.showToast("发现包有异常，不能启动该APP");
            back();
        } else {
            GlideUtils.getInstance().display(this, info.getIconUrl(), mIvIconView);
            mTvAppName.setText(info.getAppName());
            AnalyticsHelper.recordEvent(info.packageName, "game_load");

            mTvLaunchProgress.setText("界面资源加载中");
            mStringArray = getResources().getStringArray(R.array.game_load_hint);
            // launch can reach launchApp and back() synchronously. The guide runnable is still
            // posted afterwards, and onDestroy's removeCallbacksAndMessages clears it.
            launch();
            mGuideArray = getResources().getStringArray(R.array.game_load_guide_texts);
            mRandom = new Random();
            mHandler.post(guideRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (LogUtil.isLog()) {
                LogUtil.d("FloatBallManager onResume " + mFloatBallManager);
            }
            // Builds the floating ball lazily on the first resume. Later resumes only show the
            // ball again, because onPause hides it.
            if (mFloatBallManager == null) {
                init(this);
            } else {
                mFloatBallManager.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the menu before hiding, so the ball comes back closed on the next onResume.
        if (mFloatBallManager != null) {
            try {
                mFloatBallManager.closeMenu();
                mFloatBallManager.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the float ball from dp sizes converted to pixels: a 54 dp ball docked at the left
     * centre, and a menu 180 dp wide with 40 dp rows. It adds the single menu item and then shows
     * the ball. Any failure is only printed, so the screen still works without the ball.
     */
    private void init(Activity activity) {
        try {
            if (mFloatBallManager == null) {
                int virtualBarHeigh = DensityUtil.dip2px(activity, 54);

                Drawable logoDrawable = MyApp.mContext.getResources().getDrawable(R.drawable.meta_pj_image_float_logo);
                FloatBallCfg ballCfg = new FloatBallCfg(virtualBarHeigh, logoDrawable, FloatBallCfg.Gravity.LEFT_CENTER);
                int menuWidth = DensityUtil.dip2px(activity, 180);
                int itemHeight = DensityUtil.dip2px(activity, 40);
                FloatMenuCfg menuCfg = new FloatMenuCfg(menuWidth, itemHeight);

                mFloatBallManager = new FloatBallManager(activity.getWindowManager(), MyApp.mContext, ballCfg, menuCfg);
                addFloatMenuItem(activity);
                mFloatBallManager.show();
            } else {
                mFloatBallManager.show();
            }

            // Reads the ball's on-screen position for logging only.
            int[] location = new int[2];
            mFloatBallManager.getFloatBall().getLocationOnScreen(location);
            LogUtil.d(location[0] + "aaaaa");
            LogUtil.d(location[1] + "aaaaa");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * add the float menu item
     */
    private void addFloatMenuItem(final Activity activity) {
        Drawable drawable = getResources().getDrawable(R.drawable.meta_float_back_icon);
        // The only menu item. A press while the switch menu is open just closes it. Otherwise it
        // cancels loading the same way a double back press does, then opens HomeActivity with
        // Action=DidFinish and finishes this screen.
        MenuItem itemHome = new MenuItem(drawable) {
            @Override
            public void action() {
                if (mFloatBallManager.switchMenuIsShow()) {
                    mFloatBallManager.hideSwitchMenu();
                } else {
                    AnalyticsHelper.recordEvent(info.packageName, "cancel_load");
                    previewLoad("end", false);

                    Intent intent = new Intent(MyApp.mContext, HomeActivity.class);
                    intent.putExtra("Action", "DidFinish");
                    // NEW_TASK is added because the intent is built on MyApp.mContext rather than
                    // on this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    mFloatBallManager.closeMenu();
                    back();
                }
            }
        };

        mFloatBallManager.addMenuItem(itemHome).buildMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Launches whatever grantResults contains, so a denied permission still lets the app
        // start.
        if (requestCode == REQUEST_GAME_PERMISSION_CODE) {
            launchApp(info);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnPkgProgressEvent pkgProgressEvent) {
        if (LogUtil.isLog()) {
            LogUtil.d("黑科技，都来看看", "这里是游戏加载界面的   ");
        }

        // Events are broadcast for every package. Only those matching this screen's package are
        // handled.
        if (info == null || !pkgProgressEvent.getPkgName().equals(info.packageName)) {
            return;
        }


        if (pkgProgressEvent.getStatus() == OnPkgProgressEvent.DownloadStatus.SUCCESS) {

            previewLaunchApp();

        } else if (pkgProgressEvent.getStatus() == OnPkgProgressEvent.DownloadStatus.LOADING) {


            // downloading
            float progress = pkgProgressEvent.getProgress();
            float overPos;

            final int len = mStringArray.length;
            // The incoming progress is treated as a fraction and scaled to percent. An exact 0
            // becomes 1 so the bar shows a first step.
            if (progress == 0) {
                progress = 1;
            } else {
                progress = progress * 100;
            }

            // Example with 4 hints: each part is 25. Progress 0.6 gives 60, idx = 60/25 = 2, and
            // overPos = (60 − 50) × 4 = 40, so hint[2] shows with "(40.00%)". Progress 1.0 gives
            // index 4 == len, which maps to hint[3] and (100 − 75) × 4 = 100.
            if (len > 1) {
                int eachPartProgress = 100 / len;
                // The inner int cast already truncates, so Math.ceil has no effect here.
                int idx = (int) Math.ceil((int) (progress / eachPartProgress));
                int index = Math.abs(idx);
                if (index == len) {
                    overPos = (progress - eachPartProgress * (index - 1)) * len;
                } else {
                    overPos = (progress - eachPartProgress * index) * len;
                }

                // Clamps to 1–100. With 3 hints, the part size is 33, so 100 % gives (100 − 66) ×
                // 3 = 102, which becomes 100.
                if (overPos > 100) {
                    overPos = 100;
                }

                if (overPos < 1) {
                    overPos = 1;
                }

                final float finalOverProgress = overPos;
                final int finalIndex = index;
                // The subscriber already runs on the main thread, so runOnUiThread runs this at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIndex == len) {
                            // index == len happens at the top of the range and would be out of
                            // bounds, so the last hint is reused.
                            mTvLaunchProgress.setText(mStringArray[finalIndex - 1] + "(" + String.format("%2.2f", finalOverProgress) + "%" + ")");

                        } else {
                            mTvLaunchProgress.setText(mStringArray[finalIndex] + "(" + String.format("%2.2f", finalOverProgress) + "%" + ")");
                        }

                    }
                });

                // The bar shows progress within the current stage, not overall progress, so it
                // refills once per hint.
                mProgress.setProgress(overPos);
            } else {
                // With a single hint, only that hint is shown, without a percentage, and the bar
                // gets the overall percent.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvLaunchProgress.setText(mStringArray[0]);
                    }
                });

                mProgress.setProgress(progress);
            }

        } else if (pkgProgressEvent.getStatus() == OnPkgProgressEvent.DownloadStatus.INTERRUPT) {
            // 中断时不处理
        } else if (pkgProgressEvent.getStatus() == OnPkgProgressEvent.DownloadStatus.FAILURE) {
            if (!isBack) {
                ToastUtil.showToast("启动失败,请稍后重试！");
                // Finishes without launching. The receiver is not notified here, unlike the cancel
                // paths.
                back();
            }
        }

    }

    /**
     * 预加载启动
     */
    public void launch() {
        // An installed app skips downloading and goes straight to the permission check. Otherwise
        // the "start" preview is sent, and a later SUCCESS event continues through
        // previewLaunchApp.
        if (AppHolder.get().isAppInstalled(info.getPackageName())) {
            previewLaunchApp();
        } else {
            previewLoad("start", true);
        }
    }

    /**
     * Forwards this screen's info to PreLoadAppReceiver. The result strings used here are "start",
     * "end" and "cancel_notify", and the open time is set only for "start".
     */
    private void previewLoad(String result, boolean isSetOpenTime) {
        PreLoadAppReceiver.previewLoad(GameLoadActivity.this, info, result, isSetOpenTime);
    }

    private void previewLaunchApp() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0 去判断权限
                VPackage vp = AppHolder.get().getPackage(info.getPackageName());
                if (vp != null) {
                    final ArrayList<Integer> needPermissionList = new ArrayList<>();
                    String[] descList = getResources().getStringArray(R.array.permission_desc_list);
                    final String[] permissionList = getResources().getStringArray(R.array.permission_list);
                    // Collects indexes into permission_list, not names, because the same index is
                    // read from permission_desc_list for the text shown to the user. The two
                    // arrays must stay aligned. The inner loop stops at the first match, and the
                    // check is made against this host activity's own grants.
                    for (String requestedPermission : vp.requestedPermissions) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限：" + requestedPermission);
                        }
                        for (int i = 0; i < permissionList.length; i++) {
                            String permission = permissionList[i];
                            if (permission.equals(requestedPermission)) {
                                if (LogUtil.isLog()) {
                                    LogUtil.d("该应用申请的权限 危险权限:" + permission);
                                }
                                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                    needPermissionList.add(i);
                                }
                                break;
                            }
                        }
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    // Several permissions can share one description, so the set shows each text
                    // once. HashSet gives no fixed order for the lines.
                    Set set = new HashSet();
                    for (Integer i : needPermissionList) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("该应用申请的权限 没有权限的危险权限：" + descList[i] + "  " + permissionList[i]);
                        }
                        set.add(descList[i]);
                    }
                    for (Object string : set) {
                        // Each description becomes one "| text" line. The builder is empty only
                        // when every listed permission is already granted.
                        stringBuilder
                                .append("| ")
                                .append((String) string)
                                .append("\n");
                    }
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        runOnUiThread(new Runnable() {
                            // Kept on the runnable rather than per dialog, so it persists across
                            // dialogs reopened by the dismiss listener and is set only by the OK
                            // button.
                            boolean isClickBtn;

                            @Override
                            public void run() {
                                try {
                                    showPermissionHintDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    launchApp(GameLoadActivity.this.info); // 弹窗失败，无权限直接启动
                                }
                            }

                            private void showPermissionHintDialog() {
                                final View dialogView = View.inflate(GameLoadActivity.this, R.layout.dialog_permission_hint, null);
                                // Each call builds a new dialog and replaces mPermissionDialog, so
                                // onDestroy always reaches the one that was shown last.
                                mPermissionDialog = DialogUtil.createMyAlertDialog(GameLoadActivity.this, 2, dialogView, false, false);
                                Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
                                RoundedImageView ivAppIcon = (RoundedImageView) dialogView.findViewById(R.id.app_icon);
                                ivAppIcon.setCornerRadius(10);
                                GlideUtils.getInstance().display(GameLoadActivity.this, info.iconUrl, ivAppIcon);
                                TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
                                TextView tvContent2 = (TextView) dialogView.findViewById(R.id.tv_content2);
                                tvContent2.setVisibility(View.VISIBLE);
                                tvContent.setText("《" + info.getAppName() + "》需要通过233获取以下权限，才能正常启动");
                                tvContent2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                // The description list can be long, so the second text view
                                // scrolls.
                                tvContent2.setText(stringBuilder.toString());

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This must be set before dismiss() below, or the dismiss
                                        // listener would reopen the dialog.
                                        isClickBtn = true;
                                        String[] requestPermissionArr = new String[needPermissionList.size()];
                                        for (int i = 0; i < needPermissionList.size(); i++) {
                                            // Turns the stored indexes back into permission names.
                                            // A permission matched more than once appears more
                                            // than once.
                                            requestPermissionArr[i] = permissionList[needPermissionList.get(i)];
                                        }

                                        mPermissionDialog.dismiss();
                                        if (LogUtil.isLog()) {
                                            LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                        }
                                        // The answer arrives in onRequestPermissionsResult, which
                                        // launches the app.
                                        ActivityCompat.requestPermissions(GameLoadActivity.this, requestPermissionArr, REQUEST_GAME_PERMISSION_CODE);
                                        if (LogUtil.isLog()) {
                                            LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                        }
                                    }
                                });
                                // Any dismissal other than the OK button reopens the dialog, except
                                // the one in onDestroy, which removes this listener first. The
                                // user can only go on by requesting the permissions.
                                mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        if (!isClickBtn) {
                                            showPermissionHintDialog();
                                        }
                                    }
                                });
                                mPermissionDialog.show();
                            }

                        });

                    } else {
                        // No missing permissions, an unknown package, or Android below 6.0 all
                        // launch at once without a dialog.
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
            launchApp(info);  // 任何异常，让启动继续下去
        }
    }

    /**
     * start game
     *
     * @param info
     */
    private void launchApp(MetaAppInfo info) {
        // The receiver is told "cancel_notify" before the start attempt. A failed start is only
        // printed, and back() still closes this screen.
        previewLoad("cancel_notify", false);
        try {
            if (LogUtil.isLog()) {
                LogUtil.d("启动", "启动APP：" + info.name);
            }
            // Starts the app by package name alone. The info parameter shadows the field, and both
            // hold the same object in every shown call.
            MActivityManagerHelper.startActivity(info.packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        back();
    }

    private void back() {
        finish();
        // This must come right after finish() for the fade to replace the default exit transition.
        overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);// activity 透明度动画
    }

    /**
     * Only the shared-preference record is saved here. The "start_launching" map is read, updated
     * so this package maps to startTime, and written back, and any older value for that package is
     * replaced.
     */
    private void postStartLaunchingAnalytics(long startTime, AppInfo info) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("StartTime", String.valueOf(startTime));
        analyticsData.put("AppName", info.getAppName());

        HashMap<String, String> startLaunchingRecord = SharedPrefUtil.getStringHashMap(MyApp.mContext, "start_launching", new HashMap<String, String>());
        startLaunchingRecord.put(info.getPackageName(), String.valueOf(startTime));
        SharedPrefUtil.saveStringHashMap(MyApp.mContext, "start_launching", startLaunchingRecord);
    }

    /**
     * Saves endTime − startTime per package under "finished_launching". For example, a start of
     * 1000 and an end of 4500 are stored as "3500". The read-modify-write replaces any earlier
     * entry for that package.
     */
    private void postFinishLaunchingAnalytics(long startTime, long endTime, AppInfo info) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("StartTime", String.valueOf(startTime));
        analyticsData.put("EndTime", String.valueOf(endTime));
        analyticsData.put("TimeSpent", String.valueOf(endTime - startTime));
        analyticsData.put("AppName", info.getAppName());

        HashMap<String, String> finishLaunchingRecord = SharedPrefUtil.getStringHashMap(MyApp.mContext, "finished_launching", new HashMap<String, String>());
        finishLaunchingRecord.put(info.getPackageName(), String.valueOf(endTime - startTime));
        SharedPrefUtil.saveStringHashMap(MyApp.mContext, "finished_launching", finishLaunchingRecord);

    }

    @Override
    public String setActName() {
        return "activity:游戏加载界面";
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms exits, and otherwise the flag resets. The reset is posted
        // on a new Handler, not mHandler, so onDestroy does not remove it.
        if (!isBack) {
            isBack = true;
            ToastUtil.showToast("再按一次退出游戏");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameLoadActivity.this.isBack = false;
                }
            }, 3000);
        } else {//退出程序
            // Sends the same cancel record and "end" preview as the float menu item, and then lets
            // the default back handling finish the activity.
            AnalyticsHelper.recordEvent(info.packageName, "cancel_load");
            previewLoad("end", false);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every callback and message, which ends the guide text loop.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        // Leaves the flag set, the one the FAILURE branch checks, so that branch cannot toast or
        // call back() again once this screen is gone.
        isBack = true;
        if (mPermissionDialog != null) {
            mPermissionDialog.setOnDismissListener(null);
            mPermissionDialog.dismiss();
        }
    }
}
