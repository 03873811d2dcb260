package meta.core.remote;

/**
 * Stand-in for the engine's description of an installed game.
 */
public class InstalledAppInfo {
    public final String packageName;
    public final String apkPath;
    public final String libPath;
    /**
     * True when the game runs from the APK where it was found instead of a copy of its own.
     */
    public final boolean notCopyApk;
    public final int appId;

    public InstalledAppInfo(String packageName, String apkPath, String libPath, boolean notCopyApk, int appId) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.libPath = libPath;
        this.notCopyApk = notCopyApk;
        this.appId = appId;
    }
}
