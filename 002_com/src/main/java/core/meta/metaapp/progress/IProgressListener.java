/*
 * Defines a Binder IPC contract for registering progress handlers on a listener, interrupting it
 * and reading its text description. Callers obtain an instance through Stub.asInterface, which
 * returns the local object when the binder lives in the same process and otherwise wraps the
 * binder in a Proxy. Each Proxy method writes the interface token and arguments into a Parcel,
 * transacts with a numbered code, then reads an exception marker and the result. On the receiving
 * side, Stub.onTransact reads and writes in exactly that order, so both sides must change
 * together.
 */
package core.meta.metaapp.progress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProgressListener extends IInterface {

    int addHandler(IProgressHandler handler) throws RemoteException;

    int addUniqueHandler(IProgressHandler handler) throws RemoteException;

    void interrupt() throws RemoteException;

    String desc() throws RemoteException;

    abstract class Stub extends Binder implements IProgressListener {

        private static final String DESCRIPTOR = "core.meta.metaapp.progress.IProgressListener";

        /**
         * These codes pair each Proxy call with its onTransact case; renumbering one side without
         * the other sends calls to the wrong method.
         */
        static final int TRANSACTION_addHandler = 1;
        static final int TRANSACTION_addUniqueHandler = 2;
        static final int TRANSACTION_interrupt = 3;
        static final int TRANSACTION_desc = 4;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it, so same-process callers call it directly instead of going through parcels.
            this.attachInterface(this, "core.meta.metaapp.progress.IProgressListener");
        }

        public static IProgressListener asInterface(IBinder binder) {
            IProgressListener progressListener;
            if (binder == null) {
                progressListener = null;
            } else {
                IInterface queryInterface;
                // The instanceof test guards against a local interface registered under this
                // descriptor that is not actually an IProgressListener; in that case a Proxy is
                // used instead.
                if ((queryInterface = binder.queryLocalInterface("core.meta.metaapp.progress.IProgressListener")) != null && queryInterface instanceof IProgressListener) {
                    progressListener = (IProgressListener)queryInterface;
                } else {
                    progressListener = new Proxy(binder);
                }
            }
            return progressListener;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Starts as true so every known code reports as handled; only the default branch
            // replaces it with Binder.onTransact's own answer.
            boolean handled = true;
            switch (code) {
                default:
                    handled = super.onTransact(code, data, reply, flags);
                    break;
                case TRANSACTION_addHandler:
                    // enforceInterface throws when the token written by the caller differs from
                    // this descriptor, so mismatched clients are rejected before any argument is
                    // read.
                    data.enforceInterface("core.meta.metaapp.progress.IProgressListener");
                    // A null binder sent by the Proxy comes back as null here, and asInterface
                    // maps it to a null handler argument.
                    int addHandler = this.addHandler(IProgressHandler.Stub.asInterface(data.readStrongBinder()));
                    // The exception marker must be written before the result, because the Proxy
                    // calls readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(addHandler);
                    break;
                case TRANSACTION_addUniqueHandler:
                    data.enforceInterface("core.meta.metaapp.progress.IProgressListener");
                    int addUniqueHandler = this.addUniqueHandler(IProgressHandler.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(addUniqueHandler);
                    break;
                case TRANSACTION_interrupt:
                    data.enforceInterface("core.meta.metaapp.progress.IProgressListener");
                    this.interrupt();
                    reply.writeNoException();
                    break;
                case TRANSACTION_desc:
                    data.enforceInterface("core.meta.metaapp.progress.IProgressListener");
                    String desc = this.desc();
                    reply.writeNoException();
                    reply.writeString(desc);
                    break;
                // Answers the standard descriptor query without enforceInterface, since the caller
                // is asking which interface this is.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("core.meta.metaapp.progress.IProgressListener");
                    break;
            }
            return handled;
        }

        private static class Proxy implements IProgressListener {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "core.meta.metaapp.progress.IProgressListener";
            }

            public int addHandler(IProgressHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("core.meta.metaapp.progress.IProgressListener");
                    // A null handler is sent as a null binder rather than failing on the caller's
                    // side.
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    // Flags 0 makes this a blocking call that waits for the reply parcel.
                    mRemote.transact(TRANSACTION_addHandler, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote implementation recorded
                    // in the reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int addUniqueHandler(IProgressHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("core.meta.metaapp.progress.IProgressListener");
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    mRemote.transact(TRANSACTION_addUniqueHandler, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void interrupt() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("core.meta.metaapp.progress.IProgressListener");
                    // Although no result is returned, the call still waits for the reply so that
                    // remote exceptions surface here.
                    mRemote.transact(TRANSACTION_interrupt, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String desc() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("core.meta.metaapp.progress.IProgressListener");
                    mRemote.transact(TRANSACTION_desc, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
