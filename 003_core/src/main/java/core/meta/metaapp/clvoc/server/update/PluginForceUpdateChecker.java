/*
 * Periodically compares each installed non-streaming plugin APK with a server list and uninstalls
 * those whose ZIP central-directory SHA-1 differs from the server's. startCheck throttles passes
 * with lastTime and then runs startCheck0 on a background task, guarded by isRunning so that
 * passes don't overlap. startCheck0 hashes every base.apk and posts the package-to-hash map. For
 * each mismatched entry it rewrites the stored download URL through reflection, drops a cached
 * HTTP response and uninstalls the package. A pass is abandoned when the foreground activity is a
 * plugin stub or can't be read, and lastTime is stamped when the pass ends, whatever the outcome.
 */
package core.meta.metaapp.clvoc.server.update;

import android.content.ComponentName;
import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.G.constant.ServerType;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.http.HttpRequest;
import core.meta.metaapp.common.interfaces.IGenerator;
import core.meta.metaapp.common.utils.Hash;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Seg;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;
import meta.core.remote.InstalledAppInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginForceUpdateChecker {

    private static final String TAG = "PluginForceUpdateChecker";

    /**
     * Lazily built shared instance; the throttle and the running flag live on the instance, so
     * they only hold across calls made through this object.
     */
    public static final Singleton<PluginForceUpdateChecker> instance = new Singleton<PluginForceUpdateChecker>() {
        @Override
        protected PluginForceUpdateChecker create() {
            return new PluginForceUpdateChecker();
        }
    };

    /**
     * Minimum gap between passes, measured from the end of the previous pass because lastTime is
     * written in startCheck0's finally block.
     */
    private static final long CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(20);

    /**
     * Set while a pass runs, so that another background task started in the meantime skips the
     * work instead of running it at the same time.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Lazy.time() value at which the last pass ended; it stays 0 until a pass completes.
     */
    private volatile long lastTime = 0L;

    /**
     * The interval is checked on the caller thread, but lastTime is only written when a pass ends,
     * so several calls within one interval can each queue a task; isRunning then lets at most one
     * of them run startCheck0 at a time.
     */
    public void startCheck(IGenerator<List<InstalledAppInfo>> installedAppGetter) {
        final long currTime = Lazy.time();
        if (currTime - lastTime < CHECK_INTERVAL) {
            return;
        }
        Debug.logT(TAG, "startCheck", 0);
        Async.execute(() -> {
            Debug.logT(TAG, "startCheck", 1);
            // Returning here leaves lastTime untouched, so the next call is not throttled and
            // retries straight away.
            if (!MetaCore.get().isReadPersistenceDataComplete()) {
                return;
            }
            Debug.logT(TAG, "startCheck", 2);
            List<InstalledAppInfo> installedApps = installedAppGetter.generate();
            if (installedApps == null || installedApps.size() == 0) return;
            Debug.logT(TAG, "startCheck", 3, installedApps.size());

            boolean success = false;
            try {
                if (isRunning.compareAndSet(false, true)) {
                    startCheck0(installedApps);
                    success = true;
                }
            } finally {
                // The flag is cleared only by the task that set it, so a task that lost the
                // compareAndSet never releases another task's flag.
                if (success) {
                    isRunning.compareAndSet(true, false);
                }
            }

        });
    }

    private void startCheck0(List<InstalledAppInfo> installedApps) {
        try {
            JSONObject localInfo = new JSONObject();
            Debug.logT(TAG, 5);
            for (InstalledAppInfo app : installedApps) {
                Debug.logT(TAG, "app 1", app.packageName);
                // Streaming packages are left out of the map, so they are never reported and never
                // uninstalled by this pass.
                if (MetaCore.get().isStreamingApk(app.packageName)) {
                    continue;
                }
                Debug.logT(TAG, "app 2", app.packageName);
                try {
                    File apk = new File(VEnvironment.getDataAppPackageDirectory(app.packageName), "base.apk");
                    String centralDirectoryHash = getCentralDirectoryHash(apk);
                    // An APK whose central directory can't be located is left out rather than
                    // reported with a null hash.
                    if (centralDirectoryHash == null) {
                        continue;
                    }
                    localInfo.put(app.packageName, centralDirectoryHash);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            Debug.logT(TAG, "app 3", localInfo);

            int serverType = ServerType.getServerType();
            String requestUrl = getRequestUrl(serverType);
            Debug.logT(TAG, "app 4", serverType, requestUrl);

            HttpRequest request = new HttpRequest(requestUrl);

            HttpRequest.PostParam param = new HttpRequest.PostParam().putJson(localInfo);
            // The body is the flat map packageName -> central-directory SHA-1 built above.
            JSONObject result = request.post("/hotfix/plugin/update/getInfo", param).asJson();
            Debug.logT(TAG, "result", result);

            if (result.has("needUpdateSet")) {
                JSONArray array = result.getJSONArray("needUpdateSet");
                final int length = array.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject info = array.getJSONObject(i);
                    String packageName = info.getString("packageName");
                    String centralDirectorySha1 = info.getString("centralDirectorySha1");
                    // getString throws if the server names a package absent from localInfo; the
                    // outer catch then ends the whole pass and skips the remaining entries.
                    String local = localInfo.getString(packageName);
                    Debug.logT(TAG, "remote", centralDirectorySha1);
                    Debug.logT(TAG, "local", local);

                    // Each entry is checked again locally, so a listed package whose hash already
                    // matches is left alone.
                    if (!centralDirectorySha1.equals(local)) {
                        String url = info.getString("url");
                        // Passing true makes an unreadable top activity count as a plugin one.
                        // Returning here also skips every later entry, and lastTime is still
                        // stamped by the finally block.
                        if (isTopPluginActivity(true)) {
                            Debug.logT(TAG, "top is plugin activity");
                            return;
                        }
                        Debug.logT(TAG, "uninstall", packageName);
                        // The stored URL is rewritten and the cached entry deleted before
                        // uninstallPackage; both helpers swallow their own errors, so a failure in
                        // them does not stop the uninstall.
                        reflectReplaceCacheInFE(packageName, url);
                        deleteHttpCache(packageName);
                        MetaCore.get().uninstallPackage(packageName);
                    }
                }
            }
        } catch (Throwable e) {
            Debug.errorT(TAG, e);
        } finally {
            lastTime = Lazy.time();
        }
    }

    /**
     * Reads each file under httpCache/cache/eagle as JSON and deletes only the first whose
     * data.packageName equals the package. Files that fail to parse or lack the field are skipped.
     */
    private static void deleteHttpCache(String packageName) {
        File dir = new File(VEnvironment.getDataDirectory(), "httpCache/cache/eagle");
        for (File child : FileManager.children(dir)) {
            try {
                if (packageName.equals(new JSONObject(FileIO.toString(child)).getJSONObject("data").get("packageName"))) {
                    FileManager.delete(child);
                    Debug.logT(TAG, "deleteHttpCache", packageName, child);
                    return;
                }
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        Debug.logT(TAG, "deleteHttpCache with nothing", packageName);
    }

    /**
     * Loads the app-info DAO class by name, queries its rows for packageName, sets each row's
     * apkUrl field to url and writes the row back. Blank arguments return without doing anything;
     * any reflection failure, including the class not being found, is printed and ignored.
     */
    private static void reflectReplaceCacheInFE(String packageName, String url) {
        if (packageName == null || packageName.length() == 0) return;
        if (url == null || url.length() == 0) return;

        try {
            Class<?> utilClass = Class.forName("com.meta.xyx.dao.AppInfoDaoUtil");
            java.lang.reflect.Constructor<?> constructor = utilClass.getConstructor(Context.class);
            constructor.setAccessible(true);
            Object util = constructor.newInstance(MetaCore.get().getContext());
            java.lang.reflect.Method queryAppInfoDataBeanByPackageName = utilClass.getDeclaredMethod("queryAppInfoDataBeanByPackageName", String.class);
            queryAppInfoDataBeanByPackageName.setAccessible(true);
            List appInfoBeanList = ((List) queryAppInfoDataBeanByPackageName.invoke(util, packageName));
            for (Object o : appInfoBeanList) {
                java.lang.reflect.Field apkUrl = o
                        .getClass()
                        .getDeclaredField("apkUrl");
                apkUrl.setAccessible(true);
                apkUrl.set(o, url);
                // The update method is looked up by each row's runtime class, so it must declare a
                // parameter of exactly that type.
                java.lang.reflect.Method updateAppInfoDataBean = utilClass.getDeclaredMethod("updateAppInfoDataBean", o.getClass());
                updateAppInfoDataBean.invoke(util, o);
            }
            Debug.logT(TAG, "reflectReplaceCacheInFE", packageName, url);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private static String getRequestUrl(int serverType) {
        // The setting metaapp.server (the local server of tests and runs) replaces every host.
        String server = System.getProperty("metaapp.server");
        // The regex strips every trailing slash, so a value ending in "//" loses both before the
        // request path is appended.
        if (server != null && !server.isEmpty()) return server.replaceAll("/+$", "");
        // default shares the online case, so SERVER_UNRESOLVED and any unknown value use the
        // production host.
        switch (serverType) {
            default:
            case ServerType.SERVER_ONLINE:
                return "https://www.games.example";

            case ServerType.SERVER_PRE:
                return "http://pre.games.example";

            case ServerType.SERVER_TEST:
                return "http://test.games.example";
        }
    }

    /**
     * Returns the SHA-1 that Hash.SHA1 computes over the APK segment that ZipParser reports as the
     * central directory, or null when none is found.
     */
    private static String getCentralDirectoryHash(File apk) {
        Seg centralDirSeg = ZipParser.getCentralDirSeg(apk);
        if (centralDirSeg == null) return null;
        return Hash.SHA1.get(apk, centralDirSeg);
    }

    /**
     * errorReturns is the answer used when the top activity can't be read.
     */
    private static boolean isTopPluginActivity(boolean errorReturns) {
        ComponentName componentName = getTopActivity();
        if (componentName == null) return errorReturns;
        return isTopPluginActivity(componentName.getClassName());
    }

    private static boolean isTopPluginActivity(String className) {
        if (className == null) return false;
        // Matches stub names such as meta.core.client.stub.ShadowActivity$P3; the whole name must
        // match, so a stub without a $P<digits> suffix does not count.
        return className.matches("meta[.]core[.]client[.]stub[.]ShadowActivity.*\\$P\\d+");
    }

    /**
     * Returns the top activity of the first task from getRunningTasks(1), or null when the service
     * is missing, the list is empty or the call throws.
     */
    private static ComponentName getTopActivity() {
        android.app.ActivityManager am = (android.app.ActivityManager) MetaCore.get().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        try {
            List<android.app.ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            for (android.app.ActivityManager.RunningTaskInfo taskInfo : list) {
                return taskInfo.topActivity;
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
