/*
 * Gives ParcelableEx objects file persistence: save writes this object to the file through
 * FileOp.write, and load fills this object from the file through FileOp.readParcelable. Both print
 * failures instead of throwing.
 */
package core.meta.metaapp.serialize.base;

import core.meta.metaapp.utils.FileOp;

import java.io.File;

/** 序列化到文件的对象 */
public abstract class ParcelableFile implements ParcelableEx {
    public void save(File decompile_dir) {
        try {
            Throwable t = FileOp.write(this, decompile_dir);
            if (t != null) {
                t.printStackTrace();
            }
        } catch (Throwable ignore) {
        }
    }

    public void load(File decompile_dir) {
        try {
            FileOp.readParcelable(this, decompile_dir);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
