/*
 * Base for typed key/value configuration stored in the configs map. Keys are registered through
 * KEY.make, which gives each name a sequential int id and a declared type code. _set_ converts
 * incoming values to that declared type by parsing their string form, and _get_ returns the stored
 * object with an unchecked cast. init() resets the map to defaults. updateFromServer overlays
 * "KEY=value" lines fetched through CdnVersionObjects, and unknown or bad lines are logged and
 * skipped.
 */
package core.meta.metaapp.G;

import android.annotation.SuppressLint;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.http.HttpGetter;
import core.meta.metaapp.serialize.base.ParcelableFile;

import java.util.HashMap;
import java.util.Map;

/**
 * Each key constant below holds the id that KEY.make returned when the class was initialized.
 */
public abstract class ConfigDef extends ParcelableFile
{
    protected static final String TAG = "Config";

    /*** pair data type something, different from java, using 0-7 ***/
    protected static final byte TYPE_NOT_SET  = 0;
    protected static final byte TYPE_INT      = 1;
    protected static final byte TYPE_LONG     = 2;
    protected static final byte TYPE_BYTE     = 3;
    protected static final byte TYPE_FLOAT    = 4;
    protected static final byte TYPE_DOUBLE   = 5;
    protected static final byte TYPE_BOOL     = 6;
    protected static final byte TYPE_STRING   = 7;

    //int: 1
    public static final int PLUGIN_MODE = KEY.make("PLUGIN_MODE", TYPE_INT);

    //bool: 6
    public static final int IS_MINIMUM_PACKAGE = KEY.make("IS_MINIMUM_PACKAGE", TYPE_BOOL);

    //bool: 6
    public static final int IS_STREAMING_APK = KEY.make("IS_STREAMING_APK", TYPE_BOOL);


    /**
     * Values keyed by KEY id. After a successful _set_, each value has the boxed type for that
     * key's declared type.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, Object> configs = new HashMap<>();

    /**
     * Global registry shared by all subclasses. Ids come from one static counter, so they are
     * unique across every key made in the process.
     */
    protected static class KEY {
        public static int counter = 0;

        @SuppressLint("UseSparseArrays")
        static Map<Integer, String> i2s = new HashMap<>();
        static Map<String, Integer> s2i = new HashMap<>();
        @SuppressLint("UseSparseArrays")
        static Map<Integer, Integer> i2t = new HashMap<>();

        public static String getKeyStr(int key) {
            return i2s.get(key);
        }
        /**
         * Unboxes the lookup, so an unregistered name throws NullPointerException instead of
         * returning a default.
         */
        public static int getKeyInt(String keyName) { return s2i.get(keyName); }
        public static int getType(int key) {
            return i2t.get(key);
        }

        /**
         * Increments before storing, so the first key made gets id 1 and 0 is never a valid id.
         */
        static int make(String key, int type) {
            counter += 1;
            i2s.put(counter, key);
            s2i.put(key, counter);
            i2t.put(counter, type);
            return counter;
        }
    }

    /**
     * Maps a boxed value's runtime class to its type code; any other class gives TYPE_NOT_SET, and
     * a null value throws.
     */
    protected <T> byte getTargetType(T obj)
    {
        Class<?> targetClass = obj.getClass();
        if(targetClass.equals(Integer.class))
            return TYPE_INT;
        if(targetClass.equals(Long.class))
            return TYPE_LONG;
        if(targetClass.equals(Byte.class))
            return TYPE_BYTE;
        if(targetClass.equals(Float.class))
            return TYPE_FLOAT;
        if(targetClass.equals(Double.class))
            return TYPE_DOUBLE;
        if(targetClass.equals(Boolean.class))
            return TYPE_BOOL;
        if(targetClass.equals(String.class))
            return TYPE_STRING;
        return TYPE_NOT_SET;
    }

