/*
 * Declares a one-call binder interface, accept(packageName, signatures), together with its Stub
 * and Proxy. The Proxy marshals the package name and then the signature array, and the Stub
 * unmarshals them in that same order before calling the implementation. The boolean result travels
 * back as an int.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallService extends IInterface {
    boolean accept(String packageName, Signature[] signatures) throws RemoteException;

    abstract class Stub extends Binder implements IInstallService {
        /**
         * Must match on both sides; enforceInterface rejects calls carrying any other token.
         */
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IInstallService";
        static final int TRANSACTION_accept = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the local object when the binder lives in this process, and
         * otherwise a Proxy.
         */
        public static IInstallService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IInstallService) {
                return (IInstallService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_accept: {
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    // Read after the name because the Proxy writes the name first; a null array
                    // sent by the caller arrives as null.
                    Signature[] signature = data.createTypedArray(Signature.CREATOR);
                    boolean _result = this.accept(packageName, signature);
                    reply.writeNoException();
                    // Booleans cross the binder as ints, 1 for true and 0 for false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IInstallService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean accept(String packageName, Signature[] signature) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Flags 0 marks a plain argument; a null array is written so the Stub reads it
                    // back as null.
                    _data.writeTypedArray(signature, 0);
                    mRemote.transact(TRANSACTION_accept, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true, matching the 1 or 0 the Stub writes.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
