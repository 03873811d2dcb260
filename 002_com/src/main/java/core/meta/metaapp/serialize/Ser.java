package core.meta.metaapp.serialize;

import core.meta.metaapp.G.ByteArray;

/**
 * Wire layout of the oldest generation: the version int, then the subclass fields.
 */
public abstract class Ser {

    public byte[] serialize() {
        ByteArray array = new ByteArray();
        array.write(version());
        serialize(array);
        return array.getData();
    }

    /**
     * False, with the fields left as they are, for no data or another version.
     */
    public boolean deserialize(byte[] data) {
        if (data == null || data.length < 4) {
            return false;
        }
        ByteArray array = new ByteArray();
        array.setData(data);
        if (array.readInt() != version()) {
            return false;
        }
        deserialize(array);
        return true;
    }

    protected abstract int version();

    protected abstract void serialize(ByteArray array);

    protected abstract void deserialize(ByteArray array);
}
