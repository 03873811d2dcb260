/*
 * Declares a binder interface with four calls and the Stub/Proxy pair that carries them between
 * processes. A caller holds a Proxy, which writes the interface token and the arguments into a
 * Parcel, sends them under a fixed transaction code and reads the reply. On the service side,
 * Stub.onTransact switches on that code, checks the token, reads the arguments in the same order,
 * calls the concrete implementation, then writes a no-exception header followed by any result.
 * Both sides must agree on the codes and on the order of every write and read, or the arguments
 * decode wrongly.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import core.meta.metaapp.clvoc.server.item.PackageLaunchInfo;

public interface IFavoritesService extends IInterface {
    void launchOnce(String pkg) throws RemoteException;

    void uninstallUseless(int useHours) throws RemoteException;

    PackageLaunchInfo[] getLastLaunchedInfo(int limit) throws RemoteException;

    PackageLaunchInfo[] getFirstLaunchedInfo(int limit) throws RemoteException;

    abstract class Stub extends Binder implements IFavoritesService {
        /**
         * Token that every Proxy call writes first and Stub checks with enforceInterface; it is
         * also the key for finding a local object, so both processes must use the identical
         * string.
         */
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IFavoritesService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, 0 to 3 here; a new method needs a fresh
         * offset, and renumbering breaks clients built against the old numbers.
         */
        static final int TRANSACTION_launchOnce = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_uninstallUseless = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getLastLaunchedInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getFirstLaunchedInfo = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in the same
            // process hand back the object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder living in this process returns the implementation
         * directly, so calls skip marshalling. Any other binder is wrapped in a Proxy.
         */
        public static IFavoritesService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IFavoritesService) {
                return (IFavoritesService) iin;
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
                // Answers the framework's descriptor query without calling the implementation.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_launchOnce: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    this.launchOnce(packageName);
                    // The no-exception header must come before any result, because Proxy reads it
                    // with readException before reading the payload.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uninstallUseless: {
                    data.enforceInterface(DESCRIPTOR);
                    int useHours = data.readInt();
                    this.uninstallUseless(useHours);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastLaunchedInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int limit = data.readInt();
                    PackageLaunchInfo[] _result = this.getLastLaunchedInfo(limit);
                    reply.writeNoException();
                    // writeTypedArray accepts a null array, and the Proxy's createTypedArray then
                    // yields null, so callers must handle a null result as well as an empty one.
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getFirstLaunchedInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int limit = data.readInt();
                    PackageLaunchInfo[] _result = this.getFirstLaunchedInfo(limit);
                    reply.writeNoException();
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFavoritesService {
            /**
             * Remote binder that every call transacts on; asBinder returns it rather than this
             * Proxy.
             */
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
            public void launchOnce(String pkg) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkg);
                    // Flags 0 make this a synchronous call that blocks until the service has
                    // replied.
                    mRemote.transact(TRANSACTION_launchOnce, _data, _reply, 0);
                    // Rethrows here any exception that the service wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uninstallUseless(int useHours) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(useHours);
                    mRemote.transact(TRANSACTION_uninstallUseless, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public PackageLaunchInfo[] getLastLaunchedInfo(int limit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PackageLaunchInfo[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(limit);
                    mRemote.transact(TRANSACTION_getLastLaunchedInfo, _data, _reply, 0);
                    _reply.readException();
                    // Reads the array in the order the service wrote it; the result can be null.
                    _result = _reply.createTypedArray(PackageLaunchInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PackageLaunchInfo[] getFirstLaunchedInfo(int limit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PackageLaunchInfo[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(limit);
                    // Mirrors getLastLaunchedInfo but uses its own code, so the service runs
                    // getFirstLaunchedInfo.
                    mRemote.transact(TRANSACTION_getFirstLaunchedInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(PackageLaunchInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
