/*
 * Watches HTTP calls reported through triggerMonitor and reports 404, 500 and 502 responses and
 * slow requests to a monitoring endpoint. triggerMonitor classifies the call on the caller's
 * thread and posts the resulting ApiErrorInfo to a handler on the "api_monitor" background thread,
 * which does all counting and sending. The first three errors are sent one by one, and each pushes
 * back the one-minute heartbeat. Later errors are counted per key in mErrorCounters, and each
 * heartbeat flushes them as one batch and clears the map. Builder collects key-value pairs that
 * are serialized to JSON under a "log" field, and EmptyBuilder ignores every call.
 */
package com.meta.xyx.apimonitor

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L
import com.meta.net.http.core.HttpRequest
import com.meta.xyx.http.HttpApi
import com.meta.xyx.lib.LibBuildConfig
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.MetaUserUtil
import java.net.HttpURLConnection

/**
 * 接口调用监控
 */
object ApiMonitor {

    private const val TAG = "ApiMonitor"
    /**
     * Number of errors sent individually before switching to batched counts; mCount counts from
     * object initialization and is never reset, so batching lasts from then on.
     */
    private const val ERROR_COUNT_THRESHOLD = 3
    private const val WHAT_TRIGGER = 1
    private const val WHAT_HEART = 2
    /**
     * Heartbeat period in milliseconds, which is one minute between batch flushes.
     */
    private const val HEAR_INTERVAL = 60_000L
    private const val TIMEOUT_THRESHOLD = 600L /*请求时间超过该阈值的为低效行为*/
    /**
     * Only read and written on the handler thread, so it needs no locking.
     */
    private var mCount = 0L
    /**
     * Read once when the object initializes, with true passed as the default value.
     */
    private val mIsOpen = ToggleControl.getValue("control_api_monitor", true) as Boolean
    /**
     * The thread starts on first access, which may come from triggerMonitor or from the callback
     * itself; because the delegate is lazy, mCallback is already initialized when it runs.
     */
    private val mHandler: Handler by lazy {
        HandlerThread("api_monitor").let {
            it.start()
            Handler(it.looper, mCallback)
        }
    }

    private val mErrorCounters: HashMap<ApiErrorInfo, Int>by lazy {
        HashMap<ApiErrorInfo, Int>()
    }


    /**
     * Runs on the api_monitor thread; exceptions are swallowed so one bad message cannot stop the
     * looper.
     */
    private val mCallback = Handler.Callback {
        when (it.what) {
            WHAT_TRIGGER -> {
                try {
                    dellWithError(it.obj)
                } catch (ignore: Exception) {
                }
                true
            }
            WHAT_HEART -> {
                try {
                    dellWithHeart()
                } catch (ignore: Exception) {
                } finally {
                    // Rescheduling sits in finally, so once the first heartbeat fires it repeats
                    // every minute, even when a flush throws.
                    mHandler.sendEmptyMessageDelayed(WHAT_HEART, HEAR_INTERVAL)
                }
                true
            }
            else -> false
        }
    }

    /**
     * Turns each counted key into one log entry. Keys whose code errorCode does not map give null
     * and are dropped. For example, two timeouts for /a counted after the threshold become one
     * entry with count 2.
     */
    private fun dellWithHeart() {
        val size = mErrorCounters.size
        L.d(TAG, "dellWithHeart===>>>", size, mCount)
        if (size <= 0)
            return
        val list = ArrayList<HashMap<String, Any>>(size)
        mErrorCounters.entries.forEach {
            val key = it.key
            val value = it.value
            when (key) {
                is ApiErrorTimeout ->
                    //超时
                    errTimeout().put("url", key.url).put("count", value).put("appVersionCode", appVersionCode()).put("uuid", uuid())
                is ApiErrorCode ->
                    //异常状态
                    errorCode(key.code)?.put("url", key.url)?.put("count", value)?.put("appVersionCode", appVersionCode())?.put("uuid", uuid())
            }?.map()?.let {
                list.add(it)
            }
        }
        try {
            if (list.isNotEmpty())
            send(Builder.createLogMap(list))
        } catch (ignore: Exception) {
        }
        // Cleared even when sending failed, so the same counts are never sent twice.
        mErrorCounters.clear()
    }


