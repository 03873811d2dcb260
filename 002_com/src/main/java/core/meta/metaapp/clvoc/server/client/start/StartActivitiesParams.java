/*
 * Carries the arguments for launching several activities at once across processes as a Parcelable,
 * then replays them into the system activity manager's startActivities by reflection. The parcel
 * layout writes the result binder, a counted intent array, a counted string array and an options
 * bundle, and the Parcel constructor reads them back in that same order, so the two must change
 * together. startActivities builds an argument array sized to the reflected signature, places each
 * field by looking up its parameter type, and lets ParamFiller handle the rest.
 */
package core.meta.metaapp.clvoc.server.client.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import meta.core.client.core.VirtualCore;
import meta.core.helper.utils.ParamFiller;
import meta.core.helper.utils.ParamLocator;

import mirror.android.app.ActivityManagerNative;
import mirror.android.app.ActivityThread;
import mirror.android.app.IActivityManager;
import mirror.android.app.IApplicationThread;

public class StartActivitiesParams extends StartParams implements Parcelable {

    public IBinder resultTo = null;
    public Intent[] intents = null;
    public String[] resolvedTypes = null;
    public Bundle options = null;

    public StartActivitiesParams() {
    }

    protected StartActivitiesParams(Parcel in) {
        resultTo = in.readStrongBinder();
        // A null array was written as count 0, so it comes back as an empty array rather than
        // null.
        intents = new Intent[in.readInt()];
        for (int i = 0; i < intents.length; i++) {
            // Uses pluginClassLoader as the loader for the Parcelable classes inside each intent.
            intents[i] = in.readParcelable(pluginClassLoader);
        }
        resolvedTypes = new String[in.readInt()];
        for (int i = 0; i < resolvedTypes.length; i++) {
            resolvedTypes[i] = in.readString();
        }
        options = in.readBundle(pluginClassLoader);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(resultTo);
        if (intents == null) {
            out.writeInt(0);
        } else {
            out.writeInt(intents.length);
            for (int i = 0; i < intents.length; i++) {
                out.writeParcelable(intents[i], flags);
            }
        }
        if (resolvedTypes == null) {
            out.writeInt(0);
        } else {
            out.writeInt(resolvedTypes.length);
            for (int i = 0; i < resolvedTypes.length; i++) {
                out.writeString(resolvedTypes[i]);
            }
        }
        out.writeBundle(options);
    }

    public static final Creator<StartActivitiesParams> CREATOR =
            new Creator<StartActivitiesParams>() {

                @Override
                public StartActivitiesParams createFromParcel(Parcel in) {
                    return new StartActivitiesParams(in);
                }

                @Override
                public StartActivitiesParams[] newArray(int size) {
                    return new StartActivitiesParams[size];
                }
            };

    /**
     * Locates each argument by parameter type, not by fixed position, in the reflected signature.
     * Returns the result of the system call; a failure thrown by the call is printed and rethrown.
     */
    public int startActivities() {
        Class<?>[] params = IActivityManager.startActivities.paramList();
        Object[] args = new Object[params.length];
        // On signatures that start with the caller's application thread, the host's own thread is
        // passed.
        if (params[0] == IApplicationThread.TYPE) {
            args[0] = ActivityThread.getApplicationThread.call(VirtualCore.mainThread());
        }

        // The first String parameter receives the host package name when the signature has one.
        int P_String = ParamLocator.indexOf(params, String.class);

        int P_Intents = ParamLocator.indexOf(params, Intent[].class);
        // resultTo goes in the first IBinder parameter.
        int P_IBinder = ParamLocator.indexOf(params, IBinder.class);
        int P_Bundle = ParamLocator.indexOf(params, Bundle.class);

        // resolvedTypes紧跟在intents参数之后
        int tPI = P_Intents + 1;
        if (P_String != -1) {
            args[P_String] = (VirtualCore.get().getHostPkg());
        }

        args[P_Intents] = (intents);
        args[P_IBinder] = (resultTo);
        // resolvedTypes is written one slot after the intents array, e.g. intents at 2 puts it at
        // 3.
        args[tPI] = (resolvedTypes);
        args[P_Bundle] = (options);
        // Runs after every known slot is set, so ParamFiller works on the array as filled so far.
        ParamFiller.fill(params, args);
        try {
            Object result = IActivityManager.startActivities.call(ActivityManagerNative.getDefault.call(), args);
            // A non-Integer result, including null, falls through to return 0.
            if (result instanceof Integer) {
                return (Integer) result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            throw new RuntimeException(t);
        }
        return 0;
    }
}
