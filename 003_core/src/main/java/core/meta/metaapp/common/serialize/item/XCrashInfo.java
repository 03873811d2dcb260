/*
 * Keeps a list of crash records (process name, time, stack trace) in a file under the data
 * directory, shared through the single static instance. add reloads the file into the list,
 * appends a record and writes the whole list back; send broadcasts each record held in memory as
 * an intent; getAllAndClear returns the stored records while emptying the file. Each record is
 * encoded after a count as name, time and trace.
 */
package core.meta.metaapp.common.serialize.item;

import android.content.Intent;
import android.util.Log;

import bridge.core.XEventBroadcaster;

import core.meta.metaapp.common.G.Constant;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.utils.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XCrashInfo extends BytesSer {
    private static final String FILE_NAME = "x_crash.inf";


    public static final XCrashInfo instance = new XCrashInfo();

    public static class Info {
        public String clientProcessName = null;
        public long time = 0L;
        public String errorStackTrace = null;
    }

    public final List<Info> infoList = new ArrayList<>();

    /**
     * Reading the file first makes the written list the file's records plus the new one, since
     * deserialize replaces the list rather than appending to it.
     */
    public synchronized void add(String clientProcessName, Throwable e) {
        File f = new File(Constant.Path.DATA_DIR, FILE_NAME);
        if (f.exists()) {
            this.deserialize(FileIO.toBytes(f));
        }
        Info info = new Info();
        info.clientProcessName = clientProcessName;
        info.time = Lazy.time();
        info.errorStackTrace = Log.getStackTraceString(e);
        infoList.add(info);
        FileIO.serialize(f, this);
    }

    /**
     * Sends from the in-memory list, which holds only what add or an earlier load put there; it
     * neither reads the file nor clears the list.
     */
    public synchronized void send() {
        for (Info info: this.infoList) {
            Intent intent = new Intent();
            intent.putExtra("CLIENT_PROCESS_NAME", info.clientProcessName);
            intent.putExtra("TIME", info.time);
            intent.putExtra("ERROR_STACK_TRACE", info.errorStackTrace);
            XEventBroadcaster.broadcast("ON_REMOTE_X_DEAD", intent);
        }
    }

    public synchronized XCrashInfo getAllAndClear() {
        // return the stored infos and overwrite the file with an empty one
        File f = new File(Constant.Path.DATA_DIR, FILE_NAME);
        XCrashInfo i = new XCrashInfo();
        if (f.exists()) {
            byte[] bytes = FileIO.toBytes(f);
            // The bytes are already in memory, so the file is replaced by an empty list before
            // they are parsed into the returned copy; this instance's list is left unchanged.
            FileIO.serialize(f, i);
            i.deserialize(bytes);
        }
        return i;
    }

    @Override
    protected void serialize(ByteArray out) {
        // Field order here must match deserialize: count, then name, time and trace for each
        // record.
        out.write(this.infoList.size());
        for (Info info: this.infoList) {
            out.write(info.clientProcessName);
            out.write(info.time);
            out.write(info.errorStackTrace);
        }
    }

    @Override
    protected void deserialize(ByteArray in) {
        this.infoList.clear();
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            Info info = new Info();
            info.clientProcessName = in.readString();
            info.time = in.readLong();
            info.errorStackTrace = in.readString();
            this.infoList.add(info);
        }
    }

    @Override
    protected int version() {
        return 1;
    }
}
