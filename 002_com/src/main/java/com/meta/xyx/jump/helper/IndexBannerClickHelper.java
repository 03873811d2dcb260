package com.meta.xyx.jump.helper;

/**
 * The jumps of the game-library feed's banners.
 */
public class IndexBannerClickHelper extends BasicClickJumpHelper {
    private static final IndexBannerClickHelper INSTANCE = new IndexBannerClickHelper();

    public static IndexBannerClickHelper getInstance() {
        return INSTANCE;
    }
}
