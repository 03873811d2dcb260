/*
 * Reports ad lifecycle events through static methods that share one set of static fields.
 * trackInit must succeed first: it stores the application context, channel and current date, then
 * sends an "ini" event. The fetch, request and show methods return false until trackInit has
 * succeeded. When the date has changed since the last init, they re-run trackInit. Each event
 * becomes a JSON object of the event type plus device and app fields, is encoded with ByteEncoder,
 * and is sent by TrackerClient, whose result is returned.
 */
package com.mi.adtracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mi.adtracker.net.TrackerClient;
import com.mi.adtracker.util.ByteEncoder;
import com.mi.adtracker.util.DebugConfig;
import com.mi.adtracker.util.DeviceInfo;

import org.json.JSONObject;

public final class MiAdTracker {

    private final static String TAG = "MiAdTracker";

    /**
     * True only when the most recent trackInit send succeeded.
     */
    private static boolean sInitialized = false;
    /**
     * Date string of the last trackInit, compared against the current date to trigger a daily
     * re-init.
     */
    private static String sInitTime = "";
    /**
     * Last encoded payload, overwritten by every event.
     */
    private static String sJsonCode = "";
    private static String sAdChannel = "";
    /**
     * Holds the application context, so this static field retains no activity.
     */
    private static Context sContext;

    /**
     * Builds the payload under short keys, with "t" carrying the event type; "ifa", "sv" and "pl"
     * are fixed values. sContext must already be set by trackInit.
     */
    private static JSONObject getJsonObject(String eventType){
        JSONObject jo = new JSONObject();
        try {
            jo.put("t", eventType);
            jo.put("im", DeviceInfo.getImei(sContext));
            jo.put("sn", DeviceInfo.getSystemProperty("ro.serialno"));
            jo.put("mc", DeviceInfo.getMacAddress(sContext));
            jo.put("id", DeviceInfo.getAndroidId(sContext));
            jo.put("ifa", "");
            jo.put("v", DeviceInfo.getAppVersionCode(sContext));
            jo.put("sv", "1");
            jo.put("ch", sAdChannel);
            jo.put("pl", "a");
            jo.put("ua", DeviceInfo.getUserAgent());
            jo.put("m", DeviceInfo.getModel());
            jo.put("os", DeviceInfo.getOsVersion());
            jo.put("cr", DeviceInfo.getCarrier(sContext));
            jo.put("pn", sContext.getPackageName());
            jo.put("vn", DeviceInfo.getAppVersionName(sContext));
        } catch (Exception e){
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Gates the Log.d lines that print the raw, unencoded JSON.
     */
    public static void setDebug(boolean debug) {
        DebugConfig.enabled = debug;
    }

    public static boolean trackFetchedAd(){
        if (!sInitialized) return false;
        // For example, with an init on one date and a call on the next, the strings differ, so
        // trackInit runs again before the event is sent.
        if(!sInitTime.equals(DeviceInfo.getCurrentDate())){
            try {
                boolean result = trackInit(sContext, sAdChannel);
                // A failed re-init also sets sInitialized to false, so later calls return false
                // until trackInit is called again from outside.
                if(!result){
                    return false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            JSONObject jo = getJsonObject("fetch_ad");
            // The JSON text goes to UTF-8 bytes and then through ByteEncoder.encode;
            // TrackerClient.send transmits that string.
            sJsonCode = ByteEncoder.encode(jo.toString().getBytes("utf-8"));
            if(DebugConfig.enabled)
            Log.d(TAG, "获取到: " + "  sJsonCode:"+jo.toString());
            return TrackerClient.send(sJsonCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean trackInit(Context context, String adChannel){
        // A null context or an empty channel throws a checked Exception through sneakyThrow,
        // without a throws clause.
        if(context == null || TextUtils.isEmpty(adChannel)){
            throw sneakyThrow(new Exception("Illegal context or adChannel"));
        }
        sContext = context.getApplicationContext();
        sAdChannel = adChannel;
        // The date is recorded before sending, so a failed init still stamps today and blocks
        // same-day re-inits from the event methods.
        sInitTime = DeviceInfo.getCurrentDate();
        try {
            JSONObject jo = getJsonObject("ini");
            sJsonCode = ByteEncoder.encode(jo.toString().getBytes("utf-8"));
            sInitialized = TrackerClient.send(sJsonCode);
            if(DebugConfig.enabled)
            Log.d(TAG, "初始化: " + sInitialized + "  sJsonCode:"+jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInitialized;
    }

    /**
     * Same flow as trackFetchedAd, with event type "req_ad".
     */
    public static boolean trackRequestAd(){
        if (!sInitialized) return false;
        if(!sInitTime.equals(DeviceInfo.getCurrentDate())){
            try {
                boolean result = trackInit(sContext, sAdChannel);
                if(!result){
                    return false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            JSONObject jo = getJsonObject("req_ad");
            sJsonCode = ByteEncoder.encode(jo.toString().getBytes("utf-8"));
            if(DebugConfig.enabled)
            Log.d(TAG, "请求: " + "  sJsonCode:"+jo.toString());
            return TrackerClient.send(sJsonCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same flow as trackFetchedAd, with event type "show_ad".
     */
    public static boolean trackShowAd(){
        if (!sInitialized) return false;
        if(!sInitTime.equals(DeviceInfo.getCurrentDate())){
            try {
                boolean result = trackInit(sContext, sAdChannel);
                if(!result){
                    return false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            JSONObject jo = getJsonObject("show_ad");
            sJsonCode = ByteEncoder.encode(jo.toString().getBytes("utf-8"));
            if(DebugConfig.enabled)
            Log.d(TAG, "展示: " + "  sJsonCode:"+jo.toString());
            return TrackerClient.send(sJsonCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // exception pass. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), which ends that path for the type checker.
        throw (T) thrown;
    }
}
