/*
 * Reads and writes one string value under a fixed key through SharedPrefUtil, with null always
 * replaced by an empty string.
 */
package com.meta.xyx.mmkv

import com.meta.xyx.data.SharedPrefUtil

object MetaKV {

    private const val OAID = "meta_android_oaid"

    fun getOaId(defValue: String? = ""): String {
        return SharedPrefUtil.getString(OAID, defValue ?: "")
    }

    fun setOaId(oaId: String?) {
        SharedPrefUtil.saveString(OAID, oaId ?: "")
    }
}
