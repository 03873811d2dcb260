package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

/**
 * Stand-in for the external DSP 18919; see {@link BaseDspHandler}.
 */
public final class Dsp18919Handler extends BaseDspHandler {
    private static final Dsp18919Handler INSTANCE = new Dsp18919Handler();

    public static Dsp18919Handler getInstance() {
        return INSTANCE;
    }
}
