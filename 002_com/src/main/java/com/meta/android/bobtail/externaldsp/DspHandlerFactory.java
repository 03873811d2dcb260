/*
 * Maps a DSP id string to the instance from that handler class's getInstance, or to null for a
 * null or unknown id.
 */
package com.meta.android.bobtail.externaldsp;

import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp10001Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp18919Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp23770Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp29913Handler;
import com.meta.android.bobtail.ads.bidding.externaldsp.handler.Dsp32796Handler;

public class DspHandlerFactory {

    public static DspHandler create(String dspId) {
        // This check has to come first, because a switch on a null String throws
        // NullPointerException.
        if (dspId == null) {
            return null;
        }
        switch (dspId) {
            case "29913":
                return Dsp29913Handler.getInstance();
            case "10001":
                return Dsp10001Handler.getInstance();
            case "18919":
                return Dsp18919Handler.getInstance();
            case "32796":
                return Dsp32796Handler.getInstance();
            case "23770":
                return Dsp23770Handler.getInstance();
            // Any other id falls through to the null return, so callers must check the result for
            // null.
            default:
                // unsupported dsp
        }
        return null;
    }
}
