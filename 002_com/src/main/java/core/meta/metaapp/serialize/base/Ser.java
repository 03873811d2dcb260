package core.meta.metaapp.serialize.base;

import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.ByteArray;

/**
 * Wire layout: the total length (4 bytes, counting itself), the class simple name, the version
 * int, then the subclass fields.
 */
public abstract class Ser {
    protected final ByteArray buffer;

    public Ser() {
        buffer = new ByteArray();
    }

    public Ser(ByteArray buffer) {
        this.buffer = buffer;
    }

    public byte[] serialize() {
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                buffer.write(getClass().getSimpleName());
                buffer.write(version());
                serialize(buffer);
                buffer.setLengthToHead();
                return buffer.getData();
            } catch (Throwable t) {
                Debug.warningT(getClass().getSimpleName(), t);
                return null;
            }
        }
    }

    /**
     * Reads the buffer; a version other than version() leaves the fields as they are.
     */
    public void deserialize() {
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                buffer.readString();
                int version = buffer.readInt();
                if (version == version()) {
                    deserialize(buffer);
                } else {
                    Debug.logT(getClass().getSimpleName(), "deserialize with wrong version", version, "current is", version());
                }
            } catch (Throwable t) {
                Debug.warningT(getClass().getSimpleName(), t);
            }
        }
    }

    public void deserialize(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        synchronized (buffer) {
            buffer.setData(data);
        }
        deserialize();
    }

    protected abstract void deserialize(ByteArray buffer);

    protected abstract int version();

    protected abstract void serialize(ByteArray buffer);
}
