/*
 * Converts a CertificationBean, whose limits arrive as semicolon-separated strings and optional
 * values, into typed limits for a user: an age range, a prohibited time window, daily and festival
 * usage maxima, recharge limits and a user type. UserCertificationData parses from its init block
 * when given a non-null bean, and inRange checks an age against the age range.
 */
package com.meta.xyx.personal

import com.meta.xyx.utils.then
import com.meta.xyx.utils.tryCatch

class UserCertification {

    /**
     * @property type 当前对应的用户类型
     * @property ageEntity 限制年龄
     * @property prohibitedTimeEntity 限制可用时间
     * @property maxUsageTimeEntity 限制最大使用时间
     * @property onceLimit 单次充值限额
     * @property weeklyLimit 限制每周充值
     * @property monthlyLimit 限制每月充值
     * @property every15DaysInTouristMode 游客模式下每15天的限制
     */
    class UserCertificationData(bean: CertificationBean? = null) : IUserCertificationData {

        init {
            initParams(bean)
        }

        override var type: UserIdentifyType? = null
        override var ageEntity: AgeEntity? = null
        override var prohibitedTimeEntity: ProhibitedTimeEntity? = null
        override var maxUsageTimeEntity: MaxUsageTimeEntity? = null
        override var onceLimit: Int? = null
        override var weeklyLimit: Int? = null
        override var monthlyLimit: Int? = null
        override var every15DaysInTouristMode: String? = null

        private fun initParams(bean: CertificationBean?) {
            if (bean == null) return
            // Each of these three fields needs at least two integer segments, such as "8;16". A
            // missing segment or a non-integer throws inside tryCatch, and any extra segments are
            // ignored.
            tryCatch {
                bean.age.split(";").run {
                    ageEntity = AgeEntity(this[0].toInt(), this[1].toInt())
                }
            }
            tryCatch {
                bean.prohibited_period.split(";").run {
                    // Index 1 is passed first, so "22;8" gives amTime 8 and pmTime 22.
                    prohibitedTimeEntity = ProhibitedTimeEntity(this[1].toInt(),this[0].toInt())
                }
            }
            tryCatch {
                bean.maximum_daily_usage_time.split(";").run {
                    maxUsageTimeEntity = MaxUsageTimeEntity(this[0].toInt(), this[1].toInt())
                }
            }
            // A null bean value gives a null limit, because the safe call skips toInt.
            onceLimit = bean.single_recharge_limit?.toInt()
            weeklyLimit = bean.weekly_limit?.toInt()
            monthlyLimit = bean.monthly_limit?.toInt()
            every15DaysInTouristMode = bean.every_15_days_in_tourist_mode
            // The whole age string is compared with the guest type string "tourist". A match
            // selects USER_GUEST, and anything else selects USER_YOUTH.
            type = bean.age.let {
                // 0 为成人、1 为未成年，2 为游客模式
                (it == UserIdentifyType.USER_GUEST.type).then(UserIdentifyType.USER_GUEST, UserIdentifyType.USER_YOUTH)
            }
        }

        /**
         * The range includes its start and excludes its end, so with ageEntity (8, 16) an age of
         * 15 gives true and 16 gives false. A null ageEntity always gives false.
         */
        override fun inRange(age: Int) = ageEntity?.run {
            startDate <= age && endDate > age
        } ?: false
    }

    /** 可使用的年龄信息 */
    class AgeEntity(val startDate: Int, val endDate: Int)
    /** 禁止使用的时间信息，原本的时间是相反的，解析时进行交换 */
    class ProhibitedTimeEntity(val amTime: Int, val pmTime: Int)
    /** 最大可使用时间 */
    class MaxUsageTimeEntity(val youthUsageTimeOnDaily: Int, val youthUsageTimeOnFestival: Int)
}
