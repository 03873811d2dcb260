package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Downloads of ad apps. Everything runs in one process here, so a binder is reached through its
 * local interface.
 */
public interface IAdsService extends IInterface {
    void StartDonwload(String appUrl) throws RemoteException;

    abstract class Stub extends Binder implements IAdsService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IAdsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAdsService asInterface(IBinder obj) {
            return obj == null ? null : (IAdsService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
