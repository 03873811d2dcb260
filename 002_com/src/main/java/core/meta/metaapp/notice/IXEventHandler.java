/*
 * Binder interface in the standard AIDL layout for an event handler that another process can call:
 * Stub is the receiving side that unpacks each call in onTransact and invokes the implementation,
 * and Proxy is the calling side that packs arguments into a Parcel and sends them with transact.
 * Both sides match calls only by transaction code and by DESCRIPTOR, so their order and the
 * descriptor text must agree in every process using the interface. Each call waits for the reply,
 * and an exception thrown remotely is rethrown to the caller by readException.
 */
package core.meta.metaapp.notice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IXEventHandler extends IInterface {
	public static abstract class Stub extends Binder implements IXEventHandler {
		/**
		 * Written as the interface token on each call and checked by enforceInterface on receipt;
		 * asInterface also uses it to find a local implementation.
		 */
		private static final java.lang.String DESCRIPTOR = "core.meta.metaapp.notice.IXEventHandler";
		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION; reordering them on one side makes a
		 * caller invoke the wrong method on the other.
		 */
		static final int TRANSACTION_onData = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_killSelf = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_getKey = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_getType = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_isAlive = IBinder.FIRST_CALL_TRANSACTION + 5;

		private static class Proxy implements IXEventHandler {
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
			public void onData(Intent intent) throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					// A leading 1 or 0 tells the receiver whether an Intent follows, so a null
					// intent crosses as a single 0 and arrives as null.
					if (intent != null) {
						data.writeInt(1);
						intent.writeToParcel(data, 0);

					} else {
						data.writeInt(0);
					}

					// Flags 0 makes the call synchronous: it blocks until the remote onTransact
					// has written the reply.
					mRemote.transact(TRANSACTION_onData, data, reply, 0);
					reply.readException();

				} finally {
					// Recycled in finally so the pooled parcels go back even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void killSelf() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_killSelf, data, reply, 0);
					reply.readException();

				} finally {

					reply.recycle();
					data.recycle();

				}

			}

			@Override
			public int getId() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getId, data, reply, 0);
					reply.readException();

					return reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public long getKey() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_getKey, data, reply, 0);
					reply.readException();

					return reply.readLong();

				} finally {

					reply.recycle();
					data.recycle();

				}

			}

			@Override
			public int getType() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_getType, data, reply, 0);
					reply.readException();

					return reply.readInt();

				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isAlive() throws RemoteException {

				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {

					data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_isAlive, data, reply, 0);
					reply.readException();

					// The boolean travels as an int, 1 for true and 0 for false, matching what
					// onTransact writes.
					return reply.readInt() != 0;

				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. When the binder lives in this process, queryLocalInterface
		 * returns the Stub itself and calls skip parceling; otherwise a Proxy wraps the remote
		 * binder.
		 */
		public static IXEventHandler asInterface(IBinder obj) {
			if (obj == null)
				return null;

			IInterface local = obj.queryLocalInterface(DESCRIPTOR);

			if (local == null || !(local instanceof IXEventHandler))
				return new Proxy(obj);
			else
				return (IXEventHandler) local;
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

			case TRANSACTION_onData: {
				// Throws SecurityException if the caller's token differs from DESCRIPTOR, so calls
				// meant for another interface never reach the implementation.
				data.enforceInterface(DESCRIPTOR);
				Intent intent = null;

				if (0 != data.readInt())
					intent = Intent.CREATOR.createFromParcel(data);

				onData(intent);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_killSelf: {
				data.enforceInterface(DESCRIPTOR);
				killSelf();
				reply.writeNoException();
				return true;
			}

			case TRANSACTION_getId: {
				data.enforceInterface(DESCRIPTOR);
				int ret = getId();
				reply.writeNoException();
				// The no-exception marker goes before the result because Proxy reads them in that
				// order.
				reply.writeInt(ret);
				return true;
			}
			case TRANSACTION_getKey: {
				data.enforceInterface(DESCRIPTOR);
				long ret = getKey();
				reply.writeNoException();
				reply.writeLong(ret);
				return true;
			}
			case TRANSACTION_getType: {
				data.enforceInterface(DESCRIPTOR);
				int ret = getType();
				reply.writeNoException();
				reply.writeInt(ret);
				return true;
			}
			case TRANSACTION_isAlive: {
				data.enforceInterface(DESCRIPTOR);
				boolean ret = isAlive();
				reply.writeNoException();
				reply.writeInt(ret ? 1 : 0);
				return true;
			}
			}

			// Codes not listed fall to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}

	public void onData(Intent intent) throws RemoteException;

	public void killSelf() throws RemoteException;

	public int getId() throws RemoteException;

	public long getKey() throws RemoteException;

	public int getType() throws RemoteException;

	public boolean isAlive() throws RemoteException;
}
