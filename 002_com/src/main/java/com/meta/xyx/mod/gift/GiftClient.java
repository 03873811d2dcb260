package com.meta.xyx.mod.gift;

/**
 * The gift window over a game: the game that is about to start is the one whose window may show.
 */
public class GiftClient {
    private static volatile String sTopWindowPackage;

    public static void setTopWindowPackage(String packageName) {
        sTopWindowPackage = packageName;
    }
}
