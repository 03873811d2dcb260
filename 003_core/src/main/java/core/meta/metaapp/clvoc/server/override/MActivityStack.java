/*
 * Hooks the virtual activity stack at two points of the launch path. Before a process is started
 * for an activity whose process name has no ':', the launch intent is passed to
 * Service.snitchXStart. The unchanged intent is then forwarded to the superclass either way. When
 * a start is delivered with a callback, the arguments are packed into a StartActivityImpl and
 * handed to the callback instead of to the superclass.
 */
package core.meta.metaapp.clvoc.server.override;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.server.item.IStartActivityCallback;
import core.meta.metaapp.clvoc.server.item.StartActivityImpl;
import core.meta.metaapp.snitch.Service;

import meta.core.client.env.VirtualRuntime;
import meta.core.server.am.ActivityRecord;
import meta.core.server.am.ActivityStack;
import meta.core.server.am.VActivityManagerService;

public class MActivityStack extends ActivityStack {

    public MActivityStack(VActivityManagerService service) {
        super(service);
    }

    @Override
    protected Intent startActivityProcess(int userId, ActivityRecord sourceRecord, Intent launchIntent, ActivityInfo info, int callingUid) {
        Intent targetIntent;
        try {
            // Any throwable from this call is only printed, so it never blocks the launch.
            if (!info.processName.contains(":")) {
                Service.snitchXStart(launchIntent);
            }
            targetIntent = launchIntent;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            targetIntent = launchIntent;
        }
        return super.startActivityProcess(userId, sourceRecord, targetIntent, info, callingUid);
    }

    @Override
    protected void realStartActivityLocked(IInterface appThread, IBinder token, Intent target, String resolvedType, int requestCode, Bundle bundle, IStartActivityCallback callback) {

        // Without a callback, the default delivery path runs.
        if (null == callback) {
            super.realStartActivityLocked(appThread, token, target, resolvedType, requestCode, bundle, null);
            return;
        }

        try {
            StartActivityImpl startActivity = new StartActivityImpl();
            startActivity.parseArgs(token, target, resolvedType, requestCode, bundle);
            callback.start(startActivity);
        } catch (RemoteException e) {
            VirtualRuntime.crash(e);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
