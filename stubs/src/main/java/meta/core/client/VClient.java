package meta.core.client;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.IBinder;

import core.meta.metaapp.clvoc.client.MClient;

import dalvik.system.PathClassLoader;

import meta.core.server.pm.VPackageManagerService;

/**
 * Stand-in for the engine's client in a game process, the binder through which the engine's
 * server reaches that process. Every game process is this process here: binding records the
 * game's package and process and sets up the process's IO, but the game's own code can not run
 * on this host, so its Application and components are not created. The core's MClient is the
 * instance.
 */
public class VClient extends Binder {
    protected static final VClient gClient = new MClient();
    protected Instrumentation mInstrumentation;
    protected AppBindData mBoundApplication;

    public static VClient get() {
        return gClient;
    }

    public static class AppBindData {
        public String processName;
        public ApplicationInfo appInfo;
    }

    /**
     * What the engine hands a game's receiver, service start, bind and service arguments.
     */
    public static class ReceiverData {
    }

    public static class CreateServiceData {
    }

    public static class BindServiceData {
    }

    public static class ServiceArgsData {
    }

    /**
     * Binds the process to the game's process, unless it is bound to it already.
     */
    public void bindApplication(String packageName, String processName) {
        if (mBoundApplication != null && processName.equals(mBoundApplication.processName)) return;
        ConditionVariable lock = new ConditionVariable();
        bindApplicationNoCheck(packageName, processName, lock);
        lock.block();
    }

    protected void bindApplicationNoCheck(String packageName, String processName, ConditionVariable lock) {
        PackageInfo info = VPackageManagerService.get().getPackageInfo(packageName, 0, 0);
        AppBindData data = new AppBindData();
        data.processName = processName;
        data.appInfo = info.applicationInfo;
        mBoundApplication = data;
        startIORelocater(false);
        lock.open();
    }

    /**
     * Points the game's files at the engine's folders; the IO hooks that do it are native and
     * absent here.
     */
    protected void startIORelocater(boolean readOnly) {
    }

    protected void handleReceiver(ReceiverData data) {
    }

    protected void handleCreateService(CreateServiceData data) {
    }

    protected void handleBindService(BindServiceData data) {
    }

    protected void handleUnbindService(BindServiceData data) {
    }

    protected void handleServiceArgs(ServiceArgsData data) {
    }

    protected void handleStopService(IBinder token) {
    }

    /**
     * The game's Application; none is created on this host.
     */
    public Application getCurrentApplication() {
        return null;
    }

    /**
     * A class loader over the game's APK and native libraries.
     */
    public ClassLoader getClassLoader(ApplicationInfo appInfo) {
        return new PathClassLoader(appInfo.sourceDir, appInfo.nativeLibraryDir, VClient.class.getClassLoader());
    }
}
