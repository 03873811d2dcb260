package core.meta.metaapp.clvoc.server.override;

import android.os.Parcel;
import android.os.Parcelable;

import meta.core.server.pm.parser.VPackage;

/**
 * A VPackage that is handed out by PackageService, without the engine's own record of it.
 */
public class MPackage extends VPackage {

    private MPackage(Parcel in) {
        super(in);
    }

    public static MPackage from(VPackage pkg) {
        Parcel p = Parcel.obtain();
        try {
            pkg.writeToParcel(p, 0);
            p.setDataPosition(0);
            return new MPackage(p);
        } finally {
            p.recycle();
        }
    }

    public static final Parcelable.Creator<MPackage> CREATOR = new Parcelable.Creator<MPackage>() {
        @Override
        public MPackage createFromParcel(Parcel in) {
            return new MPackage(in);
        }

        @Override
        public MPackage[] newArray(int size) {
            return new MPackage[size];
        }
    };
}
