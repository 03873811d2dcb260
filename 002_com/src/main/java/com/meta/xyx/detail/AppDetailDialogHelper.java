/*
 * Builds and shows the dialogs of the app detail screen: a permission request, an exit hint, a
 * login prompt, a wifi hint and an achievement dialog. Each show method inflates a layout, fills
 * its text, wires its buttons to a DialogCallback or to actions on the owning activity, and keeps
 * the dialog in a field. destroy dismisses whichever of those fields are set. The achievement
 * dialog's click handling lives in a separate private method that reads the shared alertDialog
 * field when a button is clicked.
 */
package com.meta.xyx.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.LoginFromThreeActivity;
import com.meta.xyx.provider.callback.DialogCallback;
import com.meta.xyx.utils.BitmapUtils;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.DialogShowUtils;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.view.RoundedImageView;
import com.meta.xyx.widgets.DownloadProgressButton;
import com.meta.xyx.youji.bean.AchieveDialogBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;

public class AppDetailDialogHelper {

  /**
   * Each field holds the most recent dialog of its kind so destroy can dismiss it; mExitDialog is
   * also reused by the login prompt.
   */
  private Dialog mPermissionDialog;
  private Dialog mExitDialog;
  private Dialog mWifiHintDialog;
  /**
   * Owning screen, used to inflate layouts and read resources, and to navigate through
   * startThActivity and clickStartBtn.
   */
  private AppDetailActivity mActivity;
  /**
   * Set by showCareerDialog and read later by the click listeners, so a newer achievement dialog
   * replaces the one those listeners dismiss.
   */
  private AlertDialog alertDialog;


  public AppDetailDialogHelper(AppDetailActivity mActivity) {
    this.mActivity = mActivity;
  }

  /**
   * Each value in mPermissionList is an index into both string arrays, so it must be within range
   * of both or the loop throws ArrayIndexOutOfBoundsException.
   */
  public void showRequestPermissionDialog(MetaAppInfo metaAppInfo, ArrayList<Integer> mPermissionList, final DialogCallback dialogCallback) {
    // Parallel arrays indexed by the same value: the first gives the text shown to the user, the
    // second gives the entries handed to confirm.
    String[] permissionDescArray = mActivity.getResources().getStringArray(R.array.permission_desc_list);
    String[] permissionDescArray2 = mActivity.getResources().getStringArray(R.array.permission_list);
    View mContentView = View.inflate(mActivity, R.layout.dialog_permission_hint, null);
    mPermissionDialog = DialogShowUtils.getAlertDialog(mActivity, mContentView, DeviceUtil.getDisplayWidth(), 228, 80, true);
    Button mBtnCancel = mContentView.findViewById(R.id.btn_cancel);
    RoundedImageView iconView = mContentView.findViewById(R.id.app_icon);
    Button mBtnOK = mContentView.findViewById(R.id.btn_ok);
    TextView mTvContent = mContentView.findViewById(R.id.tv_content);
    TextView mTvContentMore = mContentView.findViewById(R.id.tv_content2);

    mBtnCancel.setVisibility(View.VISIBLE);
    iconView.setCornerRadius(10);
    GlideUtils.getInstance().display(mActivity, metaAppInfo.iconUrl, iconView);
    mTvContent.setText("《" + metaAppInfo.getAppName() + "》需要通过233获取以下权限，才能正常启动");

    mTvContentMore.setVisibility(View.VISIBLE);
    mTvContentMore.setMovementMethod(ScrollingMovementMethod.getInstance());
    StringBuilder sb = new StringBuilder();
    // Several permissions can share one description; for indexes [0, 3] with equal descriptions,
    // the text shows one line while selectedPermissionArray still gets two entries.
    HashSet<String> hashPermissionDescSet = new HashSet<>();

    // Sized to the list and filled once per entry, so its length always equals
    // mPermissionList.size(), duplicates included.
    String[] selectedPermissionArray = new String[mPermissionList.size()];
    int num = 0;
    for (Integer value : mPermissionList) {
      String desc = permissionDescArray[value];
      if (!hashPermissionDescSet.contains(desc)) {
        hashPermissionDescSet.add(desc);
        sb.append("| ").append(desc).append("\n");
      }

      selectedPermissionArray[num++] = permissionDescArray2[value];
    }
    mTvContentMore.setText(sb.toString());


    // One listener serves both buttons; any view other than btn_ok counts as cancel, and the
    // dialog is dismissed after the callback runs.
    View.OnClickListener onClickListener = v -> {
      if (v.getId() == R.id.btn_ok) {
        dialogCallback.confirm(selectedPermissionArray);
      } else {
        dialogCallback.cancel();
      }
      mPermissionDialog.dismiss();

    };
    mBtnOK.setOnClickListener(onClickListener);
    mBtnCancel.setOnClickListener(onClickListener);
    mPermissionDialog.show();
  }


