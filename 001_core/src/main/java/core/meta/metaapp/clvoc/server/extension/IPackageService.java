/*
 * Declares a Binder interface for package queries across processes: list installed package names,
 * fetch one package as a parcelable MPackage, and make a per-package call that returns a boolean.
 * Stub.asInterface returns the local object or wraps a remote binder in Proxy. Proxy writes the
 * token and at most one package-name string, transacts with a code from 1 to 3, and reads the
 * exception marker and the result. Stub.onTransact reads the request in that same order and
 * dispatches to the subclass.
 */
package core.meta.metaapp.clvoc.server.extension;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import core.meta.metaapp.clvoc.server.override.MPackage;

import java.util.List;

public interface IPackageService extends IInterface {
    /**
     * The returned list may be null: writeStringList sends a length of -1 for it, which
     * createStringArrayList turns back into null.
     */
    List<String> getInstalledPackageNames() throws RemoteException;

    /**
     * May return null, and the reply then holds only a 0 presence int.
     */
    MPackage getVPackage(String packageName) throws RemoteException;

    boolean mergeAdsManifest(String packageName) throws RemoteException;

    /**
     * Server side. Codes 1 to 3 are the TRANSACTION_ names that Proxy passes to transact.
     */
    abstract class Stub extends Binder implements IPackageService {
        /**
         * Must equal the token Proxy writes and the name passed to attachInterface and
         * queryLocalInterface. Changing one copy alone makes enforceInterface reject every call.
         */
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IPackageService";
        /**
         * Renumbering these breaks clients built against the old codes.
         */
        static final int TRANSACTION_getInstalledPackageNames = 1;
        static final int TRANSACTION_getVPackage = 2;
        static final int TRANSACTION_mergeAdsManifest = 3;

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "core.meta.metaapp.clvoc.server.extension.IPackageService");
        }

        /**
         * A null binder yields null, and a same-process binder with an attached IPackageService is
         * returned as is. Any other binder gets a fresh Proxy.
         */
        public static IPackageService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("core.meta.metaapp.clvoc.server.extension.IPackageService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPackageService)) {
                return new Proxy(iBinder);
            }
            return (IPackageService) queryLocalInterface;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "core.meta.metaapp.clvoc.server.extension.IPackageService";
            // INTERFACE_TRANSACTION is answered with the descriptor only.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_getInstalledPackageNames:
                        // The token check comes first because Proxy wrote the token at the front
                        // of the Parcel.
                        data.enforceInterface(descriptor);
                        List<String> installedPackageNames = getInstalledPackageNames();
                        reply.writeNoException();
                        reply.writeStringList(installedPackageNames);
                        return true;
                    case TRANSACTION_getVPackage:
                        data.enforceInterface(descriptor);
                        MPackage vPackage = getVPackage(data.readString());
                        reply.writeNoException();
                        if (vPackage != null) {
                            reply.writeInt(1);
                            // The 1 written just before tells Proxy that MPackage bytes follow.
                            vPackage.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_mergeAdsManifest:
                        data.enforceInterface(descriptor);
                        boolean merged = mergeAdsManifest(data.readString());
                        reply.writeNoException();
                        // true goes back as 1 and false as 0.
                        reply.writeInt(merged ? 1 : 0);
                        return true;
                    default:
                        // Codes outside 1 to 3 fall through to Binder.onTransact.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * Each call obtains two pooled Parcels, blocks in transact with flags 0 and rethrows any
         * exception the Stub reported. It reads the result before the finally block recycles both
         * Parcels.
         */
        private static class Proxy implements IPackageService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "core.meta.metaapp.clvoc.server.extension.IPackageService";
            }

            public List<String> getInstalledPackageNames() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IPackageService");
                    this.mRemote.transact(Stub.TRANSACTION_getInstalledPackageNames, data, reply, 0);
                    reply.readException();
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public MPackage getVPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IPackageService");
                    data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_getVPackage, data, reply, 0);
                    reply.readException();
                    // A 0 presence int maps back to null. Otherwise MPackage.CREATOR reads the
                    // object that writeToParcel wrote.
                    return reply.readInt() != 0 ? MPackage.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean mergeAdsManifest(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IPackageService");
                    data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_mergeAdsManifest, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
