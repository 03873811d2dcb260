/*
 * Reads and writes configuration values keyed by int id, held in the inherited configs map. In
 * process type X one local instance, created under lock, is the source. Every other process reads
 * and writes through PluginClient. Parceling writes a version, a count, then an id, a one-byte
 * type tag and the value for each entry.
 */
package core.meta.metaapp.clvoc.server.item;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.G.ConfigDef;
import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.client.PluginClient;
import core.meta.metaapp.debug.Debug;

import java.util.Map;

public class Config extends ConfigDef
{
	/**
	 * Written first by writeToParcel. readFromParcel ignores a parcel whose version differs.
	 */
	private static final int VERSION = 2;

	private static Config instance = null;

	static Object lock = new Object();
	private Config()
	{
		super();
	}

	private Config(Parcel p)
	{
		super();
		readFromParcel(p);
	}

	public static Config get()
	{
		// Only process X keeps a local instance. The lock makes sure init runs once even when
		// several threads ask at the same time.
		if (Constant.ProcessType.is(Constant.ProcessType.X))
		{
			synchronized (lock)
			{
				if (instance == null)
				{
					instance = (Config)new Config().init();
				}
				return instance;
			}
		}
		return PluginClient.getInstance().getConfig();
	}

	public static <T> T get(int id)
	{
		if (Constant.ProcessType.is(Constant.ProcessType.X))
		{
			return (T)Config.get()._get_(id);
		}
		// Outside X, each lookup fetches a Config through PluginClient and reads the id from it.
		return (T)PluginClient.getInstance().getConfig()._get_(id);
	}

	public static <T> void set(int id, T value)
	{
		if (Constant.ProcessType.is(Constant.ProcessType.X))
		{
			Config.get()._set_(id, value);
		}
		else
		{
			// Outside X, writes go to PluginClient rather than to a local copy.
			PluginClient.getInstance().setConfig(id, value);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void readFromParcel(Parcel p)
	{
		// A version mismatch returns before configs.clear(), so the current values are kept.
		int version = p.readInt();
		if (version != VERSION)
		{
			Debug.warningT("Config", "Config readFromParcel get wrong version:", version, "current:", VERSION);
			return;
		}
		configs.clear();
		int size = p.readInt();
		for (int i = 0; i < size; i++)
		{
			int id = p.readInt();
			// Tags are 1 int, 2 long, 3 byte, 4 float, 5 double, 6 boolean as a byte, and 7
			// String. They must match the tags used by writeToParcel.
			byte type = p.readByte();
			if (type == 1)
			{
				_set_(id, p.readInt());
			}
			else if (type == 2)
			{
				_set_(id, p.readLong());
			}
			else if (type == 6)
			{
				_set_(id, p.readByte() != 0);
			}
			else if (type == 7)
			{
				_set_(id, p.readString());
			}
			else if (type == 3)
			{
				_set_(id, p.readByte());
			}
			else if (type == 4)
			{
				_set_(id, p.readFloat());
			}
			else if (type == 5)
			{
				_set_(id, p.readDouble());
			}
			else
			{
				Debug.warningT("Config", "Config readFromParcel not supported type:", type);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel p, int flags)
	{
		p.writeInt(VERSION);
		p.writeInt(configs.size());
		for (Map.Entry<Integer, Object> e : configs.entrySet())
		{
			int id = e.getKey();
			Object o = e.getValue();
			// The inherited getTargetType picks the tag from the value, and the tag decides which
			// write call follows.
			byte type = getTargetType(o);
			p.writeInt(id);
			p.writeByte(type);
			if (type == 7)
			{
				p.writeString((String)o);
			}
			else if (type == 6)
			{
				// A boolean goes out as byte 1 or 0. readFromParcel turns any nonzero byte back
				// into true.
				p.writeByte((byte)((boolean)((Boolean)o) ? 1 : 0));
			}
			else if (type == 1)
			{
				p.writeInt((Integer)o);
			}
			else if (type == 2)
			{
				p.writeLong((Long)o);
			}
			else if (type == 3)
			{
				p.writeByte((Byte)o);
			}
			else if (type == 4)
			{
				p.writeFloat((Float)o);
			}
			else if (type == 5)
			{
				p.writeDouble((Double)o);
			}
			else
			{
				Debug.warningT("Config", "Config writeToParcel not supported type:", type);
			}
		}
	}

	public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
		@Override
		public Config createFromParcel(Parcel source)
		{
			return new Config(source);
		}

		@Override
		public Config[] newArray(int size)
		{
			return new Config[size];
		}

	};
}
