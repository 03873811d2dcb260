/*
 * Maps kind strings to description text, using a table filled by a generated class that is loaded
 * by name when the singleton is first created. getInstance creates the single instance with
 * double-checked locking. The constructor asks the loaded class to fill the map. If loading or
 * instantiation fails, the map stays empty and every kind resolves to an empty string.
 */
package com.meta.injection.metainjection.kinddesc;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MetaKindDesc {
    private Map<String, String> mMap = new HashMap<>();

    private static MetaKindDesc instance;

    private MetaKindDescInterface mMetaKindDescInterface;

    public static MetaKindDesc getInstance() {
        if (instance == null) {
            synchronized (MetaKindDesc.class) {
                if (instance == null) {
                    instance = new MetaKindDesc();
                }
            }
        }
        return instance;
    }

    private MetaKindDesc() {
        try {
            Class<?> clsss = Class.forName("com.meta.inject.generate.$$MetaKindDesc");

            if (clsss != null) {
                mMetaKindDescInterface = (MetaKindDescInterface) clsss.newInstance();
            }
            if (mMetaKindDescInterface != null) {
                mMetaKindDescInterface.initialization(mMap);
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
     * Scans the entries with TextUtils.equals, so a null kind matches only a null key. It returns
     * "" rather than null when the kind is unknown or the map is empty.
     */
    public String getKindDesc(String kind) {
        String result = "";
        if (mMap != null && mMap.size() > 0) {
            for (Map.Entry<String, String> entry : mMap.entrySet()) {
                if (TextUtils.equals(kind, entry.getKey())) {
                    result = entry.getValue();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Appends each extra argument after a "-": a kind described as "Share" with args "a" and "b"
     * gives "Share-a-b". An unknown kind gives "-a-b", and a null argument is appended as "null".
     */
    public String getKindDesc(String kind, String... arg) {
        StringBuilder desc = new StringBuilder();
        desc.append(getKindDesc(kind));
        for (String aArg : arg) {
            desc.append("-").append(aArg);
        }
        return desc.toString();
    }

}
