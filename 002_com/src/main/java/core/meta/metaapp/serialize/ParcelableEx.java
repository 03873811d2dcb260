package core.meta.metaapp.serialize;

import android.os.Parcel;
import android.os.Parcelable;

import core.meta.metaapp.utils.FileOp;

import java.io.File;

/**
 * A Parcelable of the oldest generation that can be filled in from a Parcel and kept in a file.
 * Failures are printed, not thrown.
 */
public abstract class ParcelableEx implements Parcelable {

    public abstract void readFromParcel(Parcel in);

    public void save(File file) {
        Throwable t = FileOp.write(this, file);
        if (t != null) {
            t.printStackTrace();
        }
    }

    /**
     * A missing file leaves the object as it is.
     */
    public void load(File file) {
        if (!file.isFile()) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = FileOp.readBytes(file);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            readFromParcel(parcel);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }
}
