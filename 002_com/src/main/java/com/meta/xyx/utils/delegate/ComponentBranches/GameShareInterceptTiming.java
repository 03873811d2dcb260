package com.meta.xyx.utils.delegate.ComponentBranches;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.meta.xyx.receiver.AnalyticsReceiver;

import core.meta.metaapp.clvoc.client.AppHolder;

import fake.ComponentDelegateWrapFE;

/**
 * Hears the broadcasts a game sends; a share the game makes through WeChat is recorded by the
 * app's {@link AnalyticsReceiver}.
 */
public class GameShareInterceptTiming extends ComponentDelegateWrapFE {
    static final String WECHAT_SHARE = "com.meta.xyx.ACTION_WECHAT_SHARE_CALLBACK";

    @Override
    public boolean isParseIntent() {
        return true;
    }

    @Override
    public void onIntent(String action, ComponentName component, Bundle extras) {
        if (WECHAT_SHARE.equals(action)) {
            AppHolder.get().sendBroadcast(new Intent("com.meta.xyx.ANALYTICS_RECEIVER")
                    .putExtra(AnalyticsReceiver.action, AnalyticsReceiver.wechat_event)
                    .putExtra(AnalyticsReceiver.type, "game_share"));
        }
    }
}
