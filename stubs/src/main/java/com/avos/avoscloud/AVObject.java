// Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves: a row of a LeanCloud class. Saved objects
// are kept in memory for this process, where AVQuery finds them; callbacks run on the main thread.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVObject {
    /** Saved objects by class name. */
    static final Map<String, List<AVObject>> store = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String className;
    private final Map<String, Object> data = new HashMap<>();
    private String objectId;

    public AVObject() {
        AVClassName name = getClass().getAnnotation(AVClassName.class);
        className = name != null ? name.value() : getClass().getSimpleName();
    }

    public AVObject(String className) {
        this.className = className;
    }

    public String getObjectId() {
        return objectId;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String key) {
        Object value = data.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public AVFile getAVFile(String key) {
        Object value = data.get(key);
        return value instanceof AVFile ? (AVFile) value : null;
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        Object value = data.get(key);
        return value instanceof AVGeoPoint ? (AVGeoPoint) value : null;
    }

    /** Stores the object (the first save gives it an id and a creation time). */
    void save() {
        synchronized (store) {
            if (objectId == null) {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                data.put("createdAt", System.currentTimeMillis());
                store.computeIfAbsent(className, k -> new ArrayList<>()).add(this);
            }
            data.put("updatedAt", System.currentTimeMillis());
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        save();
        if (callback != null) {
            runOnMain(() -> callback.done(null));
        }
    }

    static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
