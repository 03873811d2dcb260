/*
 * Binder-side implementation of IMetaManager, shared as one lazily created instance through get().
 * Configuration calls pass straight to the Config singleton, and startup calls launch background
 * threads. Monitor calls start MMonitorService variants through the host context held by
 * AppHolder. XEvent handlers are grouped into one XEvent.Listener per event type, and
 * XEventBroadcast forwards intents to that listener. The listeners map is the only state of its
 * own, and every access to it happens inside a synchronized block.
 */
package core.meta.metaapp.clvoc.server;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import core.meta.metaapp.G.CdnVersionObjects;
import core.meta.metaapp.G.Constant;
import core.meta.metaapp.clvoc.Config;
import core.meta.metaapp.clvoc.host.AppHolder;
import core.meta.metaapp.clvoc.interfaces.IMetaManager;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.notice.IXEventHandler;
import core.meta.metaapp.notice.IXEventListener;
import core.meta.metaapp.notice.XEvent;

import hot.update.CoreUpdater;

import java.util.HashMap;
import java.util.Map;

import meta.core.helper.utils.Singleton;

public class MetaService extends IMetaManager.Stub 
{
	private static final Singleton<MetaService> factory = new Singleton<MetaService>() {
		@Override
		protected MetaService create() {
			return new MetaService();
		}
	};
	public static MetaService get() {
		return factory.get();
	}

	@SuppressLint("UseSparseArrays")
	private Map<Integer, IXEventListener> listeners = new HashMap<>();

	@Override
	public void setConfig(int key, boolean value)
	{
		// Each setConfig overload forwards to the Config.set overload for the same value type, so
		// the caller's argument type picks the stored type.
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, byte value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, short value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, int value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, long value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, float value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, double value)
	{
		Config.set(key, value);
	}
	@Override
	public void setConfig(int key, String value)
	{
		Config.set(key, value);
	}
	@Override
	public Config getConfig()
	{
		return Config.get();
	}
	@Override
	public void onInitServices(final String serv, final boolean debugMode, boolean null1)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				Config.get().setDebugMode(debugMode, serv, null1);
			}
		}).start();
		new Thread(new Runnable() {
            @Override
            public void run() {
                Debug.logT("CoreUpdater", "onInitServices checkWhenX");
                new CoreUpdater().init(AppHolder.get().getContext()).checkWhenX();
                Debug.logT("CoreUpdater", "onInitServices checkWhenX done");
            }
        }).start();
	}
	@Override
	public boolean isStreamingApk(String pkg)
	{
		// True when pkg is contained in the data CdnVersionObjects returns for
		// Constant.Server.STREAMING_APK_DIR().
		return CdnVersionObjects.get().getMapData(Constant.Server.STREAMING_APK_DIR()).contains(pkg);
	}
	@Override
	public void sendBroadcast(Intent intent)
	{
		// Sends from the host context, so the broadcast goes out as the host app.
		AppHolder.get().getContext().sendBroadcast(intent);
	}
	@Override
	public void XEventBroadcast(int type, Intent intent)
	{
		// The listener is looked up under the lock but called after the lock is released, so a
		// slow listener does not block adds and removes. An unknown type, or any failure in the
		// listener, is silently dropped.
		try
		{
			IXEventListener listener;
			synchronized (listeners) {
				listener = listeners.get(type);
			}
			if (listener != null) {
				listener.broadcast(intent);
			}
		}
		catch (Throwable ignored)
		{
		}
	}
	@Override
	public void addXEventHandler(IXEventHandler handler)
	{
		try
		{
			// getType is read once and picks both the listener to create and the one to add to.
			int type = handler.getType();
			synchronized (listeners) {
				if (!listeners.containsKey(type)) {
					listeners.put(type, new XEvent.Listener());
				}
				listeners.get(type).add(handler);
			}
		}
		catch (Throwable ignored)
		{
		}
	}
	@Override
	public void removeXEventHandler(IXEventHandler handler)
	{
		try
		{
			// Removing a handler whose type has no listener does nothing.
			int type = handler.getType();
			synchronized (listeners) {
				if (listeners.containsKey(type))
					listeners.get(type).remove(handler);
			}
		}
		catch (Throwable ignored)
		{
		}
	}
	@Override
	public void monitorKS()
	{
		Context context = AppHolder.get().getContext();
		// Each call starts K again; Android delivers another onStartCommand to a running instance
		// rather than creating a second one.
		context.startService(new Intent(context, MMonitorService.K.class));
	}
	@Override
	public void monitorStartup(int nid)
	{
		Context context = AppHolder.get().getContext();
		// Versions above LOLLIPOP_MR1 get H, which derives and broadcasts a code; older ones get
		// X, which broadcasts a fixed -1.
		Intent service = new Intent(context, Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? MMonitorService.H.class : MMonitorService.X.class);
		service.putExtra("nid", nid);
		context.startService(service);
	}
	@Override
	public void onMetaActivity(String p, int t1, int t2)
	{

	}
}
