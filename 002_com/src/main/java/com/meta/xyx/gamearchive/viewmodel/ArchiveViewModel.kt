package com.meta.xyx.gamearchive.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.meta.net.http.core.HttpRequest
import com.meta.net.http.OnRequestCallback
import com.meta.net.http.exception.HttpBaseException
import com.meta.xyx.bean.archive.AllArchiveBean
import com.meta.xyx.bean.archive.Archive
import com.meta.xyx.bean.archive.ArchiveCfg
import com.meta.xyx.gamearchive.ArchiveCoverActivity
import com.meta.xyx.gamearchive.bean.ArchiveModel
import com.meta.xyx.http.HttpApi

/**
 * The saves of one game: the one on this phone (the game's data folder) and the list kept in the
 * cloud.
 */
class ArchiveViewModel : ViewModel() {
    val localArchiveLiveData = MutableLiveData<ArchiveModel>()
    val successLiveData = MutableLiveData<List<Archive>>()
    val failedLiveData = MutableLiveData<String>()

    fun getLocalArchiveDetail(packageName: String, cfg: ArchiveCfg) {
        val files = ArchiveCoverActivity.localArchiveDir(packageName).walkTopDown().filter { it.isFile }.toList()
        localArchiveLiveData.value = if (files.isEmpty()) ArchiveModel()
        else ArchiveModel(false, files.maxOf { it.lastModified() }, "本地存档: ${files.size}个文件")
    }

    fun getCouldArchiveList(packageName: String) {
        HttpRequest.create(HttpApi.API().getGameArchiveList(packageName)).call(object : OnRequestCallback<AllArchiveBean>() {
            override fun onSuccess(data: AllArchiveBean?) {
                if (data != null && data.return_code == 200) {
                    successLiveData.value = data.data ?: emptyList()
                } else {
                    failedLiveData.value = data?.return_msg ?: "获取云存档失败"
                }
            }

            override fun onFailed(error: HttpBaseException?) {
                failedLiveData.value = "获取云存档失败"
            }
        })
    }
}