    /**
     * Converts by parsing target.toString(). With an int key, "42" stores 42, while "abc" throws.
     * That failure is only logged, and the previous value stays.
     */
    protected <T> void _set_(int key, T target)
    {
        try {
            String keyName = KEY.getKeyStr(key);
            int type = KEY.getType(key);
            Debug.logT(TAG, "set", keyName, "(" + type + ")", "to", target);
            String name = target.toString();

            if (type == TYPE_STRING)
                configs.put(key, target);
            else if(type == TYPE_BOOL)
            {
                String _name = name.toLowerCase();
                // Accepts true, 1, yes, on and y in any case; every other string, such as "no",
                // stores false.
                boolean isTrue = _name.equals("true") || _name.equals("1") || _name.equals("yes") || _name.equals("on") || _name.equals("y");
                configs.put(key, isTrue);
            }
            else if(type == TYPE_INT)
                configs.put(key, Integer.parseInt(name));
            else if(type == TYPE_BYTE)
                configs.put(key, Byte.parseByte(name));
            else if(type == TYPE_DOUBLE)
                configs.put(key, Double.parseDouble(name));
            else if(type == TYPE_FLOAT)
                configs.put(key, Float.parseFloat(name));
            else if(type == TYPE_LONG)
                configs.put(key, Long.parseLong(name));
            else
                configs.put(key, target);
        }catch (Throwable throwable) {
            Debug.errorT(TAG, throwable);
        }
    }

    /**
     * A key with no value returns null, not the zero default below; those defaults are used only
     * when the try block throws. The unchecked cast means a wrong T fails at the caller.
     */
    @SuppressWarnings("unchecked")
    protected <T> T _get_(int key)
    {
        Object value = null;
        try {
            String keyName = KEY.getKeyStr(key);
            int type = KEY.getType(key);
            value = configs.get(key);
            Debug.logT(TAG, "get", keyName, "(" + type + ")", "to", value);

            return (T) (value);
        }catch (Throwable throwable) {
            String keyName = KEY.getKeyStr(key);
            int type = KEY.getType(key);
            Debug.logT(TAG, "get", keyName, "(" + type + ")", "to", null);

            if(type == TYPE_BOOL)
                value = false;
            else if(type == TYPE_INT)
                value = 0;
            else if(type == TYPE_BYTE)
                value = (byte)0;
            else if(type == TYPE_DOUBLE)
                value = 0.0;
            else if(type == TYPE_FLOAT)
                value = 0.0f;
            else if(type == TYPE_LONG)
                value = 0L;
            else
                value = null;

            return (T) (value);
        }
    }

    /**
     * Resolves the name first, outside any try, so an unknown name throws to the caller.
     */
    protected <T> void _set_(String key, T target) { _set_(KEY.getKeyInt(key), target); }
    protected <T> T _get_(String key) { return _get_(KEY.getKeyInt(key)); }

    /**
     * Clears all values and sets the three defaults. It returns this cast to the caller's subtype,
     * so calls can be chained.
     */
    @SuppressWarnings("unchecked")
    protected <T extends ConfigDef> T init()
    {
        configs.clear();
        _set_(PLUGIN_MODE, 2);
        _set_(IS_MINIMUM_PACKAGE, false);//是否是精简包,默认为false
        _set_(IS_STREAMING_APK, true);//是否启用流式安装,默认为true

        return (T)this;
    }

    /**
     * In debug mode nothing changes. Otherwise PLUGIN_MODE goes back to 2 and IS_MINIMUM_PACKAGE
     * takes isMinimum; branch is not read.
     */
    public void setDebugMode(boolean isDebugMode, String branch, boolean isMinimum)
    {
        if(isDebugMode)
            return;

        _set_(PLUGIN_MODE, 2);
        _set_(IS_MINIMUM_PACKAGE, isMinimum);
    }

    private void updateFromServer(String path)
    {
        // Tries the path-specific config file first, then falls back to the shared
        // "core.meta.config" file.
        String configUrl = CdnVersionObjects.get().getUrl("config", "core.meta.config." + path, false);
        if(configUrl == null)
            configUrl = CdnVersionObjects.get().getUrl("config", "core.meta.config", false);

        if(configUrl == null)
        {
            Debug.errorT(TAG, "updateFromServer get url null!");
            return;
        }

        String[] lines = HttpGetter.getStrings(configUrl);
        if(lines == null)
        {
            Debug.errorT(TAG, "updateFromServer get lines from", configUrl, "is null");
            return;
        }

        for (String _line : lines)
        {
            try {
                // The limit of 2 splits only at the first '=', so "K=a=b" sets K to "a=b". A line
                // with no '=' or an unknown key throws and is skipped, and later lines still
                // apply.
                String[] arr = _line.split("=", 2);
                _set_(arr[0], arr[1]);
            }catch (Throwable throwable) {
                Debug.errorT(TAG, throwable);
            }
        }
    }
}
