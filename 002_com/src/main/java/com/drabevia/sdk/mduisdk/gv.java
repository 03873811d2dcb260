package com.drabevia.sdk.mduisdk;

import android.app.Activity;

/**
 * Made by each ad wall screen as it is created; the wall's own tracking of its screens is not part of this app, so
 * it keeps nothing.
 */
class gv {
    gv(Activity activity) {
    }
}
