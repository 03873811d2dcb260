// Stand-in for the Yumi ad SDK (com.yumi.android.sdk.ads.publish), which no registry serves: told how a video plays.
package com.yumi.android.sdk.ads.publish.listener;

public interface IYumiMediaListener {
    void onMediaExposure();

    void onMediaClicked();

    void onMediaClosed();

    /** The viewer earned the reward. */
    void onMediaIncentived();
}
