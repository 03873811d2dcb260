/*
 * Wraps an app's ApplicationInfo to read manifest meta-data entries as strings, booleans, ints and
 * floats. get loads the info for the context's own package. Each typed getter goes through
 * getString, which stringifies whatever the bundle holds, and falls back to its default when the
 * info, the bundle or the key is missing.
 */
package core.meta.metaapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaData {
    ApplicationInfo appInfo;
    public MetaData(ApplicationInfo appInfo){
        this.appInfo = appInfo;
    }

    /**
     * A lookup failure is printed and yields a wrapper around null, so later getters return
     * defaults instead of throwing.
     */
    public static MetaData get(Context context){
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        }catch(Throwable throwable){
                throwable.printStackTrace();
        }
        return new MetaData(appInfo);
    }

    public String getString(String key){
        Object value = appInfo == null || appInfo.metaData == null ? null : appInfo.metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key){
        return getBoolean(key, false);
    }

    /**
     * A present value outside the six accepted spellings gives false, not the default: "No" or "2"
     * gives false, and "YES" gives true after lowercasing.
     */
    public boolean getBoolean(String key, boolean defaultValue){
        boolean ret = defaultValue;
        if(appInfo != null){
            String value = getString(key);
            if(value != null){
                value = value.toLowerCase();
                ret = value.equals("on") || value.equals("true") || value.equals("yes") ||
                        value.equals("1") || value.equals("t") || value.equals("y") ;
            }
        }
        return ret;
    }

    public int getInt(String key){
        return  getInt(key, 0);
    }

    /**
     * A value that fails to parse, such as "1.5", leaves the default in place.
     */
    public int getInt(String key, int defaultValue){
        int ret = defaultValue;
        if(appInfo != null){
            String value = getString(key);
            if(value != null){
                try {
                     ret = Integer.parseInt(value);
                }catch (Throwable throwable){
                }
            }
        }
        return ret;
    }

    public float getFloat(String key){
        return getFloat(key, 0.0f);
    }

    public float getFloat(String key, float defaultValue){
        float ret = defaultValue;
        if(appInfo != null){
            String value = getString(key);
            if(value != null){
                try {
                    ret = Float.parseFloat(value);
                }catch (Throwable throwable){
                }
            }
        }
        return ret;
    }

}
