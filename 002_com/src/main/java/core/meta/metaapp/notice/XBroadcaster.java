/*
 * Process-wide access point for broadcasting events to IXEventHandler objects: get returns the
 * current implementation, which until startup is called is a placeholder that logs a warning on
 * add, remove and broadcast and reports isInit false. startup replaces it; passing null makes get
 * return null.
 */
package core.meta.metaapp.notice;

import android.content.Intent;

import core.meta.metaapp.debug.Debug;

public abstract class XBroadcaster {
	private final static String TAG = "XBroadcaster";
	private static XBroadcaster instance = new XBroadcaster() {

		@Override
		public void add(IXEventHandler handler) {
			Debug.warningT(TAG, "XBroadcaster not startup yet!");
		}

		@Override
		public void remove(IXEventHandler handler) {
			Debug.warningT(TAG, "XBroadcaster not startup yet!");
		}

		@Override
		public void broadcast(int type, Intent intent) {
			Debug.warningT(TAG, "XBroadcaster not startup yet!");
		}

		@Override
		public boolean isInit() {
			return false;
		}
	};

	public static void startup(XBroadcaster br) {
		instance = br;
	}

	public static XBroadcaster get() {
		return instance;
	}

	/**
	 * The placeholder returns false here, so callers can tell whether startup has installed an
	 * implementation.
	 */
	public abstract boolean isInit();

	public abstract void add(IXEventHandler handler);

	public abstract void remove(IXEventHandler handler);

	public abstract void broadcast(int type, Intent data);

}
