package com.meta.xyx.youji.main.contract

/**
 * Declares one request that schedules a delayed Tea log-time upload for a given count.
 */
interface ITeaAppLogController {
    fun reqStartDelayUploadTeaLogTime(count: Int)
}
