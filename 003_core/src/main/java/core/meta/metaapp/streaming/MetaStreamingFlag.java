/*
 * Persists one completion flag per package in a file named s_ok inside that package's data app
 * directory, by serializing the isComplete field through BytesSer. Both methods use the shared
 * instance and are synchronized because isComplete serves as a scratch value between the file and
 * the caller.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.serialize.base.BytesSer;
import core.meta.metaapp.common.serialize.item.ByteArray;

import java.io.File;

import meta.core.os.VEnvironment;

@SuppressWarnings("ALL")
public class MetaStreamingFlag extends BytesSer {

    public static final MetaStreamingFlag instance = new MetaStreamingFlag();
    private boolean isComplete = false;

    public synchronized boolean isComplete(String packageName) {
        // Reset first so that, if deserialization never runs for a missing or unreadable file, the
        // call reports false instead of a leftover value.
        isComplete = false;
        File s_ok = new File(VEnvironment.getDataAppPackageDirectory(packageName), "s_ok");
        FileIO.deserialize(s_ok, MetaStreamingFlag.instance);
        return isComplete;
    }

    public synchronized void makeComplete(String packageName) {
        isComplete = true;
        File s_ok = new File(VEnvironment.getDataAppPackageDirectory(packageName), "s_ok");
        FileIO.serialize(s_ok, MetaStreamingFlag.instance);
    }

    @Override
    protected void serialize(ByteArray data) {
        data.write(isComplete);
    }

    @Override
    protected void deserialize(ByteArray data) {
        isComplete = data.readBool();
    }

    @Override
    protected int version() {
        return 0;
    }
}
