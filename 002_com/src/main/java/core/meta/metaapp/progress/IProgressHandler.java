package core.meta.metaapp.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import core.meta.metaapp.item.Result;

/**
 * Receives the events of a progress. Everything runs in one process here, so a binder is reached
 * through its local interface.
 */
public interface IProgressHandler extends IInterface {
    int getId() throws RemoteException;

    void setId(int id) throws RemoteException;

    void link(IProgressListener listener) throws RemoteException;

    void onProgress(float progress) throws RemoteException;

    void onInterrupt() throws RemoteException;

    void onComplete(boolean isSuccess) throws RemoteException;

    void onKps(float kps) throws RemoteException;

    void onInfo(int info) throws RemoteException;

    void onFailedInfo(int failedInfo) throws RemoteException;

    void onResult(Result result) throws RemoteException;

    abstract class Stub extends Binder implements IProgressHandler {
        private static final String DESCRIPTOR = "core.meta.metaapp.progress.IProgressHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProgressHandler asInterface(IBinder obj) {
            return obj == null ? null : (IProgressHandler) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
