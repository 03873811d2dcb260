/*
 * Decides whether and when the WX and QQ packages should be prepared, and installs them silently
 * from an APK cache when they are missing. The static block sets both timings once at class load.
 * A tag entry in the host APK forces NEVER; otherwise the manifest meta-data values are parsed
 * through Timing.getByName, and any failure falls back to DEFAULT. The install checks, cache
 * checks and package or activity matches all read the same StartComponentName constants, so adding
 * a variant to QQ_START extends every QQ method. Login tip flags are marker files in the host's
 * files directory.
 */
package core.meta.metaapp.common.special;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import core.meta.metaapp.clvoc.client.ApkCacheManager;
import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.zip.ZipLocalFile;
import core.meta.metaapp.common.zip.ZipParser;

import java.io.File;
import java.util.List;

public class WxQQLoginHelper {

    private static final String TAG = "WxQQLoginHelper";
    public static final StartComponentName WX_START =
            new StartComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity");
    /**
     * Read in array order, so the first entry is tried before the second when installing or
     * matching.
     */
    public static final StartComponentName[] QQ_START = {
            new StartComponentName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity"),
            new StartComponentName("com.tencent.tim", "com.tencent.open.agent.AgentActivity")
    };

    /**
     * Assigned only in the static block. DEFAULT equals NEVER, so any read or parse failure leaves
     * preparation off.
     */
    public static final Timing WX_PREPARE_TIMING;
    public static final Timing QQ_PREPARE_TIMING;

    private static final byte[] ZERO_BYTES = new byte[]{0}; // 标记文件的内容，同时用作互斥锁

    public static final File WX_TIP_FLAG_FILE;
    public static final File QQ_TIP_FLAG_FILE;

    static {
        Timing wx, qq;
        try {
            Context context = MetaCore.get().getContext();
            // 若该母包专属给测试使用，则不进行任何操作
            ApplicationInfo ai = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            File apk = new File(ai.publicSourceDir != null ? ai.publicSourceDir : ai.sourceDir);
            // Only the central directory is scanned. A null list skips the tag check and goes on
            // to the meta-data read.
            List<ZipLocalFile> zipLocalFiles = ZipParser.parseCentralDir(apk);
            if (zipLocalFiles != null) {
                for (ZipLocalFile zf : zipLocalFiles) {
                    if (zf.getFileName().endsWith("auto_test.tag")) {
                        // A private checked exception lets the catch below tell the test case
                        // apart from real failures, so it picks NEVER instead of DEFAULT.
                        throw new NeverPrepare();
                    }
                }
            }

            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A missing key gives null, which getByName maps to DEFAULT. Absent meta-data makes
            // metaData null, and the exception that follows lands in the Throwable branch.
            wx = Timing.getByName(metaData.getString("WX_PREPARE_TIMING"));
            qq = Timing.getByName(metaData.getString("QQ_PREPARE_TIMING"));
        } catch (NeverPrepare e) {
            wx = Timing.NEVER;
            qq = Timing.NEVER;
        } catch (Throwable e) {
            wx = Timing.DEFAULT;
            qq = Timing.DEFAULT;
        }
        WX_PREPARE_TIMING = wx;
        QQ_PREPARE_TIMING = qq;

        // 登录提示标记文件
        String hostPkg = null;
        // Lookup failures are ignored so the flag files still get a path. An empty or unavailable
        // package name falls back to a fixed host name.
        try {
            hostPkg = MetaCore.get().getContext().getPackageName();
        } catch (Throwable e) {
        }
        if (hostPkg == null || hostPkg.length() == 0) {
            hostPkg = "com.meta.xyx";
        }
        File dir = new File("/data/data/" + hostPkg + "/files");
        WX_TIP_FLAG_FILE = new File(dir, "wx_lg.flag");
        QQ_TIP_FLAG_FILE = new File(dir, "qq_lg.flag");
    }

    public static boolean isWxInstalled() {
        return MetaCore.get().isAppInstalled(WX_START.packageName);
    }

