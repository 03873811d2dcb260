/*
 * Keeps typed settings in an int-keyed map, where each key is registered once in KEY with a name
 * and a declared TYPE. Writes go through _set_, which converts the incoming value to the key's
 * declared type, and reads go through _get_, which casts the stored object back. The static get,
 * get(int) and set work on a lazily built local instance in process type X and otherwise go
 * through MetaCore. Entries cross a Parcel as a version, a count, then key, type tag and value for
 * each entry, and server text lines of name=value feed the same _set_ path.
 */
package core.meta.metaapp.clvoc.server.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.G.CdnVersionObjects;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.HttpGetter;
import core.meta.metaapp.common.serialize.base.ParcelableFile;

import java.util.HashMap;
import java.util.Map;

public class Config extends ParcelableFile {
    protected static final String TAG = "Config";
    /**
     * Written first by writeToParcel; readFromParcel ignores any parcel whose first int differs,
     * so changing the entry layout below needs a new value here.
     */
    private static final int VERSION = 2;

    /**
     * Created and read only under lock in get(), and only in process type X.
     */
    private static Config instance = null;

    // --------------------------- types ---------------------------
    protected static final byte TYPE_NOT_SET = 0;
    /**
     * Tags written as one byte before each parcel value, and also the declared type a KEY carries,
     * which _set_ converts incoming values to.
     */
    protected static final byte TYPE_INT = 1;
    protected static final byte TYPE_LONG = 2;
    protected static final byte TYPE_BYTE = 3;
    protected static final byte TYPE_FLOAT = 4;
    protected static final byte TYPE_DOUBLE = 5;
    protected static final byte TYPE_BOOL = 6;
    protected static final byte TYPE_STRING = 7;

    /**
     * Registry of three parallel static maps sharing one int id per key name; make runs from
     * static field initialisers, so ids exist before any instance is used.
     */
    protected static class KEY {
        static Map<Integer/*key*/, String/*keyString*/> keyStrings = new HashMap<>();
        static Map<String/*keyString*/, Integer/*key*/> keyInts = new HashMap<>();
        static Map<Integer/*key*/, Integer/*TYPE*/> keyTypes = new HashMap<>();

        public static String getKeyStr(int keyInt) {
            return keyStrings.get(keyInt);
        }

        /**
         * Unboxes the map result, so an unregistered name throws NullPointerException here instead
         * of returning a value.
         */
        public static int getKeyInt(String key) {
            return keyInts.get(key);
        }

        /**
         * Same unboxing as getKeyInt: an unregistered id throws NullPointerException.
         */
        public static int getType(int keyInt) {
            return keyTypes.get(keyInt);
        }

        /**
         * Holds the last id handed out, which equals the number of make calls so far.
         */
        static public int keyCount = 0;

        static int make(String key, int type) {
            // Pre-increment makes ids start at 1. Registering the same name twice gives a second
            // id, and keyInts then maps the name only to the newer one.
            int keyInt = ++keyCount;
            keyStrings.put(keyInt, key);
            keyInts.put(key, keyInt);
            keyTypes.put(keyInt, type);
            return keyInt;
        }
    }

    // --------------------------- KEY ---------------------------
    public final static int IS_STREAMING_APK = KEY.make("IS_STREAMING_APK", TYPE_BOOL);

    // --------------------------- store ---------------------------
    @SuppressLint("UseSparseArrays")
    protected Map<Integer/*key*/, Object> configs = new HashMap<Integer, Object>();

    /**
     * Matches the exact runtime class, so any class not listed gives TYPE_NOT_SET, and a null
     * argument throws NullPointerException from getClass.
     */
    protected <T> byte getTargetType(T t) {
        Class<?> clazz = t.getClass();
        if (clazz.equals(Integer.class)) {
            return TYPE_INT;
        }
        if (clazz.equals(Long.class)) {
            return TYPE_LONG;
        }
        if (clazz.equals(Byte.class)) {
            return TYPE_BYTE;
        }
        if (clazz.equals(Float.class)) {
            return TYPE_FLOAT;
        }
        if (clazz.equals(Double.class)) {
            return TYPE_DOUBLE;
        }
        if (clazz.equals(Boolean.class)) {
            return TYPE_BOOL;
        }
        if (clazz.equals(String.class)) {
            return TYPE_STRING;
        }
        return TYPE_NOT_SET;
    }

