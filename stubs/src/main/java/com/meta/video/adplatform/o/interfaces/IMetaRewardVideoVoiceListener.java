// Stand-in for the reward-video ad SDK (com.meta.video.adplatform), which no registry serves: asked how loud a reward video plays.
package com.meta.video.adplatform.o.interfaces;

import com.meta.video.adplatform.MetaVideoVolumeMode;

public interface IMetaRewardVideoVoiceListener {
    MetaVideoVolumeMode getVideoVolumeMode();
}
