/*
 * Serializes primitives, byte arrays and strings into a growable buffer and reads them back in the
 * same order, with the first 4 bytes kept free as a header. Writes encode at pos through the
 * BytesConvert toBytes methods, and reads decode at pos through its to* methods. Both share pos,
 * so callers move it back with setPosition before reading what they wrote. After writing,
 * setLengthToHead stores the written length in the header, and getData returns a copy of the used
 * bytes.
 */
package core.meta.metaapp.item;

public class ByteArray extends BytesConvert {
    private byte[] data = null;
    /**
     * pos is absolute and starts past the 4 header bytes. len is the end of the latest write, or
     * the array length after setData, and it bounds what getData copies.
     */
    private int pos = 4, len = 0;

    public ByteArray() {
        data = new byte[32];
    }

    public ByteArray(int size) {
        data = new byte[size];
    }

    /**
     * Keeps the given array itself and leaves len at 0, so getData returns an empty array until
     * something is written or setData is called.
     */
    public ByteArray(byte[] bytes) {
        data = bytes;
    }

    /**
     * Positions are relative to the byte after the header: setPosition(0) puts pos at 4.
     */
    public void setPosition(int position) {
        pos = position + 4;
    }

    public int getPosition() {
        return pos - 4;
    }

    public void setData(byte[] bytes) {
        data = bytes;
        len = data.length;
    }

    /**
     * The stored length includes the header: after one write(int), len is 8 and the header holds
     * 8. resize(4) grows any array shorter than 36 bytes, which covers a small wrapped array.
     */
    public void setLengthToHead() {
        resize(4);
        toBytes(len, data, 0);
    }

    public byte[] getData() {
        byte[] bytes = new byte[len];
        System.arraycopy(data, 0, bytes, 0, len);
        return bytes;
    }

    /**
     * Keeps 32 bytes of slack and grows to a power of two. Writing an int at pos 4 asks for 40, so
     * a 32-byte buffer becomes 64. The whole old array is copied.
     */
    private void resize(int size) {
        size += 32;
        if (data.length < size) {
            int len = 32;
            while (len < size) len *= 2;
            byte[] bytes = new byte[len];
            System.arraycopy(data, 0, bytes, 0, data.length);
            data = bytes;
        }
    }

    public void write(boolean v) {
        int len = 1;
        resize(pos + len);
        // len is set to pos, so writing after moving pos back shortens getData to the end of that
        // write.
        this.len = pos += toBytes(v, data, pos);
    }

    public void write(byte v) {
        int len = 1;
        resize(pos + len);
        this.len = pos += toBytes(v, data, pos);
    }

    public void write(short v) {
        int len = 2;
        resize(pos + len);
        this.len = pos += toBytes(v, data, pos);
    }

    public void write(int v) {
        int len = 4;
        resize(pos + len);
        this.len = pos += toBytes(v, data, pos);
    }

    public void write(long v) {
        int len = 8;
        resize(pos + len);
        this.len = pos += toBytes(v, data, pos);
    }

    public void write(float v) {
        write(Float.floatToIntBits(v));
    }

    public void write(double v) {
        write(Double.doubleToLongBits(v));
    }

    /**
     * Layout is a 4-byte length followed by the bytes. Null is written as length 0, the same as an
     * empty array, and readBytes turns both back into null.
     */
    public void write(byte[] v) {
        if (v == null) {
            write(0);
        } else {
            int len = v.length;
            write(len);
            resize(pos + len);
            System.arraycopy(v, 0, data, pos, len);
            this.len = pos += len;
        }
    }

    public void write(String v) {
        if (v == null) {
            write(0);
        } else {
            // getBytes here and new String in readString both use the platform default charset.
            // Null and "" both read back as null.
            write(v.getBytes());
        }
    }

    public boolean readBool() {
        int len = 1;
        boolean v;
        // Checks against the array length, not len, as every read below does. On a short buffer it
        // returns the default value and leaves pos where it was.
        if (data.length - pos < len) {
            v = false;
        } else {
            v = toBool(data, pos);
            pos += len;
        }
        return v;
    }

    public byte readByte() {
        int len = 1;
        byte v;
        if (data.length - pos < len) {
            v = 0;
        } else {
            v = toByte(data, pos);
            pos += len;
        }
        return v;
    }

    public short readShort() {
        int len = 2;
        short v;
        if (data.length - pos < len) {
            v = 0;
        } else {
            v = toShort(data, pos);
            pos += len;
        }
        return v;
    }

    public int readInt() {
        int len = 4;
        int v;
        if (data.length - pos < len) {
            v = 0;
        } else {
            v = toInt(data, pos);
            pos += len;
        }
        return v;
    }

    public long readLong() {
        int len = 8;
        long v;
        if (data.length - pos < len) {
            v = 0;
        } else {
            v = toLong(data, pos);
            pos += len;
        }
        return v;
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public String readString() {
        byte[] bytes = readBytes();
        return bytes == null ? null : new String(bytes);
    }

    public byte[] readBytes() {
        byte[] bytes;
        int len = readInt();
        // The 4-byte prefix has already been consumed even when null is returned. A length running
        // past the end of the array also gives null.
        if (len <= 0 || data.length - pos < len) {
            bytes = null;
        } else {
            bytes = new byte[len];
            System.arraycopy(data, pos, bytes, 0, len);
            pos += len;
        }
        return bytes;
    }

    /**
     * Rewinds to the first value after the header and reads it as a string, which moves pos.
     */
    public String getSerClassName() {
        setPosition(0);
        return readString();
    }

    public void show() {
        String str = "";
        // Prints the whole backing array, including the unused capacity past len.
        for (byte v : data) {
            str += ((Byte) v).toString() + ",";
        }
        System.out.println("[" + str + "]");
    }

}