  public void showExitDialog(final DialogCallback callback) {

    View mContentView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
    mExitDialog = DialogUtil.createMyAlertDialog(mActivity, 2, mContentView, true, false);
    Button mBtnCancel = mContentView.findViewById(R.id.btn_cancel);
    Button mBtnOK = mContentView.findViewById(R.id.btn_ok);
    TextView mTvContent = mContentView.findViewById(R.id.tv_content);
    mTvContent.setText("加载完成的游戏可以在主页的顶栏中找到哦");
    mBtnOK.setText("知道啦");
    mBtnCancel.setText("再等等");
    mBtnOK.setOnClickListener(v -> {
      callback.confirm();
      // Only the confirm path stores the isfirstreturn flag; cancelling leaves it unchanged.
      SharedPrefUtil.saveBoolean(mActivity, "isfirstreturn", true);
      mExitDialog.dismiss();
    });

    mBtnCancel.setOnClickListener(v -> {
      callback.cancel();
      mExitDialog.dismiss();
    });

    mExitDialog.show();
  }

  public void showToLoginDialog() {
    AnalyticsHelper.recordYouJiViewEvent("event_visitor_dialog_show_after_start_game_click");
    View mContentView = View.inflate(mActivity, R.layout.dialog_to_login_career, null);
    // Stored in mExitDialog, so after this call destroy dismisses the login prompt rather than an
    // earlier exit dialog.
    mExitDialog = DialogUtil.createMyAlertDialog(mActivity, 2, mContentView, true, false);
    TextView mBtnCancel = mContentView.findViewById(R.id.tv_cancel);
    TextView mBtnOK = mContentView.findViewById(R.id.tv_ok);
    mBtnCancel.setOnClickListener(v -> {
      mExitDialog.dismiss();
      AnalyticsHelper.recordYouJiViewEvent("event_cancel_visitor_dialog_after_start_game_click");
    });
    mBtnOK.setOnClickListener(v -> {
      AnalyticsHelper.recordYouJiViewEvent("event_login_visitor_dialog_after_start_game_click");
      // Navigation starts before the dismiss, so the login screen is launched even though the
      // prompt closes right after.
      mActivity.startThActivity(LoginFromThreeActivity.class);
      mExitDialog.dismiss();
    });
    mExitDialog.show();
  }

  public void showWifiDialog(final DialogCallback callback) {

    // Replaces the activity window's background with an empty BitmapDrawable before the dialog is
    // built.
    mActivity.getWindow().setBackgroundDrawable(new BitmapDrawable());
    View mContentView = View.inflate(mActivity, R.layout.dialog_network_hint, null);
    mWifiHintDialog = DialogUtil.createMyAlertDialog(mActivity, 2, mContentView, true, false);

    Button mBtnCancel = mContentView.findViewById(R.id.btn_cancel);
    Button mBtnOK = mContentView.findViewById(R.id.btn_ok);

    // Confirming marks the hint as shown app-wide through MyApp.isShowedWifiHint; cancel only
    // dismisses and never calls callback.cancel.
    mBtnOK.setOnClickListener(v -> {
      callback.confirm();
      MyApp.isShowedWifiHint = true;
      mWifiHintDialog.dismiss();
    });

    mBtnCancel.setOnClickListener(v -> mWifiHintDialog.dismiss());

    mWifiHintDialog.show();
  }

