/*
 * Presents a list of apps from a remote feed on a home screen and launches a chosen app, gating
 * the launch behind Android runtime permission requests. fetchData loads feed pages through
 * AppRepository, drops entries whose stored record is still inside its hide window, and keeps
 * paging through the shared pageNum until enough entries are collected, then hands the list to the
 * view. A launch runs launchAppWithInfo, then requestPermissionAndLaunchApp, then launchAppWith.
 * Only the com.tencent.mm package takes the longer path, which may ask for the permissions its
 * virtual package requests and then calls launchWechat. The view and mActivity are the one
 * activity passed to the constructor, and every dialog and callback reaches back into it.
 */
package com.meta.xyx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meta.xyx.bean.event.RobRedpacketEvent;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.home.baseui.Callback;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.repo.AppRepository;
import com.meta.xyx.utils.ActivityGotoUtil;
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
import com.meta.xyx.viewimpl.loading.GameLoadActivity;
import com.meta.xyx.widgets.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import core.meta.metaapp.client.core.MetaPackageManager;
import core.meta.metaapp.client.core.AppInstallChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import meta.core.server.pm.parser.VPackage;

import org.greenrobot.eventbus.EventBus;

public class DouyinHomePresenter implements HomeContract.HomePresenter {

    /**
     * The activity seen through the view contract; fetchData's callback checks it for null before
     * use.
     */
    private HomeContract.HomeView mView;

    /**
     * Entries collected across the pages of one refresh; null until the first non-null page
     * arrives, and replaced by a new list whenever a non-null page arrives while pageNum is 0.
     */
    private List<MetaAppInfo> mAppModels;

    /**
     * Page index of the next feed request; it grows inside fetchData's callback and returns to 0
     * when a refresh ends, so the next refresh begins at the first page.
     */
    private int pageNum = 0;
    private Activity mActivity;
    private AppRepository mRepo;

    private AppInfoDaoUtil mAppInfoDaoUtil;

    /**
     * The same activity serves as the view and as the Context for dialogs and permission requests;
     * setPresenter hands this presenter back to it, so construction wires both directions at once.
     */
    public DouyinHomePresenter(DouyinHomeActivity activity) {
        this.mView = activity;
        this.mActivity = activity;
        mRepo = AppRepository.getInstance(MyApp.mContext);
        mView.setPresenter(this);
        this.mAppInfoDaoUtil = new AppInfoDaoUtil(activity);
    }

    @Override
    public void start() {
        fetchData();
    }

    @Override
    public void stopLaunchingApp() {

    }

    @Override
    public void setPageNumber(int pageNum) {

    }

