/*
 * Records per package whether streaming installation has finished, as one boolean kept in an s_ok
 * file in the package directory, through a single shared instance.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.item.ByteArray;
import core.meta.metaapp.serialize.base.Ser;
import core.meta.metaapp.utils.FileOp;

import java.io.File;

import meta.core.os.AppEnvironment;

public class StreamingFlag extends Ser {

    public static final StreamingFlag instance = new StreamingFlag();

    private boolean complete = false;

    @Override
    protected int version() {
        return 0;
    }

    @Override
    protected void serialize(ByteArray b) {
        b.write(complete);
    }

    @Override
    protected void deserialize(ByteArray b) {
        complete = b.readBool();
    }

    /**
     * 是否完成流式安装化
     */
    public synchronized boolean isComplete(String pkg) {
        // Reset first so that when s_ok is missing or unreadable the answer is false, not a value
        // left over from an earlier package.
        complete = false;
        File save = new File(AppEnvironment.getPackageDir(pkg), "s_ok");
        FileOp.deserialize(instance, save);
        return complete;
    }

    public synchronized void makeComplete(String pkg){
        complete = true;
        File save = new File(AppEnvironment.getPackageDir(pkg), "s_ok");
        FileOp.serialize(instance, save);
    }

}
