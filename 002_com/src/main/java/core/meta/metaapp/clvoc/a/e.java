package core.meta.metaapp.clvoc.a;

import core.meta.metaapp.clvoc.client.AppHolder;

import meta.core.server.pm.parser.VPackage;

/**
 * The core's package query under the short names some host files call: a() is the query and
 * a(package) the engine's parsed package, or null when it is not installed.
 */
public class e {
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    public VPackage a(String packageName) {
        return AppHolder.get().getPackage(packageName);
    }
}
