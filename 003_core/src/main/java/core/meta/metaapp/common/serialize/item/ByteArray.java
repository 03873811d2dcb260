/*
 * Growable little-endian byte buffer that BytesSer uses as its wire format. The first four bytes
 * are reserved for a length header, so the public positions are offset by 4 internally. Each write
 * sets len to the new write position, and setLengthToHead stores len in the header. Byte arrays
 * and strings are written as an int length followed by the bytes. Reads that would run past the
 * array return 0, false or null instead of throwing.
 */
package core.meta.metaapp.common.serialize.item;

public class ByteArray extends BytesConvert{
	private byte[] data = null;
	private int pos = 4;//means 0,because the first 4 bytes are reserved to set length
	/**
	 * Count of meaningful bytes, header included; getData copies only this many.
	 */
	private int len = 0;
	
	public ByteArray(){
		data = new byte[32];
	}
	public ByteArray(int length){
		data = new byte[length];
	}
	/**
	 * Uses bs directly without copying. len stays 0 until a write or setData.
	 */
	public ByteArray(byte[] bs){
		data = bs;
	}
	
	public void setPosition(int p){
		pos = p+4;
	}
	public int getPosition(){
		return pos-4;
	}
	public void setData(byte[] data){
		this.data = data;
		len = data.length;//length should fit to data when ByteArray is used to deserialize
	}
	public void setLengthToHead(){
		resize(4);
		// Writes len at absolute offset 0, and the value covers the header itself. For example,
		// name "Ab" plus a version gives 4 + 4 + 2 + 4 = 14.
		toBytes(len, data, 0);
	}
	public byte[] getData(){
		byte[] out = new byte[len];//cannot use old data directly because length and position is only a part of it
		System.arraycopy(data, 0, out, 0, len);
		return out;
	}
	
	/**
	 * Keeps at least 32 spare bytes and grows by powers of two: a need of 40 becomes 72, which
	 * gives 128. The whole old array is carried over.
	 */
	private void resize(int need_size){
		need_size += 32;//make resize less frequent
		if(data.length<need_size){
			int new_size = 32;
			while(new_size<need_size){
					new_size *= 2;
			}
			byte[] new_data = new byte[new_size];
			System.arraycopy(data, 0, new_data, 0, data.length);
			data = new_data;
		}
	}
	
	public void write(boolean b){
		// len follows pos, so writing after a setPosition to an earlier point makes the content
		// end at the new pos.
		resize(pos+1);len=pos+=toBytes(b, data, pos);
	}
	public void write(byte b){
		resize(pos+1);len=pos+=toBytes(b, data, pos);
	}
	public void write(short s){
		resize(pos+2);len=pos+=toBytes(s, data, pos);
	}
	public void write(int i){
		resize(pos+4);len=pos+=toBytes(i, data, pos);
	}
	public void write(long l){
		resize(pos+8);len=pos+=toBytes(l, data, pos);
	}
	public void write(float f){
		write(Float.floatToIntBits(f));
	}
	public void write(double d){
		write(Double.doubleToLongBits(d));
	}
	public void write(final byte[] bs){
		if(bs == null){
			write(0);
		}else{
			int tmp_len = bs.length;
			write(tmp_len);
			resize(pos+tmp_len);
			System.arraycopy(bs, 0, data, pos, tmp_len);
			len=pos+=tmp_len;
		}
	}
	public void write(String s){
		if(s == null){
			write(0);
		}else{
			// getBytes uses the platform default charset, and so does readString. An empty string
			// writes length 0 and reads back as null, the same as a null string.
			write(s.getBytes());
		}
	}
	
	public boolean readBool(){
		// Bounds here come from data.length, not len, so a read can go past len into spare
		// capacity.
		if(data.length-pos<1){
			return false;
		}
		boolean out = toBool(data, pos);
		pos += 1;
		return out;
	}
	public byte readByte(){
		if(data.length-pos<1){
			return 0;
		}
		byte out = toByte(data, pos);
		pos += 1;
		return out;
	}
	public short readShort(){
		if(data.length-pos<2){
			return 0;
		}
		short out = toShort(data, pos);
		pos += 2;
		return out;
	}
	public int readInt(){
		if(data.length-pos<4){
			return 0;
		}
		int out = toInt(data, pos);
		pos += 4;
		return out;
	}
	public long readLong(){
		if(data.length-pos<8){
			return 0;
		}
		long out = toLong(data, pos);
		pos += 8;
		return out;
	}
	public float readFloat(){
		return Float.intBitsToFloat(readInt());
	}
	public double readDouble(){
		return Double.longBitsToDouble(readLong());
	}

	public String readString(){
		byte[] bs = readBytes();
		return bs==null? null:new String(bs);
	}
	public byte[] readBytes(){
		int tmp_len = readInt();
		// A zero or negative length, or one longer than what remains, gives null, and the length
		// int stays consumed.
		if(tmp_len<=0 || tmp_len>data.length-pos){
			return null;
		}
		byte[] out = new byte[tmp_len];
		System.arraycopy(data, pos, out, 0, tmp_len);
		pos += tmp_len;
		return out;
	}
	
	public String getSerClassName(){
		// Moves the read position to just after the header, and later reads continue from where
		// the name ends.
		setPosition(0);
		return readString();
	}
	/**
	 * Prints the whole backing array, spare capacity included, not just len bytes.
	 */
	public void show(){
		String s = "";
		for(byte b:data){
			s += b + ",";
		}
		System.out.println("[" + s + "]");
	}
}
