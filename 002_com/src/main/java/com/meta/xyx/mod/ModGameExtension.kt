/*
 * Holds the broadcast action and the shared nullable callbacks that later receive photo capture or
 * file choice results.
 */
package com.meta.xyx.mod

import android.net.Uri
import android.webkit.ValueCallback

/**
 * 模拟器接收拍照/选取照片的广播
 */
const val FLOAT_WINDOW_RECEIVER_ACTION = "com.meta.game.receiver." +
            "chooseFile"

/**
 * 后面解析拍照选取照片结果用的
 */
var modGameUploadMsg: ValueCallback<Uri>? = null
var modGameFilePathCallback: ValueCallback<Array<Uri>>? = null
