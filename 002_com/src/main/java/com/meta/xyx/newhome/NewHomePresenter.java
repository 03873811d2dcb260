/*
 * Handles taps on the home screen's recently played games for a HomeContract view. Depending on
 * the item, it sends an install request, opens the detail page, starts a local download, opens an
 * expansion detail page, runs a match or launches the game directly. The constructor registers the
 * presenter with the view and, if the activity is a LifecycleOwner, with its lifecycle. On
 * ON_DESTROY the activity and view are cleared, which is why several methods check mActivity for
 * null before using it. A direct launch shows a loading animation, starts the game on a background
 * task and falls back to the detail page if the start fails. A Youji package instead goes through
 * a reused GameMatch, whose success callback launches the saved game; stopLaunchingAnimation ends
 * both.
 */
package com.meta.xyx.newhome;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.view.ViewGroup;

import bridge.call.MetaCore;
import bridge.constant.Priority;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.coffers.CoffersHomeActivity;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.expansion.ExpansionUtil;
import com.meta.xyx.gamematch.GameMatch;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.outinstall.AdOutUnInstallView;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.IntermodalGameCheck;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.provider.util.LaunchAppAnimHelper;
import com.meta.xyx.toggle.ExpansionToggleUtil;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ActivityGotoUtil;
import com.meta.xyx.utils.AdInstallUtil;
import com.meta.xyx.utils.AsyncTaskP;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DownloadHelper;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MActivityManagerHelper;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.utils.YoujiUtil;
import com.meta.xyx.utils.download.ApkUtil;
import com.meta.xyx.viewimpl.HomeContract;

public class NewHomePresenter implements LifecycleObserver, HomeContract.HomePresenter {
	public static ChangeQuickRedirect changeQuickRedirect;
	private HomeContract.HomeView mView;
	private Activity mActivity;
	/**
	 * Game waiting for a match result; startGame sets it before starting the match, and
	 * onMatchSuccessStartGame reads it.
	 */
	private MetaAppInfo matchMetaAppInfo;
	/**
	 * Created on the first showLoading call and reused afterwards with a new icon and name.
	 */
	private LaunchAppAnimHelper mLaunchAppAnimHelper;
	/**
	 * Created on the first getGameMatch call and kept, so its listener is attached only once.
	 */
	private GameMatch mGameMatch;

