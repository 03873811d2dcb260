/*
 * Records a minor's last usage time and the day it falls on, and can reset both.
 */
package com.meta.xyx.personal

/** 未成年使用时间 */
data class YouthUsageTimeBean(
        /** 最后一次的使用时间 */
        var lastUsageTime: Long = 0L,
        /** 最后一天的使用时间 */
        var lastUsageDay: Long = System.currentTimeMillis()
) {
    /**
     * Clears the usage time and sets the day to now.
     */
    fun reset(){
        lastUsageTime = 0L
        lastUsageDay = System.currentTimeMillis()
    }
}
