/*
 * Checks that an installed package's apk can still be read in full, and uninstalls the package
 * when it cannot. autoCheck skips preinstalled, streaming and uncached packages, then loads the
 * previous result from saveFile into a checker. It inflates every entry of the zip except native
 * libraries and, on success, writes the time, the size and a cleared broken flag back to saveFile.
 * On any failure uninstall runs: if the app is running it only marks the apk broken, so the next
 * autoCheck tries again; otherwise it reports the failure and uninstalls at once.
 */
package core.meta.metaapp.clvoc.server.install.utils;

import bridge.core.KibanaHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.clvoc.server.item.MPackagePersistenceLayer;
import core.meta.metaapp.clvoc.server.override.MActivityManagerService;
import core.meta.metaapp.clvoc.server.override.MAppManagerService;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import meta.core.client.env.SpecialComponentList;
import meta.core.server.pm.PackageCacheManager;

public class ApkChecker extends BytesSer {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; a saved result older than this forces a fresh read of the
     * apk.
     */
    private final static long EXPIRED_TIME = 30 * 60 * 1000; // 30 minutes
    /**
     * These three fields are what serialize and deserialize store; zero or false means the apk has
     * not been checked yet.
     */
    private long lastCheckTime = 0;
    private long apkSize = 0;
    private boolean brokenApk = false;

    private final File apk;
    private final File saveFile;
    private final String packageName;

    public static void autoCheck(String pkg, File apk, File saveFile) {
        ZipFile zf = null;
        try {
            if (SpecialComponentList.getPreInstallPackages().contains(pkg)) return;
            if (!MPackagePersistenceLayer.isReadPersistenceDataComplete()) return;
            // only check after install ?
            if (PackageCacheManager.get(pkg) == null) return;
            // exclude Streaming Apk
            if (MetaCore.get().isStreamingApk(pkg)) return;
            // apk size changed or time expired or has error last time, then do check

            ApkChecker checker = new ApkChecker(apk, saveFile, pkg);
            // If nothing is read into the checker, its fields keep their zero and false defaults,
            // so isNeedCheck returns true.
            FileIO.deserialize(saveFile, checker);
            // A flag saved by an earlier run means uninstall was put off while the app was
            // running, so it is tried again. The throw only ends the method, because the outer
            // catch just prints it.
            if (checker.brokenApk) {
                final String error = "broken and delete later";
                checker.uninstall(error);
                throw new Throwable(error);
            }
            if (checker.isNeedCheck(apk)) {
                // whole apk integrity check ..
                try {
                    // A zip that cannot even be opened is handled as a broken apk.
                    zf = new ZipFile(apk);
                } catch (ZipException e) {
                    checker.uninstall(e.toString());
                    throw e;
                }
                Enumeration entries = zf.entries();
                ZipEntry ze;
                // A single 16 KB buffer is reused for every entry and its bytes are thrown away.
                // Reading each entry to its end makes it inflate fully, so damaged data shows up
                // as an IOException.
                byte[] buff = new byte[16 * 1024];
                while (entries.hasMoreElements()) {
                    ze = (ZipEntry) entries.nextElement();
                    String name = ze.getName();
                    // Native library entries under lib/ are not read.
                    if (ApkFilter.isType(name, ApkFilter.FileType.LIB)) continue;
                    try {
                        InputStream in = zf.getInputStream(ze);
                        //noinspection StatementWithEmptyBody
                        while (in.read(buff) != -1) { }
                    } catch (IOException e) {
                        checker.uninstall(name + " : " + e.toString());
                        throw e;
                    }
                }
                // This is reached only after every entry read cleanly. Saving here means the next
                // call skips the read for 30 minutes, as long as the size stays the same.
                checker.lastCheckTime = Lazy.time();
                checker.apkSize = apk.length();
                checker.brokenApk = false;
                FileIO.serialize(saveFile, checker);
            }
        } catch (Throwable e) {
            // Every failure lands here, including the deliberate throws after uninstall, and is
            // only printed; the finally still closes the zip.
            ThrowableExtension.printStackTrace(e);
        } finally {
            Lazy.close(zf);
        }
    }

    /**
     * Failures thrown inside the lambda are kept from reaching autoCheck by Lazy.withTry.
     */
    private void uninstall(String desc) {
        Debug.logT("ApkCheck", "uninstall", packageName, desc);
        Lazy.withTry(() -> {
            // A running app is not uninstalled. The broken flag, time and size are saved instead,
            // so the next autoCheck calls uninstall again.
            if (MActivityManagerService.get().isAppRunning(packageName, 0, true)) {
                brokenApk = true;
                lastCheckTime = Lazy.time();
                apkSize = apk.length();
                FileIO.serialize(saveFile, this);
            } else {
                // The description and package name are reported before the package is removed.
                Map<String, Object> map = new HashMap<>();
                map.put("desc", desc);
                map.put("packageName", packageName);
                KibanaHelper.upload("auto_check_apk_uninstall", map);
                MAppManagerService.get().uninstallPackage(packageName);
            }
        });
    }

    public ApkChecker(File apk, File saveFile, String packageName) {
        this.apk = apk;
        this.saveFile = saveFile;
        this.packageName = packageName;
    }

    /**
     * Each condition alone is enough. For example, with a saved size of 5,000,000 and a file now
     * 5,000,100 bytes long, the check runs again even inside the 30 minutes.
     */
    private boolean isNeedCheck(File apk) {
        return apkSize == 0 ||
                apkSize != apk.length() ||
                brokenApk ||
                lastCheckTime == 0 ||
                Lazy.time() - lastCheckTime > EXPIRED_TIME;
    }

    /**
     * The write order here (time, size, flag) must match the read order in deserialize.
     */
    @Override
    protected void serialize(ByteArray bytes) {
        bytes.write(lastCheckTime);
        bytes.write(apkSize);
        bytes.write(brokenApk);
    }

    /**
     * Reads back the three fields in the order serialize wrote them.
     */
    @Override
    protected void deserialize(ByteArray bytes) {
        lastCheckTime = bytes.readLong();
        apkSize = bytes.readLong();
        brokenApk = bytes.readBool();
    }

    @Override
    protected int version() {
        return 1;
    }
}
