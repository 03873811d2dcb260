/*
 * Defines a Binder call interface through which another process broadcasts an Intent, initialises
 * services, reads a Config object, sets typed config values by integer key, looks up a CDN URL
 * string, reports activity events and asks about packages. A caller turns an IBinder into this
 * interface with Stub.asInterface, which returns the object itself when it lives in the same
 * process and a Proxy otherwise. Each Proxy method writes the interface token and its arguments
 * into a Parcel, calls transact with its TRANSACTION_ code, then reads an exception marker and the
 * result. Stub.onTransact reads the same fields in the same order and calls the matching method of
 * the implementing subclass, so both sides must change together.
 */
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
 * Every method declares RemoteException because a call through Proxy crosses a process boundary,
 * and the transaction itself can fail.
 */
public interface IMetaService extends IInterface {
    void sendBroadcast(Intent intent) throws RemoteException;

    /**
     * Sent as a string followed by two ints, 1 for true and 0 for false, in exactly this parameter
     * order.
     */
    void onInitServices(String xVersion, boolean deleteData, boolean isStreamingApk) throws RemoteException;

    /**
     * May return null. The reply then carries only a 0 presence int, and Proxy turns that back
     * into null.
     */
    Config getConfig() throws RemoteException;

    /**
     * The setConfig methods all send the int key first and the value second. Each value uses the
     * Parcel write that matches its Java type, and Stub reads it back with the matching read
     * method.
     */
    void setConfigBool(int key, boolean value) throws RemoteException;

    void setConfigByte(int key, byte value) throws RemoteException;

    void setConfigInt(int key, int value) throws RemoteException;

    void setConfigLong(int key, long value) throws RemoteException;

    void setConfigFloat(int key, float value) throws RemoteException;

    void setConfigDouble(int key, double value) throws RemoteException;

    void setConfigString(int key, String value) throws RemoteException;

    /**
     * Both strings travel in parameter order, name first. The result is read with readString, so
     * it may be null.
     */
    String getCdnUrl(String name, String fileName) throws RemoteException;

    /**
     * Sends packageName, then event, then userId, and Stub relies on that order when it reads them
     * back.
     */
    void onMetaActivity(String packageName, int event, int userId) throws RemoteException;

    boolean isStreamingApk(String packageName) throws RemoteException;

    /**
     * A null list survives the trip: writeStringList records a length of -1 for it, and
     * createStringArrayList then returns null.
     */
    List<String> getVisibleOutsidePackages() throws RemoteException;

    /**
     * Server side: a subclass implements the methods, and onTransact unpacks each incoming call.
     * The TRANSACTION_ numbers are the wire contract, which Proxy sends through the same names.
     */
    abstract class Stub extends Binder implements IMetaService {
        /**
         * Interface name that Proxy writes as the first item of every request and that
         * enforceInterface checks. The same literal is repeated in the constructor, asInterface
         * and onTransact, and all copies must stay identical or the token check fails.
         */
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IMetaService";
        /**
         * Codes run from 1 to 14 without gaps, and 1 equals IBinder.FIRST_CALL_TRANSACTION.
         * Renumbering one breaks any client built against the old value, since its calls would
         * reach a different method.
         */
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

        /**
         * The Stub is itself the Binder, so it hands out itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface lets queryLocalInterface on this same binder return this object, which
         * is how asInterface avoids a Proxy inside one process.
         */
        public Stub() {
            attachInterface(this, "core.meta.metaapp.clvoc.server.extension.IMetaService");
        }

