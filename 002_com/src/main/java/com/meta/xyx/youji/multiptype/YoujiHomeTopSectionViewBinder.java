/*
 * Renders the header row of a MultiType-driven RecyclerView. onCreateViewHolder inflates
 * youji_header, and onBindViewHolder hands each YoujiHomeTopSection to the holder. The holder
 * fills the user name and signature once, when it is created, from MetaUserUtil. On each bind it
 * writes the two counts and installs three click handlers. Each handler checks login first: when
 * logged out it posts UnLoginClickYouJiItemEvent on the default EventBus, and otherwise it opens a
 * screen from the item's own activity.
 */
package com.meta.xyx.youji.multiptype;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.gametrace.target.GameTraceTargetActivity;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.RealPermissionUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.UIUtils;
import com.meta.xyx.utils.view.MergeBitmapUtil;
import com.meta.xyx.youji.AchieveWebActivity;
import com.meta.xyx.youji.event.UnLoginClickYouJiItemEvent;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class YoujiHomeTopSectionViewBinder extends
		ItemViewBinder<YoujiHomeTopSection, YoujiHomeTopSectionViewBinder.ViewHolder> {

	/**
	 * Held per binder. The share, target and achievement buttons all use the item's own activity.
	 */
	Activity mActivity;

	/**
	 * Stores the activity passed in at construction.
	 */
	public YoujiHomeTopSectionViewBinder(Activity activity) {
		mActivity = activity;
	}

	@NonNull
	@Override
	protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// lets the root's layout params be resolved.
		return new ViewHolder(inflater.inflate(R.layout.youji_header, parent, false));
	}

	@Override
	protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull YoujiHomeTopSection item) {
		holder.setFeedItem(item);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextView tvUserName;
		TextView tvUserDesc;

		TextView tvAchievementCount;
		TextView tvTargetCount;

		LinearLayout llTarget;
		LinearLayout llAchievement;
		ImageButton ivShare;

		private ViewHolder(@NonNull View itemView) {
			super(itemView);
			tvUserName = itemView.findViewById(R.id.youji_username);
			tvUserDesc = itemView.findViewById(R.id.youji_des);

			tvAchievementCount = itemView.findViewById(R.id.youji_achievement_count);
			tvTargetCount = itemView.findViewById(R.id.youji_tar_count);

			llTarget = itemView.findViewById(R.id.youji_target);
			llAchievement = itemView.findViewById(R.id.youji_achievement);
			ivShare = itemView.findViewById(R.id.youji_share);
			// Name and signature are read only here, and setFeedItem never touches these two
			// views. A holder created while logged out therefore keeps the layout's text after a
			// later login. The signature is applied only when non-empty.
			if (MetaUserUtil.isLogin()) {
				tvUserName.setText(MetaUserUtil.getCurrentUser().getUserName());
				if (!TextUtils.isEmpty(MetaUserUtil.getCurrentUser().getSignature())) {
					tvUserDesc.setText(MetaUserUtil.getCurrentUser().getSignature());
				}
			}
		}

		private void setFeedItem(YoujiHomeTopSection feedItem) {
			// For example, 3 completed achievements gives "3个成就". String.format without a locale
			// formats %d with the default locale.
			tvAchievementCount.setText(String.format("%d个成就", feedItem.getCompletedAchievement()));
			tvTargetCount.setText(String.format("%d个目标", feedItem.getCompletedScores()));
			// Listeners are replaced on every bind, so a recycled holder acts on the activity of
			// the item it currently shows.
			llTarget.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MetaUserUtil.isLogin()) {
						EventBus.getDefault().post(new UnLoginClickYouJiItemEvent());
					} else {
						// overridePendingTransition must come right after startActivity to apply
						// to that launch.
						feedItem.mActivity.startActivity(new Intent(feedItem.mActivity, GameTraceTargetActivity.class));
						feedItem.mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
					}
				}
			});
			llAchievement.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!MetaUserUtil.isLogin()) {
						EventBus.getDefault().post(new UnLoginClickYouJiItemEvent());
					} else {
						feedItem.mActivity.startActivity(new Intent(feedItem.mActivity, AchieveWebActivity.class));
						feedItem.mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
					}
				}
			});
			ivShare.setOnClickListener((v) -> {
				// A rapid repeat tap on the same view id is rejected with a toast before login or
				// permissions are checked.
				if (OneClickUtil.checkQuikClick(v.getId())) {
					ToastUtil.showToast("不要着急，慢慢来嘛");
					return;
				}
                if (!MetaUserUtil.isLogin()) {
                    EventBus.getDefault().post(new UnLoginClickYouJiItemEvent());
                } else {
                    final Activity mActivity = feedItem.mActivity;
                    // Requests storage and device-info permissions with request code 1. Capture
                    // and share run only in the success callback.
                    RealPermissionUtil.checkWriteReadPermission(mActivity, "" +
                            "为了分享的正常运行，需要您授权\n\n" +
                            "| 存储权限\n" +
                            "| 获取设备信息权限", 1, new PublicInterfaceDataManager.Callback() {
                        @Override
                        public void success(Object obj) {
                            // Captures the activity's content, passing two pixel values converted
                            // from 68 and 60 dp. A null result skips sharing and shows a failure
                            // toast.
                            Bitmap screenBitmap = UIUtils.captureContent(mActivity, DensityUtil.dip2px(mActivity, 68), DensityUtil.dip2px(mActivity, 60));
                            if (screenBitmap != null) {
                                // Merges the capture with the bottom drawable and gets back a file
                                // path. The path goes to ShareActivity as the "filePath" extra,
                                // together with opt_action "youxi_share".
                                String filePath = MergeBitmapUtil.mergetBitmap(mActivity, screenBitmap, R.drawable.campaign_share_bottom_icon, DensityUtil.dip2px(mActivity, 60));
                                Intent intent = new Intent(MyApp.mContext, com.meta.xyx.share.ShareActivity.class);
                                intent.putExtra("filePath", filePath);
                                intent.putExtra("opt_action", "youxi_share");
                                mActivity.startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.trans_next_in, R.anim.trans_next_out);
                            } else {
                                ToastUtil.show(MyApp.mContext, "截图失败！");
                            }
                        }

                        @Override
                        public void failed(ErrorMessage message) {
                            // A denial only shows a toast; nothing is captured or shared.
                            ToastUtil.toastOnUIThread("需要有获取设备信息权限才能正常分享哦");
                        }
                    });
                }
            });

		}
	}
}
