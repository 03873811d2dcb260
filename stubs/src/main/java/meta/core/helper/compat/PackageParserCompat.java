package meta.core.helper.compat;

import android.content.pm.PackageParser;

import java.io.File;

/**
 * Stand-in for the engine's version-dependent access to Android's APK parser; here the parser of
 * the Android host is used as it is.
 */
public class PackageParserCompat {

    public static PackageParser createParser(File apk) {
        return new PackageParser();
    }

    public static PackageParser.Package parsePackage(PackageParser parser, File apk, int flags) throws Throwable {
        return parser.parsePackage(apk, flags);
    }

    public static void collectCertificates(PackageParser parser, PackageParser.Package pkg, int flags) throws Throwable {
        PackageParser.collectCertificates(pkg, false);
    }
}
