/*
 * Process-aware key/value configuration that can also cross processes as a Parcelable. In the
 * process where ProcessType.X holds, get() lazily creates one shared instance under lock, and
 * get(key)/set read and write that instance directly. In any other process every call goes to
 * AppHolder, which supplies the config and takes writes. Entries live in the configs map inherited
 * from ConfigDef. writeToParcel encodes each entry as key, type tag and value, so readFromParcel
 * can rebuild the same map on the other side.
 */
package core.meta.metaapp.clvoc;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.G.ConfigDef;
import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.debug.Debug;

import java.util.Iterator;
import java.util.Map;

public class Config extends ConfigDef {

    /**
     * This is written first in every parcel. readFromParcel ignores a parcel whose version
     * differs, so both sides must agree on it whenever the layout changes.
     */
    private static final int VERSION = 2;

    private static Config instance = null;
    /**
     * Guards the lazy creation of instance. Every get() in process X takes this lock, not just the
     * first.
     */
    static Object lock = new Object();

    private Config() {
    }

    private Config(Parcel in) {
        readFromParcel(in);
    }

    public static Config get() {
        Config config;
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            synchronized (lock) {
                if (instance == null) {
                    instance = (Config) new Config().init();
                }
                config = instance;
            }
        } else {
            // Outside process X nothing is cached here, so each call asks AppHolder again.
            config = AppHolder.getInstance().getConfig();
        }

        return config;
    }

    /**
     * T is fixed by the caller's assignment. Nothing here checks that it matches the stored
     * value's type.
     */
    public static <T> T get(int key) {
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            return get()._get_(key);
        } else {
            return AppHolder.getInstance().getConfig()._get_(key);
        }
    }

    public static <T> void set(int key, T obj) {
        if (Constant.ProcessType.is(Constant.ProcessType.X)) {
            get()._set_(key, obj);
        } else {
            // Outside process X a write goes to AppHolder.setConfig instead of touching a local
            // Config.
            AppHolder.getInstance().setConfig(key, obj);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcel layout: version, entry count, then per entry the key, a type tag and the value.
    @Override
    public void readFromParcel(Parcel in) {
        int version = in.readInt();
        // On a mismatch the method only warns and returns. The existing entries stay and the rest
        // of the parcel is not read.
        if (version != VERSION) {
            Debug.warningT("Config", "Config readFromParcel get wrong version:", version, "current:", VERSION);
        } else {
            // Cleared first so that, after reading, the map holds exactly the parcel's entries.
            configs.clear();
            int size = in.readInt();
            for (int i = 0; i < size; ++i) {
                int key = in.readInt();
                // Each entry is read in write order: key, tag, then a value whose reader depends
                // on the tag. For example, key 5 holding true arrives as int 5, the bool tag, then
                // byte 1.
                byte type = in.readByte();
                if (type == TYPE_INT) {
                    _set_(key, in.readInt());
                } else if (type == TYPE_LONG) {
                    _set_(key, in.readLong());
                } else if (type == TYPE_BOOL) {
                    // Booleans travel as a byte, and any nonzero value reads back as true.
                    _set_(key, in.readByte() != 0);
                } else if (type == TYPE_STRING) {
                    _set_(key, in.readString());
                } else if (type == TYPE_BYTE) {
                    _set_(key, in.readByte());
                } else if (type == TYPE_FLOAT) {
                    _set_(key, in.readFloat());
                } else if (type == TYPE_DOUBLE) {
                    _set_(key, in.readDouble());
                } else {
                    Debug.warningT("Config", "Config readFromParcel not supported type:", type);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VERSION);
        // The count goes before the entries because the reader uses it as its loop bound.
        dest.writeInt(configs.size());
        Iterator<Map.Entry<Integer, Object>> iterator = configs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> value = iterator.next();
            int key = value.getKey();
            Object obj = value.getValue();
            byte type = getTargetType(obj);
            dest.writeInt(key);
            // The tag must precede the value, because the reader picks the matching read call from
            // it.
            dest.writeByte(type);
            if (type == TYPE_STRING) {
                dest.writeString((String) obj);
            } else if (type == TYPE_BOOL) {
                // Encoded as 1 or 0 to match the nonzero test in readFromParcel.
                dest.writeByte((byte) (((Boolean) obj) ? 1 : 0));
            } else if (type == TYPE_INT) {
                dest.writeInt((Integer) obj);
            } else if (type == TYPE_LONG) {
                dest.writeLong((Long) obj);
            } else if (type == TYPE_BYTE) {
                dest.writeByte((Byte) obj);
            } else if (type == TYPE_FLOAT) {
                dest.writeFloat((Float) obj);
            } else if (type == TYPE_DOUBLE) {
                dest.writeDouble((Double) obj);
            } else {
                Debug.warningT("Config", "Config writeToParcel not supported type:", type);
            }
        }
    }

    /**
     * Android uses CREATOR to rebuild a Config from a parcel. createFromParcel goes through the
     * private constructor, which calls readFromParcel.
     */
    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        public Config createConfig(Parcel in) {
            return new Config(in);
        }

        public Config[] createConfigArray(int size) {
            return new Config[size];
        }

        @Override
        public Config createFromParcel(Parcel source) {
            return createConfig(source);
        }

        @Override
        public Config[] newArray(int size) {
            return createConfigArray(size);
        }
    };
}