    /**
     * Every failure, such as an unregistered id or an unparsable value, is caught and logged,
     * leaving the previous entry for the key unchanged.
     */
    protected <T> void _set_(int keyInt, T t) {
        try {
            String key = KEY.getKeyStr(keyInt);
            int type = KEY.getType(keyInt);
            Debug.logT(TAG, "set", key, "(" + type + ")", "to", t);
            // toString runs before any put, so a null t throws here and is caught; this path never
            // stores null.
            String value = t.toString();
            if (type == TYPE_STRING) {
                configs.put(keyInt, t);
            } else if (type == TYPE_BOOL) {
                // Case is folded, so "Yes", "ON", "y" or "1" give true; any other text, such as
                // "0" or "false", gives false.
                value = value.toLowerCase();
                boolean b = value.equals("true")
                        || value.equals("1")
                        || value.equals("yes")
                        || value.equals("on")
                        || value.equals("y");
                configs.put(keyInt, b);
            } else if (type == TYPE_INT) {
                // A value that fails to parse, for example "abc" for an int key, throws
                // NumberFormatException and nothing is stored.
                configs.put(keyInt, Integer.parseInt(value));
            } else if (type == TYPE_BYTE) {
                configs.put(keyInt, Byte.parseByte(value));
            } else if (type == TYPE_DOUBLE) {
                configs.put(keyInt, Double.parseDouble(value));
            } else if (type == TYPE_FLOAT) {
                configs.put(keyInt, Float.parseFloat(value));
            } else if (type == TYPE_LONG) {
                configs.put(keyInt, Long.parseLong(value));
            } else {
                // Keys with TYPE_NOT_SET or an unlisted type keep the object as passed.
                configs.put(keyInt, t);
            }
        } catch (Throwable throwable) {
            Debug.errorT(TAG, throwable);
        }
    }

    /**
     * The cast is unchecked, so a type mismatch surfaces as ClassCastException at the caller's
     * assignment, and an absent entry returns null rather than a default.
     */
    @SuppressWarnings("unchecked")
    protected <T> T _get_(int keyInt) {
        try {
            String key = KEY.getKeyStr(keyInt);
            int type = KEY.getType(keyInt);
            Object rt = configs.get(keyInt);
            Debug.logT(TAG, "get", key, "(" + type + ")", "to", rt);
            return (T) rt;
        } catch (Throwable throwable) {
            String key = KEY.getKeyStr(keyInt);
            int type = KEY.getType(keyInt);
            Object rt = null;
            Debug.logT(TAG, "get", key, "(" + type + ")", "to", rt);
            // Defaults are zero or false by declared type; string and other types stay null.
            if (type == TYPE_BOOL) {
                rt = false;
            } else if (type == TYPE_INT) {
                rt = 0;
            } else if (type == TYPE_BYTE) {
                rt = (byte) 0;
            } else if (type == TYPE_DOUBLE) {
                rt = 0d;
            } else if (type == TYPE_FLOAT) {
                rt = 0f;
            } else if (type == TYPE_LONG) {
                rt = 0l;
            }
            return (T) rt;
        }
    }

    protected <T> void _set_(String key, T t) {
        // An unknown name throws from KEY.getKeyInt before the try inside _set_ is reached.
        _set_(KEY.getKeyInt(key), t);
    }

    protected <T> T _get_(String key) {
        return _get_(KEY.getKeyInt(key));
    }

    /**
     * Clears everything and restores the single default, IS_STREAMING_APK true; returning this
     * lets get() build and initialise in one expression.
     */
    protected Config init() {
        configs.clear();
        _set_(IS_STREAMING_APK, true);
        return this;
    }


    public void setDebugMode(boolean debugMode, String debugActivityName, boolean debugStreamingApk) {
        // Only a non-debug call changes anything; with debugMode true the stored flag stays as it
        // was.
        if (!debugMode) {
            _set_(IS_STREAMING_APK, debugStreamingApk);
        }
    }

