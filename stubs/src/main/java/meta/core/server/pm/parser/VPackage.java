package meta.core.server.pm.parser;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the engine's parsed package: what the engine keeps of an installed APK to answer
 * queries and start its activities. mExtras holds the package's PackageSetting and is not
 * parcelled.
 */
public class VPackage implements Parcelable {
    public String packageName;
    public String mSharedUserId;
    public int mVersionCode;
    public String mVersionName;
    public ApplicationInfo applicationInfo;
    public ArrayList<ActivityInfo> activities = new ArrayList<>();
    /**
     * The activity that answers MAIN in category LAUNCHER, or null.
     */
    public String launcherActivity;
    public ArrayList<String> requestedPermissions = new ArrayList<>();
    public Signature[] mSignatures;
    public Object mExtras;

    public VPackage() {
    }

    protected VPackage(Parcel in) {
        packageName = in.readString();
        mSharedUserId = in.readString();
        mVersionCode = in.readInt();
        mVersionName = in.readString();
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        activities = in.createTypedArrayList(ActivityInfo.CREATOR);
        launcherActivity = in.readString();
        requestedPermissions = in.createStringArrayList();
        mSignatures = in.createTypedArray(Signature.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(mSharedUserId);
        dest.writeInt(mVersionCode);
        dest.writeString(mVersionName);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeTypedList(activities);
        dest.writeString(launcherActivity);
        dest.writeStringList(requestedPermissions);
        dest.writeTypedArray(mSignatures, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VPackage> CREATOR = new Creator<VPackage>() {
        @Override
        public VPackage createFromParcel(Parcel in) {
            return new VPackage(in);
        }

        @Override
        public VPackage[] newArray(int size) {
            return new VPackage[size];
        }
    };
}