	public NewHomePresenter(HomeContract.HomeView homeView) {
		mView = homeView;
		mActivity = mView.getActivity();
		mView.setPresenter(this);
		// Lifecycle management, observe parent
		if (mActivity instanceof LifecycleOwner) {
			((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		// Clearing these makes pending tasks and callbacks that check mActivity return instead of
		// touching a destroyed activity.
		mActivity = null;
		mView = null;
	}

	@Override
	public void removeAppWithInfo(MetaAppInfo appInfo) {

	}

	@Override
	public void launchRecentAppWithInfo(MetaAppInfo appInfo) {
		if(PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 6519, new Class[]{MetaAppInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 6519, new Class[]{MetaAppInfo.class}, Void.TYPE);
			return;
		}
		if (LogUtil.isLog()) {
			LogUtil.d("AD_OUT_INSTALL", "launchRecentAppWithInfo app");
		}
		//点击打开那些没有安装过的信息反本包游戏下载下载后提示安装。
		if (AdInstallUtil.isNativeApp(appInfo.apkUrl)) {
			// Native-app URLs go to the install request and return here, before the toggle and
			// installed checks run.
			AppInfoDataBean appInfoDataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(appInfo);
			Analytics.kind("event_ad_out_install_used_game").put("pkgName", appInfoDataBean.getPackageName()).send();
			AdOutUnInstallView.requstGameInstall(appInfoDataBean);
			return;
		}
		// The toggle defaults to false; when it is on, every non-native item opens the detail page
		// instead of launching.
		if (ToggleControl.getValue("control_click_my_played_game_go", false)) {
			gotoGameDetailActivity(appInfo);
			return;
		}
		boolean isInstalled = false;
		// A throw from the installed check leaves isInstalled false, so the item takes the
		// download path.
		try {
			isInstalled = MetaCore.isAppInstalled(appInfo.packageName);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (isInstalled) {
			// permission
			MetaPermission.checkStorageAndPhoneState(mActivity, "为了程序的正常运行", () -> {
				if(PatchProxy.isSupport(new Object[]{appInfo}, this, changeQuickRedirect, false, 6530, new Class[]{MetaAppInfo.class}, Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[]{appInfo}, this, changeQuickRedirect, false, 6530, new Class[]{MetaAppInfo.class}, Void.TYPE);
					return;
				}
				// The game starts only from the permission callback, after storage and phone-state
				// permission is granted.
				startGame(appInfo);
			});
		} else {
			// True means a local download has started. False, including after an exception inside
			// downloadLocalGame, continues to the routing below.
			if (downloadLocalGame(appInfo)) {
				return;
			}
			if(appInfo != null) {
				// The progress is set to 25 before the item is routed either to the outside launch
				// or to the detail page.
				appInfo.setProgress(25);
				if(ApkUtil.isInstalledOutside(appInfo.packageName)){
					//需要安装的同时启动外置存储器apk的特殊处理

					ApkUtil.launchOutsideDownloadApp(appInfo.packageName);
				} else {
					//跳转游戏详情
					gotoGameDetailActivity(appInfo);
				}
			}else{
				if (LogUtil.isLog()) {
					LogUtil.d("PLJ","metaAppInfo is null");
				}
			}
			// This event is recorded for every not-installed item that did not start a local
			// download.
			AnalyticsHelper.recordEvent(appInfo.packageName, "click_home_used_item_downloading");
		}
	}

	private void startGame(MetaAppInfo metaAppInfo) {
		if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6520, new Class[]{MetaAppInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6520, new Class[]{MetaAppInfo.class}, Void.TYPE);
			return;
		}
		// If the intermodal login check fails, nothing is launched.
		if (!IntermodalGameCheck.checkIntermodalGameLogin(mActivity, metaAppInfo.packageName)) {
			return;
		}
		String packageName = metaAppInfo.getPackageName();
		if (ExpansionToggleUtil.Companion.isExpansion()) {
			// The expansion id is looked up by package name first, and by gid only when that gives
			// a negative value. Only a value above zero opens the expansion detail, so 0 or a
			// still-negative id falls through to the normal launch.
			long appClassicId = ExpansionUtil.getExpansionAppClassicId(packageName);
			if (appClassicId < 0) {
				appClassicId = ExpansionUtil.getExpansionAppClassicId(String.valueOf(metaAppInfo.getGid()));
			}
			if (appClassicId > 0) {
				ActivityRouter.startExpansionDetail(mActivity, appClassicId + "", 2);
				return;
			}
		}
		// Youji games show no loading animation here; a successful match later calls startUpGame
		// with matchMetaAppInfo.
		if (YoujiUtil.isYouji(packageName)) {
			matchMetaAppInfo = metaAppInfo;
			GameMatch gameMatch = getGameMatch(packageName, metaAppInfo.getAppName());
			gameMatch.startMatch();
		} else {
			showLoading(metaAppInfo);
			startUpGame(metaAppInfo);
		}
	}

	private void startUpGame(final MetaAppInfo metaAppInfo) {
		if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6521, new Class[]{MetaAppInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6521, new Class[]{MetaAppInfo.class}, Void.TYPE);
			return;
		}
		// The activity start runs on a parallel background task, and the failure handling is
		// posted back to the UI thread.
		AsyncTaskP.executeParallel(new Runnable() {
			@Override
			public void run() {
				if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6531, null, Void.TYPE)){
					PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6531, null, Void.TYPE);
					return;
				}
				// A local copy keeps the activity stable for this run even if onDestroy clears the
				// field meanwhile.
				final Activity activity = mActivity;
				if (activity == null)
					return;
				boolean isStartSuccess = MActivityManagerHelper.startActivity(metaAppInfo.packageName, activity);
				// 错误提示
				if (!isStartSuccess) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6532, null, Void.TYPE)){
								PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6532, null, Void.TYPE);
								return;
							}
							// Checked again because the activity may be destroyed between posting
							// this runnable and running it.
							if (null == mActivity) {
								return;
							}

							gotoGameDetailActivity(metaAppInfo);

