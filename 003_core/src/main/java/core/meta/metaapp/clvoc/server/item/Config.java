/*
 * A registry of typed settings keyed by integer ids, sent between processes as a Parcel. KEY.make
 * gives each setting name an id and a declared type tag. _set_ turns any incoming value into that
 * declared type before storing it, and _get_ hands back the stored object through an unchecked
 * cast. The static get and set methods use a lazily built singleton in process type X and
 * otherwise go through MetaCore. The parcel format is a version int, an entry count, and then one
 * key, type tag and payload per entry.
 */
package core.meta.metaapp.clvoc.server.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.ParcelableFile;

import java.util.HashMap;
import java.util.Map;

public class Config extends ParcelableFile {
	protected static final String TAG = "Config";

	/**
	 * readFromParcel compares the parcel's leading int against this value and stops on a mismatch,
	 * before clearing the map, so the current values stay.
	 */
	private static final int VERSION = 2;

	/**
	 * writeToParcel picks each entry's tag from the stored value's runtime class, so _set_ must
	 * store the boxed class that matches the key's declared type.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Object> configs = new HashMap<Integer, Object>();

	// 6 is the boolean type (TYPE_BOOL)
	public static final int IS_STREAMING_APK = KEY.make("IS_STREAMING_APK", 6);

	/**
	 * These numbers are used both as the one-byte tag per parcel entry and as the declared types
	 * held in KEY.idToType.
	 */
	private static final byte TYPE_NOT_SET = 0x00;
	private static final byte TYPE_INT = 0x01;
	private static final byte TYPE_LONG = 0x02;
	private static final byte TYPE_BYTE = 0x03;
	private static final byte TYPE_FLOAT = 0x04;
	private static final byte TYPE_DOUBLE = 0x05;
	private static final byte TYPE_BOOL = 0x06;
	private static final byte TYPE_STRING = 0x07;

	/**
	 * Keeps three lookup maps in step so that a key id can be turned back into a name and a
	 * declared type.
	 */
	protected static class KEY {
		public static int counter = 0;

		@SuppressLint("UseSparseArrays")
		static Map<Integer, String> idToName = new HashMap<Integer, String>();
		static Map<String, Integer> nameToId = new HashMap<String, Integer>();
		@SuppressLint("UseSparseArrays")
		static Map<Integer, Integer> idToType = new HashMap<Integer, Integer>();

		public static String getKeyStr(int k) {
			return idToName.get(k);
		}

		/**
		 * Unboxing the map result means an unregistered name throws NullPointerException instead
		 * of returning a sentinel id.
		 */
		public static int getKeyInt(String k) {
			return nameToId.get(k);
		}

		/**
		 * An unregistered id throws NullPointerException here for the same reason.
		 */
		public static int getType(int k) {
			return idToType.get(k);
		}

		/**
		 * Pre-increment makes the first key id 1, so 0 never names a key. Registering the same
		 * name twice gives a new id, and nameToId then points only at the newer one.
		 */
		static int make(String name, int type) {
			idToName.put(++counter, name);
			nameToId.put(name, counter);
			idToType.put(counter, type);
			return counter;
		}

	}

	private static Config instance = null;

	private static final Object lock = new Object();

	/**
	 * The class check is exact, so subclasses and any class outside the seven boxed types map to
	 * TYPE_NOT_SET. A null target throws NullPointerException.
	 */
	private <T> byte getTargetType(T target) {
		byte type = TYPE_NOT_SET;
		Class<? extends Object> clazz = target.getClass();
		if (clazz.equals(Integer.class))
			type = TYPE_INT;
		else if (clazz.equals(Long.class))
			type = TYPE_LONG;
		else if (clazz.equals(Byte.class))
			type = TYPE_BYTE;
		else if (clazz.equals(Float.class))
			type = TYPE_FLOAT;
		else if (clazz.equals(Double.class))
			type = TYPE_DOUBLE;
		else if (clazz.equals(Boolean.class))
			type = TYPE_BOOL;
		else if (clazz.equals(String.class))
			type = TYPE_STRING;
		return type;
	}

