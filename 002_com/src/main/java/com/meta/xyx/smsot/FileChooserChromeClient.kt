package com.meta.xyx.smsot

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.meta.xyx.mod.modGameFilePathCallback
import com.meta.xyx.mod.modGameUploadMsg
import java.io.File

/**
 * Lets a page (or a game) pick a file: a chooser of the files on the phone and a new photo; the
 * activity's result holds the pick, or none for the photo, whose address is then photoPath.
 */
class FileChooserChromeClient(private val activity: Activity) : WebChromeClient() {
    var photoPath: String? = null
        private set

    fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
        modGameUploadMsg = uploadMsg
        choose()
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean {
        modGameFilePathCallback = filePathCallback
        choose()
        return true
    }

    private fun choose() {
        val photo = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        photoPath = Uri.fromFile(photo).toString()
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val files = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        activity.startActivityForResult(Intent.createChooser(files, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera)), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 10201
    }
}
