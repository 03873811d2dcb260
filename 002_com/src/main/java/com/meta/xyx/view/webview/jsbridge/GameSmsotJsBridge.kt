/*
 * Lets a web page open the native game detail screen for the app hosting this bridge. A JavaScript
 * call to cloudJumpGameInfo hops onto the WebView's thread and looks up app info by the hosting
 * activity's package name. On success it builds an explicit intent and starts it. On failure it
 * only logs the error and shows a toast.
 */
package com.meta.xyx.view.webview.jsbridge

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meta.xyx.bean.model.MetaAppInfo
import com.meta.xyx.dao.PublicInterfaceDataManager
import com.meta.xyx.lib.LibBuildConfig
import com.meta.xyx.utils.ActivityGotoUtil
import com.meta.xyx.utils.LogUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.view.webview.MetaWebView

class GameSmsotJsBridge(val activity: Activity?, val webView: MetaWebView?) :
    JsBridge<Activity>(activity, webView) {

    private val TAG = "GameSmsotJsBridge"

    /**
     * 跳转到游戏详情页js方法
     */
    @JavascriptInterface
    fun cloudJumpGameInfo() {
        // Both constructor arguments are nullable, so the call silently does nothing when either
        // is missing.
        if (activity != null && webView != null) {
            LogUtil.d(TAG, "cloudJumpGameInfo: " + "pkgName: " + activity.packageName)
            // JavascriptInterface methods run off the UI thread, so the work is posted to the
            // WebView's thread, where reading webView.url is allowed.
            webView.post(object : Runnable {
                override fun run() {
                    val strUrl = webView.url
                    LogUtil.d(TAG, "cloudJumpGameInfo: " + "strUrl: " + strUrl)

                    PublicInterfaceDataManager.getMetaAppInfo(mapOf("packageName" to activity.getPackageName()), object : PublicInterfaceDataManager.Callback<MetaAppInfo> {
                        override fun success(t: MetaAppInfo) {
                            LogUtil.d(TAG, "success: " + "t: " + t)

                            val detailActivity = ActivityGotoUtil.getDetailActivity(
                                activity, t, false, false, false, true
                            )

                            val intent = Intent()
                            // The target is fixed to DEFAULT_PACKAGE_NAME with the detail
                            // activity's class name, falling back to an empty class name if it has
                            // no component.
                            intent.setClassName(
                                LibBuildConfig.DEFAULT_PACKAGE_NAME,
                                detailActivity.component?.className ?: ""
                            )
                            // Only the extras are carried over; any flags or data on the detail
                            // intent are dropped.
                            val extras = detailActivity.extras
                            if (extras != null) {
                                intent.putExtras(extras)
                            }

                            // The extra records which package the user came from.
                            intent.putExtra("web_back_game_package_name", activity.packageName)

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        }

                        override fun failed(errorMessage: ErrorMessage) {
                            LogUtil.d(TAG, "failed: error: " + errorMessage.msg)
                            ToastUtil.show(errorMessage.msg)
                        }
                    })
                }
            })
        }
    }
}
