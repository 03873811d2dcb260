package meta.core.server.am;

import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

import meta.core.client.core.VirtualCore;

/**
 * Stand-in for the engine's record of a game process: which stub process (vpid) runs it, for
 * which user and packages.
 */
public class ProcessRecord {
    public final String processName;
    public final int userId;
    public final Set<String> pkgList = new HashSet<>();
    public int pid;
    public int vpid;
    public boolean is64bit = false;
    public ConditionVariable initLock = new ConditionVariable();
    public IBinder client;

    public ProcessRecord(String processName, String packageName, int userId, int vpid) {
        this.processName = processName;
        this.userId = userId;
        this.vpid = vpid;
        pkgList.add(packageName);
    }

    /**
     * What the stub process is told about the process it is to become.
     */
    public Bundle getClientConfig() {
        Bundle config = new Bundle();
        config.putString("processName", processName);
        config.putString("packageName", pkgList.iterator().next());
        config.putInt("vpid", vpid);
        config.putInt("userId", userId);
        return config;
    }

    /**
     * The provider of the stub process; every stub runs in this process here, behind one
     * provider.
     */
    public String getProviderAuthority() {
        return VirtualCore.get().getHostPkg() + ".virtual_stub";
    }
}
