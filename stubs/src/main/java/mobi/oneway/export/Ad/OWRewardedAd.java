// Stand-in for the Oneway ad SDK (mobi.oneway.export), which no registry serves: the rewarded video. No ad service is
// reachable from here, so no video ever fills: starting reports "no fill" to the listener (on the main
// thread), it is never ready, and showing reports a show error.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static OWRewardedAdListener listener;

    public static void init(Activity activity, OWRewardedAdListener adListener) {
        listener = adListener;
        report(OnewaySdkError.CAMPAIGN_NO_FILL, "no ad to load");
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
        report(OnewaySdkError.SHOW_ERROR, "no ad is ready");
    }

    private static void report(OnewaySdkError error, String message) {
        OWRewardedAdListener l = listener;
        if (l != null) {
            handler.post(() -> l.onSdkError(error, message));
        }
    }
}
