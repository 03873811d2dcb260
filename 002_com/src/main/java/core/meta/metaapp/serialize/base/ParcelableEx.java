package core.meta.metaapp.serialize.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable that can also be filled in from a Parcel, e.g. one read back from a file.
 */
public interface ParcelableEx extends Parcelable {
    void readFromParcel(Parcel in);
}
