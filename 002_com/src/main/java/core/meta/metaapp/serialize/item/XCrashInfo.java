/*
 * Records crashes of client processes in x_crash.inf under the data directory, with one entry per
 * crash holding the process name and a millisecond timestamp. add loads the file into this object,
 * appends an entry and writes it back. getAllAndClear hands the stored entries back in a new
 * object and rewrites the file as empty. Both are synchronized, so calls through the shared
 * instance do not interleave.
 */
package core.meta.metaapp.serialize.item;

import core.meta.metaapp.G.Constant;
import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XCrashInfo extends Ser {

    public static class Info {
        public String clientProcessName = null;
        public long time = 0;
    }

    public static final XCrashInfo instance = new XCrashInfo();


    @Override
    protected int version() {
        return 0;
    }

    public final List<Info> infoList = new ArrayList<>();

    public synchronized void add(String clientProcessName) {
        File f = new File(Constant.Path.DATA_DIR, "x_crash.inf");
        if (f.exists()) {
            // Reloading first keeps entries already on file. deserialize clears infoList, so the
            // file's contents replace what was in memory. If there is no file, the in-memory list
            // is kept.
            deserialize(FileOp.readBytes(f));
        }
        Info info = new Info();
        info.clientProcessName = clientProcessName;
        info.time = System.currentTimeMillis();
        infoList.add(info);
        FileOp.serialize(this, f);
    }

    public synchronized XCrashInfo getAllAndClear() {
        File f = new File(Constant.Path.DATA_DIR, "x_crash.inf");
        // This local shadows the static instance. Callers get a fresh object, and the shared one
        // is left untouched.
        XCrashInfo instance = new XCrashInfo();
        if (f.exists()) {
            byte[] content = FileOp.readBytes(f);
            // The bytes were already read, so the still-empty new object is written over the file
            // to clear it. Only after that is the saved content parsed into the object.
            FileOp.serialize(instance, f);
            instance.deserialize(content);
        }
        return instance;
    }

    @Override
    protected void serialize(ByteArray ar) {
        ar.write(infoList.size());
        for (Info info : infoList) {
            ar.write(info.clientProcessName);
            ar.write(info.time);
        }
    }

    @Override
    protected void deserialize(ByteArray ar) {
        // Clearing makes each load replace the list; add relies on this so that no entry is
        // duplicated.
        infoList.clear();
        int n = ar.readInt();
        for (int i = 0; i < n; i++) {
            Info info = new Info();
            info.clientProcessName = ar.readString();
            info.time = ar.readLong();
            infoList.add(info);
        }
    }
}
