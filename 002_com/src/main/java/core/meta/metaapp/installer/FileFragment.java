/*
 * Records one byte range, an offset and a length, and serializes it through Ser as two longs with
 * offset first. deserialize reads them back in that same order, so the two methods must change
 * together.
 */
package core.meta.metaapp.installer;

import core.meta.metaapp.G.ByteArray;
import core.meta.metaapp.serialize.Ser;

public class FileFragment extends Ser {
    public long length = 0;
    public long offset = 0;

    @Override
    public String toString() {
        return "{ offset = " + this.offset + ", length = " + this.length + " }";
    }

    @Override
    protected int version() {
        return 1;
    }

    @Override
    public void serialize(ByteArray arr) {
        arr.write(this.offset);
        arr.write(this.length);
    }

    @Override
    public void deserialize(ByteArray arr) {
        this.offset = arr.readLong();
        this.length = arr.readLong();
    }
}
