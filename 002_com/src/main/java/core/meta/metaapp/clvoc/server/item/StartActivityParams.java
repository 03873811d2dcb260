/*
 * Carries an activity launch's result target, intent, result id, request code and options across a
 * Parcel, then replays them as a reflective startActivity call on the system activity manager.
 * Unparcelling reads the intent and bundle with the static pluginClassLoader from the base class,
 * which generateClassLoader sets.
 */
package core.meta.metaapp.clvoc.server.item;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import meta.core.client.core.VirtualCore;
import meta.core.helper.utils.ParamIndexUtils;
import meta.core.helper.utils.ParamFiller;

import mirror.android.app.ActivityManagerNative;
import mirror.android.app.ActivityThread;
import mirror.android.app.IActivityManager;
import mirror.android.app.IApplicationThread;

public class StartActivityParams extends StartActivityParamsBase implements Parcelable {

	private static final String TAG = StartActivityParams.class.getSimpleName();

	public static final Creator<StartActivityParams> CREATOR = new Creator<StartActivityParams>() {
		@Override
		public StartActivityParams createFromParcel(Parcel source) {
			return new StartActivityParams(source);
		}

		@Override
		public StartActivityParams[] newArray(int size) {
			return new StartActivityParams[size];
		}
	};

	public IBinder resultTo;
	public Intent intent;
	public String resultWho;
	public int requestCode;
	public Bundle options;

	public StartActivityParams() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change must be made in
	 * both.
	 */
	protected StartActivityParams(Parcel in) {
		resultTo = in.readStrongBinder();
		intent = in.readParcelable(pluginClassLoader);
		resultWho = in.readString();
		requestCode = in.readInt();
		options = in.readBundle(pluginClassLoader);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int startActivity() {
		// Slots are located by type in the reflected parameter list, not at fixed positions.
		Class<?>[] parameterTypes = IActivityManager.startActivity.paramList();
		Object[] args = new Object[parameterTypes.length];
		if (parameterTypes[0] == IApplicationThread.TYPE) {
			args[0] = ActivityThread.getApplicationThread.call(VirtualCore.mainThread());
		}
		// resuleToIndex holds the Intent's slot; its MIME type goes in the next slot and, from API
		// 18 (JELLY_BEAN_MR2), the host package goes in the one before.
		int resuleToIndex = ParamIndexUtils.indexOf(parameterTypes, Intent.class);
		int resultToIndex = ParamIndexUtils.indexOf(parameterTypes, IBinder.class, 2);
		int optionsIndex = ParamIndexUtils.indexOf(parameterTypes, Bundle.class);
		args[resuleToIndex] = intent;
		args[resultToIndex] = resultTo;
		// resultWho and requestCode fill the two slots right after the located IBinder.
		args[resultToIndex + 1] = resultWho;
		args[resultToIndex + 2] = requestCode;
		if (optionsIndex != -1) {
			args[optionsIndex] = options;
		}
		args[resuleToIndex + 1] = intent.getType();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			args[resuleToIndex - 1] = VirtualCore.get().getHostPkg();
		}

		ParamFiller.fill(parameterTypes, args);

		// Errors are printed and swallowed; 0 is returned regardless, so the result never signals
		// failure.
		try {
			IActivityManager.startActivity.call(ActivityManagerNative.getDefault.call(),
					args);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStrongBinder(resultTo);
		dest.writeParcelable(intent, flags);
		dest.writeString(resultWho);
		dest.writeInt(requestCode);
		dest.writeBundle(options);
	}
}
