package com.meta.xyx.ads;

import android.app.Activity;

import com.meta.xyx.ads.view.BaseFeedAdView;
import com.meta.xyx.component.ad.AdFactoryKt;

/** The older pages' entry to Toutiao's feed ads: a feed card of a place, filled through the app's ad manager. */
public class ToutiaoManager {
    private static final ToutiaoManager INSTANCE = new ToutiaoManager();

    public static ToutiaoManager getInstance() {
        return INSTANCE;
    }

    /** Loads a feed ad for place {@code pos} into the card; the card stays as it is when no ad fills. */
    public void loadFeed(Activity activity, BaseFeedAdView adView, int pos) {
        if (activity == null || adView == null) {
            return;
        }
        AdFactoryKt.getAdManager().showAdFeed(pos, adView, adView.getWidth(), adView.getHeight(), String.valueOf(pos),
                new BaseFeedAdCallback(adView));
    }
}
