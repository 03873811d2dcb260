/*
 * Process-wide settings keyed by small integer ids, with defaults, overrides fetched from a test
 * server or a LeanCloud table, and Parcel serialization so the values can cross processes.
 * KEY.register hands out ids 1, 2, 3 and so on in the order the static fields are initialised, and
 * those ids are what goes into the Parcel, so sender and receiver must register keys in the same
 * order. In the server process get() lazily builds one instance filled by init(); in any other
 * process it returns the instance held by AppInstallChecker. The static get(key) and set(key,
 * value) both go through that instance.
 */
package core.meta.metaapp.G;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import core.meta.metaapp.clvoc.runtime.AppInstallChecker;
import core.meta.metaapp.serialize.ParcelableEx;
import core.meta.metaapp.utils.log.Logger;
import core.meta.metaapp.utils.net.RemoteConfigFetcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config extends ParcelableEx {
    /**
     * Type tags written before each value in the Parcel; TYPE_NOT_SET marks a value of any other
     * class and is written with no payload.
     */
    private static final byte TYPE_NOT_SET = 0;
    private static final byte TYPE_INT = 1;
    private static final byte TYPE_LONG = 2;
    private static final byte TYPE_BYTE = 3;
    private static final byte TYPE_FLOAT = 4;
    private static final byte TYPE_DOUBLE = 5;
    private static final byte TYPE_BOOL = 6;
    private static final byte TYPE_STRING = 7;
    /**
     * Format version written first in the Parcel; readFromParcel ignores a Parcel whose version
     * differs.
     */
    private static final int VERSION = 1;
    private static final String TAG = "Config";

    /**
     * With the counter starting at 0, TEST_SERVER_IP gets id 1 and IS_WE_CHAT_SHARE_OFFICIAL gets
     * id 9.
     */
    public static final int TEST_SERVER_IP = KEY.register("TEST_SERVER_IP");
    public static final int APP_URL_HEAD = KEY.register("APP_URL_HEAD");
    public static final int IS_PLUGIN_RUNNING = KEY.register("IS_PLUGIN_RUNNING");
    public static final int IS_PACKAGE_MAP_EMPTY = KEY.register("IS_PACKAGE_MAP_EMPTY");
    public static final int IS_MINIMUM_PACKAGE = KEY.register("IS_MINIMUM_PACKAGE");
    public static final int IS_APP_TEST_REPOSITORY = KEY.register("IS_APP_TEST_REPOSITORY");

    public static final int IS_DEBUG_MODE = KEY.register("IS_DEBUG_MODE");
    public static final int MAX_PROCESS_TO_RETAIN = KEY.register("MAX_PROCESS_TO_RETAIN");

    public static final int IS_WE_CHAT_SHARE_OFFICIAL = KEY.register("IS_WE_CHAT_SHARE_OFFICIAL");

    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
    /**
     * Assigned only in the server-process branch of get().
     */
    private static Config instance = null;
    /**
     * Only boxed Integer, Long, Byte, Float, Double, Boolean or String values survive
     * writeToParcel; any other type is written as a key and TYPE_NOT_SET tag with no value.
     */
    private Map<Integer, Object> configs = new HashMap<>();

    private Config() {
        init();
    }

    /**
     * Fills the instance only from Parcel contents, without the defaults from init().
     */
    private Config(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Maps generated ids back to names; _set_ uses getStr for its debug log.
     */
    static class KEY {
        public static int counter = 0;
        static Map<Integer, String> names = new HashMap<>();

        static int register(String name) {
            int key = ++counter;
            names.put(key, name);
            return key;
        }

        public static String getStr(int key) {
            return names.get(key);
        }
    }

    /**
     * Returns null for a missing key, which throws if the caller unboxes it into a primitive. The
     * cast is unchecked, so a wrong T shows up as a ClassCastException at the caller.
     */
    private <T> T _get_(int key) {
        T ret = null;
        if (configs.containsKey(key)) {
            ret = (T) configs.get(key);
        }
        return ret;
    }

    private <T> void _set_(int key, T object) {
        Logger.debug(TAG, new Object[]{"set", KEY.getStr(key), "to", object});
        configs.put(key, object);
    }

    public static Config get() {
        if (AppInstallChecker.getInstance().isServerProcess()) {
            if (instance == null) {
                instance = new Config();
            }
            return instance;
        } else {
            return AppInstallChecker.getInstance().getConfig();
        }
    }

    public static <T> T get(int key) {
        return get()._get_(key);
    }

    /**
     * Compares exact runtime classes: an Integer gives TYPE_INT, and any class not listed gives
     * TYPE_NOT_SET.
     */
    private <T> byte getTargetType(T object) {
        Class clazz = object.getClass();
        if (clazz.equals(Integer.class)) {
            return TYPE_INT;
        } else if (clazz.equals(Long.class)) {
            return TYPE_LONG;
        } else if (clazz.equals(Byte.class)) {
            return TYPE_BYTE;
        } else if (clazz.equals(Float.class)) {
            return TYPE_FLOAT;
        } else if (clazz.equals(Double.class)) {
            return TYPE_DOUBLE;
        } else if (clazz.equals(Boolean.class)) {
            return TYPE_BOOL;
        } else if (clazz.equals(String.class)) {
            return TYPE_STRING;
        } else {
            return TYPE_NOT_SET;
        }
    }

    /**
     * Clears every entry and sets the defaults. TEST_SERVER_IP must be set before APP_URL_HEAD
     * because the URL is built from it. The server address comes from the metaapp.test.server
     * system property, with a fixed fallback.
     */
    private Config init() {
        configs.clear();
        _set_(TEST_SERVER_IP, System.getProperty("metaapp.test.server", "192.168.146.12"));
        _set_(APP_URL_HEAD, "http://" + _get_(TEST_SERVER_IP) + "/app_download_fragment/");
        _set_(IS_PLUGIN_RUNNING, true);
        _set_(IS_PACKAGE_MAP_EMPTY, false);
        _set_(IS_MINIMUM_PACKAGE, true);
        _set_(IS_APP_TEST_REPOSITORY, false);

        _set_(IS_DEBUG_MODE, false);
        _set_(MAX_PROCESS_TO_RETAIN, 1);

        _set_(IS_WE_CHAT_SHARE_OFFICIAL, false);
        return this;

    }

    public static <T> void set(int key, T object) {
        get()._set_(key, object);
    }

    /**
     * Turning debug on reads flags from the test server's configs directory. If the log_port.inf
     * probe returns null, it logs and returns with IS_DEBUG_MODE already true and the other flags
     * unchanged. Turning debug off only forces IS_PLUGIN_RUNNING back to true.
     */
    public void setDebugMode(boolean debugMode) {
        _set_(IS_DEBUG_MODE, debugMode);
        if (debugMode) {
            String serverIp = String.valueOf(_get_(TEST_SERVER_IP));
            String configPath = "http://" + serverIp + "/configs/";

            if (RemoteConfigFetcher.readText(configPath + "log_port.inf") == null) {
                Logger.error(new Object[]{"can not get test server, check wifi connection!"});
                return;
            }

            // Each flag is taken straight from its matching .inf file through
            // RemoteConfigFetcher.readBoolean.
            _set_(IS_PLUGIN_RUNNING, RemoteConfigFetcher.readBoolean(configPath + "is_plugin_running.inf"));
            _set_(IS_APP_TEST_REPOSITORY, RemoteConfigFetcher.readBoolean(configPath + "is_app_test_repository.inf"));
            _set_(IS_PACKAGE_MAP_EMPTY, RemoteConfigFetcher.readBoolean(configPath + "is_package_map_empty.inf"));
            _set_(IS_MINIMUM_PACKAGE, RemoteConfigFetcher.readBoolean(configPath + "is_minimum_package.inf"));
        } else {
            _set_(IS_PLUGIN_RUNNING, true);
        }
        // Logs the resulting flags at error level on both paths that reach here.
        Logger.error(
                new Object[]{
                        "IS_PLUGIN_RUNNING", _get_(IS_PLUGIN_RUNNING), "\n",
                        "IS_APP_TEST_REPOSITORY", _get_(IS_APP_TEST_REPOSITORY)
                }
        );
    }

    /**
     * Fetches every row of the LibConfig_1 table, newest first, and sorts each row by VERSION. An
     * empty or null VERSION makes it a common entry, a VERSION equal to the argument makes it a
     * version entry, and any other row is dropped. An exception from the query sets
     * IS_PACKAGE_MAP_EMPTY and returns false; otherwise it returns true, even when a value fails
     * to apply.
     */
    public boolean updateFromServer(String version) {
        boolean result = true;

        Map<String, Reflector> versionConfig = new HashMap<>();
        Map<String, Reflector> commonConfig = new HashMap<>();
        Map<String, Boolean> fieldFilter = new HashMap<>();

        AVQuery<AVObject> query = new AVQuery<>("LibConfig_1");

        query.orderByDescending("createdAt");

        try {
            String vesion, field, type, value;
            List<AVObject> objects = query.find();
            // Later rows overwrite earlier ones in each map, so with newest-first order the oldest
            // row for a given field and version is the one kept.
            for (AVObject object : objects) {
                vesion = object.getString("VERSION");
                field = object.getString("FIELD");
                type = object.getString("TYPE");
                value = object.getString("VALUE");

                Reflector reflector = new Reflector(type, field, value);
                // Records every field seen, including ones that appear only under other versions;
                // those have no entry in either map and are skipped below.
                fieldFilter.put(field, true);
                if (vesion == null || vesion.equals("")) {
                    commonConfig.put(field, reflector);
                } else {
                    if (version.equals(vesion)) {
                        versionConfig.put(field, reflector);
                    }
                }
            }

            Logger.debug(TAG, new Object[]{"Good! Config init complete form leanCloud!"});
        } catch (Throwable e) {
            _set_(IS_PACKAGE_MAP_EMPTY, true);
            e.printStackTrace();
            return false;
        }

        // a version-specific entry takes precedence over the common one
        for (String f : fieldFilter.keySet()) {
            if (versionConfig.containsKey(f)) {
                setFromLeanCloud(versionConfig.get(f));
            } else if (commonConfig.containsKey(f)) {
                setFromLeanCloud(commonConfig.get(f));
            }
        }

        return result;
    }

    /**
     * getStatic reads the static int constant on Config whose name matches FIELD, so FIELD
     * "IS_DEBUG_MODE" yields that key's id. VALUE is then parsed according to TYPE. An unknown
     * field makes getStatic return null, which fails when unboxed to int; that failure and any
     * parse error are caught and logged.
     */
    private void setFromLeanCloud(Reflector reflector) {
        try {
            int KEYName = reflector.getStatic(Config.class);
            if (reflector.TYPE.equals("boolean")) {
                _set_(KEYName, reflector.getBoolean());
            } else if (reflector.TYPE.equals("String")) {
                _set_(KEYName, reflector.getString());
            } else if (reflector.TYPE.equals("int")) {
                _set_(KEYName, reflector.getInt());
            } else if (reflector.TYPE.equals("float")) {
                _set_(KEYName, reflector.getFloat());
            } else {
                Logger.error(TAG, new Object[]{"not supported type:", reflector.TYPE});
            }
        } catch (Throwable e) {
            Logger.error(TAG, new Object[]{e});
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFromParcel(Parcel source) {
        int version = source.readInt();
        if (version != VERSION) {
            Logger.error(TAG, new Object[]{"Config readFromParcel get wrong version:", version, "current:", VERSION});
            return;
        }

        configs.clear();
        final int size = source.readInt();
        for (int i = 0; i < size; ++i) {
            int key = source.readInt();
            // An unknown tag is logged and the loop moves to the next key without reading a
            // payload. This keeps entries aligned for TYPE_NOT_SET, which writeToParcel writes
            // with no payload.
            int type = source.readByte();

            if (type == TYPE_INT) {
                _set_(key, source.readInt());
            } else if (type == TYPE_LONG) {
                _set_(key, source.readLong());
            } else if (type == TYPE_BOOL) {
                // Booleans travel as one byte, 1 or 0, matching writeToParcel.
                _set_(key, source.readByte() != 0);
            } else if (type == TYPE_STRING) {
                _set_(key, source.readString());
            } else if (type == TYPE_BYTE) {
                _set_(key, source.readByte());
            } else if (type == TYPE_FLOAT) {
                _set_(key, source.readFloat());
            } else if (type == TYPE_DOUBLE) {
                _set_(key, source.readDouble());
            } else {
                Logger.error(TAG, new Object[]{"Config readFromParcel not supported type:", type});
            }
        }
    }

    /**
     * Writes VERSION, the entry count, then for each entry the key, a type tag and the value;
     * IS_DEBUG_MODE=false, for example, becomes its key, TYPE_BOOL, then byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
        dest.writeInt(configs.size());

        for (Map.Entry<Integer, Object> entry : configs.entrySet()) {
            int key = entry.getKey();
            Object object = entry.getValue();
            byte type = getTargetType(object);

            dest.writeInt(key);
            dest.writeByte(type);
            if (type == TYPE_STRING) {
                dest.writeString((String) object);
            } else if (type == TYPE_BOOL) {
                dest.writeByte((byte) ((boolean) object ? 1 : 0));
            } else if (type == TYPE_INT) {
                dest.writeInt((int) object);
            } else if (type == TYPE_LONG) {
                dest.writeLong((long) object);
            } else if (type == TYPE_BYTE) {
                dest.writeByte((byte) object);
            } else if (type == TYPE_FLOAT) {
                dest.writeFloat((float) object);
            } else if (type == TYPE_DOUBLE) {
                dest.writeDouble((double) object);
            } else {
                Logger.error(TAG, new Object[]{"Config writeToParcel not supported type:", type});
            }
        }
    }
}
