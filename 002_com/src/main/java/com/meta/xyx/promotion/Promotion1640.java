package com.meta.xyx.promotion;

import com.meta.xyx.viewimpl.personalcenter.IndexBanner;

import java.util.List;

/**
 * Banners of the task and personal pages during the 1.6.40 promotion.
 */
public class Promotion1640 {

    /**
     * While the promotion runs, banners that open the split page open the promotion page instead.
     */
    public static void changeTaskAndPersonalBanner(List<IndexBanner.IndexBannerBean> banners, boolean isTaskBanner) {
        if (!PromotionWith1640.isChangeSplit()) {
            return;
        }
        for (IndexBanner.IndexBannerBean banner : banners) {
            if (banner.getJump_address() != null && banner.getJump_address().endsWith("split.SplitActivity")) {
                banner.setJump_address("com.meta.xyx.promotion.ChallengeInvitationPromotionActivity");
            }
        }
    }
}
