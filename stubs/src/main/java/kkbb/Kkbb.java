package kkbb;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

/**
 * Stand-in for Kkbb, the outside ad and video module that the host reaches through
 * bridge.call.Kkbb. It keeps the set-up steps in order and never has an ad or video to show.
 */
public class Kkbb {

    private static JSONObject config;
    private static Application application;

    public static void New(Application app, JSONObject json) {
        application = app;
        config = json;
    }

    public static void Init(Application app) {
        if (config == null) {
            throw new IllegalStateException("Kkbb.New first");
        }
        application = app;
    }

    public static void Fini() {
        config = null;
        application = null;
    }

    public static void InitVideo(Activity activity) {
        if (application == null) {
            throw new IllegalStateException("Kkbb.Init first");
        }
    }

    /**
     * There is no ad server here, so nothing is loaded.
     */
    public static void Load() {
    }

    public static void SetKkbbProxyDefaultHandler() {
    }

    public static void SetKkbbProxyRecv(Application app) {
    }
}