    /**
     * Sends one error right away as a single-entry log with count 1.
     */
    private fun sendError(info: ApiErrorInfo) {
        L.d(TAG, "sendError===>>>", info)
        when (info) {
            is ApiErrorTimeout ->
                //超时
                errTimeout().put("url", info.url).put("count", 1).put("appVersionCode", appVersionCode()).put("uuid", uuid()).send()
            is ApiErrorCode ->
                //异常状态
                errorCode(info.code)?.put("url", info.url)?.put("count", 1)?.put("appVersionCode", appVersionCode())?.put("uuid", uuid())?.send()
        }
    }

    private fun send(map: HashMap<String, String>) {
        // The request is fired asynchronously and its result is not inspected.
        HttpRequest.create(HttpApi.API().pushMonitorAnalytics(map))
                .async()
    }

    private fun dellWithError(obj: Any?) {
        // Ignores message payloads that are not ApiErrorInfo.
        if (obj !is ApiErrorInfo) return
        addError(obj)
    }

    /**
     * Example: the first three errors are each sent at once and reset the heartbeat to 60 s from
     * now. From the fourth error on, each error only increments its key's counter, which the next
     * heartbeat sends.
     */
    private fun addError(info: ApiErrorInfo) {
        L.d(TAG, "addError===>>>", info, mCount)
        mCount++
        if (mCount <= ERROR_COUNT_THRESHOLD) {
            mHandler.removeMessages(WHAT_HEART)
            mHandler.sendEmptyMessageDelayed(WHAT_HEART, HEAR_INTERVAL)
            L.d(TAG, "addError===>>>", "send", mCount)
            sendError(info)
        } else {
            // Keys are grouped by whatever equality ApiErrorInfo defines.
            var count: Int = mErrorCounters[info] ?: 0
            count++
            mErrorCounters[info] = count
        }
    }

    /**
     * Falls back to an empty string when there is no current user.
     */
    private fun uuid() = MetaUserUtil.getCurrentUser()?.uuId ?: ""

    private fun appVersionCode() = LibBuildConfig.VERSION_CODE

    /**
     * A null or empty kind yields EmptyBuilder, so every later put and send does nothing.
     */
    private fun kind(kind: String?): BaseBuilder = if (kind.isNullOrEmpty()) EmptyBuilder else Builder(kind)

    /**
     * Covers the same three codes that getApiInfo records; any other code gives null, which is why
     * callers chain with ?.
     */
    private fun errorCode(code: Int): BaseBuilder? = when (code) {
        HttpURLConnection.HTTP_NOT_FOUND -> err404()
        HttpURLConnection.HTTP_INTERNAL_ERROR -> err500()
        HttpURLConnection.HTTP_BAD_GATEWAY -> err502()
        else ->null
    }

    private fun err404(): BaseBuilder = kind("err_404")

    private fun err500(): BaseBuilder = kind("err_500")

    private fun err502(): BaseBuilder = kind("err_502")

    private fun errTimeout(): BaseBuilder = kind("err_timeout")


    /**
     * 触发监控
     */
    fun triggerMonitor(url: String?, code: Int = 0, tookMs: Long) {
        // When disabled, nothing is posted, so this call never starts the handler thread.
        if (!mIsOpen) {
            L.d(TAG, "triggerMonitor ===>>>", mIsOpen)
            return
        }
        if (url.isNullOrEmpty()) return
        val format = url.substringBefore("?")
        L.d(TAG, "triggerMonitor ===>>>", code, tookMs, url)
        if (format.isEmpty()) return
        getApiInfo(format, code, tookMs)?.let {
            L.d(TAG, "triggerMonitor ===>>>", format, code, it)
            val message = mHandler.obtainMessage(WHAT_TRIGGER)
            message.obj = it
            mHandler.sendMessage(message)
        }
    }

