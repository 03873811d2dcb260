/*
 * Parcels the arguments for launching one activity and replays them into the system activity
 * manager's startActivity by reflection. The Parcel constructor reads the result binder, intent,
 * resultWho, request code and options in exactly the order writeToParcel writes them, so the two
 * must change together. startActivity places each field relative to the intent and the second
 * IBinder parameter it finds in the reflected signature.
 */
package core.meta.metaapp.clvoc.server.client.start;

import android.content.Intent;
import android.os.Build;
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

public class StartActivityParams extends StartParams implements Parcelable {

    public IBinder resultTo;
    public Intent intent;
    public String resultWho;
    public int requestCode;
    public Bundle options;

    public StartActivityParams() {
    }

    protected StartActivityParams(Parcel in) {
        resultTo = in.readStrongBinder();
        intent = in.readParcelable(pluginClassLoader);
        resultWho = in.readString();
        requestCode = in.readInt();
        options = in.readBundle(pluginClassLoader);
    }

    public static final Creator<StartActivityParams> CREATOR = new Creator<StartActivityParams>() {
        @Override
        public StartActivityParams createFromParcel(Parcel in) {
            return new StartActivityParams(in);
        }

        @Override
        public StartActivityParams[] newArray(int size) {
            return new StartActivityParams[size];
        }
    };
    private static final String TAG = "StartActivityParams";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(resultTo);
        out.writeParcelable(intent, flags);
        out.writeString(resultWho);
        out.writeInt(requestCode);
        out.writeBundle(options);
    }

    public int startActivity() {
        Class<?>[] params = IActivityManager.startActivity.paramList();
        Object[] args = new Object[params.length];
        if (params[0] == IApplicationThread.TYPE) {
            args[0] = ActivityThread.getApplicationThread.call(VirtualCore.mainThread());
        }

        int oI = ParamLocator.indexOf(params, Intent.class);
        // The second IBinder is taken as resultTo, and resultWho and requestCode are placed in the
        // two slots after it.
        int oI2 = ParamLocator.indexOfNth(params, IBinder.class, 2);
        int oB = ParamLocator.indexOf(params, Bundle.class);

        // resolvedType紧跟在intent参数之后
        int oS_str = oI + 1;

        args[oI] = intent;
        args[oI2] = resultTo;
        args[oI2 + 1] = resultWho;
        args[oI2 + 2] = requestCode;
        if (oB != -1) {
            args[oB] = options;
        }

        // The resolved type comes from intent.getType(), so intent must be non-null here.
        args[oS_str] = intent.getType();
        // From API 18 up the caller package goes one slot before the intent, e.g. intent at 2 puts
        // the host package at 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 调用方包名位于intent参数之前
            args[oI - 1] = VirtualCore.get().getHostPkg();
        }

        ParamFiller.fill(params, args);

        // Failures are printed and swallowed, and the system's result is discarded, so callers
        // always get 0.
        try {
            IActivityManager.startActivity.call(ActivityManagerNative.getDefault.call(), args);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }
}
