package com.meta.xyx.jump.helper;

/**
 * The jumps a web page asks for through its bridge (a code and its data).
 */
public class WebJsJumpClickHelper extends BasicClickJumpHelper {
    private static final WebJsJumpClickHelper INSTANCE = new WebJsJumpClickHelper();

    public static WebJsJumpClickHelper getInstance() {
        return INSTANCE;
    }
}
