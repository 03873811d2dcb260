/*
 * Defines the per-DSP contract: a handler turns a bid response into a flat map and reports ad
 * lifecycle events from a tracker map. The default methods supply the shared parts: a
 * reflection-based JSON-to-object filler, list and map converters, and a background GET with a
 * bounded retry. toMap is the parsing entry point; it fills two URL lists itself and delegates the
 * rest to parseExtras.
 */
package com.meta.android.bobtail.externaldsp;

import android.text.TextUtils;

import com.meta.android.bobtail.request.Request2;
import com.meta.android.bobtail.request.RequestFactory;
import com.meta.android.bobtail.request.Response2;
import com.meta.android.bobtail.util.AsyncExecutor;
import com.meta.android.bobtail.util.LogUtil2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DspHandler {

    /**
     * Copies values from jsonObject into the fields declared on clazz's runtime class, matched by
     * field name, and returns the same object. Inherited fields are not visited. Only List,
     * String, int, long, double and boolean fields are written; fields of any other type keep
     * their values.
     */
    default <T> T fillFromJson(T clazz, JSONObject jsonObject) {
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return clazz;
        }
        Class<?> cls = clazz.getClass();
        Field[] fields = cls.getDeclaredFields();
        if (fields.length <= 0) {
            return clazz;
        }
        // One try covers the whole loop, so an exception raised outside the inner list try ends
        // the loop and leaves the later fields unfilled.
        try {
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                // Only fields that are both static and final are skipped; a field that is just one
                // of the two still goes through the branches below.
                if (Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                Type generic = field.getGenericType();
                // A raw List has no ParameterizedType and is skipped; an absent or empty array
                // also leaves the field as it was, unlike the scalar branches.
                if (List.class.isAssignableFrom(type)) {
                    if (generic instanceof ParameterizedType) {
                        JSONArray jsonArray = jsonObject.optJSONArray(field.getName());
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            continue;
                        }
                        ParameterizedType pt = (ParameterizedType) generic;
                        Type[] actualTypeArguments = pt.getActualTypeArguments();
                        try {
                            // A wildcard or nested generic argument makes this cast throw, and the
                            // inner catch confines the failure to this field. For List<Foo>, one
                            // Foo made by its no-arg constructor becomes the first element.
                            Class<?> fieldCls = (Class<?>) actualTypeArguments[0];
                            if (String.class.isAssignableFrom(fieldCls)) {
                                //list fill
                                field.set(clazz, toStringList(jsonArray));
                            } else {
                                //list fill object
                                field.set(clazz, fillListFromJson(fieldCls.newInstance(), jsonArray));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (String.class.isAssignableFrom(type)) {
                    //string fill
                    field.set(clazz, jsonObject.optString(field.getName()));
                } else if (int.class.isAssignableFrom(type)) {
                    //integer fill
                    field.set(clazz, jsonObject.optInt(field.getName()));
                } else if (long.class.isAssignableFrom(type)) {
                    // A missing key does not throw; it overwrites the field with a default: an
                    // empty string, 0 for int and long, NaN for double, false for boolean.
                    field.set(clazz, jsonObject.optLong(field.getName()));
                } else if (double.class.isAssignableFrom(type)) {
                    field.set(clazz, jsonObject.optDouble(field.getName()));
                } else if (boolean.class.isAssignableFrom(type)) {
                    field.set(clazz, jsonObject.optBoolean(field.getName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clazz;
    }

    @SuppressWarnings("unchecked")
    default <T> List<T> fillListFromJson(T clazz, JSONArray jsonArray) {
        List<T> response = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            response = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // every element gets its own instance so entries do not share state
                T item = clazz;
                if (i > 0) {
                    try {
                        item = (T) clazz.getClass().newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // optJSONObject yields null for a non-object entry, and fillFromJson then returns
                // the item unfilled, so the list still holds one entry per index.
                response.add(fillFromJson(item, jsonArray.optJSONObject(i)));
            }
        }
        return response;
    }

    /**
     * Each element goes through optString, so numbers become text: ["a", 5] gives ["a", "5"].
     * Returns null for a null or empty array.
     */
    default List<String> toStringList(JSONArray jsonArray) {
        List<String> response = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            response = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                response.add(jsonArray.optString(i));
            }
        }
        return response;
    }

    /**
     * Returns null for a null or empty object. Otherwise both URL keys are present, with null
     * values when their arrays are missing. parseExtras runs last, so any key it returns replaces
     * them.
     */
    default Map<String, Object> toMap(JSONObject jsonObject) {
        Map<String, Object> ext = null;
        if (jsonObject != null && jsonObject.length() > 0) {
            ext = new HashMap<>();
            ext.put("thirdMonitorUrl", toStringList(jsonObject.optJSONArray("thirdMonitorUrl")));
            ext.put("winNoticeUrl", toStringList(jsonObject.optJSONArray("winNoticeUrl")));
            ext.putAll(parseExtras(jsonObject));
        }
        return ext;
    }

    /**
     * The returned map must not be null, because HashMap.putAll throws on null.
     */
    Map<String, Object> parseExtras(JSONObject jsonObject);

    /**
     * Null or empty URLs are dropped. The GET runs on AsyncExecutor, so the caller neither waits
     * for it nor sees the result.
     */
    default void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            AsyncExecutor.execute(() -> doGet(url));
        }
    }

    private void doGet(String url) {
        doGetWithRetry(url, 0);
    }

    /**
     * Makes up to three requests through recursion, with retryCount 0, 1 and 2; the call with 3
     * only logs. Any code other than 200 counts as a failure. Example: 500, 500, 200 gives three
     * requests and no limit log.
     */
    default void doGetWithRetry(String url, int retryCount) {
        if (retryCount >= 3) {
            LogUtil2.log("externalDsp", "doGet retry limit", url);
            return;
        }
        // The request skips default params and has retry turned off, so this method's counter is
        // the only retry it asks for.
        Request2 httpRequest = new Request2.Builder()
                .setSkipDefaultParams(true)
                .setRetryable(false)
                .setUrl(url).build();
        Response2 httpResponse = RequestFactory.create().execute(httpRequest);
        LogUtil2.log("externalDsp", "doGet retry", retryCount, url, httpResponse);
        if (httpResponse == null || 200 != httpResponse.getCode()) {
            doGetWithRetry(url, retryCount + 1);
        }
    }

    void reportImpression(Map<String, Object> trackerMap);

    void reportVideoStart(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoComplete(Map<String, Object> trackerMap, int mediaVolume);

    /**
     * Carries a uri and the touch-down and touch-up coordinates, which DspManager.dispatchTouch
     * passes through unchanged.
     */
    void reportTouch(Map<String, Object> trackerMap, int uri, float downX, float downY, float upX, float upY);

    void reportVideoProgress(Map<String, Object> trackerMap, int progress, int mediaVolume);

    void reportClick(Map<String, Object> trackerMap);

    void reportOpen(Map<String, Object> trackerMap);

    void reportPlayEnd(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoPause(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoResume(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoClose(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoMute(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoSkip(Map<String, Object> trackerMap, int mediaVolume);

    void reportVideoError(Map<String, Object> trackerMap, int mediaVolume);

    void reportReplay(Map<String, Object> trackerMap, int mediaVolume);

    void reportDeepLink(Map<String, Object> trackerMap);

    void reportDownloadStart(Map<String, Object> trackerMap);

    void reportDownloadComplete(Map<String, Object> trackerMap);

    void reportInstall(Map<String, Object> trackerMap);
}
