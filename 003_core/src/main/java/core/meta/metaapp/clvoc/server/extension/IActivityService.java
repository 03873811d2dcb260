package core.meta.metaapp.clvoc.server.extension;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import core.meta.metaapp.clvoc.server.item.IStartActivityCallback;

/**
 * Starts activities of installed apps and watches and ends their processes. Everything runs in one
 * process here, so a binder is reached through its local interface.
 */
public interface IActivityService extends IInterface {
    String getProcessNameByVpid(int vpid) throws RemoteException;

    void show() throws RemoteException;

    void setAutoPluginProcess(boolean allow) throws RemoteException;

    boolean isPreparedToDie() throws RemoteException;

    boolean isPreparedToKill(String processName) throws RemoteException;

    void setKiller(String processName) throws RemoteException;

    int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId, IStartActivityCallback callback) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder token, Bundle options, int userId, IStartActivityCallback callback) throws RemoteException;

    void setRecommendedLifePeriod(int second) throws RemoteException;

    int selfKill() throws RemoteException;

    int myPid() throws RemoteException;

    void killHostProcess() throws RemoteException;

    boolean needKillBrothersEveryTime() throws RemoteException;

    boolean needKillHostEveryTime() throws RemoteException;

    void setKillHostEnableWhenPlugin(boolean enable) throws RemoteException;

    void autoPluginProcess(String host) throws RemoteException;

    boolean isPluginPid(int pid) throws RemoteException;

    boolean isAppAlive(String packageName) throws RemoteException;

    boolean isProcessAlive(String processName) throws RemoteException;

    boolean isAnyPluginForeground() throws RemoteException;

    abstract class Stub extends Binder implements IActivityService {
        private static final String DESCRIPTOR = "core.meta.metaapp.clvoc.server.extension.IActivityService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivityService asInterface(IBinder obj) {
            return obj == null ? null : (IActivityService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
