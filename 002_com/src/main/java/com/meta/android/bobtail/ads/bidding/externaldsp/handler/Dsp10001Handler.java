package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

/**
 * Stand-in for the external DSP 10001; see {@link BaseDspHandler}.
 */
public final class Dsp10001Handler extends BaseDspHandler {
    private static final Dsp10001Handler INSTANCE = new Dsp10001Handler();

    public static Dsp10001Handler getInstance() {
        return INSTANCE;
    }
}
