/*
 * Checks and requests the storage and phone-state permissions that a launch or host call needs,
 * then either opens the detail activity or reports through a callback. Permission status is judged
 * in two ways: by PackageManager/ContextCompat grant checks, and by probes that read the IMEI
 * through DeviceUtil and write, then delete, a file on external storage. When grants are missing,
 * the public entry points first show an explanation dialog, and only its confirm button moves on
 * to the RxPermissions request, whose result arrives later in a subscriber. A "has_permission"
 * flag persisted through SharedPrefUtil lets a later granted request skip the probes, and each
 * user choice is sent to AnalyticsHelper as a PERMISSION_EVENT.
 */
package com.meta.xyx.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.LibCons;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.lib.R;
import com.meta.xyx.view.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import rx.functions.Action1;

/**
 * 权限检测工具
 */
public class RealPermissionUtil {

    /**
     * 敏感权限按钮点击状态
     */
    public enum PERMISSION_EVENT {
        /**
         * Values passed to AnalyticsHelper.recordPermissionEvent: SHOW_DIALOG when the explanation
         * dialog opens, AGREE_DIALOG and REJECT_DIALOG for its two buttons, AGREE on a successful
         * launch or callback, and REJECT_IMEI or REJECT_STORAGE when the matching probe fails
         * after the system request.
         */
        AGREE, REJECT_IMEI, REJECT_STORAGE, SHOW_DIALOG, AGREE_DIALOG, REJECT_DIALOG
    }

