package core.meta.metaapp.common.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The listener side of a progress: handlers join it, and it can be asked for its description or
 * interrupted. Everything runs in one process here, so a binder is reached through its local
 * interface.
 */
public interface IProgressListener extends IInterface {
    String desc() throws RemoteException;

    void interrupt() throws RemoteException;

    int addHandler(IProgressHandler handler) throws RemoteException;

    int addUniqueHandler(IProgressHandler handler) throws RemoteException;

    abstract class Stub extends Binder implements IProgressListener {
        private static final String DESCRIPTOR = "core.meta.metaapp.common.progress.IProgressListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProgressListener asInterface(IBinder obj) {
            return obj == null ? null : (IProgressListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
