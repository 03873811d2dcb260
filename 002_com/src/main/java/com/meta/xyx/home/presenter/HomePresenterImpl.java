/*
 * Drives the home screen: it loads the game list page by page into the view, and it launches a
 * chosen app after runtime permission checks. fetchData chooses between a config-driven custom
 * list and the repository's default feed. Both paths share pageNum, which decides whether a page
 * replaces or extends the list and is incremented after each delivered page. launchAppWithInfo
 * explains any missing storage or phone-state permission in a dialog.
 * requestPermissionAndLaunchApp then asks for those permissions. launchAppWith opens the detail
 * screen, or, for the package com.tencent.mm, starts it or first checks the permissions it
 * declares.
 */
package com.meta.xyx.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.event.RobRedpacketEvent;
import com.meta.xyx.bean.feed.DouyinFeedBean;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.home.CustomHomeBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.baseui.Callback;
import com.meta.xyx.home.models.AppData;
import com.meta.xyx.repo.AppRepository;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.HomeContract;
import com.meta.xyx.widgets.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import core.meta.metaapp.clvoc.client.VPackageCache;
import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.serialize.item.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import jonathanfinerty.once.Once;

import meta.core.GmsHelper;
import meta.core.remote.InstallResult;
import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;

public class HomePresenterImpl implements HomeContract.HomePresenter {

    /**
     * Set once in the constructor. The presenter registers itself with this view there, and all
     * list results are delivered to it.
     */
    private HomeContract.HomeView mView;
    private Activity mActivity;
    private AppRepository mRepo;
    private long startLaunchingTimestamp;
    /**
     * 0 means the next delivered page replaces the list and fetchData shows the loading state. Any
     * other value means results are appended. It is advanced only inside the fetch callbacks.
     */
    private int pageNum = 0;
    private long finishLaunchingTimestamp;
    private AppInfo currentApp;
    private InstallResult installResult;
    private AppData mTempAppData;

    /**
     * mActivity is taken from the view at construction, so the view must already be able to return
     * its activity when the presenter is created.
     */
    public HomePresenterImpl(HomeContract.HomeView v) {
        this.mView = v;
        this.mActivity = mView.getActivity();
        mRepo = AppRepository.getInstance(MyApp.mContext);
        mView.setPresenter(this);
    }

    /**
     * After starting the first fetch, marks the Once flag when GmsHelper reports availability.
     * Once the flag is marked, later starts skip the availability check entirely.
     */
    @Override
    public void start() {
        fetchData();
        if (!Once.beenDone("va.extra.ASK_INSTALL_GMS")) {
            if (GmsHelper.isGmsAvailable()) {
                Once.markDone("va.extra.ASK_INSTALL_GMS");
            }
        }

    }


    @Override
    public void stopLaunchingApp() {
        // Only clears the tracked app. No launch in progress is cancelled here.
        currentApp = null;
    }

    @Override

    public void setPageNumber(int pageNumber) {
        this.pageNum = pageNumber;
    }

