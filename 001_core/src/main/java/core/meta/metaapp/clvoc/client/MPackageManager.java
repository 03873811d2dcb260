package core.meta.metaapp.clvoc.client;

import android.os.RemoteException;

import java.util.List;

import meta.core.client.env.VirtualRuntime;
import meta.core.client.ipc.VPackageManager;
import meta.core.server.pm.parser.VPackage;

public class MPackageManager extends VPackageManager {

    public static MPackageManager get() {
        // Works only when sMgr was created as an MPackageManager.
        return (MPackageManager) sMgr;
    }

    public void reset() {
        // Clears only the inherited service reference, not the cached proxy held in
        // Services.xPackage.
        this.mService = null;
    }

    public List<String> getInstalledPackageNames() {
        // Queries go through the package extension service. A RemoteException is handed to
        // VirtualRuntime.crash and its result cast and returned, while any other Throwable is
        // printed and null is returned.
        try {
            return Services.xPackage.get().getInstalledPackageNames();
        } catch (RemoteException e) {
            return (List<String>) VirtualRuntime.crash(e);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public VPackage getVPackage(String packageName) {
        try {
            return Services.xPackage.get().getVPackage(packageName);
        } catch (RemoteException e) {
            return (VPackage) VirtualRuntime.crash(e);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }
}
