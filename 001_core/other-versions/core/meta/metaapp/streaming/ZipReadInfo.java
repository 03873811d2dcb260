/*
 * Records, for each byte range of a zip, the earliest time any access landed in it and whether a
 * UI-thread access did, then saves the result to a file. The constructor builds one Inf per
 * ZipLocalFile segment, addInf stamps each range that contains a reported position, and simple or
 * save write the object through FileOp. The serialized form is the device info, package name, apk
 * hash, range count and then each range, and deserialize reads the same fields in the same order.
 */
package core.meta.metaapp.streaming;

import android.util.Log;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.serialize.item.ZipInfo;
import core.meta.metaapp.common.utils.FileOp;
import core.meta.metaapp.common.zip.ZipLocalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZipReadInfo extends Ser {

    private static final String TAG = "ZipReadInfo";

    public DeviceInfo deviceInfo = new DeviceInfo();
    public String packageName = null;
    public String apkHash = null;
    /**
     * One entry per segment, in the order of zipInfo.segments; a null zipInfo leaves it empty.
     */
    public List<Inf> all = new ArrayList<>();

    public File saveFile = null;

    public ZipReadInfo() {
    }

    /**
     * The long segment offsets are narrowed to int, and each range is half-open, [begin, end).
     */
    public ZipReadInfo(ZipInfo zipInfo) {
        if (zipInfo != null) {
            for (ZipLocalFile f : zipInfo.segments) {
                Inf inf = new Inf();
                inf.begin = (int) f.getBegin();
                inf.end = (int) f.getEnd();
                inf.name = f.getFileName();
                all.add(inf);
            }
        } else {
            Debug.warningT(TAG, "ctor zipInfo is null");
        }
    }

    public void simple(File file) {
        Iterator<Inf> iterator = all.iterator();
        while (iterator.hasNext()) {
            Inf i = iterator.next();
            // Integer.MAX_VALUE is the "never touched" value, so only ranges that addInf stamped
            // at least once survive; iterator.remove avoids a ConcurrentModificationException.
            if (i.first_time == Integer.MAX_VALUE) {
                iterator.remove();
            } else {
                Debug.logT(TAG, i);
            }
        }
        Debug.logT(TAG, "size", all.size());
        FileOp.serialize(this, file);
    }

    public void show() {
        Debug.logT(TAG, "-------------------------------------------------------------------------");
        for (Inf i : this.all) {
            Log.i(TAG, i.toString());
        }
    }

    /**
     * Every range holding pos is updated, so overlapping ranges are all stamped, and first_time
     * only ever decreases. Example: a range 100-200 with first_time 50 gets pos 150 at time 30, so
     * first_time becomes 30; a later call at time 40 leaves it at 30. The UI flag is sticky once
     * set.
     */
    public synchronized void addInf(int pos, int len, int time, boolean isUI) {
        for (Inf i : all) {
            if (pos >= i.begin && pos < i.end) {
                if (isUI) {
                    i.is_ui_thread = true;
                }
                if (time < i.first_time) {
                    i.first_time = time;
                }
            }
        }
    }

    public synchronized void save() {
        if (saveFile == null) {
            Debug.logT(TAG, "save file is null");
            return;
        }
        FileOp.serialize(this, saveFile);
    }

    @Override
    protected synchronized void serialize(ByteArray ba) {
        deviceInfo.serialize(ba);
        ba.write(packageName);
        ba.write(apkHash);
        ba.write(all.size());
        for (Inf a : all) {
            a.serialize(ba);
        }
    }

    @Override
    protected synchronized void deserialize(ByteArray ba) {
        deviceInfo.deserialize(ba);
        packageName = ba.readString();
        apkHash = ba.readString();
        int size = ba.readInt();
        // Clearing first makes a repeated read replace the list instead of appending to it.
        all.clear();
        for (int i = 0; i < size; i++) {
            Inf a = new Inf();
            a.deserialize(ba);
            all.add(a);
        }
    }

    @Override
    protected int version() {
        return 2;
    }


    static class Inf {

        public String name = "-";
        public int begin = -1;
        public int end = -1;
        /**
         * Stays at MAX_VALUE until addInf sees a position inside this range.
         */
        public int first_time = Integer.MAX_VALUE;

        public boolean is_ui_thread = false;

        /**
         * The name is not written, so a deserialized entry shows "-" as its name.
         */
        public synchronized void serialize(ByteArray ba) {
            ba.write(begin);
            ba.write(end);
            ba.write(first_time);
            ba.write(is_ui_thread);
        }

        public synchronized void deserialize(ByteArray ba) {
            begin = ba.readInt();
            end = ba.readInt();
            first_time = ba.readInt();
            is_ui_thread = ba.readBool();
        }

        @Override
        public String toString() {
            return name + " [" + begin + "-" + end + "]" + first_time + ":" + (is_ui_thread ? "ui" : "--");
        }
    }
}