    @Override
    public void launchAppWithInfo(MetaAppInfo info) {
        final PackageManager packageManager = mActivity.getPackageManager();
        // Both permissions are checked up front only to decide whether the explanatory dialog is
        // needed; when both are already granted, the RxPermissions request in
        // requestPermissionAndLaunchApp emits true without prompting.
        int sdCardPmRes = packageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE", mActivity.getPackageName());
        int readStatePmRes = packageManager.checkPermission("android.permission.READ_PHONE_STATE", mActivity.getPackageName());
        if (sdCardPmRes == PackageManager.PERMISSION_GRANTED && readStatePmRes == PackageManager.PERMISSION_GRANTED) {
            requestPermissionAndLaunchApp(info);
        } else {
            View view = View.inflate(mActivity, R.layout.dialog_permission_hint, null);
            final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, view, false, false);
            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            // The message names the app between 《》 and lists the storage and device-information
            // permissions that will be asked for.
            String sb = "为了" + '《' + info.getAppName() + '》' +
                    "的极速体验和正常运行，需要您授权\n" +
                    '\n' + "| 存储权限" +
                    '\n' + "| 获取设备信息权限";
            tvContent.setText(sb);
            RoundedImageView appImage = (RoundedImageView) view.findViewById(R.id.app_icon);
            appImage.setCornerRadius(10);
            GlideUtils.getInstance().display(mActivity, info.iconUrl, appImage);
            // The OK button is the only view given a listener, so a click both starts the
            // permission request and dismisses the dialog.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_ok:
                            requestPermissionAndLaunchApp(info);
                            break;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void requestPermissionAndLaunchApp(MetaAppInfo info) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // RxPermissions emits one boolean, which is true only when both permissions are granted;
        // the subscriber then either finishes the launch or shows a toast.
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE").subscribe(granted -> {
            if (granted) {
                final Context context = MyApp.mContext;
                // The has_permission flag makes the extra RealPermissionUtil checks run only until
                // they pass once, and later launches skip them. Example: on a first launch where
                // device info cannot really be read, a toast shows and the method returns with the
                // flag still false, so the next launch checks again.
                boolean hasPermission = SharedPrefUtil.getBoolean(context, "has_permission", false);
                if (!hasPermission) {
                    if (!RealPermissionUtil.checkPhoneInfoPermission()) {
                        ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，帮忙设置下咯");
                        return;
                    }
                    if (!RealPermissionUtil.checkSDcardPermission()) {
                        ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，帮忙设置下咯");
                        return;
                    }
                }
                // Reached both after the checks pass and when the flag was already set, so saving
                // true here changes nothing on repeat launches.
                SharedPrefUtil.saveBoolean(context, "has_permission", true);
                launchAppWith(info);


            } else {
                // Oups permission denied
                ToastUtil.showToast("没有存储权限和获取设备信息权限将无法获得正常体验哦");
            }
        });
    }

    private void launchAppWith(MetaAppInfo info) {

        // Every package except com.tencent.mm opens its detail screen; only that one package is
        // launched from this method.
        if (!info.packageName.equals("com.tencent.mm")) {
            ActivityGotoUtil.gotoDetailActivity(mActivity, info);
        } else {
            AnalyticsHelper.recordWechatAndShareEvent("open_wechat");
            // When the package is installed on the device, it is marked with is_open_wechat,
            // START_WECAHT is posted and the app is started at once, skipping all of the
            // permission gathering below.
            if (AppInstallChecker.get().isAppInstalled(info.getPackageName())) {
                SharedPrefUtil.saveBoolean(mActivity, "is_open_wechat", true);
                EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.START_WECAHT));
                MActivityManagerHelper.startActivity(info.packageName);
            } else {
                // Below M there are no runtime permissions, so launchWechat is called directly;
                // the same happens when the virtual package manager has no parsed package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    VPackage vp = MetaPackageManager.get().getPackage(info.getPackageName());
                    if (vp != null) {
                        ArrayList<Integer> needPermissionList = new ArrayList<>();
                        // permission_list and permission_desc_list are read as parallel arrays,
                        // where index i of one describes index i of the other, so the code stores
                        // indices rather than names.
                        String[] permissionDescArray = mActivity.getResources().getStringArray(R.array.permission_desc_list);
                        String[] permissionArray = mActivity.getResources().getStringArray(R.array.permission_list);
                        // For each permission the package requests, the inner loop finds its
                        // position in permission_list and records that index only if the host
                        // activity lacks it; break stops at the first match, and requested
                        // permissions absent from the list are ignored.
                        for (String permission : vp.requestedPermissions) {
                            if (LogUtil.isLog()) LogUtil.d("该应用申请的权限：" + permission);
                            int length = permissionArray.length;
                            for (int i = 0; i < length; i++) {
                                String permission_danger = permissionArray[i];
                                if (permission_danger.equals(permission)) {
                                    if (LogUtil.isLog()) LogUtil.d("该应用申请的权限 " + "危险权限:" + permission_danger);
                                    if (ActivityCompat.checkSelfPermission(mActivity, permission_danger) != PackageManager.PERMISSION_GRANTED) {
                                        needPermissionList.add(i);
                                    }
                                    break;
                                }
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        // Several permissions may share one description, so a HashSet removes
                        // repeats; its iteration order, and so the line order in the dialog, is
                        // not fixed. Example: two missing permissions with the same description
                        // yield a single line "| desc".
                        HashSet<String> permissionDescSet = new HashSet<>();
                        for (Integer index : needPermissionList) {
                            if (LogUtil.isLog())
                                LogUtil.d("该应用申请的权限 " + "没有权限的危险权限：" + permissionDescArray[index] + "  " + permissionArray[index]);
                            permissionDescSet.add(permissionDescArray[index]);
                        }
                        for (String permissionDesc : permissionDescSet) {
                            sb.append("| ").append(permissionDesc).append("\n");
                        }

                        // The text is empty exactly when no listed permission is missing, and in
                        // that case launching goes ahead.
                        if (!TextUtils.isEmpty(sb.toString())) {

                            // runOnUiThread makes sure the dialog is built on the UI thread
                            // whatever thread the subscriber runs on; isClickBtn lives in this
                            // Runnable, so every re-shown dialog shares the one flag.
                            mActivity.runOnUiThread(new Runnable() {
                                public boolean isClickBtn;

                                @Override
                                public void run() {
                                    showPermissionHintDialog();
                                }

                                // Builds and shows the hint dialog, putting the list of missing
                                // permission descriptions in a second text view that can scroll.
                                private void showPermissionHintDialog() {
                                    View view = View.inflate(mActivity, R.layout.dialog_permission_hint, null);
                                    final Dialog mPermissionDialog = DialogUtil.createMyAlertDialog(mActivity, 2, view, false, false);
                                    Button btnOk = view.findViewById(R.id.btn_ok);

                                    RoundedImageView appImage = view.findViewById(R.id.app_icon);
                                    appImage.setCornerRadius(10);
                                    GlideUtils.getInstance().display(mActivity, info.iconUrl, appImage);

                                    TextView tvContent = view.findViewById(R.id.tv_content);
                                    TextView tvContent2 = view.findViewById(R.id.tv_content2);
                                    tvContent2.setVisibility(View.VISIBLE);
                                    String title = '《' + info.getAppName() + '》' +
                                            "需要通过233获取以下权限，才能正常启动";
                                    tvContent.setText(title);
                                    tvContent2.setMovementMethod(ScrollingMovementMethod.getInstance());
                                    tvContent2.setText(sb.toString());
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                case R.id.btn_ok:
                                                    // Set before the dismiss call below, so that the
                                                    // dismiss listener does not show the dialog again.
                                                    isClickBtn = true;
                                                    // Maps the stored indices back to names from
                                                    // permission_list; the results go to the activity's
                                                    // onRequestPermissionsResult with request code 180,
                                                    // and this click does not launch the app.
                                                    String[] needRequestPermissions = new String[needPermissionList.size()];
                                                    for (int i = 0; i < needPermissionList.size(); i++) {
                                                        needRequestPermissions[i] = permissionArray[needPermissionList.get(i)];
                                                    }
                                                    if (LogUtil.isLog())
                                                        LogUtil.d("开始申请权限" + System.currentTimeMillis());
                                                    ActivityCompat.requestPermissions(mActivity, needRequestPermissions, 180);
                                                    if (LogUtil.isLog())
                                                        LogUtil.d("申请权限完毕" + System.currentTimeMillis());
                                                    break;
                                            }
                                            mPermissionDialog.dismiss();
                                        }
                                    });
                                    // Any dismissal other than through the OK button builds a
                                    // fresh dialog, so the hint keeps coming back until the user
                                    // presses OK.
                                    mPermissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (!isClickBtn) {
                                                showPermissionHintDialog();
                                            }
                                        }
                                    });
                                    mPermissionDialog.show();

                                }
                            });

                        } else {
                            // 容器内封装的权限已经申请
                            launchWechat(info);
                        }
                    } else {
                        launchWechat(info);
                    }
                } else {
                    launchWechat(info);
                }
            }
        }
    }

    /**
     * Returns true only when the package is installed on the device and started directly;
     * otherwise it opens GameLoadActivity, possibly after a network hint, and returns false. Both
     * branches follow the saved is_open_wechat flag and the posted START_WECAHT event.
     */
    private boolean launchWechat(MetaAppInfo info) {
        boolean launched;
        SharedPrefUtil.saveBoolean(mActivity, "is_open_wechat", true);
        EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.START_WECAHT));
        if (AppInstallChecker.get().isAppInstalled(info.getPackageName())) {
            launched = true;
            MActivityManagerHelper.startActivity(info.packageName);
        } else {
            launched = false;
            // The network hint appears only off Wi-Fi and only while MyApp.isShowedWifiHint is
            // false; confirming sets that flag, so later launches go straight to loading, while
            // cancel just dismisses and leaves the flag unset.
            if (!NetworkUtil.isWifiConnected() && !AppInstallChecker.get().isAppInstalled(info.getPackageName()) && !MyApp.isShowedWifiHint) {
                mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
                View view = View.inflate(mActivity, R.layout.dialog_network_hint, null);
                final Dialog dialog = DialogUtil.createMyAlertDialog(mActivity, 2, view, true, false);
                Button mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
                Button mBtnConfirm = (Button) view.findViewById(R.id.btn_ok);
                // One listener serves both buttons: only OK launches, and either button dismisses.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_ok:
                                launchAppToGameLoadActivity(info);
                                MyApp.isShowedWifiHint = true;
                                break;
                        }
                        dialog.dismiss();
                    }
                };
                mBtnConfirm.setOnClickListener(listener);
                mBtnCancel.setOnClickListener(listener);
                dialog.show();
            } else {
                launchAppToGameLoadActivity(info);
            }
        }
        return launched;
    }

    /**
     * Starts GameLoadActivity with the app info and layout extras: a horizontal app gets
     * isVertical false and any other gets true, while isFullScrren is always true.
     */
    private void launchAppToGameLoadActivity(MetaAppInfo info) {
        final Intent intent = new Intent(mActivity, GameLoadActivity.class);
        final boolean vertical = info.getIsHorizontal() == true ? false : true;
        intent.putExtra("isVertical", vertical);
        intent.putExtra("isFullScrren", true);
        intent.putExtra("info", info);
        mActivity.startActivity(intent);
    }

    /**
     * Removes the package both from the repository's virtual apps and from its remote record, each
     * keyed by the package name.
     */
    @Override
    public void removeAppWithInfo(MetaAppInfo info) {
        this.mRepo.removeVirtualApp(info.packageName, 0);
        this.mRepo.removeAppFromLeanCloud(info.packageName);
    }

    /**
     * Shows loading, then requests the feed; the anonymous callback below handles this first page
     * and every page it chains.
     */
    @Override
    public void fetchData() {
        if (this.mView != null) {
            this.mView.showLoading();
        }

        // A null result returns the current list unchanged and sets pageNum back to 0, so the next
        // refresh starts a fresh list.
        mRepo.fetchDouyinFeed(new Callback<List<Game>>() {
            @Override
            public void callback(List<Game> result) {
                if (result == null) {
                    DouyinHomePresenter.this.pageNum = 0;
                    if (DouyinHomePresenter.this.mView != null) {
                        DouyinHomePresenter.this.mView.loadAppInfoFinish(mAppModels);
                    }
                    return;
                }
                // Page 0 starts a new list; because the old one is cleared first, a view still
                // holding that list object sees it emptied.
                if (DouyinHomePresenter.this.pageNum == 0) {
                    if (mAppModels != null) {
                        mAppModels.clear();
                    }
                    mAppModels = new ArrayList<>();
                }
                // Pages that arrive while mView is null are dropped and neither advance nor reset
                // pageNum.
                if (DouyinHomePresenter.this.mView != null) {
                    List<MetaAppInfo> metaAppInfos = ConvertUtils.convertGameListToMetaAppInfoList(result);
                    if (metaAppInfos != null) {
                        for (MetaAppInfo appInfo :
                                metaAppInfos) {
                            // isHide becomes true only for a matching record with isShow 2 whose
                            // hide time is less than ten days old.
                            boolean isHide = false;
                            for (AppInfoDataBean appInfoDataBean :
                                    MyApp.mAppInfoDataBeans) {
                                if (appInfoDataBean.getPackageName().equals(appInfo.packageName)) {
                                    // Ten days is 864,000,000 ms. Example: a record hidden at
                                    // hideTime T is filtered out until the first fetch after T +
                                    // 864,000,000, which sets isShow to 1, zeroes hideTime, adds
                                    // one to reShowCount and keeps the entry; these changes are
                                    // made on the shared MyApp.mAppInfoDataBeans objects.
                                    if (appInfoDataBean.getIsShow() == 2) {
                                        // 判断该记录是否超过10天
                                        if (appInfoDataBean.getHideTime() + 10 * 24 * 60 * 60 * 1000L < System.currentTimeMillis()) {
                                            // 改变显示规则
                                            appInfoDataBean.setIsShow(1);
                                            appInfoDataBean.setHideTime(0);
                                            appInfoDataBean.setReShowCount(appInfoDataBean.getReShowCount() + 1);
                                            if (LogUtil.isLog()) LogUtil.d("测试隐藏策略", "已隐藏记录超过规定时间 再次显示：" + appInfoDataBean.getAppName());
                                        } else {
                                            if (LogUtil.isLog()) LogUtil.d("测试隐藏策略", "去除已隐藏记录：" + appInfoDataBean.getAppName());
                                            isHide = true;
                                            // The break stops at the first matching hidden record;
                                            // re-shown or visible records let the scan continue.
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!isHide) {
                                mAppModels.add(appInfo);
                            }
                        }
                    }
                    // This re-issues the same callback for the next page until at least 10 visible
                    // games are collected or pageNum reaches 5. That means at most six requests
                    // per refresh. pageNum goes back to 0 when loading ends here or on a null page.
                    if (DouyinHomePresenter.this.mAppModels.size() < 10 && DouyinHomePresenter.this.pageNum < 5) {
                        // The pre-increment means the request carries the new page number.
                        // Example: if page 0 yields 4 visible entries, page 1 is fetched next with
                        // pageNum already 1, and its entries are appended to mAppModels.
                        mRepo.fetchDouyinFeed(this, ++pageNum);
                    } else {
                        DouyinHomePresenter.this.pageNum = 0;
                        DouyinHomePresenter.this.mView.loadAppInfoFinish(mAppModels);
                    }
                }
            }
        });
    }
}
