/*
 * Offers to put a game's shortcut on the home screen from a floating-ball menu and records how
 * that goes. show() first looks up the shortcut name saved for the game, and if a shortcut with
 * that name is already installed it shows a toast and stops. Otherwise it may schedule a delayed
 * re-check. Then it either shows a hint dialog, whose listener wires the buttons and requests the
 * shortcut once its view exists, or, when the user has turned the hint off, requests the shortcut
 * directly and shows a snackbar. The host supplies show, hide and unregister actions through
 * setters, and the dialog listener and the web-help path run them.
 */
package com.meta.xyx.ads.newfloatball;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import bridge.base.BridgeCallback;
import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.applibrary.utils.Action;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.dialog.base.BaseStyledDialogFragment;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.utils.CommonOnceUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.threadpool.IMetaUnregister;
import com.meta.xyx.utils.threadpool.MetaRunnable;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.meta.xyx.viewimpl.WebActivity;

public class FloatMenuShortcutViewHelper {

    /**
     * Every method below first calls PatchProxy.isSupport. When it returns true, the call goes
     * through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by makeRationalDialogIfNull and reused on later show() calls, so one fragment
     * and one listener serve every display.
     */
    @Nullable
    SimpleDialogFragment rationalDialog;

    String mGamePackageName;

    /**
     * Host-supplied actions, each null until its setter runs and checked for null before use. The
     * show action runs when the dialog view is created, hide runs on dismiss, and unregister runs
     * on cancel or when the web help opens.
     */
    Action mShowCallback;
    Action mHideCallback;
    Action mUnregisterCallback;

    Activity mActivity;
    private CoordinatorLayout mCoordinatorLayout;

    /**
     * Handle for the pending delayed install check, kept so a new show() can cancel the check
     * scheduled earlier.
     */
    private IMetaUnregister mUnregister;
    /**
     * Shared state: the dialog's checkbox listener updates it, and the three dialog buttons save
     * it as the "not remind" preference.
     */
    boolean isNotRemindChecked;

    public FloatMenuShortcutViewHelper(Activity activity, CoordinatorLayout coordinatorLayout, String packageName) {
        mActivity = activity;
        mCoordinatorLayout = coordinatorLayout;
        mGamePackageName = packageName;
    }

    /**
     * Callback handed to MetaCore.createShortcut. "getIcon" returns its first argument unchanged,
     * "getName" builds the label, and any other method gets null; both branches read args[0]
     * without a length check. Example: for mGamePackageName "com.x.game" and args[0] "Foo", the
     * label is "233Foo", stored under "shortcut_create_app_name_com.x.game", the key show() reads
     * back.
     */
    private BridgeCallback callback = (method, args) -> {
        if (PatchProxy.isSupport(new Object[]{method, args}, this, changeQuickRedirect, false, 270, new Class[]{String.class, Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{method, args}, this, changeQuickRedirect, false, 270, new Class[]{String.class, Object[].class}, Object.class);
        }
        if ("getIcon".equals(method)) {
            return args[0];
        } else if ("getName".equals(method)) {

            // The shortcut name gets a "233" prefix and is remembered per game
            String appName = "233" + args[0];
            SharedPrefUtil.saveString(MetaCore.getContext(), "shortcut_create_app_name_" + mGamePackageName, appName);
            return appName;
        }
        return null;
    };


    public void show(FragmentActivity fragmentActivity) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, 266, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, 266, new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }
        // A null activity returns at once, before any check, dialog or shortcut request.
        if (fragmentActivity == null) {
            return;
        }
        // The empty default means no label has been recorded for this game yet, so both blocks
        // below are skipped and only the hint or snackbar step runs.
        String appName = SharedPrefUtil.getString(MetaCore.getContext(), "shortcut_create_app_name_" + mGamePackageName, "");
        if (!TextUtils.isEmpty(appName)) {//尝试有没有已经创建的应用图标
            if (MetaPermission.with(mActivity).shortcut().isInstalled(appName)) {
                // The success event is sent only when CommonOnceUtil.once returns true for this
                // key; with the example above the key is "shortcut_com.x.game_233Foo".
                if (CommonOnceUtil.once("shortcut_" + mGamePackageName + "_" + appName)) {
                    Analytics.kind("event_record_success_shortcut_in_float_ball_menu").send();
                }
                ToastUtil.showToast("已添加到桌面");
                // Returning here means an installed shortcut gets no dialog, no snackbar and no
                // new createShortcut request.
                return;
            }
        }

