package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

/**
 * Stand-in for the external DSP 29913; see {@link BaseDspHandler}.
 */
public final class Dsp29913Handler extends BaseDspHandler {
    private static final Dsp29913Handler INSTANCE = new Dsp29913Handler();

    public static Dsp29913Handler getInstance() {
        return INSTANCE;
    }
}
