package core.meta.metaapp.common.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.Map;

import meta.core.BuildConfig;

/**
 * What the core tells servers about the device it runs on.
 */
public class FEInfo {
    public static final FEInfo inst = new FEInfo();

    public void addTo(Map<String, Object> params) {
        params.put("coreVersion", BuildConfig.LIB_VERSION);
        params.put("androidVersion", Build.VERSION.SDK_INT);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);
        params.put("abis", Arrays.toString(Build.SUPPORTED_ABIS));
    }
}
