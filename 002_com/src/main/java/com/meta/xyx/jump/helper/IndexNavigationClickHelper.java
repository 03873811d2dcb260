package com.meta.xyx.jump.helper;

/**
 * The jumps of the tea-room home's navigation wheel.
 */
public class IndexNavigationClickHelper extends BasicClickJumpHelper {
    private static final IndexNavigationClickHelper INSTANCE = new IndexNavigationClickHelper();

    public static IndexNavigationClickHelper getInstance() {
        return INSTANCE;
    }
}
