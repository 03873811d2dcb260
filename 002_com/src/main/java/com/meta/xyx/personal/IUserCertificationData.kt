package com.meta.xyx.personal

/** The limits that apply to one kind of user (adult, youth of an age range, guest). */
interface IUserCertificationData {
    var type: UserIdentifyType?
    var ageEntity: UserCertification.AgeEntity?
    var prohibitedTimeEntity: UserCertification.ProhibitedTimeEntity?
    var maxUsageTimeEntity: UserCertification.MaxUsageTimeEntity?
    var onceLimit: Int?
    var weeklyLimit: Int?
    var monthlyLimit: Int?
    var every15DaysInTouristMode: String?

    /** Whether a user of this age falls under these limits. */
    fun inRange(age: Int): Boolean
}