    /**
     * 解析http请求错误码、延时等数据
     */
    private fun getApiInfo(url: String, code: Int, tookMs: Long): ApiErrorInfo? {
        var info: ApiErrorInfo? = null
        // Branch order matters. Calls to the monitor's own host are excluded first, so the
        // monitor's reports are never recorded. Status codes are checked before duration, so a
        // slow 500 is recorded as an error code, not as a timeout.
        when {
            (url.isNotEmpty() && url.contains("push.monitor.example")) -> L.d(TAG, "getApiInfo ===>>>", false)
            (code == HttpURLConnection.HTTP_NOT_FOUND) -> {
                L.d(TAG, "getApiInfo ===>>>", code)
                info = ApiErrorCode(url, code)
            }
            (code == HttpURLConnection.HTTP_INTERNAL_ERROR) -> {
                L.d(TAG, "getApiInfo ===>>>", code)
                info = ApiErrorCode(url, code)
            }
            (code == HttpURLConnection.HTTP_BAD_GATEWAY) -> {
                L.d(TAG, "getApiInfo ===>>>", code)
                info = ApiErrorCode(url, code)
            }
            (tookMs > TIMEOUT_THRESHOLD) -> {
                L.d(TAG, "getApiInfo ===>>>", "timeout", tookMs)
                info = ApiErrorTimeout(url)
            }
            else -> L.d(TAG, "getApiInfo ===>>>", false)
        }
        return info
    }

    /**
     * The put methods return the builder so that calls can be chained.
     */
    abstract class BaseBuilder(internal val kind: String?) {
        abstract fun put(key: String?, any: Any?): BaseBuilder
        abstract fun put(map: HashMap<String, Any>?): BaseBuilder
        abstract fun map(): HashMap<String, Any>?
        abstract fun send()
    }

    class Builder(kind: String) : BaseBuilder(kind) {

        companion object {
            private val gson: Gson by lazy {
                Gson()
            }


            /**
             * Wraps the single log in a one-element list, so single and batched sends produce the
             * same JSON array shape.
             */
            private fun createLogMap(log: HashMap<String, Any>): HashMap<String, String> {
                val list = ArrayList<HashMap<String, Any>>(1)
                list.add(log)
                val string = gson.toJson(list)
                val map = HashMap<String, String>(1)
                map["log"] = string
                return map
            }

            internal fun createLogMap(list: ArrayList<HashMap<String, Any>>): HashMap<String, String> {
                val string = gson.toJson(list)
                val map = HashMap<String, String>(1)
                map["log"] = string
                return map
            }
        }

        private val mMap: HashMap<String, Any> by lazy {
            HashMap<String, Any>()
        }

        init {
            // The kind travels as an ordinary entry in the payload map.
            put("kind", kind)
        }

        override fun put(key: String?, any: Any?): Builder {
            // Null or empty keys and null values are skipped silently rather than rejected.
            if (key.isNullOrEmpty() || any == null)
                return this
            mMap[key] = any
            return this
        }

        override fun put(map: HashMap<String, Any>?): Builder {
            if (map == null || map.isEmpty())
                return this
            map.entries.forEach {
                val key = it.key
                val value = it.value
                // Entries are merged one by one with the same null and empty filtering as the
                // single put.
                if (!key.isNullOrEmpty() && null != value)
                    mMap[key] = value
            }
            return this
        }

        override fun map(): HashMap<String, Any>? {
            // Returns the live map rather than a copy.
            return mMap
        }

        override fun send() {
            try {
                // Runs on the calling thread; serialization or request errors are swallowed.
                send(createLogMap(mMap))
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * A no-op builder, so call chains need no null checks when the kind is empty.
     */
    object EmptyBuilder : BaseBuilder(null) {
        override fun put(key: String?, any: Any?): BaseBuilder {
            return this
        }

        override fun put(map: HashMap<String, Any>?): BaseBuilder {
            return this
        }

        override fun map(): HashMap<String, Any>? {
            return null
        }

        override fun send() {

        }
    }
}
