// Stand-in for the Oneway ad SDK (mobi.oneway.export), which no registry serves: sets the SDK up.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.content.Context;

public class OnewaySdk {
    private static String publishId;

    public static void init(Context context) {
    }

    public static void configure(Activity activity, String publishId) {
        OnewaySdk.publishId = publishId;
    }
}
