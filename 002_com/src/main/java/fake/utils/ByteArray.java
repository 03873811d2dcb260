/*
 * Growable byte buffer that appends primitives, strings and byte arrays in little-endian order
 * through BytesConvert and reads them back from a cursor. The first four bytes are reserved for a
 * length header: pos starts at 4, setPosition and getPosition hide that offset, and
 * setLengthToHead fills the header in once writing is done. Strings and arrays are stored as an
 * int length followed by the bytes.
 */
package fake.utils;

public class ByteArray extends BytesConvert{
    private byte[] data = null;
    /**
     * Absolute index into data, shared by writes and reads.
     */
    private int pos = 4;
    /**
     * Set to pos after each write, so it marks the end of the latest write rather than the
     * furthest byte ever written.
     */
    private int len = 0;

    public ByteArray(){
        data = new byte[32];
    }

    public ByteArray(int defaultSize){
        data = new byte[defaultSize];
    }

    /**
     * len stays 0 here, so getData returns an empty array until setData or a write.
     */
    public ByteArray(byte[] data){
        this.data = data;
    }

    public void setPosition(int position){
        this.pos = position+4;
    }

    public int getPosition(){
        return this.pos-4;
    }

    public void setData(byte[] data){
        this.data = data;
        len = this.data.length;
    }

    /**
     * Stores len, which includes the four header bytes, into bytes 0 to 3. Example: a fresh buffer
     * after write(int) has len 8, so the header holds 8.
     */
    public void setLengthToHead(){
        resize(4);
        toBytes(len, data, 0);
    }

    public byte[] getData(){
        byte[] bytes = new byte[len];
        System.arraycopy(data, 0, bytes, 0, len);
        return bytes;
    }

    /**
     * Capacity grows to the needed size plus 32, rounded up to a power of two. Example: need 40
     * gives 72, which becomes 128. The whole old array is carried over.
     */
    private void resize(int len){
        int newSize = 32;
        len += newSize;
        if(data.length < len){
            while(newSize < len) newSize *= 2;
            byte[] newArr = new byte[newSize];
            System.arraycopy(data, 0, newArr, 0, data.length);
            data = newArr;
        }
    }

    public void write(boolean v){
        resize(this.pos+1);
        // toBytes returns the count it wrote, which advances pos and len together.
        len = this.pos += toBytes(v, data, this.pos);
    }

    public void write(byte v){
        resize(this.pos+1);
        len = this.pos += toBytes(v, data, this.pos);
    }

    public void write(short v){
        resize(this.pos+2);
        len = this.pos += toBytes(v, data, this.pos);
    }

    public void write(int v){
        resize(this.pos+4);
        len = this.pos += toBytes(v, data, this.pos);
    }

    public void write(long v){
        resize(this.pos+8);
        len = this.pos += toBytes(v, data, this.pos);
    }

    public void write(float v){
        write(Float.floatToIntBits(v));
    }

    public void write(double v){
        write(Double.doubleToLongBits(v));
    }

    /**
     * null writes only a zero length. The local len shadows the field, which is why this.len is
     * named here.
     */
    public void write(byte[] v){
        if(v==null){
            write(0);
        }else {
            int len = v.length;
            write(len);
            resize(pos+len);
            System.arraycopy(v, 0, data, pos, len);
            this.len = pos += len;
        }
    }

    /**
     * getBytes here and new String in readString both use the platform default charset.
     */
    public void write(String str){
        if(str==null){
            write(0);
        }else {
            write(str.getBytes());
        }
    }

    /**
     * When too few bytes remain, the read returns false or 0 and leaves pos unchanged; the limit
     * is data.length, not len.
     */
    public boolean readBool(){
        if(data.length-pos<1) return false;
        boolean b = toBool(data, pos);
        pos += 1;
        return b;
    }

    public byte readByte(){
        if(data.length-pos<1) return 0;
        byte b = toByte(data, pos);
        pos += 1;
        return b;
    }

    public short readShort(){
        if(data.length-pos<2) return 0;
        short s = toShort(data, pos);
        pos += 2;
        return s;
    }

    public int readInt(){
        if(data.length-pos<4) return 0;
        int i = toInt(data, pos);
        pos += 4;
        return i;
    }

    public long readLong(){
        if(data.length-pos<8) return 0;
        long l = toLong(data, pos);
        pos += 8;
        return l;
    }

    public float readFloat(){
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble(){
        return Double.longBitsToDouble(readLong());
    }

    public String readString(){
        byte[] bytes = readBytes();
        return bytes==null?null:new String(bytes);
    }

    /**
     * pos has already moved past the length even when null is returned. A zero length, as written
     * for null or an empty array, reads back as null.
     */
    public byte[] readBytes(){
        int len = readInt();
        if(len<=0 || data.length - pos < len) return null;
        byte[] bytes = new byte[len];
        System.arraycopy(data, pos, bytes, 0, len);
        pos += len;
        return bytes;
    }

    /**
     * Rewinds to just past the header, so this reads the first value written, which must be a
     * string.
     */
    public String getSerClassName(){
        setPosition(0);
        return readString();
    }

    /**
     * Prints every byte of the backing array, unused capacity included.
     */
    public void show(){
        String s = "";
        for(byte b : data){
            s += Byte.valueOf(b).toString() + ",";
        }
        System.out.println("["+s+"]");
    }
}
