/*
 * Lists the user categories, each with a numeric value and a type string, and maps a numeric id
 * back to its category.
 */
package com.meta.xyx.personal

/**
 * 0 为成人、1 为未成年，2 为游客模式
 */
enum class UserIdentifyType constructor(var value: Int, var type: String) {

    USER_ADULT(0, "adult"),
    USER_YOUTH(1, "teenager"),
    USER_GUEST(2, "tourist");

    companion object {
        /**
         * Unknown ids, such as 5 or -1, return USER_ADULT instead of throwing.
         */
        fun get(id: Int): UserIdentifyType {
            return values().find {
                it.value == id
            } ?: USER_ADULT
        }

        fun isAdult(type: UserIdentifyType): Boolean {
            return type == UserIdentifyType.USER_ADULT
        }
    }

}
