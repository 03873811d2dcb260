/*
 * Base for objects that write themselves to and read themselves from a ByteArray. serialize writes
 * a header of the class name and version(), followed by the subclass's own fields. deserialize
 * reads the header back and hands the buffer to the subclass only when the stored version matches.
 * Subclasses supply version and the two buffer-level methods, reading fields in the order they
 * were written. The public entry points lock the buffer, and failures are logged rather than
 * thrown.
 */
package core.meta.metaapp.common.serialize.base;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.serialize.item.ByteArray;

public abstract class Ser {
    /**
     * Shared by serialize and deserialize; the second constructor lets a caller supply an existing
     * buffer.
     */
    protected final ByteArray buffer;

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public Ser() {
        buffer = new ByteArray();
    }

    public Ser(ByteArray buffer) {
        this.buffer = buffer;
    }

    /**
     * This name is written into the header, but deserialize skips it without checking it.
     */
    protected String clazz() {
        return getClass().getSimpleName();
    }

    /**
     * Rewrites from position 0 on each call and returns null if any step fails.
     */
    public byte[] serialize() {
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                buffer.write(clazz());
                buffer.write(version());
                serialize(buffer);
                buffer.setLengthToHead();
                return buffer.getData();
            } catch (Throwable t) {
                Debug.warningT(getTag(), clazz(), t);
                return null;
            }
        }
    }

    public void deserialize() {
        synchronized (buffer) {
            try {
                buffer.setPosition(0);
                // skip the class name written by serialize()
                buffer.readString();
                int version = buffer.readInt();
                // On a version mismatch the subclass's fields keep their current values.
                if (version == version()) {
                    deserialize(buffer);
                } else {
                    Debug.logT(getTag(), clazz(), "deserialize with wrong version", version, "current is", version());
                }
            } catch (Throwable t) {
                Debug.warningT(getTag(), clazz(), t);
            }
        }
    }

    public void deserialize(byte[] data) {
        // Null or empty input is ignored. If setData fails, the error is printed and parsing still
        // runs on whatever the buffer already holds.
        if (data == null || data.length == 0) {
            return;
        }
        synchronized (buffer) {
            try {
                buffer.setData(data);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        deserialize();
    }

    protected abstract void deserialize(ByteArray buffer);

    protected abstract int version();

    protected abstract void serialize(ByteArray buffer);
}
