/*
 * Maps each static call, keeping its capitalized name and its Application, Activity or JSONObject
 * argument, onto the same-named method of Kkbb_.Method_. Nothing is checked, stored or caught
 * here, so call order and failure handling belong to the bridge layer, and any Throwable it raises
 * reaches the caller.
 */
package bridge.call;

import android.app.Activity;
import android.app.Application;

import bridgeAPI.Kkbb_;

import org.json.JSONObject;

/**
 * Kkbb Call
 */
public class Kkbb {

    public static void New(Application application, JSONObject json) throws Throwable {
        Kkbb_.Method_.New(application, json);
    }

    public static void Init(Application application) throws Throwable {
        Kkbb_.Method_.Init(application);
    }

    public static void Fini() throws Throwable {
        Kkbb_.Method_.Fini();
    }

    public static void InitVideo(Activity activity) throws Throwable {
        Kkbb_.Method_.InitVideo(activity);
    }

    public static void Load() throws Throwable {
        Kkbb_.Method_.Load();
    }

    public static void SetKkbbProxyDefaultHandler() throws Throwable {
        Kkbb_.Method_.SetKkbbProxyDefaultHandler();
    }

    public static void SetKkbbProxyRecv(Application application) throws Throwable {
        Kkbb_.Method_.SetKkbbProxyRecv(application);
    }
}