        /**
         * A null binder gives null, and a binder from this process whose attached interface is an
         * IMetaService is returned cast. A remote binder gets a new Proxy on each call, so two
         * calls yield two wrapper objects for the same remote.
         */
        public static IMetaService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("core.meta.metaapp.clvoc.server.extension.IMetaService");
            // The instanceof test makes an attached interface of some other type fall back to a
            // Proxy instead of failing the cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMetaService)) {
                return new Proxy(iBinder);
            }
            return (IMetaService) queryLocalInterface;
        }

        /**
         * Returns true once a known code has been read and answered.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "core.meta.metaapp.clvoc.server.extension.IMetaService";
            // INTERFACE_TRANSACTION is answered with the descriptor alone, and no interface
            // token is checked.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // flag stays false unless the flag read in case 2 or case 4 is nonzero. Any nonzero
                // int counts as true.
                boolean flag = false;
                switch (code) {
                    case TRANSACTION_sendBroadcast:
                        // enforceInterface must be the first read, because the token sits at the
                        // front of the Parcel. It throws when the token differs from the
                        // descriptor.
                        data.enforceInterface(descriptor);
                        // The leading int says whether an Intent follows: 0 means the caller
                        // passed null, and anything else means the Intent bytes come next.
                        sendBroadcast(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onInitServices:
                        data.enforceInterface(descriptor);
                        // Reads follow Proxy's write order: the version string, then deleteData,
                        // then the streaming flag.
                        String xVersion = data.readString();
                        boolean deleteData = data.readInt() != 0;
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        onInitServices(xVersion, deleteData, flag);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getConfig:
                        data.enforceInterface(descriptor);
                        Config config = getConfig();
                        // writeNoException goes before any result because Proxy calls
                        // readException before reading the result.
                        reply.writeNoException();
                        if (config != null) {
                            reply.writeInt(1);
                            // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                            // a return value. The 1 written before it is the presence flag that
                            // Proxy checks.
                            config.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_setConfigBool:
                        data.enforceInterface(descriptor);
                        // The key must be read before the value, matching Proxy's write order.
                        int key = data.readInt();
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        setConfigBool(key, flag);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigByte:
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right, so the first read is the key and
                        // the second the value. The same holds for every call below that reads
                        // inside an argument list.
                        setConfigByte(data.readInt(), data.readByte());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigInt:
                        data.enforceInterface(descriptor);
                        setConfigInt(data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigLong:
                        data.enforceInterface(descriptor);
                        setConfigLong(data.readInt(), data.readLong());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigFloat:
                        data.enforceInterface(descriptor);
                        setConfigFloat(data.readInt(), data.readFloat());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigDouble:
                        data.enforceInterface(descriptor);
                        setConfigDouble(data.readInt(), data.readDouble());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setConfigString:
                        data.enforceInterface(descriptor);
                        setConfigString(data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getCdnUrl:
                        data.enforceInterface(descriptor);
                        // By the left-to-right rule, name is read before fileName.
                        String cdnUrl = getCdnUrl(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeString(cdnUrl);
                        return true;
                    case TRANSACTION_onMetaActivity:
                        data.enforceInterface(descriptor);
                        onMetaActivity(data.readString(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isStreamingApk:
                        data.enforceInterface(descriptor);
                        boolean isStreamingApk = isStreamingApk(data.readString());
                        reply.writeNoException();
                        // The boolean goes back as 1 or 0, after the exception marker.
                        reply.writeInt(isStreamingApk ? 1 : 0);
                        return true;
                    case TRANSACTION_getVisibleOutsidePackages:
                        data.enforceInterface(descriptor);
                        List<String> visibleOutsidePackages = getVisibleOutsidePackages();
                        reply.writeNoException();
                        reply.writeStringList(visibleOutsidePackages);
                        return true;
                    default:
                        // Any other code goes to Binder.onTransact, which handles the codes Binder
                        // reserves and reports the rest as unhandled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        /**
         * Client side: each method obtains a request Parcel and a reply Parcel and writes the
         * token and arguments. It then blocks in transact until the Stub answers, rethrows any
         * exception the Stub reported and reads the result. Both Parcels are recycled in finally
         * whether or not anything threw.
         */
        private static class Proxy implements IMetaService {
            /**
             * Set once in the constructor, and every call goes through this binder.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder, not the Proxy, so it can be handed to asInterface again
             * or passed on to another process.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "core.meta.metaapp.clvoc.server.extension.IMetaService";
            }

            public void sendBroadcast(Intent intent) throws RemoteException {
                // Parcels come from a shared pool and must go back through recycle once the call
                // is done.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because enforceInterface reads it before anything else.
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    // Writes 1 followed by the Intent, or a lone 0 for null, mirroring the read in
                    // Stub.
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call wait until the Stub has filled reply.
                    this.mRemote.transact(Stub.TRANSACTION_sendBroadcast, data, reply, 0);
                    // Throws here if the reply carries an exception marker instead of the 0
                    // written by writeNoException.
                    reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so neither Parcel is lost
                    // from the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onInitServices(String xVersion, boolean deleteData, boolean isStreamingApk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(xVersion);
                    // Booleans become 1 or 0 ints, which Stub reads with != 0.
                    data.writeInt(deleteData ? 1 : 0);
                    data.writeInt(isStreamingApk ? 1 : 0);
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
                    // The return value is fully built from reply before the finally block recycles
                    // it. The leading int is the presence flag.
                    return reply.readInt() != 0 ? Config.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigBool(int key, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeInt(value ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigBool, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigByte(int key, byte value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeByte(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigByte, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigInt(int key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeInt(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigInt, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigLong(int key, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    // writeLong pairs with Stub's readLong. Writing a different width here would
                    // make Stub read the wrong bytes.
                    data.writeLong(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigLong, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigFloat(int key, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeFloat(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigFloat, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigDouble(int key, double value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeDouble(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigDouble, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setConfigString(int key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeInt(key);
                    data.writeString(value);
                    this.mRemote.transact(Stub.TRANSACTION_setConfigString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getCdnUrl(String name, String fileName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(name);
                    data.writeString(fileName);
                    this.mRemote.transact(Stub.TRANSACTION_getCdnUrl, data, reply, 0);
                    reply.readException();
                    // May return null when the service answered with a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onMetaActivity(String packageName, int event, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(packageName);
                    // event is written before userId, the order in which Stub reads them.
                    data.writeInt(event);
                    data.writeInt(userId);
                    this.mRemote.transact(Stub.TRANSACTION_onMetaActivity, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isStreamingApk(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("core.meta.metaapp.clvoc.server.extension.IMetaService");
                    data.writeString(packageName);
                    this.mRemote.transact(Stub.TRANSACTION_isStreamingApk, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true.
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
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
