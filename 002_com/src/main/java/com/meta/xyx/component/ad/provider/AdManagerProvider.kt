package com.meta.xyx.component.ad.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import com.meta.xyx.component.ad.internal.AdManagerImpl

/**
 * Answers other processes (games) whether this process has a reward video ready for a position:
 * the position is the query's selection, the answer the cursor's "isAdReady" extra.
 */
class AdManagerProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor {
        val ready = selection?.toIntOrNull()?.let { AdManagerImpl.instance.isAdVideoReadyInternal(it) } ?: false
        val extras = Bundle().apply { putBoolean("isAdReady", ready) }
        return object : MatrixCursor(arrayOf("isAdReady")) {
            override fun getExtras() = extras
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "content://com.meta.xyx.ad.provider"
    }
}
