package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import core.meta.metaapp.common.progress.IProgressHandler;
import core.meta.metaapp.common.serialize.item.AppInfo;

/**
 * Prepares (downloads and installs) apps, one queue for all requests. Everything runs in one
 * process here, so a binder is reached through its local interface.
 */
public interface IAppService extends IInterface {
    AppInfo getAppInfoStatus(AppInfo appInfo) throws RemoteException;

    void setPrepareAppBackEnable(boolean enable) throws RemoteException;

    void installSilence(String packageName, String localPath) throws RemoteException;

    void prepareApp(AppInfo appInfo, IProgressHandler handler, int priority, boolean isUnique) throws RemoteException;

    void stopPrepareApp(AppInfo appInfo) throws RemoteException;

    void pretendToStopPrepareApp(AppInfo appInfo) throws RemoteException;

    void removePrepareApp(AppInfo appInfo) throws RemoteException;

    void stopAllPrepare() throws RemoteException;

    void resumeAllPrepare() throws RemoteException;

    boolean isInstalling() throws RemoteException;

    void prepareAppFromAssets(String packageName, String assetsPath, boolean fastMode, IProgressHandler handler) throws RemoteException;

    boolean installStreamingAppLocal(String packageName, String metaApkPath, String baseApkUrl) throws RemoteException;

    abstract class Stub extends Binder implements IAppService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IAppService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppService asInterface(IBinder obj) {
            return obj == null ? null : (IAppService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