	@SuppressWarnings("unchecked")
	private <T> void _set_(int key, T value) {
		try {
			String k = KEY.getKeyStr(key);
			int type = KEY.getType(key);
			Debug.logT(TAG, "set", k, "(" + type + ")", "to", value);
			String v = value.toString();
			if (type == TYPE_STRING)
				configs.put(key, value);
			else if (type == TYPE_BOOL) {
				v = v.toLowerCase();
				boolean b = v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on") || v.equals("y");
				configs.put(key, (T) (Boolean) b);
			} else if (type == TYPE_INT)
				configs.put(key, (T) (Integer) Integer.parseInt(v));
			else if (type == TYPE_BYTE)
				configs.put(key, (T) (Byte) Byte.parseByte(v));
			else if (type == TYPE_DOUBLE)
				configs.put(key, (T) (Double) Double.parseDouble(v));
			else if (type == TYPE_FLOAT)
				configs.put(key, (T) (Float) Float.parseFloat(v));
			else if (type == TYPE_LONG)
				configs.put(key, (T) (Long) Long.parseLong(v));
			else
				// not supported type
				configs.put(key, value);
		} catch (Throwable e) {
			Debug.errorT(TAG, e);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T _get_(int key) {
		try {
			String k = KEY.getKeyStr(key);
			int type = KEY.getType(key);
			T result = (T) configs.get(key);
			Debug.logT(TAG, "get", k, "(" + type + ")", "to", result);
			return result;
		} catch (Throwable e) {
			String k = KEY.getKeyStr(key);
			int type = KEY.getType(key);
			Debug.logT(TAG, "get", k, "(" + type + ")", "to", (String) null);
			// If the try block throws, the declared type picks a zero or false default. Strings
			// and unsupported types fall through to null.
			if (type == TYPE_BOOL)
				return (T) (Boolean) false;
			else if (type == TYPE_INT)
				return (T) (Integer) 0;
			else if (type == TYPE_BYTE)
				return (T) (Byte) (byte) 0;
			else if (type == TYPE_DOUBLE)
				return (T) (Double) 0.0d;
			else if (type == TYPE_FLOAT)
				return (T) (Float) 0.0f;
			else if (type == TYPE_LONG)
				return (T) (Long) 0l;
		}
		return null;
	}

	/**
	 * The name is resolved outside any try, so an unregistered name throws NullPointerException to
	 * the caller.
	 */
	protected <T> void _set_(String key, T value) {
		_set_(KEY.getKeyInt(key), value);
	}

	protected <T> T _get_(String key) {
		return _get_(KEY.getKeyInt(key));
	}

	/**
	 * Clears all values and seeds the streaming flag as true. get() calls this only when it first
	 * creates the singleton.
	 */
	protected Config init() {
		configs.clear();
		_set_(IS_STREAMING_APK, true);
		return this;
	}

	public void init(boolean delete_data, String X_version, boolean is_streaming_apk) {
		if (!delete_data)
			_set_(IS_STREAMING_APK, is_streaming_apk);
	}

	/**
	 * The lazy creation is done under lock, so concurrent first callers end up sharing a single
	 * instance.
	 */
	public static Config get() {
		if (Constant.ProcessType.is(Constant.ProcessType.X)) {
			synchronized (lock) {
				if (instance == null)
					instance = new Config().init();
				return instance;
			}
		} else
			return MetaCore.get().getMetaConfig();
	}

	public static <T> T get(int key) {
		if (Constant.ProcessType.is(Constant.ProcessType.X)) {
			return get()._get_(key);
		} else {
			return MetaCore.get().getMetaConfig()._get_(key);
		}
	}

	/**
	 * Outside process type X, the write is handed to MetaCore and this object's map is not
	 * touched.
	 */
	public static <T> void set(int key, T value) {
		if (Constant.ProcessType.is(Constant.ProcessType.X)) {
			get()._set_(key, value);
		} else {
			MetaCore.get().setMetaConfig(key, value);
		}
	}

	private Config() {

	}

	private Config(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void readFromParcel(Parcel in) {
		int version = in.readInt();
		if (version != VERSION) {
			Debug.warningT(TAG, "Config readFromParcel get wrong version:", version, "current:", VERSION);
			return;
		}
		configs.clear();
		int N = in.readInt();
		// The loop runs exactly N times and does not run at all for a zero or negative count.
		while (N-- > 0) {
			int key = in.readInt();
			byte type = in.readByte();
			if (type == TYPE_INT)
				_set_(key, in.readInt());
			else if (type == TYPE_LONG)
				_set_(key, in.readLong());
			else if (type == TYPE_BOOL)
				_set_(key, in.readByte() != 0);
			else if (type == TYPE_STRING)
				_set_(key, in.readString());
			else if (type == TYPE_BYTE)
				_set_(key, in.readByte());
			else if (type == TYPE_FLOAT)
				_set_(key, in.readFloat());
			else if (type == TYPE_DOUBLE)
				_set_(key, in.readDouble());
			else {
				// not supported type
				Debug.warningT(TAG, "Config readFromParcel not supported type:", type);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(VERSION);
		int N = configs.size();
		dest.writeInt(N);
		for (Map.Entry<Integer, Object> e : configs.entrySet()) {
			int key = e.getKey();
			Object value = e.getValue();
			byte type = getTargetType(value);
			dest.writeInt(key);
			dest.writeByte(type);
			if (type == TYPE_STRING)
				dest.writeString((String) value);
			else if (type == TYPE_BOOL)
				dest.writeByte((byte)((boolean) (Boolean) value ? 1 : 0));
			else if (type == TYPE_INT)
				dest.writeInt((int) (Integer) value);
			else if (type == TYPE_LONG)
				dest.writeLong((long) (Long) value);
			else if (type == TYPE_BYTE)
				dest.writeByte((byte) (Byte) value);
			else if (type == TYPE_FLOAT)
				dest.writeFloat((float) (Float) value);
			else if (type == TYPE_DOUBLE)
				dest.writeDouble((double) (Double) value);
			else {
				// not supported type
				Debug.warningT(TAG, "Config writeToParcel not supported type:", type);
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
		public Config createFromParcel(Parcel in) {
			return new Config(in);
		}

		public Config[] newArray(int size) {
			return new Config[size];
		}
	};
}
