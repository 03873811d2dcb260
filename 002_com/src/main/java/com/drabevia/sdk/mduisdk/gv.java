package com.drabevia.sdk.mduisdk;

import android.app.Activity;

/**
 * Stand-in for the ad wall SDK's tracking of its screens, which is not part of this app and no registry serves: made by
 * each ad wall screen as it is created, it keeps nothing.
 */
class gv {
    gv(Activity activity) {
    }
}
