/*
 * Acts as a blank host activity that starts a file choice through FileChooserChromeClient and
 * hands the chosen file back to another component by broadcast. Each time it resumes, the "action"
 * extra picks the mode. For action 1, a "chooseFileType" of 1 or 2 calls one of the client's two
 * chooser entry points, and any other type finishes at once. The choice comes back through
 * onActivityResult, which turns it into a Uri array on API 21 and up or a single Uri below,
 * broadcasts it, calls checkAndBackToGame with the launching intent, and finishes. mAction is the
 * state the two callbacks share.
 */
package com.meta.xyx.youji

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import bridge.call.MActivityManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.game.checkAndBackToGame
import com.meta.xyx.smsot.FileChooserChromeClient
import com.meta.xyx.utils.LogUtil

class GameEmptyActivity: Activity() {

    private val TAG = "GameEmptyActivity"
    /**
     * Created on first use with this activity, so onResume and onActivityResult share one client,
     * and onActivityResult reads its photoPath when the result carries no data.
     */
    private val fileChooserChromeClient: FileChooserChromeClient by lazy { FileChooserChromeClient(this@GameEmptyActivity) }

    /**
     * Stays -1 until onResume reads the "action" extra; onActivityResult acts only when it is 1.
     */
    private var mAction = -1
    /**
     * Read only in mode 1, where a missing extra gives type 1.
     */
    private var mChooseFileType = -1

    override fun onResume() {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped; the same guard opens both methods here.
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14224, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14224, null, Void.TYPE)
        } else {
            super.onResume()
            // A missing intent or extra gives 0, so nothing is opened and the activity is left
            // running.
            mAction = intent?.getIntExtra("action", 0) ?: 0
            if (mAction == 1) {
                mChooseFileType = intent?.getIntExtra("chooseFileType", 1)?:1
                // Example: chooseFileType 2 calls onShowFileChooser with all-null arguments; 3
                // logs and finishes without choosing.
                when (mChooseFileType) {
                    1 -> {
                        LogUtil.d(TAG, "onResume: 111111111");
                        fileChooserChromeClient.openFileChooser(null)
                    }
                    2 -> {
                        LogUtil.d(TAG, "onResume: 2222222");
                        fileChooserChromeClient.onShowFileChooser(null, null, null)
                    }
                    else -> {
                        LogUtil.d(TAG, "onResume: 333333");
                        finish()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 14225, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(requestCode, resultCode, data), this, changeQuickRedirect, false, 14225, arrayOf<Class<*>>(Int::class.java, Int::class.java, Intent::class.java), Void.TYPE)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            LogUtil.d(TAG, "onActivityResult: mAction: " + mAction)
            // For any other action the result is ignored and the activity is not finished here.
            if (mAction == 1) { // 选择文件
                val intent = Intent("com.meta.game.receiver.chooseFile")
                // The extra "mChooseFileType" is set from the API level, 2 for the array form and
                // 1 for the single Uri, not from the type read in onResume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    var results: Array<Uri>? = null
                    LogUtil.d(TAG, "onActivityResult 222222222: resultCode: " + resultCode)
                    if (resultCode == Activity.RESULT_OK) {
                        // RESULT_OK with no data falls back to photoPath when set; otherwise
                        // results stays null.
                        if (data == null) {
                            LogUtil.d(TAG, "onActivityResult 222222222: photoPath: " + fileChooserChromeClient.photoPath)
                            if (fileChooserChromeClient.photoPath != null) {
                                results = arrayOf(Uri.parse(fileChooserChromeClient.photoPath))
                            }
                        } else {
                            // A null dataString becomes empty, which leaves results null.
                            val dataString: String = data.dataString ?: ""
                            LogUtil.d(TAG, "onActivityResult 222222222: dataString: $dataString")
                            if (dataString.isNotEmpty()) {
                                results = arrayOf(Uri.parse(dataString))
                            }
                        }
                    }
                    LogUtil.d(TAG, "onActivityResult: 222222222 results: $results")
                    // The cast lets putExtra take the array as Parcelable; a cancelled or empty
                    // choice is still broadcast, with a null result.
                    intent.putExtra("result", results as Array<Parcelable>?)
                    intent.putExtra("mChooseFileType", 2)
                } else {
                    var result: Uri? = null
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        result = data.data
                    }
                    LogUtil.d(TAG, "onActivityResult: 1111111111 result: $result")
                    intent.putExtra("result", result)
                    intent.putExtra("mChooseFileType", 1)
                }
                // The receiver is sent the result before the game is resumed and this activity
                // finishes.
                MActivityManager.sendBroadcast(intent)
                checkAndBackToGame(this.intent)
                finish()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
