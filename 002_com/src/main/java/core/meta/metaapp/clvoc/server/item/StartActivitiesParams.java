/*
 * Carries the arguments of a multi-activity launch across a Parcel and replays them into the
 * platform IActivityManager.startActivities call. MActivityStack fills it through the no-argument
 * constructor. writeToParcel and the Parcel constructor must keep the same order: resultTo, intent
 * count and intents, type count and types, then options.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import meta.core.client.core.VirtualCore;
import meta.core.helper.utils.ParamFiller;
import meta.core.helper.utils.ParamIndexUtils;

import mirror.android.app.ActivityManagerNative;
import mirror.android.app.ActivityThread;
import mirror.android.app.IActivityManager;
import mirror.android.app.IApplicationThread;

public class StartActivitiesParams extends StartActivityParamsBase implements Parcelable
{
	public Intent[] intents = null;
	public IBinder resultTo = null;
	public String[] resolvedTypes = null;
	public Bundle options = null;

	protected StartActivitiesParams(Parcel in)
	{
		resultTo = in.readStrongBinder();
		int intentLenth = in.readInt();
		intents = new Intent[intentLenth];

		for (int i = 0; i < intents.length; i++)
		{
			// Intents and the bundle are read with pluginClassLoader from the base class, so
			// classes inside them are loaded through that loader.
			intents[i] = in.readParcelable(pluginClassLoader);
		}
		resolvedTypes = new String[in.readInt()];
		for (int i = 0; i < resolvedTypes.length; i++)
		{
			resolvedTypes[i] = in.readString();
		}
		options = in.readBundle(pluginClassLoader);
	}

	public StartActivitiesParams()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeStrongBinder(resultTo);
		// A null array is written as length 0, so it comes back from the Parcel as an empty array,
		// not null.
		if (intents == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(intents.length);
			for (int i = 0; i < intents.length; i++)
			{
				dest.writeParcelable(intents[i], flags);
			}
		}
		if (resolvedTypes == null)
			dest.writeInt(0);
		else
		{
			dest.writeInt(resolvedTypes.length);
			for (int i = 0; i < resolvedTypes.length; i++)
			{
				dest.writeString(resolvedTypes[i]);
			}
		}

		dest.writeBundle(options);
	}

    public static final Parcelable.Creator<StartActivitiesParams> CREATOR = new Parcelable.Creator<StartActivitiesParams>() {
		public StartActivitiesParams createFromParcel(Parcel in)
		{
			return new StartActivitiesParams(in);
		}

		public StartActivitiesParams[] newArray(int size)
		{
			return new StartActivitiesParams[size];
		}
	};

	/**
	 * Arguments are placed by type, not by fixed position. resolvedTypes is assumed to sit right
	 * after the Intent[] parameter, and resultTo is the first IBinder parameter.
	 */
	public int startActivities()
	{
		// Parameter types come from the reflected method, and each value goes into the first slot
		// of its type.
		Class[] types = IActivityManager.startActivities.paramList();
		Object[] args = new Object[types.length];
		// When the first parameter is the caller's application thread, the host's main-thread
		// ApplicationThread is supplied.
		if (types[0] == IApplicationThread.TYPE)
			args[0] = ActivityThread.getApplicationThread.call(VirtualCore.mainThread());
		int proIndex = ParamIndexUtils.indexOfFirst(types,String.class);
		int intentsIndex = ParamIndexUtils.indexOfFirst(types,Intent[].class);
		int resultToIndex = ParamIndexUtils.indexOfFirst(types,IBinder.class);
		// Example: with Intent[] at index 2, resolvedTypes is placed at index 3 without checking
		// that slot's type.
		int resolvedTypesIndex = intentsIndex + 1;
		int optionsIndex = ParamIndexUtils.indexOfFirst(types,Bundle.class);
		// The first String parameter, when present, gets the host package name.
		if (proIndex != -1)
			args[proIndex] = VirtualCore.get().getHostPkg();
		args[intentsIndex] = intents;
		args[resultToIndex] = resultTo;
		args[resolvedTypesIndex] = resolvedTypes;
		args[optionsIndex]=options;
		ParamFiller.fill(types, args);
		// Returns the result of the call; a failure thrown by the call is printed and rethrown.
		try
		{
			Object result = IActivityManager.startActivities.call(ActivityManagerNative.getDefault.call(), args);
			// A non-Integer result, including null, is returned as 0.
			if (result instanceof Integer)
				return (Integer) result;
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
			throw new RuntimeException(throwable);
		}
		return 0;
	}
}
