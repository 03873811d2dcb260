/*
 * Sends the current user's card number and name to the bind endpoint and publishes the result to
 * liveData for observers. On success the server's BaseBean is posted. On failure a fresh BaseBean
 * carrying only the error message is posted, so observers receive one value per call either way.
 */
package com.meta.xyx.viewimpl.personalcenter.certification

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.meta.net.http.OnRequestCallback
import com.meta.net.http.core.HttpRequest
import com.meta.net.http.exception.HttpBaseException
import com.meta.xyx.bean.BaseBean
import com.meta.xyx.http.HttpApi
import com.meta.xyx.utils.loge
import com.meta.xyx.utils.MetaUserUtil

class IdentifyViewModel : ViewModel() {

    var liveData: MediatorLiveData<BaseBean> = MediatorLiveData()
        set(value) {
            field = value
        }

    fun bindCardIdAndNameByUuid(cardNo: String?, nickName: String?) {
        HttpRequest.create(HttpApi.API().bindCardIdAndNameByUuid(MetaUserUtil.getCurrentUser().uuId, cardNo, nickName))
                .call(object : OnRequestCallback<BaseBean>() {
                    override fun onSuccess(data: BaseBean) {
                        liveData.value = data
                    }

                    override fun onFailed(error: HttpBaseException?) {
                        loge(content = "onFailed ${error?.errorMsg}")
                        val bean = BaseBean()
                        // Falls back to an empty message when the error or its message is null, so
                        // observers can tell a failure by return_msg alone.
                        bean.return_msg = error?.errorMsg ?: ""
                        liveData.value = bean

                    }

                })
    }
}