    @Override
    public void launchAppWithInfo(final MetaAppInfo info) {
        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("HomePresenterImpl_launchAppWithInfo");
        }
        final PackageManager pkgManager = mActivity.getPackageManager();
        //判断读写权限存在，就直接打开
        boolean sdCradPermission = pkgManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE", mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        //判断获取手机信息权限
        boolean phonePermission = pkgManager.checkPermission("android.permission.READ_PHONE_STATE", mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!sdCradPermission || !phonePermission) {
            final android.view.View view = android.view.View.inflate(mActivity, R.layout.dialog_permission_hint, null);
            final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2,
                    view, false, false);
            Button button = (Button) view.findViewById(R.id.btn_ok);
            //设置权限提醒弹窗文字
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            content.setText("为了《" + info.getAppName() + "》的极速体验和正常运行，需要您授权\n\n| 存储权限\n| 获取设备信息权限");
            RoundedImageView appIcon = (RoundedImageView) view.findViewById(R.id.app_icon);
            appIcon.setCornerRadius(10);
            GlideUtils.getInstance().display(mActivity, info.iconUrl, appIcon);
            button.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The listener is attached only to the btn_ok view, so this case always
                    // matches. The dialog is dismissed after the request has started either way.
                    switch (v.getId()) {
                        case R.id.btn_ok:
                            requestPermissionAndLaunchApp(info);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            requestPermissionAndLaunchApp(info);
        }

    }

    /**
     * Launches immediately when RealPermissionUtil reports both permissions. Otherwise
     * RxPermissions asks for storage and phone state together, and its subscriber receives true
     * only when every requested permission was granted.
     */
    private void requestPermissionAndLaunchApp(final MetaAppInfo info) {
        if (RealPermissionUtil.checkPhoneInfoPermission() && RealPermissionUtil.checkSDcardPermission()) {
            launchAppWith(info);
        } else {
            final RxPermissions rxPermissions = new RxPermissions(mActivity);
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(granted -> {
                        if (granted) {
                            //申请成功的时候，判断如果之前没有记录过权限就重新检查并提示
                            boolean hasPermission = SharedPrefUtil.getBoolean(MyApp
                                    .mContext, "has_permission", false);
                            // The first time a grant arrives without the saved has_permission
                            // flag, the grant is checked again with RealPermissionUtil. If either
                            // check still fails, a toast is shown and the method returns without
                            // launching or saving the flag, so the next attempt checks again. Once
                            // the flag is saved, later grants skip this re-check.
                            if (!hasPermission) {
                                if (!RealPermissionUtil.checkPhoneInfoPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，帮忙设置下咯");

                                    return;
                                } else if (!RealPermissionUtil.checkSDcardPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，帮忙设置下咯");
                                    return;
                                }
                            }
                            SharedPrefUtil.saveBoolean(MyApp.mContext, "has_permission", true);
                            launchAppWith(info);
                        } else {
                            // On denial only a toast is shown, and the app is not launched.
                            ToastUtil.showToast("没有存储权限和获取设备信息权限将无法获得正常体验哦");
                        }
                    });
        }

    }

    /**
     * Every package except com.tencent.mm goes to the detail screen. For that package, an event is
     * recorded and then one of several paths is chosen: start it directly if AppHolder already has
     * it installed; launch without checks below API 23 or when VPackageCache has no parsed
     * package; otherwise compare the permissions it requests with the host's grants.
     */
    private void launchAppWith(final MetaAppInfo info) {
        if (!info.packageName.equals("com.tencent.mm")) {
            ActivityGotoUtil.gotoDetailActivity(mActivity,info);
        } else {
            AnalyticsHelper.recordWechatAndShareEvent("open_wechat");
            if (AppHolder.getInstance().isAppInstalled(info.getPackageName())) {
                SharedPrefUtil.saveBoolean(mActivity, "is_open_wechat", true);
                EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.START_WECAHT));
                MActivityManagerHelper.startActivity(info.packageName);
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    launchWechat(info);
                } else {
                    VPackage vp = VPackageCache.getInstance().getPackage(info.getPackageName());
                    if (vp == null) {
                        launchWechat(info);
                    } else {
                        // permission_list and permission_desc_list must stay the same length and
                        // aligned by index, because each index collected here picks a permission
                        // and its description from both arrays.
                        final ArrayList<Integer> needPermissionList = new ArrayList<>();
                        final String[] permissionDescList = mActivity.getResources().getStringArray(R.array.permission_desc_list);
                        final String[] permissionList = mActivity.getResources().getStringArray(R.array.permission_list);
                        final String[] requestedPermissions = vp.requestedPermissions.toArray(new String[0]);
                        // For each permission the package requests, the search stops at the first
                        // match in permission_list. If the host lacks that permission, its index
                        // is recorded. For example, if the package requests two listed permissions
                        // at indexes 3 and 7 and only the first is denied, the list becomes [3].
                        // Requested permissions that are not in permission_list are ignored.
                        for (String s : requestedPermissions) {
                            if (LogUtil.isLog()) {
                                LogUtil.d("该应用申请的权限：" + s);
                            }
                            for (int i = 0; i < permissionList.length; i++) {
                                String permission = permissionList[i];
                                if (permission.equals(s)) {
                                    if (LogUtil.isLog()) {
                                        LogUtil.d("该应用申请的权限 危险权限:" + permission);
                                    }
                                    int permissionCheck = ActivityCompat.checkSelfPermission(mActivity, permission);
                                    boolean hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;
                                    if (!hasPermission) {
                                        needPermissionList.add(i);
                                    }
                                    break;
                                }
                            }
                        }
                        final StringBuilder stringBuilder = new StringBuilder();
                        // The set keeps one line per distinct description, so several permissions
                        // that share a description appear once. Lines follow the set's iteration
                        // order, not the array order.
                        final HashSet<String> hashSet = new HashSet<>();
                        for (Integer integer : needPermissionList) {
                            if (LogUtil.isLog()) {
                                LogUtil.d("该应用申请的权限 没有权限的危险权限：" + permissionDescList[integer] + "  " + permissionList[integer]);
                            }
                            hashSet.add(permissionDescList[integer]);
                        }
                        for (String s : hashSet) {
                            stringBuilder.append("| ").append(s).append("\n");

                        }
                        // An empty text means no listed permission is missing, so the app is
                        // launched without a dialog.
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            launchWechat(info);
                        } else {
                            // The dialog is built on the UI thread because this method may be
                            // reached from the RxPermissions subscriber.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showPermissionHintDialog();
                                }

                                //權限提醒彈窗
                                public boolean isClickBtn;

                                // Builds a new dialog each time it is called. The scrollable
                                // second text view holds the list of missing permissions.
                                private void showPermissionHintDialog() {
                                    final android.view.View view = android.view.View.inflate(mActivity, R.layout.dialog_permission_hint, null);
                                    final Dialog mPermissionDialog = DialogUtil.createMyAlertDialog(mActivity, 2,
                                            view, false, false);
                                    Button button = (Button) view.findViewById(R.id.btn_ok);
                                    RoundedImageView appIcon = (RoundedImageView) view.findViewById(R.id.app_icon);
                                    appIcon.setCornerRadius(10);
                                    GlideUtils.getInstance().display(mActivity, info.iconUrl, appIcon);
                                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                                    TextView tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
                                    tv_content2.setVisibility(android.view.View.VISIBLE);
                                    tv_content.setText("《" + info.getAppName() + "》需要通过233获取以下权限，才能正常启动");
                                    tv_content2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                    tv_content2.setText(stringBuilder.toString());
                                    button.setOnClickListener(new android.view.View.OnClickListener() {
                                        @Override
                                        public void onClick(android.view.View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_ok:
                                                    isClickBtn = true;
                                                    // Maps each collected index back to its permission
                                                    // string, so only the missing permissions are
                                                    // requested.
                                                    String[] permissions = new String[needPermissionList.size()];
                                                    for (int i = 0; i < needPermissionList.size(); i++) {
                                                        permissions[i] = permissionList[needPermissionList.get(i)];
                                                    }
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                                    }
                                                    // The grant result goes to the activity's
                                                    // onRequestPermissionsResult with request code 180.
                                                    // Nothing in this method launches the app after the
                                                    // request.
                                                    ActivityCompat.requestPermissions(mActivity, permissions, 180);
                                                    if (LogUtil.isLog()) {
                                                        LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                                    }
                                                    break;
                                            }
                                            mPermissionDialog.dismiss();
                                        }
                                    });
                                    // Closing the dialog any other way than OK opens a fresh copy,
                                    // so the hint keeps returning until OK is pressed.
                                    mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (!isClickBtn) {
                                                //未点击确定按钮就关闭时，再次弹框
                                               showPermissionHintDialog();
                                            }
                                        }
                                    });
                                    mPermissionDialog.show();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private boolean launchWechat(MetaAppInfo info) {
        // The saved flag and the posted event happen before the install check, so they are
        // recorded whichever branch follows.
        SharedPrefUtil.saveBoolean(mActivity, "is_open_wechat", true);
        EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.START_WECAHT));
        // Returns true only when AppHolder has the package installed and it is started directly.
        // Every other branch returns false, even when a launch follows.
        if (AppHolder.getInstance().isAppInstalled(info.getPackageName())
                ) {
            MActivityManagerHelper.startActivity(info.packageName);
            return true;
        } else {
            //wifi判断提示
            if (!NetworkUtil.isWifiConnected() && !AppHolder.getInstance().isAppInstalled(info.getPackageName())
                    && !MyApp.isShowedWifiHint) {
                mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                final View view = android.view.View
                        .inflate(mActivity, R.layout.dialog_network_hint, null);
                final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, view, true, false);
                Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
                android.view.View.OnClickListener onClickListener = new android.view.View
                        .OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        switch (v.getId()) {
                            case R.id.btn_ok:
                                launchAppToGameLoadActivity(info);
                                MyApp.isShowedWifiHint = true;
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                // Both buttons share one listener. Only btn_ok continues the launch, and either
                // button dismisses the dialog.
                btn_ok.setOnClickListener(onClickListener);
                btn_cancel.setOnClickListener(onClickListener);
                dialog.show();
            } else {
                launchAppToGameLoadActivity(info);
            }
            return false;
        }
    }

    private void launchAppToGameLoadActivity(MetaAppInfo info) {

    }


    @Override
    public void removeAppWithInfo(MetaAppInfo info) {
        // Removes the package through the repository in two steps: first the virtual app entry,
        // then the remote record through removeAppFromLeanCloud.
        mRepo.removeVirtualApp(info.packageName, 0);
        mRepo.removeAppFromLeanCloud(info.packageName);
    }

    private void postStartLaunchingAnalytics(long startTimestamp, AppInfo info) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("StartTime", String.valueOf(startTimestamp));
        infoMap.put("AppName", info.getAppName());
    }

    private void postFinishLaunchingAnalytics(long startTimestamp, long finishTimestamp,
                                              AppInfo info) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("StartTime", String.valueOf(startTimestamp));
        infoMap.put("EndTime", String.valueOf(finishTimestamp));
        // TimeSpent is finishTimestamp minus startTimestamp, in whatever unit both timestamps are
        // given. For example, 1500 and 2000 give "500".
        infoMap.put("TimeSpent", String.valueOf(finishTimestamp - startTimestamp));
        infoMap.put("AppName", info.getAppName());
    }


    @Override
    public void fetchData() {
        if (mView != null && pageNum == 0) {
            mView.showLoading();
        }
        if (LogUtil.isLog()) {
            LogUtil.d("timestamp1", "time:" + System.currentTimeMillis());
        }
        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("HomePresenterImpl_fetchData 1");
        }
        int useDays = SharedPrefUtil.getInt(MyApp.mContext, "use_days", 0);
        if (useDays <= 0 || useDays > 7 || !ConfUtil.isCustomHomeSortRules(MyApp.mContext)) {
            getDefaultData();
        } else {
            if (LogUtil.isLog()) {
                LogUtil.printMethodTime("HomePresenterImpl_fetchData 2");
            }
            // Passes the current pageNum, 60 and useDays to InterfaceDataManager. pageNum is read
            // at call time, so a later setPageNumber does not change a request that is already in
            // flight.
            InterfaceDataManager.getDouyinFeedFromConfig(
                    new InterfaceDataManager.Callback<CustomHomeBean>() {
                        @Override
                        public void success(CustomHomeBean bean) {
                            if (LogUtil.isLog()) {
                                LogUtil.printMethodTime("HomePresenterImpl_fetchData" + "3");
                            }
                            boolean end = bean.isEnd();
                            // The first page replaces the list and later pages are appended.
                            // pageNum advances on every success, including one with an empty list.
                            if (pageNum == 0) {
                                mView.loadAppInfoFinish(bean.getList());
                            } else {
                                mView.showMoreLAppInfo(bean.getList());
                            }
                            mView.setIsEndRequest(end);
                            pageNum++;
                        }

                        @Override
                        public void failed(ErrorMessage e) {
                            // On failure the default feed is requested for the same page, since
                            // pageNum was not advanced.
                            getDefaultData();
                        }
                    }, pageNum, 60, useDays);
        }
    }

    /**
     * Does nothing when mRepo is null. The feed callback converts each Game list into MetaAppInfo
     * items before handing them to the view.
     */
    private void getDefaultData() {
        if (mRepo != null) {
            mRepo.fetchHomeFeed(new Callback<DouyinFeedBean>() {

                @Override
                public void callback(DouyinFeedBean bean) {
                    if (bean != null) {
                        Boolean end = bean.getEnd();
                        List<Game> list = bean.getGames();
                        // A null bean, or an empty or null game list, leaves the view and pageNum
                        // untouched, so the next fetch requests the same page again.
                        if (list != null && list.size() > 0 && mView != null) {
                            if (pageNum == 0) {
                                mView.loadAppInfoFinish(ConvertUtils.convertGameListToMetaAppInfoList(list));
                            } else {
                                mView.showMoreLAppInfo(ConvertUtils.convertGameListToMetaAppInfoList(list));

                            }
                            mView.setIsEndRequest(end);
                            pageNum++;
                        }
                    }
                }
            }, pageNum);
        }
    }
}
