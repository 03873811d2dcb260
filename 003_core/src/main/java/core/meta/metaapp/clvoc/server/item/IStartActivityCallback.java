package core.meta.metaapp.clvoc.server.item;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Takes over the start of an activity that the engine resolved. Everything runs in one process
 * here, so a binder is reached through its local interface.
 */
public interface IStartActivityCallback extends IInterface {
    void start(StartActivityImpl startActivity) throws RemoteException;

    abstract class Stub extends Binder implements IStartActivityCallback {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.item.IStartActivityCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStartActivityCallback asInterface(IBinder obj) {
            return obj == null ? null : (IStartActivityCallback) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
