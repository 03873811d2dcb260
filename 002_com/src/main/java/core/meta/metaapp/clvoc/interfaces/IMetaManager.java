/*
 * Central MetaBinderInterface service. It covers streaming-APK checks, keyed X event broadcasts
 * with handler registration and removal, plain broadcasts, startup and service monitoring
 * callbacks, and access to the shared Config. Stub answers false to isBinderAlive and pingBinder.
 */
package core.meta.metaapp.clvoc.interfaces;

import android.content.Intent;

import core.meta.metaapp.clvoc.Config;
import core.meta.metaapp.notice.IXEventHandler;

import meta.core.server.interfaces.MetaBinderInterface;

public interface IMetaManager extends MetaBinderInterface {
    boolean isStreamingApk(String apkPath);

    void XEventBroadcast(int key , Intent intent);

    void addXEventHandler(IXEventHandler handler);

    void removeXEventHandler(IXEventHandler handler);

    void sendBroadcast(Intent intent);

    void onInitServices(String packageName, boolean hasStarted, boolean isInit);

    void monitorStartup(int type);

    void monitorKS();

    void onMetaActivity(String packageName, int userID, int resultType);

    /**
     * Config is a Parcelable, so the whole map can be returned across a process boundary.
     */
    Config getConfig();

    /**
     * setConfig has one overload per value type so that each call carries a typed primitive or a
     * String instead of an Object.
     */
    void setConfig(int type, byte value);

    void setConfig(int type, short value);

    void setConfig(int type, int value);

    void setConfig(int type, long value);

    void setConfig(int type, float value);

    void setConfig(int type, double value);

    void setConfig(int type, boolean value);

    void setConfig(int type, String value);

    abstract class Stub implements IMetaManager {

        @Override
        public boolean isBinderAlive() {
            return false;
        }

        @Override
        public boolean pingBinder() {
            return false;
        }
    }
}
