/*
 * Extends the virtual activity manager to choose free stub process slots, remember which process
 * name each slot was picked for, and retry process initialization. startProcessIfNeedLocked stores
 * the requested process name under the current thread id. A later queryFreeStubProcess call on
 * that same thread reads the name and files it under the chosen vpid, which getProcessNameByVpid
 * returns. initProcess wraps initProcess0 and opens and clears the record's init lock in a finally
 * block. Both maps are plain HashMaps with no locking of their own in this class.
 */
package core.meta.metaapp.clvoc.server.override;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import meta.core.client.ipc.ProviderCall;
import meta.core.client.stub.StubManifest;
import meta.core.helper.compat.BundleCompat;
import meta.core.server.am.ProcessRecord;
import meta.core.server.am.VActivityManagerService;

public class MActivityManagerService extends VActivityManagerService {
    private static final String TAG = "MActivityManagerService";

    @SuppressLint("UseSparseArrays")
    private final Map<Integer, String> vpid2process = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private final Map<Long, String> tid2process = new HashMap<>();

    public static MActivityManagerService get() {
        return sService.get();
    }

    public MActivityStack getActivityStack() {
        return mActivityStack;
    }

    /**
     * Returns the first vpid that no record in mPidsSelfLocked holds with the same bitness, or -1
     * when every candidate is taken. The slot STUB_COUNT - 1 is never returned. Example: with
     * STUB_COUNT 10, from -1 and offset 3, i runs 0..8 and vpid = (i + 3) % 9, so the order is
     * 3..8 and then 0, 1, 2. With from >= 0 the offset stays 0, and only vpids above from are
     * tried.
     */
    private int queryFreeStubProcessLockedFrom(boolean is64bit, int from) {
        int offset = 0;
        if (from < 0) {
            // A negative from means a fresh search that starts at a random slot instead of slot 0.
            offset = (int) Math.floor(Math.random() * StubManifest.STUB_COUNT);
        }
        for (int i = from + 1; i < StubManifest.STUB_COUNT - 1; i++) {
            int vpid = (i + offset) % (StubManifest.STUB_COUNT - 1);
            boolean using = false;
            for (int j = mPidsSelfLocked.size() - 1; j >= 0; j--) {
                ProcessRecord r = mPidsSelfLocked.get(j);
                if (r.vpid == vpid && r.is64bit == is64bit) {
                    using = true;
                    break;
                }
            }
            if (!using) {
                return vpid;
            }
        }
        return -1;
    }

    /**
     * Makes up to six attempts. An empty provider reply retries with the same vpid. A failed
     * attach moves to the next free vpid; if none remains after it, the search starts from a random
     * offset, and if still none is free the attempt fails.
     */
    private boolean initProcess0(ProcessRecord app) {
        for (int i = 5; i >= 0; i--) {
            Bundle extras = new Bundle();
            extras.putParcelable("_META_|_client_config_", app.getClientConfig());
            Bundle res = ProviderCall.callSafely(app.getProviderAuthority(), "_META_|_init_process_", null, extras);
            if (res != null) {
                // The pid from the reply is stored on the record before attachClient is called
                // with the returned client binder.
                app.pid = res.getInt("_META_|_pid_");
                IBinder clientBinder = BundleCompat.getBinder(res, "_META_|_client_");
                if (attachClient(app, clientBinder)) {
                    return true;
                } else {
                    // Moves on to the slots after the current vpid first. It wraps to a
                    // random-start search only when none of those is free.
                    int next = queryFreeStubProcessLockedFrom(app.is64bit, app.vpid);
                    if (next < 0) {
                        next = queryFreeStubProcessLockedFrom(app.is64bit, -1);
                    }
                    if (next < 0) {
                        return false;
                    }
                    app.vpid = next;
                }
            }
        }
        return false;
    }

    @Override
    public int queryFreeStubProcess(boolean is64bit) {
        int stubId = queryFreeStubProcessLockedFrom(is64bit, -1);
        // Stores -1 as a key when no slot is free. Stores a null name when
        // startProcessIfNeedLocked was not called earlier on this thread.
        vpid2process.put(stubId, tid2process.get(Thread.currentThread().getId()));
        return stubId;
    }

    @Override
    protected boolean initProcess(ProcessRecord app) {
        boolean b;
        try {
            // Permissions are requested before the provider call, inside the same try, so a throw
            // here also yields false.
            requestPermissionIfNeed(app);
            boolean b0 = initProcess0(app);
            b = b0;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            b = false;
        } finally {
            // Runs on success, failure and throw alike, so the record is never left holding a
            // closed init lock.
            app.initLock.open();
            app.initLock = null;
        }
        return b;
    }

    public String getProcessNameByVpid(int vpid){
        return vpid2process.get(vpid);
    }

    @Override
    protected ProcessRecord startProcessIfNeedLocked(String processName, int userId, String packageName, int vpid, int callingUid) {
        // Recorded before super runs, so a queryFreeStubProcess call on this thread can tag the
        // chosen vpid with this name.
        tid2process.put(Thread.currentThread().getId(), processName);
        return super.startProcessIfNeedLocked(processName, userId, packageName, vpid, callingUid);
    }
}