  /**
   * Status 1 offers a reward claim, 2 shows the achievement as completed, and any other value
   * offers to start the game.
   */
  @SuppressLint("SetTextI18n")
  public void showCareerDialog(AchieveDialogBean achieveDialogBean, String gameName) {

    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    View dialogView = View.inflate(mActivity, R.layout.dialog_achieve_to_channel,
        null);
    CircleImageView mGameIcon = dialogView.findViewById(R.id.game_icon);
    TextView mGameDes = dialogView.findViewById(R.id.game_des);
    TextView mGameName = dialogView.findViewById(R.id.game_name);
    TextView mGameScoreDesc = dialogView.findViewById(R.id.game_score_des);
    ProgressBar mBar = dialogView.findViewById(R.id.achieve_pb);
    TextView mPbNumber = dialogView.findViewById(R.id.achieve_rote);
    DownloadProgressButton button = dialogView.findViewById(
        R.id.btn_start);
    TextView buttonChannel = dialogView.findViewById(
        R.id.btn_start_channel);
    button.setVisibility(View.GONE);
    buttonChannel.setVisibility(View.VISIBLE);
    GlideApp.with(mActivity).load(achieveDialogBean.getIcon_url()).fitCenter().placeholder(R.drawable.avatar_default_login)
      .into(mGameIcon);
    mGameDes.setText("「  " + achieveDialogBean.getAchievement_name() + "  」");
    mGameName.setText(gameName);
    mGameScoreDesc.setText(achieveDialogBean.getAchievement_context());
    // The bar's max is the total and its progress is the current count; with nowTime 3 and
    // totalTime 10 the bar is 30% full and the label reads "3/10".
    mBar.setMax(achieveDialogBean.getTotalTime());
    mBar.setProgress(achieveDialogBean.getNowTime());
    mPbNumber.setText(achieveDialogBean.getNowTime() + "/" + achieveDialogBean.getTotalTime());
    ImageView mCloseView =
        dialogView.findViewById(R.id.close_dialog);
    // The status picks the analytics event, the button label and its background; statuses 1 and
    // the fallback share a background and differ only in label and event.
    int type = achieveDialogBean.getAchievement_status();
    if (1 == type) {
      AnalyticsHelper.recordYouJiViewEvent("event_career_dialog_no_get_click");
      buttonChannel.setText("领取");
      buttonChannel.setBackgroundResource(R.drawable.achieve_dialog_btn_bg);
    } else if (2 == type) {
      AnalyticsHelper.recordYouJiViewEvent("event_career_dialog_finish_click");
      buttonChannel.setText("已完成");
      buttonChannel.setBackgroundResource(R.drawable.achieve_dialog_bt_complete_bg);
    } else {
      AnalyticsHelper.recordYouJiViewEvent("event_career_dialog_uncompleted_click");
      buttonChannel.setText("去挑战");
      buttonChannel.setBackgroundResource(R.drawable.achieve_dialog_btn_bg);
    }
    alertDialog = builder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    Window window = alertDialog.getWindow();
    // The dialog is shown only when a window exists; width is fixed at 328 dp converted to pixels,
    // height wraps the content, and the content view is placed on the window after show.
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      alertDialog.show();
      window.setLayout(BitmapUtils.dp2px(mActivity, 328.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setContentView(dialogView);
    }
    // Listeners are attached even when the window was null and nothing was shown.
    initDialogListener(buttonChannel, mCloseView, achieveDialogBean);
  }

  /**
   * The status is read again from the bean at click time rather than captured from
   * showCareerDialog.
   */
  private void initDialogListener(TextView buttonChannel, ImageView mCloseView, AchieveDialogBean achieveDialogBean) {
    mCloseView.setOnClickListener(v -> alertDialog.dismiss());
    buttonChannel.setOnClickListener(v -> {
      int type = achieveDialogBean.getAchievement_status();
      if (1 == type) {
        // 领奖
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        // The reward request is sent only when a user is logged in, but the dialog is dismissed
        // either way.
        if (user != null) {
          InterfaceDataManager.getAchieveDialogReward(user.getUuId(), String.valueOf(achieveDialogBean.getAchievementId()));
        }
        if (alertDialog != null && alertDialog.isShowing()) {
          alertDialog.dismiss();
        }
      } else if (2 == type) {
        // 完成
        if (alertDialog != null && alertDialog.isShowing()) {
          alertDialog.dismiss();
        }
      } else {
        // 渠道
        AnalyticsHelper.recordYouJiViewEvent("event_career_channel_click");
        // In this branch the dialog is dismissed without a null or showing check before the
        // activity's start action runs.
        alertDialog.dismiss();
        mActivity.clickStartBtn();
      }
    });
  }



  /**
   * Dismisses every stored dialog that was ever created; the fields are not cleared, so calling
   * again dismisses the same instances.
   */
  public void destroy() {
    if (mPermissionDialog != null) {
      mPermissionDialog.dismiss();
    }
    if (mExitDialog != null) {
      mExitDialog.dismiss();
    }
    if (mWifiHintDialog != null) {
      mWifiHintDialog.dismiss();
    }

    if (alertDialog != null) {
      alertDialog.dismiss();
    }
  }
}
