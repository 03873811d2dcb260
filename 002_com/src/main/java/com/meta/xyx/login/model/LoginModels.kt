package com.meta.xyx.login.model

/** A sign-in step that finished; bindType is the channel ("qq", "wechat", "phone"). */
data class LoginSuccessModel(val bindType: String)

/** A sign-in the user cancelled in the provider's screen. */
data class LoginCancelModel(val bindType: String)

/**
 * A sign-in that failed: errMsg is shown to the user, needFinish closes the login screen after the
 * message.
 */
data class LoginFailedModel(val bindType: String, val errMsg: String = "", val needFinish: Boolean = false)
