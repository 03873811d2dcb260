package com.meta.xyx.ads.newfloatball;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.base.BaseStyledDialogFragment;
import com.meta.xyx.permission.MetaPermission;

/**
 * Listener for the shortcut help dialog. It reads and writes fields on the owning helper.
 */
public class FloatMenuShortcutViewHelper$1 extends BaseStyledDialogFragment.SimpleOnDialogLifeListener {
   public static ChangeQuickRedirect changeQuickRedirect;
   final FloatMenuShortcutViewHelper owner;

   FloatMenuShortcutViewHelper$1(FloatMenuShortcutViewHelper helper) {
      this.owner = helper;
   }

   /**
    * The hide callback runs on every dismissal, including those made by the dialog's own buttons.
    */
   public void onDismiss(DialogInterface dialog) {
      if(PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 274, new Class[]{DialogInterface.class}, Void.TYPE)) {
         PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 274, new Class[]{DialogInterface.class}, Void.TYPE);
      } else {
         super.onDismiss(dialog);
         if(this.owner.mHideCallback != null) {
            this.owner.mHideCallback.run();
         }

      }
   }

   /**
    * Binds the dialog's buttons and checkbox, then requests the shortcut, so the request happens
    * each time the view is created.
    */
   public void onViewCreate(View dialogView, BaseStyledDialogFragment owner) {
      if(PatchProxy.isSupport(new Object[]{dialogView, owner}, this, changeQuickRedirect, false, 273, new Class[]{View.class, BaseStyledDialogFragment.class}, Void.TYPE)) {
         PatchProxy.accessDispatchVoid(new Object[]{dialogView, owner}, this, changeQuickRedirect, false, 273, new Class[]{View.class, BaseStyledDialogFragment.class}, Void.TYPE);
      } else {
         super.onViewCreate(dialogView, owner);
         if(this.owner.mShowCallback != null) {
            this.owner.mShowCallback.run();
         }

         // Every button saves the checkbox state before acting. The dialog is neither cancelable
         // nor dismissed by an outside click, so the buttons are the expected way to close it and
         // store the flag.
         dialogView.findViewById(R.id.tv_short_cut_hint_cancel).setOnClickListener((v) -> {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 278, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 278, new Class[]{View.class}, Void.TYPE);
            } else {
               SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", this.owner.isNotRemindChecked);
               Analytics.kind("event_record_not_remind_state_shortcut_help_dialog_in_float_ball_menu").put("notRemindState", Boolean.valueOf(this.owner.isNotRemindChecked)).send();
               Analytics.kind("event_click_cancel_shortcut_help_dialog_in_float_ball_menu").send();
               if(this.owner.mUnregisterCallback != null) {
                  this.owner.mUnregisterCallback.run();
               }

               if(this.owner.rationalDialog != null) {
                  this.owner.rationalDialog.dismiss();
               }

            }
         });
         // isCompat picks which controls are shown. When true, the settings link and its more-info
         // link appear; otherwise only the general hint does. 0 is View.VISIBLE and 8 is
         // View.GONE.
         boolean whichOne = MetaPermission.with(this.owner.mActivity).shortcut().isCompat();
         View tvSettings = dialogView.findViewById(R.id.tv_shortcut_settings);
         View tvSettingsMoreinfo = dialogView.findViewById(R.id.tv_shortcut_settings_more_info);
         View tvHint = dialogView.findViewById(R.id.tv_short_cut_hint_more);
         tvSettings.setVisibility(whichOne?0:8);
         tvSettingsMoreinfo.setVisibility(whichOne?0:8);
         tvHint.setVisibility(whichOne?8:0);
         tvSettings.setOnClickListener((v) -> {
            if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 277, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 277, new Class[]{View.class}, Void.TYPE);
            } else {
               SharedPrefUtil.saveBoolean(MetaCore.getContext(), "short_cut_permission_hint_not_remind", this.owner.isNotRemindChecked);
               Analytics.kind("event_record_not_remind_state_shortcut_help_dialog_in_float_ball_menu").put("notRemindState", Boolean.valueOf(this.owner.isNotRemindChecked)).send();
               Analytics.kind("event_click_go_setting_shortcut_help_dialog_in_float_ball_menu").send();
               MetaPermission.with(this.owner.mActivity).shortcut().jumpSetting(125);
               if(this.owner.rationalDialog != null) {
                  this.owner.rationalDialog.dismiss();
               }

            }
         });
         // Shared by the more-info link and the hint, since only one of them is ever visible.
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
         // Reset from the layout's initial state on each view creation, so an unsaved tick from an
         // earlier showing does not carry over.
         this.owner.isNotRemindChecked = checkBox.isChecked();
         checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(PatchProxy.isSupport(new Object[]{buttonView, new Boolean(isChecked)}, this, changeQuickRedirect, false, 275, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
               PatchProxy.accessDispatchVoid(new Object[]{buttonView, new Boolean(isChecked)}, this, changeQuickRedirect, false, 275, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            } else {
               this.owner.isNotRemindChecked = isChecked;
               Analytics.kind("event_click_not_remind_shortcut_help_dialog_in_float_ball_menu").send();
            }
         });
         // Runs after all listeners are bound, giving one createShortcut call per showing of the
         // dialog.
         this.owner.setupShortCut(this.owner.mGamePackageName);
      }
   }
}
