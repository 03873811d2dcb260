package com.meta.xyx.provider.router

import android.content.Context

/** Back to the home (YoujiActivity) with its tabs as they were. */
object YouJiRouter {
    @JvmStatic
    fun routeToYouji(context: Context?) {
        context?.let { HomeRouter.routeToHome(it) }
    }
}
