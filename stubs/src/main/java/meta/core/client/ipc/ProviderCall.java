package meta.core.client.ipc;

import android.net.Uri;
import android.os.Bundle;

import meta.core.client.core.VirtualCore;

/**
 * Stand-in for the engine's call into a content provider by authority.
 */
public class ProviderCall {

    /**
     * The provider's answer, or null when there is no such provider or the call fails.
     */
    public static Bundle callSafely(String authority, String method, String arg, Bundle extras) {
        try {
            return VirtualCore.get().getContext().getContentResolver().call(Uri.parse("content://" + authority), method, arg, extras);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