    private void updateFromServer(String configName) {
        // Tries a config file specific to configName first, then falls back to the shared one.
        String url = CdnVersionObjects.get().getUrl("config", "core.meta.config." + configName, false);
        if (url == null) {
            url = CdnVersionObjects.get().getUrl("config", "core.meta.config", false);
        }
        if (url == null) {
            Debug.errorT(TAG, "updateFromServer get url null!");
            return;
        }
        String[] lines = HttpGetter.getStrings(url);
        if (lines == null) {
            Debug.errorT(TAG, "updateFromServer get lines from", url, "is null");
            return;
        }
        for (String line : lines) {
            try {
                // Example: "IS_STREAMING_APK=0" sets the flag false; a line without "=" fails on
                // kv[1] and is logged and skipped, and text after a second "=" is dropped.
                String kv[] = line.split("=");
                _set_(kv[0], kv[1]);
            } catch (Throwable throwable) {
                Debug.errorT(TAG, throwable);
            }
        }
    }

    private Config() {
    }

    private static final Object lock = new Object();

    /**
     * Locks on every call in process type X, so the instance is built once; in other processes the
     * object comes from MetaCore.getMetaConfig instead.
     */
    public static Config get() {
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new Config().init();
                }
                return instance;
            }
        } else {
            return MetaCore.get().getMetaConfig();
        }
    }

    public static <T> T get(int keyInt) {
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            return Config.get()._get_(keyInt);
        }
        return MetaCore.get().getMetaConfig()._get_(keyInt);
    }

    /**
     * Outside process type X the change is handed to MetaCore.setMetaConfig rather than stored in
     * a local instance.
     */
    public static <T> void set(int keyInt, T t) {
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            Config.get()._set_(keyInt, t);
        } else {
            MetaCore.get().setMetaConfig(keyInt, t);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFromParcel(Parcel in) {
        int version = in.readInt();
        // A mismatch returns before clearing, so the current entries stay and the rest of the
        // parcel is left unread.
        if (version != VERSION) {
            Debug.warningT(TAG, "Config readFromParcel get wrong version:", version, "current:", VERSION);
            return;
        }

        configs.clear();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int key = in.readInt();
            // Booleans arrive as one byte, nonzero meaning true; every other type is read in its
            // own width.
            byte bType = in.readByte();
            if (bType == TYPE_INT) {
                // Values go back through _set_, so they are converted again to the key's declared
                // type and an unregistered id is logged and dropped.
                _set_(key, in.readInt());
            } else if (bType == TYPE_LONG) {
                _set_(key, in.readLong());
            } else if (bType == TYPE_BOOL) {
                _set_(key, in.readByte() != (byte) 0);
            } else if (bType == TYPE_STRING) {
                _set_(key, in.readString());
            } else if (bType == TYPE_BYTE) {
                _set_(key, in.readByte());
            } else if (bType == TYPE_FLOAT) {
                _set_(key, in.readFloat());
            } else if (bType == TYPE_DOUBLE) {
                _set_(key, in.readDouble());
            } else {
                Debug.warningT(TAG, "Config readFromParcel not supported type:", bType);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
        // The count includes entries of unlisted types; such an entry is written as its key and
        // TYPE_NOT_SET with no value.
        dest.writeInt(configs.size());
        for (Map.Entry<Integer, Object> entry : configs.entrySet()) {
            int key = entry.getKey();
            Object obj = entry.getValue();
            // The tag comes from the stored value's runtime class, not from the key's declared
            // type.
            byte bType = getTargetType(obj);
            dest.writeInt(key);
            dest.writeByte(bType);
            if (bType == TYPE_STRING) {
                dest.writeString((String) obj);
                continue;
            }
            if (bType == TYPE_BOOL) {
                dest.writeByte(((boolean) obj) ? (byte) 1 : (byte) 0);
                continue;
            }
            if (bType == TYPE_INT) {
                dest.writeInt((int) obj);
                continue;
            }
            if (bType == TYPE_LONG) {
                dest.writeLong((long) obj);
                continue;
            }
            if (bType == TYPE_BYTE) {
                dest.writeByte((byte) obj);
                continue;
            }
            if (bType == TYPE_FLOAT) {
                dest.writeFloat((float) obj);
                continue;
            }
            if (bType == TYPE_DOUBLE) {
                dest.writeDouble((double) obj);
                continue;
            }
            Debug.warningT(TAG, "Config writeToParcel not supported type:", bType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    /**
     * Built without init, so entries come only from the parcel, and a version mismatch leaves the
     * map empty.
     */
    private Config(Parcel in) {
        this.readFromParcel(in);
    }
}
