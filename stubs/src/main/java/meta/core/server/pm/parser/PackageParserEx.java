package meta.core.server.pm.parser;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.content.pm.Signature;
import android.os.Parcel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import meta.core.os.VEnvironment;

/**
 * Stand-in for the engine's package cache: a parsed APK becomes a VPackage that runs from the
 * engine's folders, and is kept in package.ini (the package) and signature.ini (its signatures).
 */
public class PackageParserEx {

    public static VPackage buildPackageCache(PackageParser.Package p) {
        VPackage pkg = new VPackage();
        pkg.packageName = p.packageName;
        pkg.mSharedUserId = p.mSharedUserId;
        pkg.mVersionCode = p.mVersionCode;
        pkg.mVersionName = p.mVersionName;
        pkg.applicationInfo = new ApplicationInfo(p.applicationInfo);
        pkg.applicationInfo.sourceDir = pkg.applicationInfo.publicSourceDir = VEnvironment.getPackageResourcePath(p.packageName).getAbsolutePath();
        pkg.applicationInfo.nativeLibraryDir = VEnvironment.getAppLibDirectory(p.packageName).getAbsolutePath();
        pkg.applicationInfo.dataDir = VEnvironment.getDataUserPackageDirectory(0, p.packageName).getAbsolutePath();
        if (pkg.applicationInfo.processName == null) pkg.applicationInfo.processName = p.packageName;
        for (PackageParser.Activity a : p.activities) {
            ActivityInfo info = new ActivityInfo(a.info);
            info.applicationInfo = pkg.applicationInfo;
            if (info.processName == null) info.processName = pkg.applicationInfo.processName;
            pkg.activities.add(info);
            for (PackageParser.ActivityIntentInfo filter : a.intents) {
                if (pkg.launcherActivity == null && filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    pkg.launcherActivity = info.name;
                }
            }
        }
        if (p.requestedPermissions != null) pkg.requestedPermissions.addAll(p.requestedPermissions);
        return pkg;
    }

    public static void savePackageCache(VPackage pkg) throws Throwable {
        Parcel p = Parcel.obtain();
        try {
            pkg.writeToParcel(p, 0);
            write(VEnvironment.getPackageCacheFile(pkg.packageName), p.marshall());
            p.setDataSize(0);
            p.writeTypedArray(pkg.mSignatures, 0);
            write(VEnvironment.getSignatureFile(pkg.packageName), p.marshall());
        } finally {
            p.recycle();
        }
    }

    /**
     * The package kept for that name, or null when there is none or it can not be read.
     */
    public static VPackage readPackageCache(String packageName) {
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = Files.readAllBytes(VEnvironment.getPackageCacheFile(packageName).toPath());
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            VPackage pkg = new VPackage(p);
            bytes = Files.readAllBytes(VEnvironment.getSignatureFile(packageName).toPath());
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            pkg.mSignatures = p.createTypedArray(Signature.CREATOR);
            return pkg;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            p.recycle();
        }
    }

    private static void write(File file, byte[] bytes) throws Throwable {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