        if (!TextUtils.isEmpty(appName)) {
            // Runs 5000 ms later on the main thread and repeats the install check, since the
            // shortcut may appear only after the request below is accepted. It sends the same
            // once-guarded success event but shows no toast.
            MetaRunnable runnable = () -> {
                if (PatchProxy.isSupport(new Object[]{appName}, this, changeQuickRedirect, false, 272, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{appName}, this, changeQuickRedirect, false, 272, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                if (MetaPermission.with(mActivity).shortcut().isInstalled(appName)) {
                    if (CommonOnceUtil.once("shortcut_" + mGamePackageName + "_" + appName)) {
                        Analytics.kind("event_record_success_shortcut_in_float_ball_menu").send();
                    }
                }
            };
            // 注意退出页面或者多次点击中，取消上一次的回调
            if (mUnregister != null) {
                mUnregister.unregister();
            }
            // BaseActivity hosts use the overload that also takes the activity, and any other
            // activity uses the plain delayed post.
            if (mActivity instanceof BaseActivity) {
                mUnregister = MetaThreadUtil.postDelayMainThread((BaseActivity) mActivity, 5000, runnable);
            } else {
                mUnregister = MetaThreadUtil.postDelayMainThread(5000, runnable);
            }
        }
        // The preference defaults to false, so until a dialog button saves true, the hint dialog
        // appears on every show().
        if (!SharedPrefUtil.getBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", false)) {
            Analytics.kind("event_show_shortcut_help_dialog_in_float_ball_menu").send();
            makeRationalDialogIfNull();
            // isAdded keeps the reused fragment from being shown again while it is already
            // attached, for example on a quick second tap.
            if (rationalDialog != null && !rationalDialog.isAdded()) {

                rationalDialog.setCancelable(false);//弹出来是否不可点击取消
                rationalDialog.show(fragmentActivity);
            }
        } else {
            // The shortcut is requested before the snackbar is built. setupShortCut drops any
            // failure, so the snackbar still appears when shortcut creation throws.
            setupShortCut(mGamePackageName);
            Analytics.kind("event_show_not_remind_shortcut_toast_in_float_ball_menu").send();
            Snackbar snackbar = Snackbar.make(mCoordinatorLayout, "已添加到桌面", Snackbar.LENGTH_LONG).setAction("了解详情", v -> {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 271, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 271, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Analytics.kind("event_click_for_detail_not_remind_shortcut_toast_in_float_ball_menu").send();
                // The snackbar action opens the same help page as the dialog's more-info links,
                // and that path also runs the unregister action.
                showShortcutHelpWebActivity();
            });
            snackbar.show();
        }
    }

    private void makeRationalDialogIfNull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 267, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 267, null, Void.TYPE);
            return;
        }
        // A non-null dialog is kept as it is, so its layout and listener are fixed on first use.
        if (rationalDialog != null) {
            return;
        }
        rationalDialog = SimpleDialogFragment.newInstance()
                .setLayoutId(R.layout.dialog_app_shortcut_rational)
                .setClickOutsideDismiss(false)
                .setOnDialogLifeListener(new ShortcutHintDialogListener(this));
    }


    public void setShowCallback(Action shortCutPromptShowCallback) {
        mShowCallback = shortCutPromptShowCallback;
    }

    public void setHideCallback(Action hideCallback) {
        this.mHideCallback = hideCallback;
    }

    public void setUnregisterReceiver(Action mUnregisterReceiver) {
        this.mUnregisterCallback = mUnregisterReceiver;
    }

    final void showShortcutHelpWebActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 268, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 268, null, Void.TYPE);
            return;
        }
        // Opens the help page inside the game for mGamePackageName, then runs the unregister
        // action if one was set.
        WebActivity.showWebInGame(mActivity, "创建游戏快捷方式", "https://w.url.cn/s/AOJehGL", mGamePackageName);

        if (mUnregisterCallback != null) {
            mUnregisterCallback.run();
        }
    }

    final void setupShortCut(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, this, changeQuickRedirect, false, 269, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName}, this, changeQuickRedirect, false, 269, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // The callback above supplies the icon and label and saves the label for later install
            // checks. Any Throwable is printed and dropped, so callers never see a failure.
            MetaCore.createShortcut(0, packageName, callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the helper as owner so the dialog's lifecycle events can reach its actions, flag and
     * dialog.
     */
    static class ShortcutHintDialogListener extends BaseStyledDialogFragment.SimpleOnDialogLifeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final FloatMenuShortcutViewHelper owner;

        ShortcutHintDialogListener(FloatMenuShortcutViewHelper helper) {
            this.owner = helper;
        }

        public void onDismiss(DialogInterface dialog) {
            if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 274, new Class[]{DialogInterface.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 274, new Class[]{DialogInterface.class}, Void.TYPE);
            } else {
                // The hide action runs after the base dismissal on every dismiss, whichever button
                // caused it.
                super.onDismiss(dialog);
                if(this.owner.mHideCallback != null) {
                    this.owner.mHideCallback.run();
                }

            }
        }

        public void onViewCreate(View dialogView, BaseStyledDialogFragment owner) {
            if(PatchProxy.isSupport(new Object[]{dialogView, owner}, this, changeQuickRedirect, false, 273, new Class[]{View.class, BaseStyledDialogFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{dialogView, owner}, this, changeQuickRedirect, false, 273, new Class[]{View.class, BaseStyledDialogFragment.class}, Void.TYPE);
            } else {
                // Runs each time the dialog view is built: it fires the show action, wires the
                // three buttons and the checkbox, then requests the shortcut, so the request goes
                // out while the hint is on screen.
                super.onViewCreate(dialogView, owner);
                if(this.owner.mShowCallback != null) {
                    this.owner.mShowCallback.run();
                }

                dialogView.findViewById(R.id.tv_short_cut_hint_cancel).setOnClickListener((v) -> {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 278, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 278, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Each button saves the checkbox state before acting, so "not remind"
                        // takes effect only when the user leaves the dialog through one of them.
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", this.owner.isNotRemindChecked);
                        Analytics.kind("event_record_not_remind_state_shortcut_help_dialog_in_float_ball_menu").put("notRemindState", Boolean.valueOf(this.owner.isNotRemindChecked)).send();
                        Analytics.kind("event_click_cancel_shortcut_help_dialog_in_float_ball_menu").send();
                        // Only cancel runs the unregister action directly. The more-info path runs
                        // it through showShortcutHelpWebActivity, and the settings path does not
                        // run it.
                        if(this.owner.mUnregisterCallback != null) {
                            this.owner.mUnregisterCallback.run();
                        }

                        if(this.owner.rationalDialog != null) {
                            this.owner.rationalDialog.dismiss();
                        }

                    }
                });
                // isCompat picks which controls are shown. When true, the settings link and its more-info
                // link appear; otherwise only the general hint does.
                boolean whichOne = MetaPermission.with(this.owner.mActivity).shortcut().isCompat();
                View tvSettings = dialogView.findViewById(R.id.tv_shortcut_settings);
                View tvSettingsMoreinfo = dialogView.findViewById(R.id.tv_shortcut_settings_more_info);
                View tvHint = dialogView.findViewById(R.id.tv_short_cut_hint_more);
                tvSettings.setVisibility(whichOne ? View.VISIBLE : View.GONE);
                tvSettingsMoreinfo.setVisibility(whichOne ? View.VISIBLE : View.GONE);
                tvHint.setVisibility(whichOne ? View.GONE : View.VISIBLE);
                tvSettings.setOnClickListener((v) -> {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 277, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 277, new Class[]{View.class}, Void.TYPE);
                    } else {
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", this.owner.isNotRemindChecked);
                        Analytics.kind("event_record_not_remind_state_shortcut_help_dialog_in_float_ball_menu").put("notRemindState", Boolean.valueOf(this.owner.isNotRemindChecked)).send();
                        Analytics.kind("event_click_go_setting_shortcut_help_dialog_in_float_ball_menu").send();
                        // Opens the shortcut settings through the permission helper; afterwards
                        // the dialog is dismissed, which triggers the hide action in onDismiss.
                        MetaPermission.with(this.owner.mActivity).shortcut().jumpSetting(125);
                        if(this.owner.rationalDialog != null) {
                            this.owner.rationalDialog.dismiss();
                        }

                    }
                });
                // One listener serves both more-info views, so whichever one the compat check
                // leaves visible behaves the same.
                View.OnClickListener mylistener = (v) -> {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 276, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 276, new Class[]{View.class}, Void.TYPE);
                    } else {
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", this.owner.isNotRemindChecked);
                        Analytics.kind("event_record_not_remind_state_shortcut_help_dialog_in_float_ball_menu").put("notRemindState", Boolean.valueOf(this.owner.isNotRemindChecked)).send();
                        Analytics.kind("event_click_for_detail_shortcut_help_dialog_in_float_ball_menu").send();
                        this.owner.showShortcutHelpWebActivity();
                        if(this.owner.rationalDialog != null) {
                            this.owner.rationalDialog.dismiss();
                        }

                    }
                };
                tvSettingsMoreinfo.setOnClickListener(mylistener);
                tvHint.setOnClickListener(mylistener);
                CheckBox checkBox = (CheckBox)dialogView.findViewById(R.id.tv_short_cut_hint_ignore_remind);
                // Seeded from the checkbox's initial state, so a button pressed without any toggle
                // still saves the right value.
                this.owner.isNotRemindChecked = checkBox.isChecked();
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(PatchProxy.isSupport(new Object[]{buttonView, new Boolean(isChecked)}, this, changeQuickRedirect, false, 275, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{buttonView, new Boolean(isChecked)}, this, changeQuickRedirect, false, 275, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    } else {
                        this.owner.isNotRemindChecked = isChecked;
                        Analytics.kind("event_click_not_remind_shortcut_help_dialog_in_float_ball_menu").send();
                    }
                });
                // Requests the shortcut for the game given to the constructor; the snackbar branch
                // of show() makes the same call when the dialog is skipped.
                this.owner.setupShortCut(this.owner.mGamePackageName);
            }
        }
    }
}
