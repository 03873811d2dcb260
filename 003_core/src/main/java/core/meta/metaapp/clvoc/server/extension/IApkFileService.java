package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Finds APK files that can be installed from: apps of the device, saved and added files.
 * Everything runs in one process here, so a binder is reached through its local interface.
 */
public interface IApkFileService extends IInterface {
    void scanApps() throws RemoteException;

    void clear() throws RemoteException;

    void showInfo() throws RemoteException;

    void addApk(String filePath) throws RemoteException;

    String getApkPath(String packageName) throws RemoteException;

    String getApkPathFromSystem(String packageName) throws RemoteException;

    String getApkPathFromSavedApps(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IApkFileService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IApkFileService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IApkFileService asInterface(IBinder obj) {
            return obj == null ? null : (IApkFileService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
