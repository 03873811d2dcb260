/*
 * Records a guest's last usage date and accumulated usage time, with value equality over both
 * fields.
 */
package com.meta.xyx.personal

/**
 * lastUsageDate defaults to the current epoch milliseconds at construction, and lastUsageTime
 * starts at zero.
 */
data class GuestUsageTimeBean(
        var lastUsageDate: Long = System.currentTimeMillis(),
        var lastUsageTime: Long = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GuestUsageTimeBean &&
                lastUsageDate == other.lastUsageDate &&
                lastUsageTime == other.lastUsageTime
    }

    override fun hashCode(): Int {
        // Combines both fields with the multiplier 31, matching equals, which compares the same
        // two fields.
        var result = lastUsageDate.hashCode()
        result = 31 * result + lastUsageTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "GuestUsageTimeBean(lastUsageDate=$lastUsageDate, lastUsageTime=$lastUsageTime)"
    }
}
