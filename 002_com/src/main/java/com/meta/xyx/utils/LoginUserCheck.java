/*
 * Checks, after a login succeeds, whether the new account matches the last account saved on the
 * device, and asks the person to confirm when it does not. checkSameAsWithLast stores the caller's
 * callback and user, then requests storage permission; a grant runs startCheck, and a denial
 * allows the login straight away. startCheck compares user ids against a cached id, or against the
 * user read back from a JSON file. A match or a first login calls allowLogin. A mismatch opens a
 * dialog whose buttons call resetLogin or allowLogin, and confirming also makes the current user
 * the new saved one. All state is static and shared, so only the most recent check's callback and
 * user are used.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.permission.MetaPermission;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class LoginUserCheck {
    /**
     * Every method except getGson first asks PatchProxy about this field; when PatchProxy reports
     * support, the call is routed through it and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the saved last user, cached after the first file read. An empty value means it is not
     * loaded yet. saveLastLoginSuccessUser resets it to empty so that the next startCheck reads
     * the file again.
     */
    private static String lastLoginSuccessUserId;
    /**
     * User from the latest checkSameAsWithLast call with a non-null user. The permission callback
     * reads it, and changeLastLoginSuccessUserInfo writes it to disk once the dialog is confirmed.
     */
    private static MetaUserInfo currentLoginSuccessUserInfo;
    /**
     * Callback from the latest checkSameAsWithLast call. A later call replaces it, so pending
     * permission or dialog results are delivered to the newest caller.
     */
    private static onCheckLoginAction onCheckLoginAction;
    private static Gson gson;

    /**
     * Runs only from the dialog's confirm button and makes the pending user the saved last user;
     * it does nothing if no user was stored.
     */
    private static void changeLastLoginSuccessUserInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11130, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 11130, null, Void.TYPE);
            return;
        }
        if (currentLoginSuccessUserInfo != null) {
            saveLastLoginSuccessUser(currentLoginSuccessUserInfo);
        }
    }

    /**
     * A null user skips the whole check and calls allowLogin at once. Otherwise the context must
     * be an Activity, because checkStoragePermission casts it.
     */
    public static void checkSameAsWithLast(Context context, MetaUserInfo userInfo, onCheckLoginAction action) {
        if (PatchProxy.isSupport(new Object[]{context, userInfo, action}, null, changeQuickRedirect, true, 11127, new Class[]{Context.class, MetaUserInfo.class, onCheckLoginAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, userInfo, action}, null, changeQuickRedirect, true, 11127, new Class[]{Context.class, MetaUserInfo.class, onCheckLoginAction.class}, Void.TYPE);
            return;
        }
        // Stored before branching because the permission and dialog callbacks run later and read
        // this static, not the parameter.
        onCheckLoginAction = action;
        if (userInfo != null) {
            currentLoginSuccessUserInfo = userInfo;
            checkStoragePermission(context);
        } else {
            if (action != null) {
                action.allowLogin();
            }
        }
    }


    /**
     * The result arrives asynchronously. On a grant it compares the stored user; on a denial no
     * comparison happens and login is allowed, so without storage access a different account is
     * never questioned.
     */
    private static void checkStoragePermission(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 11128, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 11128, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        MetaPermission.with((Activity) context).runtime().permissions(MetaPermission.EXTERNAL_STORAGE_GROUP).onGranted(permissions -> {
            if (PatchProxy.isSupport(new Object[]{context, permissions}, null, changeQuickRedirect, true, 11138, new Class[]{Context.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{context, permissions}, null, changeQuickRedirect, true, 11138, new Class[]{Context.class, List.class}, Void.TYPE);
                return;
            }
            startCheck(context, currentLoginSuccessUserInfo);
        }).onDenied(permissions -> {
            if (PatchProxy.isSupport(new Object[]{permissions}, null, changeQuickRedirect, true, 11137, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{permissions}, null, changeQuickRedirect, true, 11137, new Class[]{List.class}, Void.TYPE);
                return;
            }
            if (onCheckLoginAction != null) {
                onCheckLoginAction.allowLogin();
            }
        }).start();
    }

    /**
     * Returns the existing file, or a newly created empty one, or null when creation returns false
     * or throws. Reading goes through here too, so the first read creates an empty file, and that
     * empty file reads back as no saved user.
     */
    private static File createSaveFile() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11133, null, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11133, null, File.class);
        }
        // The file name is the Base64 encoding of a fixed label, placed inside the login folder.
        String path = createSavePath() + "/" + Base64.encodeToString("LastLoginSuccessUser".getBytes(), Base64.DEFAULT);
        File file = new File(path);

        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return file;
        }
        return null;
    }

    /**
     * Builds a login subfolder under FileUtil.initPath() and creates it on demand; it returns null
     * when mkdirs fails.
     */
    private static String createSavePath() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11134, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11134, null, String.class);
        }
        String path = FileUtil.initPath() + "/login";
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs() ? path : null;
        }
        return path;
    }

    /**
     * One Gson instance, created on first use and shared by reading and writing.
     */
    private static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Yields null when the file cannot be obtained, is empty, or holds JSON that does not parse;
     * the parse exception is printed and swallowed.
     */
    private static MetaUserInfo getLastLoginSuccessUser() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11132, null, MetaUserInfo.class)) {
            return (MetaUserInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11132, null, MetaUserInfo.class);
        }
        MetaUserInfo info = null;
        File file = createSaveFile();
        if (file != null) {
            String json = FileUtil.file2String(file);
            if (!TextUtils.isEmpty(json)) {
                try {
                    info = getGson().fromJson(json, MetaUserInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * Overwrites the saved user with info as JSON. Clearing the cached id first ensures later
     * checks compare against this user, not the previous one.
     */
    private static void saveLastLoginSuccessUser(MetaUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, null, changeQuickRedirect, true, 11131, new Class[]{MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, null, changeQuickRedirect, true, 11131, new Class[]{MetaUserInfo.class}, Void.TYPE);
            return;
        }
        lastLoginSuccessUserId = "";
        File file = createSaveFile();
        if (file != null) {
            FileUtil.writeText(getGson().toJson(info), file, false);
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its two buttons. Each button logs
     * its own analytics event, calls the stored callback, and dismisses the dialog.
     */
    private static void showCheckLoginDialog(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 11135, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 11135, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        final BottomDialogHelper helper = new BottomDialogHelper(context, R.layout.dialog_check_login_bottom);
        helper.setCancelable(false);
        helper.setOnBottomDialogClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{helper, v}, null, changeQuickRedirect, true, 11136, new Class[]{BottomDialogHelper.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{helper, v}, null, changeQuickRedirect, true, 11136, new Class[]{BottomDialogHelper.class, View.class}, Void.TYPE);
                return;
            }
            switch (v.getId()) {
                case R.id.tv_check_login_cancel:
                    AnalyticsHelper.analyticsCountEvent("event_login_success_check_same_user_dialog_cancel");
                    if (onCheckLoginAction != null) {
                        // Cancelling leaves the saved user unchanged, so the same mismatch will
                        // prompt again on the next check.
                        onCheckLoginAction.resetLogin();
                    }
                    break;
                case R.id.tv_check_login_done:
                    AnalyticsHelper.analyticsCountEvent("event_login_success_check_same_user_dialog_done");
                    if (onCheckLoginAction != null) {
                        onCheckLoginAction.allowLogin();
                    }
                    // Saving the confirmed user means the same account passes silently next time.
                    changeLastLoginSuccessUserInfo();
                    break;
            }
            helper.dismiss();
        });
        helper.initViewClickListener(R.id.tv_check_login_cancel, R.id.tv_check_login_done);
        helper.show();
        AnalyticsHelper.analyticsCountEvent("event_login_success_check_same_user_dialog_show");
    }

    /**
     * A null user returns without any callback, so the caller is never notified in that case.
     */
    private static void startCheck(Context context, MetaUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{context, userInfo}, null, changeQuickRedirect, true, 11129, new Class[]{Context.class, MetaUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, userInfo}, null, changeQuickRedirect, true, 11129, new Class[]{Context.class, MetaUserInfo.class}, Void.TYPE);
            return;
        }
        if (userInfo == null) {
            return;
        }
        // Example: the file holds user A and B logs in. The cache becomes A, the ids differ, and
        // the dialog shows. Confirming writes B and clears the cache, so B's next login reads B
        // back and is allowed.
        if (TextUtils.isEmpty(lastLoginSuccessUserId)) {
            MetaUserInfo lastLoginSuccessUser = getLastLoginSuccessUser();
            if (lastLoginSuccessUser == null) {
                // With no saved user, this is treated as the first login: the current user becomes
                // the saved one and login proceeds without asking.
                saveLastLoginSuccessUser(userInfo);
                if (onCheckLoginAction != null) {
                    onCheckLoginAction.allowLogin();
                }
                return;
            }
            lastLoginSuccessUserId = lastLoginSuccessUser.getUserId();
            if (TextUtils.equals(userInfo.getUserId(), lastLoginSuccessUserId)) {
                if (onCheckLoginAction != null) {
                    onCheckLoginAction.allowLogin();
                }
            } else {
                showCheckLoginDialog(context);
            }
        } else {
            // The cached id avoids reading the file on repeated checks until the next save clears
            // it.
            if (TextUtils.equals(userInfo.getUserId(), lastLoginSuccessUserId)) {
                if (onCheckLoginAction != null) {
                    onCheckLoginAction.allowLogin();
                }
            } else {
                showCheckLoginDialog(context);
            }
        }
    }

    /**
     * allowLogin is called when the check passes, is skipped, or is confirmed; resetLogin is
     * called only when the person cancels the mismatch dialog.
     */
    public interface onCheckLoginAction {
        void allowLogin();

        void resetLogin();
    }

}
