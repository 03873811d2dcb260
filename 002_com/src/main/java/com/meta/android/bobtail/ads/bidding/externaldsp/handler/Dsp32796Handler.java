package com.meta.android.bobtail.ads.bidding.externaldsp.handler;

/**
 * Stand-in for the external DSP 32796; see {@link BaseDspHandler}.
 */
public final class Dsp32796Handler extends BaseDspHandler {
    private static final Dsp32796Handler INSTANCE = new Dsp32796Handler();

    public static Dsp32796Handler getInstance() {
        return INSTANCE;
    }
}
