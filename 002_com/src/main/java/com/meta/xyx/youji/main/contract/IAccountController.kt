/*
 * Declares three account operations, each triggered without arguments and returning nothing.
 */
package com.meta.xyx.youji.main.contract

interface IAccountController {
    fun checkAccount()
    fun requestUserInfo()
    fun getNewPersonRewardRequest()
}
