package core.meta.metaapp.adhook;

/**
 * Stand-in for the hooks of Android's package manager in game processes. Hooks are put in only
 * after nativeengine.FMTool.initH, which never succeeds here.
 */
public class PackageHookProxy {

    public static void initPackageHooks() {
    }
}
