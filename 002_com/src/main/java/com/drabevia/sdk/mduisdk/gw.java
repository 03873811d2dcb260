package com.drabevia.sdk.mduisdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevia.sdk.mduisdk.a.a;

/**
 * The detail screen's button: once the screen may be opened, it starts the ad's app when it is installed, else asks
 * the device's app store for it.
 */
class gw implements View.OnClickListener {
    private final WallListDetailActivity activity;
    private final a adData;

    gw(WallListDetailActivity activity, a adData) {
        this.activity = activity;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        if (!activity.canOpen) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(adData.T());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adData.T()));
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
