/*
 * A growable byte buffer that writes and reads primitives, strings and byte arrays in
 * little-endian order through one shared cursor. Each write advances position and sets size to it,
 * growing the array through ensureCapacity. Reads advance the same position without growing, and
 * return zero, false or null when too few bytes remain. Because reads and writes share the cursor,
 * a caller must setPosition back before reading what it wrote, and must read values in the order
 * they were written.
 */
package core.meta.metaapp.G;

public class ByteArray {
    /**
     * Backing array; its length is the capacity, while size marks how many leading bytes getData
     * returns.
     */
    private byte[] data = null;
    private int position = 0;
    /**
     * Set to position after each write, so writing after moving position backwards shrinks it:
     * setPosition(0) then write((byte) 1) leaves size 1.
     */
    private int size = 0;

    public ByteArray() {
        data = new byte[128];
    }

    public ByteArray(int initialSize) {
        data = new byte[initialSize];
    }

    public ByteArray(byte[] data) {
        this.data = data;
    }

    /**
     * Adds 32 bytes of headroom, then grows to the next power of two starting from 64. The whole
     * old array is copied. Example: requiredSize 100 becomes 132, so the buffer grows to
     * 256.
     */
    private void ensureCapacity(int requiredSize) {
        requiredSize += 32;
        if (data.length < requiredSize) {
            int newSize = 64;
            while (newSize < requiredSize) {
                newSize <<= 1;
            }
            byte[] newBuffer = new byte[newSize];
            System.arraycopy(data, 0, newBuffer, 0, data.length);
            data = newBuffer;
        }
    }

    /**
     * Copies only the first size bytes, so spare capacity added by ensureCapacity is never
     * returned.
     */
    public byte[] getData() {
        byte[] ret = new byte[size];
        System.arraycopy(data, 0, ret, 0, size);
        return ret;
    }

    public int getPosition() {
        return position;
    }

    public boolean readBool() {
        if (data.length - position >= 1) {
            return data[position++] != 0;
        }
        return false;
    }

    public byte readByte() {
        if (data.length - position >= 1) {
            return data[position++];
        }
        return 0;
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Assembles four bytes lowest first; each mask stops the sign extension of a negative byte.
     * For bytes 0x01, 0x02, 0x00, 0x00 the result is 0x0201 = 513. With fewer than four bytes left
     * in the array it returns 0 and leaves position unchanged.
     */
    public int readInt() {
        if (data.length - position >= 4) {
            int value = 0;
            value |= data[position++] << 0 & 0xff;
            value |= data[position++] << 8 & 0xff00;
            value |= data[position++] << 16 & 0xff0000;
            value |= data[position++] << 24 & 0xff000000;
            return value;
        }
        return 0;
    }

    public long readLong() {
        // The low word is read first because Java evaluates the left operand first, matching
        // write(long), which writes the low half first.
        return (readInt() & 0xffffffffL) | ((readInt() & 0xffffffffL) << 32);
    }

    public short readShort() {
        if (data.length - position >= 2) {
            short value = 0;
            value |= data[position++] << 0 & 0xff;
            value |= data[position++] << 8 & 0xff00;
            return value;
        }
        return 0;
    }

    /**
     * Expects the 4-byte length prefix written by write(byte[]). A length of zero, as written for
     * null or an empty string, or one longer than the bytes left, returns null, and the prefix is
     * still consumed. Decoding uses the default charset, as write(String) does.
     */
    public String readString() {
        int byteLen = readInt();
        if (byteLen > 0 && data.length - position >= byteLen) {
            byte[] buffer = new byte[byteLen];
            System.arraycopy(data, position, buffer, 0, byteLen);
            position += byteLen;
            return new String(buffer);
        }
        return null;
    }

    /**
     * Replaces the buffer and marks all of it valid; position is left where it was, so reading
     * from the start needs setPosition(0).
     */
    public void setData(byte[] data) {
        this.data = data;
        this.size = this.data.length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void write(byte value) {
        ensureCapacity(position + 1);
        data[position++] = value;
        size = position;
    }

    public void write(double value) {
        write(Double.doubleToLongBits(value));
    }

    public void write(float value) {
        write(Float.floatToIntBits(value));
    }

    /**
     * Stores the lowest byte first, mirroring readInt; 513 becomes 0x01, 0x02, 0x00, 0x00.
     */
    public void write(int value) {
        ensureCapacity(position + 4);
        data[position++] = (byte) (value >> 0);
        data[position++] = (byte) (value >> 8);
        data[position++] = (byte) (value >> 16);
        data[position++] = (byte) (value >> 24);
        size = position;
    }

    public void write(long value) {
        write((int) (value & 0xffffffffL));
        write((int) ((value >> 32) & 0xffffffffL));
    }

    /**
     * Encodes with the default charset as a length-prefixed byte array; null becomes a bare length
     * of 0.
     */
    public void write(String value) {
        if (value == null) {
            write(0);
            return;
        }
        write(value.getBytes());
    }

    public void write(short value) {
        ensureCapacity(position + 2);
        data[position++] = (byte) (value >> 0);
        data[position++] = (byte) (value >> 8);
        size = position;
    }

    public void write(boolean value) {
        ensureCapacity(position + 1);
        data[position++] = (byte) (value ? 1 : 0);
        size = position;
    }

    /**
     * Writes the length as an int, then the bytes; ensureCapacity runs again after the prefix
     * because position has already moved by four.
     */
    public void write(byte[] value) {
        if (value == null) {
            write(0);
            return;
        }
        int len = value.length;
        write(len);
        ensureCapacity(position + len);
        System.arraycopy(value, 0, data, position, len);
        position += len;
        size = position;
    }
}
