/*
 * Checks an outgoing Intent and, when it matches one of several share shapes, repackages it as a
 * "core.meta.metaapp.SHARE" broadcast. filterShareIntent first resolves the sending package
 * through getIntentPkg, then tries the WX, QQ, plain image-send and chooser-wrapped image-send
 * checks in that order, and the first match wins. Each broadcast carries the share intent under
 * EXTRA_INTENT, a SHARE_INTENT_TYPE code and the package under SHARE_INTENT_PKG. A true return
 * means a broadcast was sent; false means the intent was left alone. CHOOSE_LIST is filled once in
 * the static block and is only read afterwards.
 */
package core.meta.metaapp.shares;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import core.meta.metaapp.clvoc.client.MetaCore;

import java.util.ArrayList;
import java.util.List;

public class ShareIntentHelper {
	public static final String SHARE_INTENT_PKG = "share_intent_pkg";
	public static final String SHARE_INTENT_TYPE = "share_intent_type";
	/**
	 * Type codes written under SHARE_INTENT_TYPE so a receiver can tell which branch matched.
	 */
	public static final int SHARE_INTENT_TYPE_SYSTEM = 0;
	public static final int SHARE_INTENT_TYPE_WX = 1;
	public static final int SHARE_INTENT_TYPE_QQ = 2;
	private static final String PKG_FILTER_META = "com.meta.xyx";
	/**
	 * Extra key under which the assist activity intent nests the intent that actually carries the
	 * share.
	 */
	private static final String QQ_EXTRA_INTENT = "openSDK_LOG.AssistActivity" + ".ExtraIntent";
	private static final String SHARE_FILTER_KEYWORDS_QQACTIVITY = "com.tencent.connect.common.AssistActivity";
	private static final String SHARE_FILTER_KEYWORDS_QQ = "mqqapi://share";
	private static final String SHARE_FILTER_KEYWORDS_QZONE = "mqqapi://qzone";
	private static final String SHARE_FILTER_KEYWORDS_WX = "_wxapi_sendmessagetowx_req_scene";
	private static final String SHARE_FILTER_KEYWORDS_WX_VIDEO = "_wxvideoobject_videoUrl";
	private static final String SHARE_FILTER_KEYWORDS_WX_THUBM = "_wxobject_thumbdata";
	private static final String SHARE_FILTER_KEYWORDS_WX_WEBURL = "_wxwebpageobject_webpageUrl";
	private static final String SHARE_FILTER_KEYWORDS_WXPKG = "com.tencent.mm";
	/**
	 * Chooser actions, including vendor variants, whose EXTRA_INTENT is unwrapped and checked as
	 * an image send.
	 */
	private static List<String> CHOOSE_LIST = new ArrayList<>();

	static {
		CHOOSE_LIST.add("android.intent.action.CHOOSER");
		CHOOSE_LIST.add("android.intent.action.hwCHOOSER");
		CHOOSE_LIST.add("com.huawei.intent.action.hwCHOOSER");
	}

	public static boolean filterShareIntent(Intent intent) {
		if (intent == null) {
			return false;
		}

		// Intents aimed directly at PKG_FILTER_META pass through untouched, and the same exclusion
		// is applied below to the resolved sender package.
		if (intent.getComponent() != null) {
			if (intent.getComponent().getPackageName().equals(PKG_FILTER_META)) {
				return false;
			}
		}


		// pkgName comes from an extra, the target component or the foreground process; null means
		// no sender was found and nothing is broadcast.
		String pkgName = getIntentPkg(intent);
		if (pkgName != null && !pkgName.equals(PKG_FILTER_META)) {

			Intent shareIntent = new Intent("core.meta.metaapp.SHARE");
			// WX is tested before QQ and the system checks, so an intent matching several shapes
			// is reported as WX.
			if (isWXshare(intent)) {
				shareIntent.putExtra(Intent.EXTRA_INTENT, intent);
				shareIntent.putExtra(SHARE_INTENT_TYPE, ShareIntentHelper.SHARE_INTENT_TYPE_WX);
				shareIntent.putExtra(SHARE_INTENT_PKG, pkgName);
				MetaCore.get().sendBroadcast(shareIntent);
				return true;
			}

			if (isQQshare(intent)) {
				// A direct ACTION_VIEW share is forwarded as is; otherwise the intent is the
				// assist activity wrapper, and only its nested intent is forwarded, which
				// isQQshare already required to be non-null.
				if (Intent.ACTION_VIEW.equals(intent.getAction())){
					shareIntent.putExtra(Intent.EXTRA_INTENT, intent);
				} else {
					Intent realIntent = intent.getParcelableExtra(QQ_EXTRA_INTENT);
					shareIntent.putExtra(Intent.EXTRA_INTENT, realIntent);
				}
				shareIntent.putExtra(SHARE_INTENT_TYPE, ShareIntentHelper.SHARE_INTENT_TYPE_QQ);
				shareIntent.putExtra(SHARE_INTENT_PKG, pkgName);
				MetaCore.get().sendBroadcast(shareIntent);
				return true;
			}

			if (isSystemShareImage(intent)){
				shareIntent.putExtra(Intent.EXTRA_INTENT, intent);
				shareIntent.putExtra(SHARE_INTENT_TYPE, ShareIntentHelper.SHARE_INTENT_TYPE_SYSTEM);
				shareIntent.putExtra(SHARE_INTENT_PKG, pkgName);
				MetaCore.get().sendBroadcast(shareIntent);
				return true;
			}

			String action = intent.getAction();
			// A chooser is intercepted only when its wrapped intent is itself an image
			// ACTION_SEND, and the inner intent, not the chooser, is forwarded.
			if (action != null && isActionChoose(action)) {
				Intent chooseIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
				if (chooseIntent != null && isSystemShareImage(chooseIntent)) {
					shareIntent.putExtra(Intent.EXTRA_INTENT, chooseIntent);
					shareIntent.putExtra(SHARE_INTENT_TYPE, ShareIntentHelper.SHARE_INTENT_TYPE_SYSTEM);
					shareIntent.putExtra(SHARE_INTENT_PKG, pkgName);
					MetaCore.get().sendBroadcast(shareIntent);
					return true;
				}
			}

			return false;
		}

		return false;
	}

