package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Timing records of app starts and installs. Everything runs in one process here, so a binder is
 * reached through its local interface.
 */
public interface IPerformanceService extends IInterface {
    void actionNode(String name) throws RemoteException;

    void actionBegin(String name) throws RemoteException;

    void actionEnd(String name) throws RemoteException;

    void actionFailed(String name, String log) throws RemoteException;

    void startApp(String packageName) throws RemoteException;

    void appStartOver() throws RemoteException;

    abstract class Stub extends Binder implements IPerformanceService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IPerformanceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPerformanceService asInterface(IBinder obj) {
            return obj == null ? null : (IPerformanceService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
