package com.meta.xyx.newhome.event;

import com.meta.xyx.bean.NewHomeBanner;
import com.meta.xyx.bean.model.MetaAppInfo;

/**
 * A banner of the game-library feed was tapped: the banner, and its game when it names one.
 */
public class ClickBannerImageEvent {
    private final NewHomeBanner homeFeedBanner;
    private final MetaAppInfo metaAppInfo;

    public ClickBannerImageEvent(NewHomeBanner homeFeedBanner, MetaAppInfo metaAppInfo) {
        this.homeFeedBanner = homeFeedBanner;
        this.metaAppInfo = metaAppInfo;
    }

    public NewHomeBanner getHomeFeedBanner() {
        return homeFeedBanner;
    }

    public MetaAppInfo getMetaAppInfo() {
        return metaAppInfo;
    }
}