	/**
	 * Needs a target package containing SHARE_FILTER_KEYWORDS_WXPKG and a scene extra that is
	 * present, since -1 is the default for a missing key; a video URL extra rules the intent out
	 * even when a thumbnail or web page URL is also present.
	 */
	private static boolean isWXshare(Intent intent) {
		if (intent.getComponent() != null) {
			if (intent.getComponent().getPackageName().contains(SHARE_FILTER_KEYWORDS_WXPKG)) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					int type = extras.getInt(SHARE_FILTER_KEYWORDS_WX, -1);
					if (type != -1) {
						if (extras.getString(SHARE_FILTER_KEYWORDS_WX_VIDEO) != null) {
							return false;
						}
						if (extras.getByteArray(SHARE_FILTER_KEYWORDS_WX_THUBM) != null ||
								extras.getString(SHARE_FILTER_KEYWORDS_WX_WEBURL) != null) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * When the intent is addressed to the assist activity, the result rests only on the nested
	 * intent; the outer intent's own action is not consulted.
	 */
	private static boolean isQQshare(Intent intent) {
		if (intent.getComponent() != null) {
			if (intent.getComponent().getClassName().equals(SHARE_FILTER_KEYWORDS_QQACTIVITY)) {
				Intent realIntent = intent.getParcelableExtra(QQ_EXTRA_INTENT);
				return realIntent != null && isQQshareAction(realIntent);
			}
		}
		return isQQshareAction(intent);
	}

	private static boolean isQQshareAction(Intent intent) {
		String action = intent.getAction();
		if (action != null && action.equals(Intent.ACTION_VIEW)) {
			Uri uri = intent.getData();
			if (uri != null) {
				String uriStr = uri.toString();
				if (uriStr.contains(SHARE_FILTER_KEYWORDS_QQ) || uriStr.contains(SHARE_FILTER_KEYWORDS_QZONE)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean isSystemShareImage(Intent intent){
		String action = intent.getAction();
		String type = intent.getType();
		if (action != null && type != null){
			return action.equals(Intent.ACTION_SEND) && type.contains("image");
		}
		return false;
	}

	private static boolean isActionChoose(String action) {
		for (String chooseAction : CHOOSE_LIST) {
			if (action.equals(chooseAction)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prefers the explicit package extra, then the target component unless it is exactly
	 * SHARE_FILTER_KEYWORDS_WXPKG; otherwise it falls back to the running processes.
	 */
	private static String getIntentPkg(Intent intent) {
		if (intent.hasExtra("_mmessage_appPackage")) {
			return intent.getStringExtra("_mmessage_appPackage");
		}
		if (intent.getComponent() != null && !intent.getComponent().getPackageName().equals(SHARE_FILTER_KEYWORDS_WXPKG)) {
			return intent.getComponent().getPackageName();
		} else {
			List<ActivityManager.RunningAppProcessInfo> processes = MetaCore.get().getActivityManager().getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Reason code 0 and pid 0
				// leave out processes that are foreground only because another process uses them.
				if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN &&
						process.importanceReasonPid == 0) {
					// Drops any ":suffix" from the process name, e.g. "com.example.app:remote"
					// gives "com.example.app"; the first matching process wins, and if none
					// matches the method returns null.
					return process.processName.split(":")[0];
				}
			}
		}
		return null;
	}

}
