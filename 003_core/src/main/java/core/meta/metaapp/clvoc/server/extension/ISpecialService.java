/*
 * Defines a Binder contract for setting and reading one boolean flag across processes.
 * Stub.asInterface turns an IBinder into an ISpecialService: the local object when one is
 * registered in this process, otherwise a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel and calls transact with a transaction code. The service's onTransact
 * checks the token, dispatches on that code to the implementation, and writes an exception header
 * plus any result. Both sides must agree on the codes and on the order of writes and reads.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISpecialService extends IInterface {
    void setWechatShareGuide(boolean show) throws RemoteException;

    boolean getWechatShareGuide() throws RemoteException;

    abstract class Stub extends Binder implements ISpecialService {

        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.ISpecialService";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ISpecialService interface, generating a proxy if needed.
         *
         * @param obj the binder
         * @return return an instance of ISpecialService
         */
        public static ISpecialService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface yields an object only when the binder was attached in this
            // process under the same descriptor, so the caller skips Parcel marshalling; otherwise
            // a Proxy forwards calls over IPC.
            if (iInterface != null && iInterface instanceof ISpecialService) {
                return (ISpecialService) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                case TRANSACTION_setWechatShareGuide: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag travels as an int, and any nonzero value reads as true, matching
                    // the Proxy, which writes 1 or 0.
                    setWechatShareGuide(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getWechatShareGuide: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean b = getWechatShareGuide();
                    reply.writeNoException();
                    // The exception header must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeInt(b ? 1 : 0);
                    return true;
                }
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These codes must match on both ends, since Proxy and Stub share these constants.
         */
        static final int TRANSACTION_setWechatShareGuide = 1;
        static final int TRANSACTION_getWechatShareGuide = 2;

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ISpecialService {

            private IBinder mRemote;

            Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setWechatShareGuide(boolean show) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(show ? 1 : 0);
                    // Flag 0 makes a blocking call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_setWechatShareGuide, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getWechatShareGuide() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWechatShareGuide, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
