package meta.core.server.pm.parser;

import android.content.pm.PackageParser;

import java.io.IOException;

/**
 * Stand-in for the older engine's package converter: PackageParserEx under the names the older
 * core generation uses; the signatures come along.
 */
public class VPackageConverter {
    public static VPackage fromPackage(PackageParser.Package p) {
        VPackage pkg = PackageParserEx.buildPackageCache(p);
        if (p.mSigningDetails != null) pkg.mSignatures = p.mSigningDetails.signatures;
        return pkg;
    }

    public static void save(VPackage pkg) throws IOException {
        try {
            PackageParserEx.savePackageCache(pkg);
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }
}