    /**
     * checkSDcardPermission，尝试往文件中写入字符串，如果成功则认为有权限，一般这样才能100%，
     *
     * @return
     */
    public static boolean checkSDcardPermission () {
        // Any exception from building the path, FileUtil.initPath or the file checks is logged,
        // reported to PublicInterfaceDataManager and turned into false, so callers only ever get a
        // boolean.
        try {
            String day = DateUtil.getDay(System.currentTimeMillis());
            // The probe file is named after the current day from DateUtil (error_log_<day>.log)
            // and sits directly in the external storage root. It is opened in append mode, so an
            // existing file of that name is extended, not truncated.
            File errorFile = new File(Environment.getExternalStorageDirectory() + "/error_log_" + day
                    + ".log");
            FileUtil.initPath();
            // 写日志
            BufferedWriter bw = null;
            // A failed open or write is only logged here; the result is decided further down by
            // whether the file exists, not by whether this block threw.
            try {
                FileOutputStream errorFileOutputStream = new FileOutputStream(errorFile, true);
                bw = new BufferedWriter(new OutputStreamWriter(errorFileOutputStream));
                bw.write("南方的果子已熟，那是最简单的理想，南方姑娘!让我依依不舍的，不止你的温柔！");
            } catch (Exception e) {
                LogUtil.e(e);
                PublicInterfaceDataManager.sendException(e, "RealPermissionUtil");
                e.printStackTrace();
            } finally {
                // bw stays null when the FileOutputStream constructor throws, so close is skipped;
                // when it runs, close also flushes the buffered text to the file.
                try {
                    if (bw != null) {
                        bw.close();
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    PublicInterfaceDataManager.sendException(e, "RealPermissionUtil");
                    e.printStackTrace();
                }
            }
            // 写日志结束
            if (errorFile.exists()) {
                // 尝试删除文件
                try {
                    // The file is removed once its existence has served as proof of write access;
                    // a failed delete is reported but still leads to true.
                    errorFile.delete();
                } catch (Exception e) {
                    LogUtil.e(e);
                    PublicInterfaceDataManager.sendException(e, "RealPermissionUtil");
                }
                return true;
            }
            // The file is absent after the write attempt, so external storage is treated as not
            // writable.
            return false;
        } catch (Exception e) {
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, "RealPermissionUtil");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * imei 判断
     *
     * @return
     */
    public static boolean checkPhoneInfoPermission () {
        // The phone-state permission counts as usable only when DeviceUtil returns a non-empty
        // IMEI other than "0"; null, "" and "0" all give false. getImei is called once for each of
        // the two tests.
        if (!TextUtils.isEmpty(DeviceUtil.getImei()) && !DeviceUtil.getImei().equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 对三方开放的权限，只判断manifest中是否添加了对应权限
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissionAllGranted (Context context, String[] permissions) {
        // 只要有一个权限没有通过，就返回false
        for (String permission : permissions) {
            // Returns on the first permission that is not granted; an empty array has nothing to
            // fail, so it yields true.
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 启动App的主入口
     *
     * @param metaAppInfo
     * @param mActivity
     */
    public static void launchAppWithInfo (final MetaAppInfo metaAppInfo, final Activity mActivity) {
        // The timing hook runs only while LogUtil logging is switched on.
        if (LogUtil.isLog()) {
            LogUtil.printMethodTime("HomePresenterImpl_launchAppWithInfo");
        }

        // Only the two read permissions decide whether the dialog is skipped; the request step
        // that follows also asks for WRITE_EXTERNAL_STORAGE.
        PackageManager pm = mActivity.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_EXTERNAL_STORAGE", mActivity.getPackageName()));
        boolean permission1 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_PHONE_STATE", mActivity.getPackageName()));


        // When both are granted, the flow goes straight to the request and launch step with no
        // explanation; otherwise the user sees the hint dialog first.
        if (permission && permission1) {
            //给出了权限
            requestPermissionAndLaunchApp(metaAppInfo, mActivity);
        } else {

            final View view = View.inflate(mActivity, R.layout.dialog_permission_hint, null);
            // The dialog wraps the inflated hint layout and is final so that the click listener
            // below can dismiss it.
            final Dialog dialog =
                    DialogShowUtils.getAlertDialog(mActivity, view, DeviceUtil.getDisplayWidth(),
                            228, 80, true);

            final TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            final RoundedImageView appIcon = (RoundedImageView) view.findViewById(R.id.app_icon);
            final TextView btnYes = (TextView) view.findViewById(R.id.btn_ok);

            final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            // The text names the app taken from metaAppInfo and lists the two permission groups
            // being asked for.
            tvContent.setText("为了《" + metaAppInfo.getAppName() + "》"
                    + "的极速体验和正常运行，需要您授权\n\n| 存储权限\n| 获取设备信息权限");
            btnCancel.setText("拒绝");
            btnYes.setText("允许");

            appIcon.setCornerRadius(10);
            // The icon is loaded from metaAppInfo.iconUrl into the rounded image view through
            // GlideUtils.
            GlideUtils.getInstance()
                    .display(mActivity, metaAppInfo.iconUrl, appIcon);

            // One listener serves both buttons and tells them apart by view id. Either button
            // dismisses the dialog, and only confirm continues to the system request, so rejecting
            // ends the launch with no toast.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    int id = v.getId();
                    if (id == R.id.btn_ok) {
                        //确定执行操作
                        requestPermissionAndLaunchApp(metaAppInfo, mActivity);
                        AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE_DIALOG);
                    } else if (id == R.id.btn_cancel) {
                        AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_DIALOG);
                    }

                    dialog.dismiss();
                }
            };

            //以下代码与显示的逻辑无关，请注意辨认
            btnYes.setOnClickListener(onClickListener);
            btnCancel.setOnClickListener(onClickListener);
            // SHOW_DIALOG is recorded once per call that reaches this branch, just before the
            // dialog is shown.
            AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.SHOW_DIALOG);
            dialog.show();
        }
    }

    /**
     * 申请权限，并且启动app
     *
     * @param metaAppInfo
     * @param mActivity
     */
    public static void requestPermissionAndLaunchApp (final MetaAppInfo metaAppInfo,
                                                      final Activity mActivity) {
        // Requests read-storage, phone-state and write-storage. The result arrives asynchronously,
        // and launching happens inside the callback.
        new RxPermissions(mActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call (Boolean aBoolean) {
                        // RxPermissions emits true only when all three requested permissions were
                        // granted.
                        if (aBoolean) {
                            // When an earlier successful launch stored the has_permission flag,
                            // both probes are skipped: the flag is written again as true and the
                            // detail activity opens at once.
                            if (SharedPrefUtil.getBoolean(LibCons.mContext, "has_permission",
                                    false)) {
                                SharedPrefUtil.saveBoolean(LibCons.mContext, "has_permission", true);
                                ActivityGotoUtil.gotoDetailActivity(mActivity, metaAppInfo);
                                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                            } else {
                                // The first grant through this path runs the IMEI probe before the
                                // storage probe. The first probe that fails shows a toast, records
                                // its reject event and returns without launching.
                                if (!checkPhoneInfoPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，帮忙设置下咯");
                                    AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_IMEI);
                                    return;
                                }
                                if (!checkSDcardPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，帮忙设置下咯");
                                    AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_STORAGE);
                                    return;
                                }

                                // Setting the flag here is what lets later granted requests take
                                // the shortcut above.
                                SharedPrefUtil.saveBoolean(LibCons.mContext, "has_permission", true);
                                ActivityGotoUtil.gotoDetailActivity(mActivity, metaAppInfo);
                                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                            }
                        } else {
                            //判断是否获取了权限，没有就提示并且无法继续执行操作
                            if (!checkPhoneInfoPermission()) {
                                // In the denied branch there is no flag shortcut, but the same two
                                // probes still run. A denied request can therefore still launch
                                // when the IMEI can be read and the storage write succeeds.
                                ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，帮忙设置下咯");
                                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_IMEI);
                                return;
                            }
                            if (!checkSDcardPermission()) {
                                ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，帮忙设置下咯");
                                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_STORAGE);
                                return;
                            }
                            SharedPrefUtil.saveBoolean(LibCons.mContext, "has_permission", true);
                            ActivityGotoUtil.gotoDetailActivity(mActivity, metaAppInfo);

                            AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                        }
                    }
                });
    }

    /**
     * 是否获取了启动app的权限
     */
    public static boolean hasLaunchPermission (Activity mActivity) {
        // Runs the same two read-permission checks as launchAppWithInfo, without
        // WRITE_EXTERNAL_STORAGE, and requests nothing.
        PackageManager pm = mActivity.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_EXTERNAL_STORAGE", mActivity.getPackageName()));
        boolean permission1 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_PHONE_STATE", mActivity.getPackageName()));
        if (permission && permission1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 申请权限，并且启动app
     */
    private static void requestPermissionAndLaunchApp (final Activity mActivity,
                                                       final PublicInterfaceDataManager.Callback callback,
                                                       final int callbackId) {
        // Probe fast path: a readable IMEI plus either the hard-coded package name or a successful
        // storage write means success without any system request; callback.success receives
        // callbackId.
        if (checkPhoneInfoPermission()) {
            //该客户端只需通过imei判断
            if (mActivity.getPackageName().equals("com.lzj.shanyi")) {
                callback.success(callbackId);
                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                return;
            }
            //尝试往sdcard中写入日志，如果成功则认为通过
            if (checkSDcardPermission()) {
                callback.success(callbackId);
                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                return;
            }
        }

        // Runs the two probes again, so the IMEI is read once more and a second probe file is
        // written and deleted before the flow falls through to the request.
        if (checkPhoneInfoPermission() && checkSDcardPermission()) {
            callback.success(callbackId);
            AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
            return;
        }

        //权限测试未通过，进入权限申请流程
        new RxPermissions(mActivity)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call (Boolean aBoolean) {
                        // A denial of any of the three permissions goes straight to
                        // callback.failed with an empty message, without running the probes that
                        // the launch variant runs.
                        if (aBoolean) {
                            // The flag shortcut works as in the launch variant and reports success
                            // without probing. The success paths inside this subscriber record no
                            // AGREE event.
                            if (SharedPrefUtil.getBoolean(LibCons.mContext, "has_permission",
                                    false)) {
                                SharedPrefUtil.saveBoolean(LibCons.mContext, "has_permission", true);
                                callback.success(callbackId);
                            } else {
                                if (!checkPhoneInfoPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'读取设备信息'权限才能正常运行呢，帮忙设置下咯");
                                    AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_IMEI);
                                    // failed receives an empty ErrorMessage; the reason shown to
                                    // the user appears only in the toast.
                                    callback.failed(ErrorMessage.create(""));
                                    // 防止出现后续的回调
                                    return;
                                }
                                if (!checkSDcardPermission()) {
                                    ToastUtil.toastOnUIThreadLong("需要获取到'存储'权限才能正常运行呢，帮忙设置下咯");
                                    AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_STORAGE);
                                    callback.failed(ErrorMessage.create(""));
                                    // 防止出现后续的回调
                                    return;
                                }

                                // Persisting the flag lets later granted requests in either
                                // requestPermissionAndLaunchApp skip the probes.
                                SharedPrefUtil.saveBoolean(LibCons.mContext, "has_permission", true);
                                callback.success(callbackId);
                            }
                        } else {
                            callback.failed(ErrorMessage.create(""));
                        }
                    }
                });
    }

    /**
     * 检查读写及设备信息权限，没有则弹框提示后申请
     *
     * @param message
     * @param callbackId
     * @param callback
     */
    public static void checkWriteReadPermission (final Activity mActivity, String message,
                                                 final int callbackId,
                                                 final PublicInterfaceDataManager.Callback callback) {
        // A null activity returns without calling the callback, so the caller receives neither
        // success nor failed.
        if (mActivity == null) {
            return;
        }

        // Uses the same probe fast path as the private request method, so a device that already
        // passes the probes never sees the dialog.
        if (checkPhoneInfoPermission()) {
            //该客户端只需通过imei判断
            if (mActivity.getPackageName().equals("com.lzj.shanyi")) {
                callback.success(callbackId);
                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                return;
            }
            //尝试往sdcard中写入日志，如果成功则认为通过
            if (checkSDcardPermission()) {
                callback.success(callbackId);
                AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
                return;
            }
        }

        if (checkPhoneInfoPermission() && checkSDcardPermission()) {
            callback.success(callbackId);
            AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE);
            return;
        }

        //权限测试未通过，进入权限申请流程
        PackageManager pm = mActivity.getPackageManager();
        // A null PackageManager also returns without any callback.
        if (pm == null) {
            return;
        }
        //是否有权限，
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_EXTERNAL_STORAGE", mActivity.getPackageName()));
        boolean permission2 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE", mActivity.getPackageName()));
        //获取imei
        boolean permission1 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
                "android.permission.READ_PHONE_STATE", mActivity.getPackageName()));
        // All three permissions are granted but the probes above failed, so the flow goes to the
        // request method with no dialog; that method probes again before asking the system.
        if (permission && permission2 && permission1) {
            //有权限，则启动app
            requestPermissionAndLaunchApp(mActivity, callback, callbackId);
        } else {
            //弹出提示框
            final View view = View.inflate(mActivity, R.layout.dialog_permission_hint, null);
            final Dialog dialog = DialogShowUtils.getAlertDialog(mActivity, view,
                    DeviceUtil.getDisplayWidth(), 228, 80, false);

            final TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            // Cancel is made visible explicitly; pressing it is the only way this dialog reports
            // failed directly.
            btnCancel.setVisibility(View.VISIBLE);
            final TextView btnYes = (TextView) view.findViewById(R.id.btn_ok);

            final TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            // The caller's message replaces the app-specific text, and the icon view is hidden
            // since this method has no app info to show.
            tvContent.setText(message);
            final RoundedImageView ivIcon = (RoundedImageView) view.findViewById(R.id.app_icon);
            ivIcon.setVisibility(View.GONE);

            // Confirm hands over to the request method, which reports success or failed itself;
            // cancel reports failed directly. Either button then dismisses the dialog, so each
            // click leads to exactly one callback path.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    int id = v.getId();
                    if (id == R.id.btn_ok) {
                        //确定执行操作
                        requestPermissionAndLaunchApp(mActivity, callback, callbackId);
                        AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.AGREE_DIALOG);
                    } else if (id == R.id.btn_cancel) {
                        callback.failed(ErrorMessage.create(""));
                        AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.REJECT_DIALOG);
                    }
                    //关闭窗口
                    dialog.dismiss();
                }
            };

            //以下代码与显示的逻辑无关，请注意辨认
            btnYes.setOnClickListener(onClickListener);
            btnCancel.setOnClickListener(onClickListener);

            dialog.show();
            // SHOW_DIALOG is recorded after the dialog is shown, the reverse of the order in
            // launchAppWithInfo.
            AnalyticsHelper.recordPermissionEvent(PERMISSION_EVENT.SHOW_DIALOG);
        }
    }

    /**
     * 读取设备的状态
     */
    public static void checkStatusPermission (final Activity mActivity, final int callbackId,
                                              final PublicInterfaceDataManager.Callback callback) {
        // Only READ_PHONE_STATE is checked and requested: success receives callbackId, and a
        // denial calls failed with an empty message. There is no null check on the activity and no
        // dialog or analytics event.
        PackageManager pm = mActivity.getPackageManager();
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, mActivity.getPackageName())
                != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(mActivity)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call (Boolean aBoolean) {
                            if (aBoolean) {
                                callback.success(callbackId);
                            } else {
                                // fail!
                                callback.failed(ErrorMessage.create(""));
                            }
                        }
                    });
        } else {
            callback.success(callbackId);
        }
    }

    /**
     * 写入存储
     */
    public static void checkStoragePermission (final Activity mActivity, final int callbackId,
                                               final PublicInterfaceDataManager.Callback callback) {
        // Storage counterpart of checkStatusPermission: only WRITE_EXTERNAL_STORAGE is checked and
        // requested, with the same success and failed reporting.
        PackageManager pm = mActivity.getPackageManager();
        if (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                mActivity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call (Boolean aBoolean) {
                            if (aBoolean) {
                                callback.success(callbackId);
                            } else {
                                // fail!
                                callback.failed(ErrorMessage.create(""));
                            }
                        }
                    });
        } else {
            callback.success(callbackId);
        }
    }

    /**
     * 权限判断
     * callback 为空时同步返回是否有权限；否则有权限直接回调，无权限异步弹出申请，并返回 true
     */
    public static boolean checkPhoneStatePermission (Activity mActivity, final PublicInterfaceDataManager.Callback callback) {
        // A null activity gives false even when a callback is passed, and the callback is not
        // invoked.
        if (mActivity == null) {
            return false;
        }

        PackageManager pm = mActivity.getPackageManager();
        boolean isPermissionGranted = (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, mActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED);

        // Without a callback the method is a plain synchronous grant check.
        if (callback == null) {
            return isPermissionGranted;
        }
        // With a callback the return value is always true and carries no grant information. The
        // result goes to callback.success(0) or callback.failed, possibly later, once the system
        // request completes.
        if (!isPermissionGranted) {
            new RxPermissions(mActivity).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Action1<Boolean>() {
                @Override
                public void call (Boolean aBoolean) {
                    if (aBoolean) {
                        callback.success(0);
                    } else {
                        callback.failed(ErrorMessage.create(""));
                    }
                }
            });
        } else {
            callback.success(0);
        }
        return true;
    }

    /** checkWriteReadPermission for callers that hand in InterfaceDataManager's callback. */
    public static void checkPermission(final Activity mActivity, String message, final int callbackId,
                                       final com.meta.xyx.home.presenter.InterfaceDataManager.Callback callback) {
        // Adapts the other Callback type by forwarding both methods unchanged, so success receives
        // the boxed callbackId passed by checkWriteReadPermission and its helpers.
        checkWriteReadPermission(mActivity, message, callbackId, new PublicInterfaceDataManager.Callback() {
            @Override
            public void success(Object bean) {
                callback.success(bean);
            }

            @Override
            public void failed(ErrorMessage error) {
                callback.failed(error);
            }
        });
    }
}
