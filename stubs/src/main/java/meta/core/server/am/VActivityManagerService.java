package meta.core.server.am;

import android.os.IBinder;

import core.meta.metaapp.clvoc.server.override.MActivityManagerService;
import core.meta.metaapp.clvoc.server.override.MActivityStack;

import java.util.ArrayList;
import java.util.List;

import meta.core.client.VClient;
import meta.core.client.stub.StubManifest;
import meta.core.helper.utils.Singleton;

/**
 * Stand-in for the engine's activity manager: it keeps the records of the game processes it
 * started and answers which games run. The core's MActivityManagerService is the instance.
 */
public abstract class VActivityManagerService {
    protected static final Singleton<MActivityManagerService> sService = new Singleton<MActivityManagerService>() {
        @Override
        protected MActivityManagerService create() {
            return new MActivityManagerService();
        }
    };

    protected final MActivityStack mActivityStack = new MActivityStack(this);

    /**
     * The older core generation's activity manager and stack, on the same engine.
     */
    protected static final Singleton<core.meta.metaapp.clvoc.server.MActivityManagerService> serviceSingleton = new Singleton<core.meta.metaapp.clvoc.server.MActivityManagerService>() {
        @Override
        protected core.meta.metaapp.clvoc.server.MActivityManagerService create() {
            return new core.meta.metaapp.clvoc.server.MActivityManagerService();
        }
    };
    protected final core.meta.metaapp.clvoc.server.item.MActivityStack activityStack = new core.meta.metaapp.clvoc.server.item.MActivityStack(this);
    protected final List<ProcessRecord> mPidsSelfLocked = new ArrayList<>();

    public static VActivityManagerService get() {
        return sService.get();
    }

    /**
     * The running record of the process, or a new one on a free stub process; null when none is
     * free or the stub process does not start.
     */
    protected ProcessRecord startProcessIfNeedLocked(String processName, int userId, String packageName, int vpid, int callingUid) {
        synchronized (mPidsSelfLocked) {
            for (ProcessRecord r : mPidsSelfLocked) {
                if (r.processName.equals(processName) && r.userId == userId) return r;
            }
        }
        if (vpid == -1) vpid = queryFreeStubProcess(false);
        if (vpid == -1) return null;
        ProcessRecord app = new ProcessRecord(processName, packageName, userId, vpid);
        if (!initProcess(app)) return null;
        synchronized (mPidsSelfLocked) {
            mPidsSelfLocked.add(app);
        }
        return app;
    }

    public int queryFreeStubProcess(boolean is64bit) {
        for (int vpid = 0; vpid < StubManifest.STUB_COUNT; vpid++) {
            boolean using = false;
            for (ProcessRecord r : mPidsSelfLocked) using |= r.vpid == vpid && r.is64bit == is64bit;
            if (!using) return vpid;
        }
        return -1;
    }

    /**
     * Starts the stub process of the record and attaches it; false when that fails.
     */
    protected boolean initProcess(ProcessRecord app) {
        return attachClient(app, VClient.get());
    }

    /**
     * Asks for the runtime permissions the game wants; everything runs in the host process here,
     * which holds the permissions it was given.
     */
    protected void requestPermissionIfNeed(ProcessRecord app) {
    }

    protected boolean attachClient(ProcessRecord app, IBinder client) {
        if (client == null) return false;
        app.client = client;
        return true;
    }

    private List<ProcessRecord> records() {
        synchronized (mPidsSelfLocked) {
            return new ArrayList<>(mPidsSelfLocked);
        }
    }

    public boolean isAppProcess(String processName) {
        for (ProcessRecord r : records()) {
            if (r.processName.equals(processName)) return true;
        }
        return false;
    }

    /**
     * Whether a process of the package runs for the user (-1: for any user).
     */
    public boolean isAppRunning(String packageName, int userId, boolean foreground) {
        for (ProcessRecord r : records()) {
            if ((userId == -1 || r.userId == userId) && r.pkgList.contains(packageName)) return true;
        }
        return false;
    }

    public String getAppProcessName(int pid) {
        for (ProcessRecord r : records()) {
            if (r.pid == pid) return r.processName;
        }
        return null;
    }

    public List<String> getProcessPkgList(int pid) {
        List<String> list = new ArrayList<>();
        for (ProcessRecord r : records()) {
            if (r.pid == pid) list.addAll(r.pkgList);
        }
        return list;
    }

    /**
     * Ends the processes of the package for the user (-1: for every user).
     */
    public void killAppByPkg(String packageName, int userId) {
        synchronized (mPidsSelfLocked) {
            mPidsSelfLocked.removeIf(r -> (userId == -1 || r.userId == userId) && r.pkgList.contains(packageName));
        }
    }

    public void killAllApps() {
        synchronized (mPidsSelfLocked) {
            mPidsSelfLocked.clear();
        }
    }

    /**
     * The older core generation's services check these; the engine's services are local objects
     * here, not remote binders.
     */
    public boolean isBinderAlive() {
        return false;
    }

    public boolean pingBinder() {
        return false;
    }

    /**
     * The activity manager needs no set-up on this host.
     */
    public static void systemReady(android.content.Context context) {
    }
}
