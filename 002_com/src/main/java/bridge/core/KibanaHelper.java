package bridge.core;

import android.util.Log;

import java.util.Map;

/**
 * Records of the core for the log server (Kibana).
 */
public class KibanaHelper {

    public static void upload(String kind, Map<String, Object> map) {
        Log.i("Kibana", kind + " " + map);
    }
}
