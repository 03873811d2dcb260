/*
 * Persists one completion flag per package as a file named s_ok in that package's data directory,
 * always reading and writing through the shared instance. isComplete sets the field to false
 * before reading, so a value left by an earlier call is not returned when the read sets nothing.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.common.serialize.base.Ser;
import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.FileOp;

import java.io.File;

import meta.core.os.VEnvironment;

public class StreamingFlag extends Ser{
    public static final StreamingFlag instance = new StreamingFlag();

    private boolean isComplete = false;

    public synchronized boolean isComplete(String pkg) {
        isComplete = false;
        FileOp.deserialize(instance, new File(VEnvironment.getDataAppPackageDirectory(pkg), "s_ok"));
        return isComplete;
    }

    /**
     * Sets isComplete and writes it; the single shared instance is why both methods lock
     * it.
     */
    public synchronized void makeComplete(String pkg) {
        isComplete = true;
        FileOp.serialize(instance, new File(VEnvironment.getDataAppPackageDirectory(pkg), "s_ok"));
    }

    @Override
    protected void serialize(ByteArray array) {
        array.write(isComplete);
    }

    @Override
    protected void deserialize(ByteArray array) {
        isComplete = array.readBool();
    }

    @Override
    protected int version() {
        return 0;
    }
}
