/*
 * Preloads real-name certification settings and a certification lock flag in the background.
 * startLoad hands one task to AsyncTaskP.executeParallel, which calls preloadCertificationData and
 * then preloadLockLocation. Each of those only starts requests, and the code sets no order among
 * their callbacks. The two HTTP calls pass successful, non-empty configuration and holiday lists
 * to IdentifyCertificationUtil, while the checkIsFun callback writes a lock flag into the
 * certification MMKV store. Failures are logged or ignored, so stored state keeps its previous
 * value, and every method and callback first lets PatchProxy take over the call.
 */
package com.meta.xyx.youji

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L
import com.meta.net.http.OnRequestCallback
import com.meta.net.http.core.HttpRequest
import com.meta.net.http.exception.HttpBaseException
import com.meta.xyx.bean.LockIsFun
import com.meta.xyx.bean.RootBean
import com.meta.xyx.dao.PublicInterfaceDataManager
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.http.HttpApi
import com.meta.xyx.personal.CertificationBean
import com.meta.xyx.personal.CertificationHolidaysBean
import com.meta.xyx.personal.IdentifyCertificationUtil
import com.meta.xyx.utils.AsyncTaskP
import com.meta.xyx.utils.EmptyUtils
import com.meta.xyx.utils.MMKVManager

/**
 * Holds no state but changeQuickRedirect; each call to startLoad starts a fresh set of requests.
 */
object PreloadDataHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Does no loading itself: it queues a single task with AsyncTaskP.executeParallel, or returns
     * without queuing it when a patch takes over.
     */
    fun startLoad() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14243, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0),
                    this, changeQuickRedirect, false, 14243, null, Void.TYPE)
            return
        }
        // The label lets the guard inside the lambda leave only the task, not startLoad.
        AsyncTaskP.executeParallel(success@ {
            if (PatchProxy.isSupport(arrayOfNulls<Any>(0),
                            this, changeQuickRedirect, false, 14252, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0),
                        this, changeQuickRedirect, false, 14252, null, Void.TYPE)
                return@success
            }
            // Certification data is requested before the lock check, but each call only starts a
            // request whose callback comes later.
            preloadCertificationData()
            preloadLockLocation()
        })
    }

    /**
     * 根据隐藏模块配置设置用户实名认证锁定状态
     */
    private fun preloadLockLocation() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14244, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14244,
                    null, Void.TYPE)
            return
        }
        // The callback is the only consumer of the result: a null bean leaves the stored flag
        // unchanged, and any other bean overwrites it.
        InterfaceDataManager.checkIsFun(false, object : PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean> {
            override fun success(t: LockIsFun.LockIsFunBean?) {
                // Inside this anonymous callback, this is the callback object, while
                // changeQuickRedirect still resolves to the helper's field.
                if (PatchProxy.isSupport(arrayOf<Any?>(t), this, changeQuickRedirect, false, 14250, arrayOf<Class<*>>(
                                LockIsFun.LockIsFunBean::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(t), this, changeQuickRedirect, false, 14250,
                            arrayOf<Class<*>>(LockIsFun.LockIsFunBean::class.java), Void.TYPE)
                    return
                }
                if (t == null) return
                val hideModule = t.hideModule
                // Example: hideModule [1, 2] stores true; [1, 3] or an empty list stores false, so
                // the flag follows the latest successful response.
                if (EmptyUtils.isNotEmpty(hideModule) && hideModule.contains(2)) { //隐藏入口
                    MMKVManager.getCertificationMMKV().putBoolean("user_certification_lock", true)
                } else {
                    MMKVManager.getCertificationMMKV().putBoolean("user_certification_lock", false)
                }
            }

            // A failure writes nothing, leaving whatever lock value was stored before.
            override fun failed(errorMessage: ErrorMessage) {
                if (PatchProxy.isSupport(arrayOf<Any?>(errorMessage), this, changeQuickRedirect, false, 14251,
                                arrayOf<Class<*>>(ErrorMessage::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(errorMessage), this, changeQuickRedirect,
                            false, 14251, arrayOf<Class<*>>(ErrorMessage::class.java), Void.TYPE)
                    return
                }
            }
        })
    }

    /**
     * 预加载实名认证配置和节假日数据
     */
    private fun preloadCertificationData() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14245, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14245, null, Void.TYPE)
            return
        }
        // The holiday request below is started right after this call, without waiting for its
        // result.
        HttpRequest.create(HttpApi.API().identifyCertificationData).call(object : OnRequestCallback<RootBean<List<CertificationBean>>?>() {
            override fun onSuccess(data: RootBean<List<CertificationBean>>?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(data), this, changeQuickRedirect, false, 14246,
                                arrayOf<Class<*>>(RootBean::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any?>(data), this, changeQuickRedirect,
                            false, 14246, arrayOf<Class<*>>(RootBean::class.java),
                            Void.TYPE)
                    return
                }
                // A return_code other than 200 or an empty list is dropped without logging; only
                // the list is passed on, not the RootBean wrapper.
                if ((data != null && data.return_code == 200) && EmptyUtils.isNotEmpty(data.data)) {
                    val beans = data.data
                    L.d("PreloadData", "获取到配置数据了=: $data")
                    IdentifyCertificationUtil.handleConfigData(beans)
                }
            }

            // Failure is only logged, and a null error logs the text "null".
            override fun onFailed(error: HttpBaseException?) {
                if (PatchProxy.isSupport(arrayOf<Any?>(error), this, changeQuickRedirect, false, 14247,
                    arrayOf<Class<*>>(HttpBaseException::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(
                        arrayOf<Any?>(error),
                        this,
                        changeQuickRedirect,
                        false,
                        14247,
                        arrayOf<Class<*>>(HttpBaseException::class.java),
                        Void.TYPE
                    )
                    ;return
                }
                L.d("PreloadData", "identifyCertificationData: " + error?.errorMsg)
            }
        })
        // Independent of the configuration request: either can succeed while the other fails, and
        // neither result gates the other.
        HttpRequest.create(HttpApi.API().identifyHolidaysList)
                .call(object : OnRequestCallback<RootBean<List<CertificationHolidaysBean>>?>() {
                    override fun onSuccess(data: RootBean<List<CertificationHolidaysBean>>?) {
                        if (PatchProxy.isSupport(arrayOf<Any?>(data), this, changeQuickRedirect, false, 14248,
                                        arrayOf<Class<*>>(RootBean::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf<Any?>(data), this, changeQuickRedirect,
                                    false, 14248, arrayOf<Class<*>>(RootBean::class.java),
                                    Void.TYPE)
                            return
                        }
                        // Same acceptance rule as the configuration response: code 200 and a
                        // non-empty list.
                        if ((data != null && data.return_code == 200) && EmptyUtils.isNotEmpty(data.data)) {
                            L.d("PreloadData", "获取节假日数据了=: $data")
                            IdentifyCertificationUtil.handleHolidayData(data.data)
                        }
                    }

                    override fun onFailed(error: HttpBaseException?) {
                        if (PatchProxy.isSupport(arrayOf<Any?>(error), this, changeQuickRedirect, false, 14249,
                            arrayOf<Class<*>>(HttpBaseException::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(
                                arrayOf<Any?>(error),
                                this,
                                changeQuickRedirect,
                                false,
                                14249,
                                arrayOf<Class<*>>(HttpBaseException::class.java),
                                Void.TYPE
                            )
                            ;return
                        }
                        // As with the configuration failure, nothing is stored or retried.
                        L.d("PreloadData", "identifyHolidaysList: " + error?.errorMsg)
                    }
                })
    }
}
