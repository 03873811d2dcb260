// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: how loud a video plays.
package com.meta.video.adplatform;

public enum MetaVideoVolumeMode {
    NORMAL, MUTE
}
