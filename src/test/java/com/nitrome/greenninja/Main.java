package com.nitrome.greenninja;

/**
 * Stands in for the game class whose video callback AdRewardManager calls.
 */
public class Main {
    public static String rewarded = null;

    public void onVideoCompleted(String placement, boolean skipped) {
        rewarded = placement + skipped;
    }
}
