/*
 * Binder interface in the AIDL layout for a listener that other processes reach to broadcast an
 * Intent and to add or remove IXEventHandler binders. Proxy packs each call into a Parcel and
 * waits for the reply; Stub unpacks it by transaction code in onTransact and calls the
 * implementation. Handlers cross as binder objects, so the receiving side gets an IXEventHandler
 * it can call back across processes.
 */
package core.meta.metaapp.notice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IXEventListener extends IInterface {
	public static abstract class Stub extends Binder implements IXEventListener {
		private static final java.lang.String DESCRIPTOR = "core.meta.metaapp.notice.IXEventListener";
		/**
		 * These codes must match on both sides; add and remove carry the same data and differ only
		 * by code.
		 */
		static final int TRANSACTION_broadcast = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_add = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_remove = IBinder.FIRST_CALL_TRANSACTION + 2;

		private static class Proxy implements IXEventListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void broadcast(Intent intent) throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					// Same 1 or 0 presence flag as IXEventHandler.onData, so a null intent arrives
					// as null.
					if (intent != null) {
						data.writeInt(1);
						intent.writeToParcel(data, 0);

					} else {
						data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_broadcast, data, reply, 0);
					reply.readException();

				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean add(IXEventHandler handler) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean ret = false;
				try {

					data.writeInterfaceToken(DESCRIPTOR);
					// The handler is sent as its binder; a null handler becomes a null binder,
					// which asInterface on the receiving side turns back into null.
					data.writeStrongBinder((handler != null) ? handler.asBinder() : null);
					mRemote.transact(TRANSACTION_add, data, reply, 0);
					reply.readException();
					// Any nonzero int reads as true; onTransact writes 1 or 0.
					ret = (0 != reply.readInt());

				} finally {
					reply.recycle();
					data.recycle();
				}

				return ret;
			}

			@Override
			public boolean remove(IXEventHandler handler) throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean ret = false;
				try {

					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((handler != null) ? handler.asBinder() : null);
					mRemote.transact(TRANSACTION_remove, data, reply, 0);
					reply.readException();
					ret = (0 != reply.readInt());

				} finally {
					reply.recycle();
					data.recycle();
				}

				return ret;
			}
		}

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * In-process binders return the local Stub directly; otherwise a Proxy is made.
		 */
		public static IXEventListener asInterface(IBinder obj) {
			if (obj == null)
				return null;

			IInterface local = obj.queryLocalInterface(DESCRIPTOR);

			if (local == null || !(local instanceof IXEventListener))
				return new Proxy(obj);
			else
				return (IXEventListener) local;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;

			case TRANSACTION_broadcast: {
				data.enforceInterface(DESCRIPTOR);
				Intent intent = null;

				if (0 != data.readInt())
					intent = Intent.CREATOR.createFromParcel(data);

				broadcast(intent);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_add: {
				data.enforceInterface(DESCRIPTOR);

				// A binder from another process comes back as an IXEventHandler Proxy, so the
				// implementation can call the handler remotely; one from this process is the
				// handler object itself.
				IXEventHandler handler = IXEventHandler.Stub.asInterface(data.readStrongBinder());
				boolean ret = add(handler);
				reply.writeNoException();
				// Written after the no-exception marker, the order Proxy.add and Proxy.remove
				// read.
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			case TRANSACTION_remove: {
				data.enforceInterface(DESCRIPTOR);

				IXEventHandler handler = IXEventHandler.Stub.asInterface(data.readStrongBinder());
				boolean ret = remove(handler);
				reply.writeNoException();
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			}
			// Codes not listed fall to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}

	public void broadcast(Intent intent) throws RemoteException;

	public boolean add(IXEventHandler handler) throws RemoteException;

	public boolean remove(IXEventHandler handler) throws RemoteException;
}
