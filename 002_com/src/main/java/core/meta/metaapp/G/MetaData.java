/*
 * Reads this application's manifest meta-data and converts values to strings, booleans, ints and
 * floats, with fallbacks. get(Context) looks up the ApplicationInfo with GET_META_DATA; if that
 * lookup throws, info stays null and every getter returns its default or null.
 */
package core.meta.metaapp.G;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaData {
    ApplicationInfo info;

    public MetaData(ApplicationInfo info) {
        super();
        this.info = info;
    }

    public static MetaData get(Context context) {
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new MetaData(info);
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    /**
     * Any non-null value is compared case-insensitively with on, true, yes, 1, t and y. A value
     * that is present but outside that set returns false, not defaultValue: "Yes" gives true,
     * "off" gives false, and a missing name gives defaultValue.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        if (info != null) {
            String value = getString(name);
            if (value != null) {
                value = value.toLowerCase();
                return value.equals("on") //
                        || value.equals("true") //
                        || value.equals("yes") //
                        || value.equals("1") //
                        || value.equals("t") //
                        || value.equals("y");
            }
        }
        return defaultValue;
    }

    public float getFloat(String name) {
        return getFloat(name, 0);
    }

    /**
     * An unparseable value falls back to defaultValue, as it does for a missing name.
     */
    public float getFloat(String name, float defaultValue) {
        if (info != null) {
            String value = getString(name);
            if (value != null) {
                try {
                    return Float.parseFloat(value);
                } catch (Throwable e) {
                }
            }
        }
        return defaultValue;
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    /**
     * Parses the string form, so a number stored in the meta-data bundle works; a value such as
     * "1.5" fails to parse and gives defaultValue.
     */
    public int getInt(String name, int defaultValue) {
        if (info != null) {
            String value = getString(name);
            if (value != null) {
                try {
                    return Integer.parseInt(value);
                } catch (Throwable e) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * Converts whatever the bundle holds with String.valueOf, so an Integer 5 becomes "5"; a
     * missing key or a missing bundle gives null.
     */
    public String getString(String name) {
        if (info == null || info.metaData == null) {
            return null;
        }
        Object value = info.metaData.get(name);
        return value != null ? String.valueOf(value) : null;
    }
}
