/*
 * Maps error message text to integer codes, using a table filled by a generated class that is
 * loaded by name when the singleton is first created. getInstance builds the single instance with
 * double-checked locking. The constructor then has the loaded class populate the map. If that
 * class is absent or cannot be instantiated, the map stays empty and every lookup returns -1.
 */
package com.meta.injection.metainjection.errcode;

import java.util.HashMap;
import java.util.Map;

public class MetaErrCode {

    private Map<String, Integer> mMap = new HashMap<>();

    private static MetaErrCode instance;

    private MetaErrCodeInterface mMetaErrCodeInterface;

    public static MetaErrCode getInstance() {
        if (instance == null) {
            synchronized (MetaErrCode.class) {
                if (instance == null) {
                    instance = new MetaErrCode();
                }
            }
        }
        return instance;
    }

    private MetaErrCode() {
        try {
            Class<?> clsss = Class.forName("com.meta.inject.generate.$$MetaErrCode");

            if (clsss != null) {
                mMetaErrCodeInterface = (MetaErrCodeInterface) clsss.newInstance();
            }
            if (mMetaErrCodeInterface != null) {
                mMetaErrCodeInterface.initialization(mMap);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value of the first key found as a substring of message, or -1 if none matches.
     * HashMap iteration order is unspecified, so with keys "time"→7 and "timeout"→5, the message
     * "socket timeout" may yield either value. When the map is not empty, message must not be
     * null.
     */
    public int getErrCode(String message) {
        int result = -1;
        if (mMap != null && mMap.size() > 0) {
            for (Map.Entry<String, Integer> entry : mMap.entrySet()) {
                if (message.contains(entry.getKey())) {
                    result = entry.getValue();
                    break;
                }
            }
        }
        return result;
    }
}
