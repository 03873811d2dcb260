package core.meta.metaapp.clvoc.a;

import android.content.Context;
import android.content.Intent;

import core.meta.metaapp.clvoc.client.AppHolder;
import core.meta.metaapp.notice.IXEventHandler;
import core.meta.metaapp.serialize.item.AppInfo;

/**
 * The core client (clvoc.client.AppHolder) under the short names some host files call: a() is
 * the client; a(intent) sends a broadcast, a(type, intent) hands an event to its listeners,
 * a(handler) adds a listener, b(package) tells a streaming app and b(info) an app's install state.
 */
public class f {
    private static final f instance = new f();

    public static f a() {
        return instance;
    }

    public void a(Intent intent) {
        AppHolder.get().sendBroadcast(intent);
    }

    public void a(int type, Intent intent) {
        AppHolder.get().broadcast(type, intent);
    }

    public void a(IXEventHandler handler) {
        AppHolder.get().addListener(handler);
    }

    public boolean b(String packageName) {
        return AppHolder.get().isStreamingApp(packageName);
    }

    public AppInfo b(fake.item.AppInfo info) {
        return AppHolder.get().getInstallInfo(info);
    }

    public Context getContext() {
        return AppHolder.get().getContext();
    }

    public boolean isAppInstalled(String packageName) {
        return AppHolder.get().isAppInstalled(packageName);
    }
}
