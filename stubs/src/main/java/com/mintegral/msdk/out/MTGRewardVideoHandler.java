// Stand-in for the Mintegral ad SDK (com.mintegral.msdk), which no registry serves: loads and shows the rewarded videos of
// one ad unit. No ad service is reachable from here, so no video ever fills: a load reports a failure to the
// listener (on the main thread), the handler is never ready, and showing reports a failure too.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGRewardVideoHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private RewardVideoListener listener;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        RewardVideoListener l = listener;
        if (l != null) {
            handler.post(() -> l.onVideoLoadFail("no ad for unit " + unitId));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(String rewardId) {
        RewardVideoListener l = listener;
        if (l != null) {
            handler.post(() -> l.onShowFail("no video is ready for unit " + unitId));
        }
    }

    /** Nothing was cached. */
    public void clearVideoCache() {
    }
}
