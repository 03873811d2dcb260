/*
 * Shows the games the user is playing, each with a play time and an open count read from
 * SharedPreferences under keys made of the package name and a suffix. The numbers in both texts
 * are coloured with spans. Taps open the detail page, launch the game, or open LabelPageActivity
 * titled with a label's text. The delete button shows a confirm dialog. On "yes" it uninstalls the
 * package through MetaCore, removes its "download" preference, deletes its database row, posts
 * UpdateUsedAppEvent and resets both counters to zero.
 */
package com.meta.xyx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.exception.LibLoadNotComplete;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.DialogUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.viewimpl.LabelPageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GameLoveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private List<MetaAppInfo> appList;
	private AppInfoDaoUtil mAppInfoDaoUtil = new AppInfoDaoUtil(mContext);

	public GameLoveAdapter(List<MetaAppInfo> list, Context mContext) {
		super();
		this.appList = list;
		this.mContext = mContext;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.playing_game_item,
                null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ViewHolder){
			final MetaAppInfo item = appList.get(position);
			GlideUtils.getInstance().display(mContext, item.getIconUrl(), ((ViewHolder) holder).game_icon);
			((ViewHolder) holder).game_name.setText(item.getAppName());
			//获取玩游戏的时间，sp
			long  st = SharedPrefUtil.getLong(MetaCore.getContext(), item.getPackageName() + "playtime", 0);
			// Traces for st: 5400000 gives min 5400 and h 90, which is over 60, so 90/60 = 1 and
			// "1小时". 1800000 gives h 30, so "30分钟". 50000 gives min 50, which falls to "1分钟".
			// Integer division truncates, so any h from 61 to 119 reads one hour.
			long  min = 0;
			long  h = 0;
			String time = "1分钟";
			if (st > 1000){
				min = st / 1000;
				if (min > 60){
					h = min / 60;
					if (h > 60){
						time = h / 60 + "小时";
					}else {
						time = h + "分钟";
					}
				}else {
					time ="1分钟";
				}
			}else {
				time ="1分钟";
			}
			SpannableString spannableString2 = new SpannableString("玩了"+time);
			// Both suffixes are two characters, so the span from index 2 to length-2 colours only
			// the number. In "玩了30分钟", indices 2 to 4 cover "30".
			spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAE00")),2,spannableString2.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			//打开次数

			int opencount = SharedPrefUtil.getInt(mContext, item.getPackageName() + "success", 1);



			((ViewHolder) holder).game_time_count.setText(spannableString2);
			SpannableString spannableString = new SpannableString("打开"+opencount+"次");
			// Colours from after the two-character prefix up to the final character. In "打开12次",
			// indices 2 to 4 cover "12".
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAE00")),2,spannableString.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			((ViewHolder) holder).game_count.setText(spannableString);
			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ActivityGotoUtil.gotoDetailActivity(mContext, item);
				}
			};

			((ViewHolder) holder).defaule_btn.setOnClickListener(onClickListener);

			((ViewHolder) holder).game_name.setOnClickListener(onClickListener);
			((ViewHolder) holder).game_start.setSelected(true);
			((ViewHolder) holder).game_start.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Launches the game by package name through MActivityManagerHelper.
					MActivityManagerHelper.startActivity(item.getPackageName());
				}
			});
			((ViewHolder) holder).game_label.setText(item.getCategoryName());
			((ViewHolder) holder).game_label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the label page titled with the label's text as read at tap time.
					Intent intent = new Intent(mContext,
							LabelPageActivity.class);
					intent.putExtra("title",((ViewHolder) holder).game_label.getText().toString());
					mContext.startActivity(intent);
				}
			});
			((ViewHolder) holder).game_labeltwo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							LabelPageActivity.class);
					// The second label's text is not set during this bind, so the title is
					// whatever the view already holds.
					intent.putExtra("title",((ViewHolder) holder).game_labeltwo.getText().toString());
					mContext.startActivity(intent);
				}
			});
			((ViewHolder) holder).game_delete.setSelected(true);
			((ViewHolder) holder).game_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final View dialogView = View.inflate(mContext, R.layout.dialog_delete,
                            null);
					// The two dialog buttons share a single listener, and both paths end in
					// dismiss unless a failure returns early.
					final Dialog dialog = DialogUtil.createMyAlertDialog(mContext, 2, dialogView, true, false);
					TextView delete_no = (TextView) dialogView.findViewById(R.id.dialog_delete_no);
					TextView delete_yes = (TextView) dialogView.findViewById(R.id.dialog_delete_yes);
					View.OnClickListener onClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// "No" matches no case and only dismisses the dialog.
							switch (v.getId()){
								case R.id.dialog_delete_yes:
									// A LibLoadNotComplete failure returns before any cleanup and
									// leaves the dialog open. Any other failure closes the dialog
									// and skips the cleanup below.
									try {
										MetaCore.uninstallPackage(item.getPackageName());
										SharedPrefUtil.remove(MyApp.mContext,item.getPackageName()+ "download");
									} catch (Throwable throwable) {
										throwable.printStackTrace();
										if(throwable instanceof LibLoadNotComplete){
											ToastUtil.toastOnUIThread("卸载服务正在初始化，请稍后重试");
											return;
										}
										ToastUtil.show(mContext,"卸载失败，请稍后重试");
										dialog.dismiss();
										return;
									}
									// Deletes only the first installed row whose package name
									// matches, and posts UpdateUsedAppEvent only when such a row
									// was found.
									List<AppInfoDataBean> appInfoDataBeen = mAppInfoDaoUtil.queryInstalledAppInfoDataBeanByQueryBuilder(100);
									for (int i=0;i<appInfoDataBeen.size();i++){
										if (appInfoDataBeen.get(i).getPackageName().equals(item.getPackageName())){
											mAppInfoDaoUtil.deleteAppInfoDataBean(appInfoDataBeen.get(i));
											EventBus.getDefault().post(new UpdateUsedAppEvent());
											break;
										}
									}
									// Zeroing the counters makes a reinstalled game start from
									// "打开0次" and the minimum play time.
									SharedPrefUtil.saveInt(MetaCore.getContext(), item.getPackageName() + "success", 0);
									SharedPrefUtil.saveLong(MetaCore.getContext(), item.getPackageName() + "playtime", 0);
									ToastUtil.show(mContext,"已将"+item.getAppName()+"从您手机内移除");
									break;
								default:
									break;
							}

							dialog.dismiss();
						}
					};
					delete_yes.setOnClickListener(onClickListener);
					delete_no.setOnClickListener(onClickListener);
					dialog.show();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// appList must be non-null here, or this throws.
		return appList.size();
	}
	/**
	 * A non-null current list is cleared and refilled in place. A null one adopts the caller's
	 * list by reference, so later in-place updates change that list.
	 */
	public void setNewDataA(List<MetaAppInfo> list) {
		if (appList != null){
			appList.clear();
			appList.addAll(list);
		}else {
			appList = list;
		}

		notifyDataSetChanged();
	}
	/**
	 * Binds each child view once per holder; the row container is the one used for the detail tap.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		private TextView game_name,game_time_count,game_count,game_start,game_label,game_labeltwo,game_delete;
		private CircleImageView game_icon;
		private RelativeLayout defaule_btn;
		public ViewHolder(View itemView) {
			super(itemView);
			game_name = (TextView) itemView.findViewById(R.id.game_name);
			game_time_count= (TextView) itemView.findViewById(R.id.game_timecount);
			game_count= (TextView) itemView.findViewById(R.id.game_count);
			game_label= (TextView) itemView.findViewById(R.id.game_label);
			game_labeltwo= (TextView) itemView.findViewById(R.id.game_label_two);
			game_start= (TextView) itemView.findViewById(R.id.game_start);
			game_delete= (TextView) itemView.findViewById(R.id.game_delete);
			game_icon = (CircleImageView) itemView.findViewById(R.id.game_icon);
			defaule_btn = (RelativeLayout)itemView.findViewById(R.id.defaulet_btn);
		}
	}
}
