package core.meta.metaapp.clvoc.server.extension;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import core.meta.metaapp.clvoc.server.item.Config;

import java.util.List;

/**
 * Binder interface between two processes. Every method can throw RemoteException when the peer
 * process has died or the transport fails.
 */
public interface IMetaService extends IInterface {
    void sendBroadcast(Intent intent) throws RemoteException;

    void onInitServices(String str, boolean z, boolean z2) throws RemoteException;

    Config getConfig() throws RemoteException;

    void setConfigBool(int i, boolean z) throws RemoteException;

    void setConfigByte(int i, byte b) throws RemoteException;

    void setConfigInt(int i, int i2) throws RemoteException;

    void setConfigLong(int i, long j) throws RemoteException;

    void setConfigFloat(int i, float f) throws RemoteException;

    void setConfigDouble(int i, double d) throws RemoteException;

    void setConfigString(int i, String str) throws RemoteException;

    String getCdnUrl(String str, String str2) throws RemoteException;

    void onMetaActivity(String str, int i, int i2) throws RemoteException;

    boolean isStreamingApk(String str) throws RemoteException;

    List<String> getVisibleOutsidePackages() throws RemoteException;

    /**
     * Server side: a subclass implements the methods, and onTransact unpacks each incoming call.
     * The TRANSACTION_ numbers are the wire contract, which Proxy sends through the same names.
     */
    abstract class Stub extends Binder implements IMetaService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IMetaService";
        static final int TRANSACTION_getCdnUrl = 11;
        static final int TRANSACTION_getConfig = 3;
        static final int TRANSACTION_getVisibleOutsidePackages = 14;
        static final int TRANSACTION_isStreamingApk = 13;
        static final int TRANSACTION_onInitServices = 2;
        static final int TRANSACTION_onMetaActivity = 12;
        static final int TRANSACTION_sendBroadcast = 1;
        static final int TRANSACTION_setConfigBool = 4;
        static final int TRANSACTION_setConfigByte = 5;
        static final int TRANSACTION_setConfigDouble = 9;
        static final int TRANSACTION_setConfigFloat = 8;
        static final int TRANSACTION_setConfigInt = 6;
        static final int TRANSACTION_setConfigLong = 7;
        static final int TRANSACTION_setConfigString = 10;

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process finds it.
            attachInterface(this, "core.meta.metaapp.clvoc.server.extension.IMetaService");
        }

        /**
         * Returns null for a null binder. In the same process it returns the Stub itself, so calls
         * become plain Java calls with no parceling. Otherwise it wraps the binder in a Proxy.
         */
        public static IMetaService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("core.meta.metaapp.clvoc.server.extension.IMetaService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMetaService)) {
                return new Proxy(iBinder);
            }
            return (IMetaService) queryLocalInterface;
        }

        /**
         * Each case reads the arguments in exactly the order Proxy writes them. A mismatch does
         * not raise an error; it silently reads misaligned values. enforceInterface runs first and
         * throws SecurityException when the caller wrote a different descriptor token.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = "core.meta.metaapp.clvoc.server.extension.IMetaService";
            // INTERFACE_TRANSACTION is answered with the descriptor alone, and no interface
            // token is checked.
            if (i != IBinder.INTERFACE_TRANSACTION) {
                // z stays false unless the flag read in case 2 or case 4 is nonzero. Any nonzero
                // int counts as true.
                boolean z = false;
                switch (i) {
                    case TRANSACTION_sendBroadcast:
                        parcel.enforceInterface(str);
                        // A leading int marks presence. 0 means the Intent is null and nothing
                        // follows; any other value means the Intent follows.
                        sendBroadcast(parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null);
                        // writeNoException must come before any result. Proxy's readException
                        // consumes this header before it reads the result.
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_onInitServices:
                        parcel.enforceInterface(str);
                        String readString = parcel.readString();
                        boolean z2 = parcel.readInt() != 0;
                        if (parcel.readInt() != 0) {
                            z = true;
                        }
                        onInitServices(readString, z2, z);
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_getConfig:
                        parcel.enforceInterface(str);
                        Config config = getConfig();
                        parcel2.writeNoException();
                        // The 1/0 presence marker comes before the Config. Proxy.getConfig reads
                        // the same marker to decide between null and a parcelled object.
                        if (config != null) {
                            parcel2.writeInt(1);
                            config.writeToParcel(parcel2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_setConfigBool:
                        parcel.enforceInterface(str);
                        int readInt = parcel.readInt();
                        if (parcel.readInt() != 0) {
                            z = true;
                        }
                        setConfigBool(readInt, z);
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigByte:
                        parcel.enforceInterface(str);
                        setConfigByte(parcel.readInt(), parcel.readByte());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigInt:
                        parcel.enforceInterface(str);
                        setConfigInt(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigLong:
                        parcel.enforceInterface(str);
                        setConfigLong(parcel.readInt(), parcel.readLong());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigFloat:
                        parcel.enforceInterface(str);
                        setConfigFloat(parcel.readInt(), parcel.readFloat());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigDouble:
                        parcel.enforceInterface(str);
                        setConfigDouble(parcel.readInt(), parcel.readDouble());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_setConfigString:
                        parcel.enforceInterface(str);
                        setConfigString(parcel.readInt(), parcel.readString());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_getCdnUrl:
                        parcel.enforceInterface(str);
                        String cdnUrl = getCdnUrl(parcel.readString(), parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeString(cdnUrl);
                        return true;
                    case TRANSACTION_onMetaActivity:
                        parcel.enforceInterface(str);
                        onMetaActivity(parcel.readString(), parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_isStreamingApk:
                        parcel.enforceInterface(str);
                        boolean isStreamingApk = isStreamingApk(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeInt(isStreamingApk ? 1 : 0);
                        return true;
                    case TRANSACTION_getVisibleOutsidePackages:
                        parcel.enforceInterface(str);
                        List<String> visibleOutsidePackages = getVisibleOutsidePackages();
                        parcel2.writeNoException();
                        // A null list is written as length -1, and createStringArrayList on the
                        // client turns that back into null.
                        parcel2.writeStringList(visibleOutsidePackages);
                        return true;
                    // Unknown codes fall through to Binder's default handling, which also covers
                    // the binder's own reserved codes.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                parcel2.writeString(str);
                return true;
            }
        }

        /**
         * Client side. Each call obtains two pooled parcels, writes the token and then the
         * arguments, and transacts with flag 0, which blocks until the reply arrives.
         * readException rethrows any exception the Stub reported. Both parcels are recycled in
         * finally, so they go back to the pool even when transact throws.
         */
        private static class Proxy implements IMetaService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "core.meta.metaapp.clvoc.server.extension.IMetaService";
            }

            public void sendBroadcast(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    // A null Intent is sent as a single 0 with no payload after it.
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_sendBroadcast, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onInitServices(String str, boolean z, boolean z2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(str);
                    // Booleans travel as int 1 or 0. The Stub treats any nonzero value as true.
                    data.writeInt(z ? 1 : 0);
                    data.writeInt(z2 ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_onInitServices, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Config getConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    this.mRemote.transact(Stub.TRANSACTION_getConfig, data, reply, 0);
                    reply.readException();
                    // The Config is built from the reply before the finally block recycles the
                    // parcel.
                    return reply.readInt() != 0 ? Config.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigBool(int i, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    data.writeInt(z ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigBool, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigByte(int i, byte b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    // Sent as a single byte. The Stub reads it with readByte, so both sides must
                    // keep the byte-sized methods.
                    data.writeByte(b);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigByte, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigInt(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    data.writeInt(i2);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigInt, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigLong(int i, long j) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    data.writeLong(j);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigLong, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigFloat(int i, float f) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    // Float and double each use their own width on the wire. Changing the type on
                    // one side shifts every later read.
                    data.writeFloat(f);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigFloat, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigDouble(int i, double d) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    data.writeDouble(d);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigDouble, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigString(int i, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(i);
                    data.writeString(str);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getCdnUrl(String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(str);
                    data.writeString(str2);
                    this.mRemote.transact(Stub.TRANSACTION_getCdnUrl, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onMetaActivity(String str, int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeInt(i2);
                    this.mRemote.transact(Stub.TRANSACTION_onMetaActivity, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isStreamingApk(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(str);
                    this.mRemote.transact(Stub.TRANSACTION_isStreamingApk, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public List<String> getVisibleOutsidePackages() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    this.mRemote.transact(Stub.TRANSACTION_getVisibleOutsidePackages, data, reply, 0);
                    reply.readException();
                    // Returns null when the server returned a null list.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
