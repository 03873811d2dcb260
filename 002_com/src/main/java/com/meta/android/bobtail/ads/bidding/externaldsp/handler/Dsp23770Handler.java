package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

/**
 * Stand-in for the external DSP 23770; see {@link BaseDspHandler}.
 */
public final class Dsp23770Handler extends BaseDspHandler {
    private static final Dsp23770Handler INSTANCE = new Dsp23770Handler();

    public static Dsp23770Handler getInstance() {
        return INSTANCE;
    }
}
