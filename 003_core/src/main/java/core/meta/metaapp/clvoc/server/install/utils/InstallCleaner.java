/*
 * Removes leftover install files for packages that are not among AppService's task package names.
 * start allows itself at most once per ten minutes and hands update to Async.tick. Each update
 * scans the virtual data-app directory and the saved-apps directory. A stale data-app directory is
 * deleted whole unless a package.ini sends it to ApkChecker, while a saved-app directory only
 * loses its apk, lib.zip and side files. Both paths wait until base.apk is at least EXPIRED_TIME
 * old.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import core.meta.metaapp.clvoc.env.MEnvironment;
import core.meta.metaapp.clvoc.server.extension.AppService;
import core.meta.metaapp.common.G.constant.Path;
import core.meta.metaapp.common.async.Async;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import meta.core.helper.utils.Singleton;
import meta.core.os.VEnvironment;

public class InstallCleaner {

    /**
     * 30 minutes in milliseconds (1,800,000), compared with the age of base.apk, taken as
     * Lazy.time() minus its lastModified.
     */
    private static final long EXPIRED_TIME = 30 * 60 * 1000;
    private static final String TAG = "InstallCleaner";

    public static final Singleton<InstallCleaner> instance = new Singleton<InstallCleaner>() {
        @Override
        protected InstallCleaner create() {
            return new InstallCleaner();
        }
    };

    private long lastStartTime = 0;

    private void update(double delta, double time) {
        // Fetched once per update; any directory whose name is not in this set is a cleanup
        // candidate.
        Set<String> packages = AppService.get().getAllPackageNamesInTask();

        {
            File dataAppDir = VEnvironment.getDataAppDirectory();
            if(dataAppDir.exists()){

                String[] names = dataAppDir.list();
                if(names != null){

                    for(String name : names){
                        if(name.equals("system")){
                            continue;
                        }

                        if(!packages.contains(name)){
                            Lazy.withTry(() -> {
                                autoDeleteDataAppDir(name);
                            });
                        }
                    }
                }
            }
        }

        {
            File savedAppsDir = new File(Path.SAVED_APPS_DIR);
            if(savedAppsDir.exists()){

                String[] names = savedAppsDir.list();
                if(names != null){

                    for(String name : names){
                        if(!packages.contains(name)){
                            Lazy.withTry(() -> {
                                autoDeleteSavedAppDir(name);
                            });
                        }
                    }
                }
            }
        }
    }

    private void autoDeleteDataAppDir(String packageName) {
        File dir = MEnvironment.getDataAppPackageDirectoryNoCreate(packageName);
        File apk = new File(dir, "base.apk");
        // A missing base.apk has lastModified 0, so it passes this age check and is stopped by the
        // exists test below, after the package.ini branch.
        if(Lazy.time() - apk.lastModified() < EXPIRED_TIME){
            return;
        }

        {
            // With package.ini present the directory is kept and handed to ApkChecker with
            // base.apk.check beside it, even when base.apk is missing.
            File packageCache = new File(dir, "package.ini");
            if(packageCache.exists()){
                // 检查apk的完整性
                ApkChecker.autoCheck(packageName, apk, new File(dir, "base.apk.check"));
                return;
            }
        }

        if(!apk.exists()){
            return;
        }

        // Reached only for an existing base.apk that is old enough and has no package.ini next to
        // it.
        boolean delete = FileManager.delete(dir);
        Debug.logT(TAG, "delete data app dir for", packageName, delete ? "succeeded" : "failed");
    }

    private void autoDeleteSavedAppDir(String packageName) {
        File dir = new File(Path.SAVED_APPS_DIR, packageName);
        File apk = new File(dir, "base.apk");
        if(!apk.exists()){
            return;
        }

        if(Lazy.time() - apk.lastModified() < EXPIRED_TIME){
            return;
        }

        {
            File progressFile = new File(dir, "base.apk.zsg4");
            // Cleanup stops here unless FileManager.delete reports success for this file, so
            // lib.zip and base.apk stay.
            if(!FileManager.delete(progressFile)){
                return;
            }
            Debug.logT(TAG, "delete succeeded", progressFile);

            {
                File rmi = new File(dir, "base.apk.rmi");
                // 12 hours is 43,200,000 ms; a missing file has lastModified 0 and so takes this
                // branch.
                if(Lazy.time() - rmi.lastModified() > 12 * 60 * 60 * 1000L){
                    boolean delete = FileManager.delete(rmi);
                    Debug.logT(TAG, "delete", rmi, delete ? "succeeded" : "failed");
                }
            }
        }

        {
            // lib.zip and base.apk are deleted independently of each other; a failure is only
            // logged, and the package directory itself stays.
            File libZip = new File(dir, "lib.zip");
            boolean delete = FileManager.delete(libZip);
            Debug.logT(TAG, "delete", libZip, delete ? "succeeded" : "failed");
        }

        {
            boolean delete = FileManager.delete(apk);
            Debug.logT(TAG, "delete", apk, delete ? "succeeded" : "failed");
        }
    }

    public synchronized void start() {
        long time = Lazy.time();
        // Calls made within 10 minutes of the last accepted one return at once: accepted at t=0,
        // ignored at t=5 min, accepted again at t=11 min.
        if(time - lastStartTime < 10 * 60 * 1000L){
            return;
        }
        lastStartTime = time;

        Async.tick(300, TimeUnit.SECONDS,
                30, TimeUnit.SECONDS, (delta, sumTime) -> {
            update(delta, sumTime);
        });
    }
}