							ToastUtil.toastOnUIThread("该游戏可能有点异常，重新打开看看呢");
						}
					});
				}
			}
		});
		// Recorded right after the task is queued, before it is known whether the start succeeds.
		AnalyticsHelper.recordEvent(metaAppInfo.packageName, "click_home_used_item");
	}

	private void showLoading(MetaAppInfo metaAppInfo) {
		if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6522, new Class[]{MetaAppInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6522, new Class[]{MetaAppInfo.class}, Void.TYPE);
			return;
		}
		if (null == mActivity) {
			return;
		}

		if (null == mLaunchAppAnimHelper) {
			// The animation is attached to the window's decor view, so it draws over the whole
			// activity.
			mLaunchAppAnimHelper = new LaunchAppAnimHelper(mActivity, (ViewGroup) mActivity.getWindow().getDecorView(), metaAppInfo.iconUrl, metaAppInfo.getAppName());
		} else {
			mLaunchAppAnimHelper.setInfo(metaAppInfo.iconUrl, metaAppInfo.getAppName());
		}

		mLaunchAppAnimHelper.showRotateAnim();
	}

	/**
	 * Returns true only when the game is local and the download start did not throw. The
	 * install-time update runs separately on a background task. A throw shows a toast and returns
	 * false.
	 */
	private boolean downloadLocalGame(final MetaAppInfo metaAppInfo) {
		if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6523, new Class[]{MetaAppInfo.class}, Boolean.TYPE)){
			return (boolean) PatchProxy.accessDispatch(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6523, new Class[]{MetaAppInfo.class}, Boolean.TYPE);
		}
		try {
			// 如果是本地游戏下载
			if (metaAppInfo.isLocalGame()) {
				AsyncTaskP.executeParallel(() -> {
					if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6529, new Class[]{MetaAppInfo.class}, Void.TYPE)){
						PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6529, new Class[]{MetaAppInfo.class}, Void.TYPE);
						return;
					}
					//更新安装时间
					new AppInfoDaoUtil(mActivity).updateInstallTime(metaAppInfo);
				});
				// 开始下载
				DownloadHelper.getInstance().downloadStart(metaAppInfo, Priority.Download.USER_REQUEST(), true);
				return true;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			ToastUtil.toastOnUIThread("正在初始化下载资源，请稍后重试");
		}
		return false;
	}

	private void gotoGameDetailActivity(MetaAppInfo metaAppInfo) {
		if(PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6524, new Class[]{MetaAppInfo.class}, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6524, new Class[]{MetaAppInfo.class}, Void.TYPE);
			return;
		}
		if (null == mActivity) {
			return;
		}
		ActivityGotoUtil.gotoDetailActivityFromHomeActivity(mActivity, metaAppInfo, false, false);
	}

	public void gotoCoffersActivity() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6525, null, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6525, null, Void.TYPE);
			return;
		}
		if (null == mActivity) {
			return;
		}

		// A guest login counts as not logged in and is sent to the login route instead of the
		// coffers screen.
		if (MetaUserUtil.isLogin() && !MetaUserUtil.isGuestLogin()) {
			AnalyticsHelper.recordEvent("event_coffers_home_entrance");
			mActivity.startActivity(new Intent(mActivity, CoffersHomeActivity.class));

		}else {
			LoginRouter.login(mActivity);
		}

	}

	@Override
	public void stopLaunchingAnimation() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6526, null, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6526, null, Void.TYPE);
			return;
		}
		// Each helper is stopped only if it was ever created; either may still be null when no
		// game was launched or matched.
		if (mLaunchAppAnimHelper != null) {
			mLaunchAppAnimHelper.hideRotateAnim();
		}

		if (mGameMatch != null) {
			mGameMatch.onStop();
		}
	}

	private GameMatch getGameMatch(String pkgName, String appName) {
		if(PatchProxy.isSupport(new Object[]{pkgName, appName}, this, changeQuickRedirect, false, 6527, new Class[]{String.class, String.class}, GameMatch.class)){
			return (GameMatch) PatchProxy.accessDispatch(new Object[]{pkgName, appName}, this, changeQuickRedirect, false, 6527, new Class[]{String.class, String.class}, GameMatch.class);
		}
		if (mGameMatch == null) {
			mGameMatch = new GameMatch(mActivity);
			mGameMatch.setOnGameMatchListener(() -> onMatchSuccessStartGame());
		}
		// The package and name are updated on every call, so the single GameMatch always targets
		// the most recent tap.
		mGameMatch.setData(pkgName, appName);
		return mGameMatch;
	}

	private void onMatchSuccessStartGame() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6528, null, Void.TYPE)){
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6528, null, Void.TYPE);
			return;
		}
		// Without a saved game, a match success does nothing.
		if (matchMetaAppInfo != null) {
			startUpGame(matchMetaAppInfo);
		}
	}

	@Override
	public void launchAppWithInfo(MetaAppInfo launcherApp) {

	}


	/**
	 * Returns null once ON_DESTROY has run.
	 */
	public Activity getActivity() {
		return mActivity;
	}
}
