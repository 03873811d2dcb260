package com.meta.xyx.component.ad

import android.app.Activity
import android.content.Intent
import com.meta.xyx.component.ad.internal.SwitchProcessReceiver
import core.meta.metaapp.clvoc.client.AppHolder
import fake.ComponentDelegateWrapFE

/** Tells the app's ads which game came to the front, so its ads are prepared for it. */
class SwitchProcessListener : ComponentDelegateWrapFE() {

    override fun onActivity(activity: Activity, event: Int) {
        if (event == 6) {
            AppHolder.get().sendBroadcast(Intent(SwitchProcessReceiver.ACTION_SWITCH).putExtra("pkg", activity.packageName))
        }
    }
}
