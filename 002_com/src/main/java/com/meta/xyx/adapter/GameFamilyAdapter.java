/*
 * Lists InstallInfoBean apps that can be moved into MetaCore, each with a button that starts the
 * move. A click first checks the local database by package name. If the app is missing or not
 * marked installed, it fetches the MetaAppInfo from the server, hands it to MetaCore.prepareApp,
 * and on success inserts or updates the database row as installed and posts UpdateUsedAppEvent.
 * The button's tag holds the bound item, so late callbacks change the button text only if the
 * recycled holder still shows that same item.
 */
package com.meta.xyx.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.bean.event.UpdateUsedAppEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.view.RoundedImageView;

import fake.progress.ProgressHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameFamilyAdapter extends
        BaseQuickAdapter<InstallInfoBean, GameFamilyAdapter.GameFamilyHolder> {
	private List<InstallInfoBean> data;
	public GameFamilyAdapter(int layoutResId, @Nullable List<InstallInfoBean> data) {
		super(layoutResId, data);
		this.data = data;
	}

	@Override
	protected void convert(final GameFamilyHolder helper, final InstallInfoBean item) {
		helper.icon.setImageDrawable(item.getAppIcon());
		helper.item_name.setText(item.getAppName());
		
		// Divides the size by 1024 twice to get megabytes and shows it struck through. A size of
		// 31457280 gives 30.
		helper.item_size.setText(item.getApkSize()/1024/1024+"M");
		helper.item_size.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Shows two-thirds of the size as the new size. The same 31457280 gives 20971520, which is
		// 20 after both divisions.
		helper.item_length.setText((item.getApkSize()/3*2)/1024/1024+"M");
		helper.item_count.setText("332人在玩，来挑战他们！");
		// Resets the text on every bind, because a recycled holder may still show a status from
		// another item.
		helper.item_btn.setText(helper.btn_default_text);
		// Ties the button to this item so the callbacks further down can detect that the holder
		// was rebound.
		helper.item_btn.setTag(item);
		helper.item_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoDaoUtil mAppInfoDaoUtil = new AppInfoDaoUtil(MetaCore.getContext());
				List<AppInfoDataBean> appInfoDataBeen = mAppInfoDaoUtil.queryAppInfoDataBeanByPackageName(item.getPackageName());
				// Starts a move when no row exists or the first row is not marked installed.
				// Otherwise it only tells the user the game is already moved.
				if((appInfoDataBeen.size()==0)||(!appInfoDataBeen.get(0).getIsInstall())){
					helper.item_btn.setText("正在搬家");
					final PublicInterfaceDataManager.Callback<MetaAppInfo> callback = new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
						@Override
						public void success(final MetaAppInfo metaAppInfo) {
							// A null result leaves the button reading "正在搬家".
							if(metaAppInfo != null){
								try {
									// Any Throwable from prepareApp is reported as the service
									// still initialising, and the button keeps its in-progress
									// text.
									MetaCore.prepareApp(metaAppInfo, new ProgressHandler() {
										@Override
										public void onComplete(boolean done) {
											// Only a completed preparation updates the database
											// and UI; done == false does nothing.
											if (done) {
												AppInfoDaoUtil mAppInfoDaoUtil = new AppInfoDaoUtil(GameFamilyAdapter.this.mContext);
												List<AppInfoDataBean> appInfoDataBeanLocals = mAppInfoDaoUtil.queryAppInfoDataBeanByPackageName(item.getPackageName());
												// An existing row is always marked installed, and
												// its URLs, version and platform are overwritten
												// only when the server's update time is newer.
												// Server time 200 against local time 100 replaces
												// them, while equal times change only the install
												// flag.
												if(appInfoDataBeanLocals != null && appInfoDataBeanLocals.size() >0){
													AppInfoDataBean appInfoDataBean = appInfoDataBeanLocals.get(0);
													appInfoDataBean.setIsInstall(true);
													if(metaAppInfo.getUpdateTime() > appInfoDataBean.getUpdateTime()){
														appInfoDataBean.setIconUrl(metaAppInfo.iconUrl);
														appInfoDataBean.setApkUrl(metaAppInfo.apkUrl);
														appInfoDataBean.setUpdateTime(metaAppInfo.getUpdateTime());
														appInfoDataBean.setVersionName(metaAppInfo.getVersionName());
														appInfoDataBean.setPlatform(metaAppInfo.getPlatform());
													}
													mAppInfoDaoUtil.updateAppInfoDataBean(appInfoDataBean);
												}else{
													// With no local row, one is built from the server
													// data and inserted already marked installed.
													final AppInfoDataBean infoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(metaAppInfo);
													infoDataBean.setIsInstall(true);
													mAppInfoDaoUtil.insertAppInfoDataBean(infoDataBean);
												}
												ToastUtil.showInAppNotifyToast("您的"+item.getAppName()+"小游戏已完成搬家");
												EventBus.getDefault().post(new UpdateUsedAppEvent());
												// The text change is posted to the main looper so
												// the view is touched on the UI thread whatever
												// thread calls onComplete.
												new Handler(Looper.getMainLooper()).post(new Runnable() {
													@Override
													public void run() {
														if (helper.item_btn.getTag() == item) {
															helper.item_btn.setText("搬家完成");
														}
													}
												});
											}
										}
									},Priority.Download.USER_REQUEST());
								} catch (Throwable throwable) {
									throwable.printStackTrace();
									ToastUtil.toastOnUIThread("搬家服务正在初始化，请稍后重试");
								}
							}
						}
						
						@Override
						public void failed(ErrorMessage error) {
							// On failure the button goes back to the layout's original text,
							// guarded by the same tag check.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									if (helper.item_btn.getTag() == item) {
										helper.item_btn.setText(helper.btn_default_text);
									}
								}
							});
							ToastUtil.toastOnUIThread("获取游戏信息失败，请稍后重试");
						}
					};
					// The server lookup is keyed only by the package name.
					Map<String, String> params = new HashMap<>();params.put("packageName",item.getPackageName());
					PublicInterfaceDataManager.getMetaAppInfo(params,callback);
				}else {
					ToastUtil.show(MetaCore.getContext(), "搬家已完成，可在我正在玩找到该游戏");
				}
			}
		});
	}
	public class GameFamilyHolder extends BaseViewHolder {
		private RoundedImageView icon;
		private TextView item_name,item_size,item_length,item_count,item_btn;
		/**
		 * Captured once from the inflated layout so binding and failure handling can restore the
		 * original label.
		 */
		private CharSequence btn_default_text;
		public GameFamilyHolder(View view) {
			super(view);
			icon = (RoundedImageView) view.findViewById(R.id.installion_item_icon);
			item_name = (TextView) view.findViewById(R.id.installion_item_name);
			item_size = (TextView) view.findViewById(R.id.installion_item_size);
			item_length = (TextView) view.findViewById(R.id.installion_item_length);
			item_count = (TextView) view.findViewById(R.id.installion_item_count);
			item_btn = (TextView) view.findViewById(R.id.btn_house);
			btn_default_text = item_btn.getText();
		}

	}
}
