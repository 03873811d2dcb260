package meta.core.server.pm;

import android.os.Parcel;
import android.util.SparseArray;

import meta.core.os.VEnvironment;
import meta.core.remote.InstalledAppInfo;

/**
 * Stand-in for the engine's record of an installed package: its ids, times and, per user,
 * whether it is installed, hidden and was launched. Written to and read from the package list
 * file (version 5).
 */
public class PackageSetting {
    public String packageName;
    public int appId;
    public int appMode;
    public int flag;
    public long firstInstallTime;
    public long lastUpdateTime;
    public boolean notCopyApk;
    private final SparseArray<boolean[]> userState = new SparseArray<>();

    public PackageSetting() {
    }

    public PackageSetting(int version, Parcel in) {
        packageName = in.readString();
        appId = in.readInt();
        appMode = in.readInt();
        flag = in.readInt();
        firstInstallTime = in.readLong();
        lastUpdateTime = in.readLong();
        notCopyApk = in.readInt() != 0;
        for (int n = in.readInt(); n > 0; n--) {
            int userId = in.readInt();
            userState.put(userId, in.createBooleanArray());
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(appId);
        dest.writeInt(appMode);
        dest.writeInt(flag);
        dest.writeLong(firstInstallTime);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(notCopyApk ? 1 : 0);
        dest.writeInt(userState.size());
        for (int i = 0; i < userState.size(); i++) {
            dest.writeInt(userState.keyAt(i));
            dest.writeBooleanArray(userState.valueAt(i));
        }
    }

    public void setUserState(int userId, boolean launched, boolean hidden, boolean installed) {
        userState.put(userId, new boolean[]{launched, hidden, installed});
    }

    public boolean isHidden(int userId) {
        boolean[] state = userState.get(userId);
        return state != null && state[1];
    }

    public boolean isInstalled(int userId) {
        boolean[] state = userState.get(userId);
        return state != null && state[2];
    }

    public InstalledAppInfo getAppInfo() {
        return new InstalledAppInfo(packageName, VEnvironment.getPackageResourcePath(packageName).getAbsolutePath(),
                VEnvironment.getAppLibDirectory(packageName).getAbsolutePath(), notCopyApk, appId);
    }

    /**
     * Where the older core generation records the APK and its libraries; the engine's layout
     * (VEnvironment) keeps them at fixed places.
     */
    public String apkPath;
    public String libPath;
}