    public static boolean isQQInstalled() {
        for (StartComponentName componentName : QQ_START) {
            if (MetaCore.get().isAppInstalled(componentName.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when any QQ variant is already installed. Otherwise it installs the first
     * variant that has a usable cached APK and stops, so one call installs at most one variant.
     */
    public static void autoPrepareQQ() {
        if (isQQInstalled()) {
            return;
        }
        for (StartComponentName componentName : QQ_START) {
            if (autoPrepare0(componentName.packageName)) {
                return;
            }
        }
    }

    public static void autoPrepareWX() {
        if (isWxInstalled()) {
            return;
        }
        autoPrepare0(WX_START.packageName);
    }


    /**
     * Returns true once installSilence has been called, without checking its outcome. It returns
     * false when there is no cached path or when the APK length is 0, which File.length also
     * reports for a missing file.
     */
    private static boolean autoPrepare0(String packageName) {
        // 未安装且有缓存则进行静默安装
        String path = ApkCacheManager.get().getApkPath(packageName);
        if (path == null || path.length() == 0) {
            return false;
        }
        File apk = new File(path);
        if (apk.length() == 0) {
            return false;
        }
        MetaCore.get().installSilence(packageName, path);
        return true;
    }

    public static boolean hasQQPackageOutside() {
        for (StartComponentName componentName : QQ_START) {
            if (hasPackageOutside(componentName.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasWxPackageOutside() {
        return hasPackageOutside(WX_START.packageName);
    }

    /**
     * Applies the same cache test as autoPrepare0 but installs nothing.
     */
    private static boolean hasPackageOutside(String pkg) {
        String path = ApkCacheManager.get().getApkPath(pkg);
        if (path == null || path.length() == 0) {
            return false;
        }
        File apk = new File(path);
        return apk.length() != 0;
    }

    public static boolean isWxPackage(String pkg) {
        return WX_START.packageName.equals(pkg);
    }

    public static boolean isQQPackage(String pkg) {
        for (StartComponentName componentName : QQ_START) {
            if (componentName.packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both package and class must match, so any other activity of the same package gives false.
     */
    public static boolean isQQLoginActivity(ComponentName name) {
        for (StartComponentName componentName : QQ_START) {
            if (componentName.packageName.equals(name.getPackageName())
                    && componentName.className.equals(name.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回标记文件是否已存在，不存在时创建
     */
    public static boolean getAndCreateFlag(File file) {
        // The check and the create run under one lock. The first call for a file writes the
        // one-byte marker and returns false, and later calls return true. If two threads in this
        // process race on the same file, only one of them sees false.
        synchronized (ZERO_BYTES) {
            boolean r = file.exists();
            if (!r) {
                FileManager.preWrite(file);
                FileIO.save(file, ZERO_BYTES);
            }
            return r;
        }
    }

    private static class NeverPrepare extends Exception {
    }

    public enum Timing {
        NEVER(0), X_START(1), PLUGIN_START(2);

        private static final Timing DEFAULT = NEVER;

        /**
         * Codes 1 and 2 map to X_START and PLUGIN_START. Code 0 and every other number give NEVER.
         */
        public static Timing getByCode(int code) {
            if (code == X_START.code) {
                return X_START;
            }
            if (code == PLUGIN_START.code) {
                return PLUGIN_START;
            }
            return NEVER;
        }

        public static Timing getByName(String name) {
            if (name == null || name.length() == 0) {
                return DEFAULT;
            }
            // Exact constant names win first. Other text is upper-cased and trimmed, so "x start"
            // becomes "X START" and matches the X_START pattern, as do "_START" and "HOST_START".
            try {
                return Timing.valueOf(name);
            } catch (Throwable e) {
                String s = name.toUpperCase().trim();
                if (s.matches("(?:|X|HOST)[_ ]START")) {
                    return X_START;
                }
                if (s.matches("(?:P|PLUGIN)[_ ]START")) {
                    return PLUGIN_START;
                }
                // The last resort parses a number: "2" gives PLUGIN_START and "9" gives NEVER.
                // Non-numeric text such as "soon" throws, which returns DEFAULT.
                try {
                    return getByCode(Integer.valueOf(s));
                } catch (Throwable ignore) {
                    return DEFAULT;
                }
            }
        }

        public final int code;

        Timing(int code) {
            this.code = code;
        }
    }

    public static class StartComponentName {
        public final String packageName;
        public final String className;

        public StartComponentName(String pkg, String clazz) {
            packageName = pkg;
            className = clazz;
        }

    }

}
