/*
 * Response envelope: a return code and message wrapped around one AdVideoPloy payload.
 */
package com.meta.xyx.component.ad.internal.bean

data class RespAdVideoPloy(var return_code: Int, var return_msg: String, var data: AdVideoPloy)
