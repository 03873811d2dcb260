/*
 * One ZIP entry's byte range inside an archive, as returned by ZipParser.parseCentralDir and used
 * by RemoteZip for range downloads. It also carries the entry's compressed size, name, name length
 * and extra-field length.
 */
package core.meta.metaapp.common.zip;

import core.meta.metaapp.common.serialize.item.ByteArray;
import core.meta.metaapp.common.utils.Seg;

public class ZipLocalFile extends Seg
{
	protected volatile long compressSize = -1;
	protected volatile String fileName = null;
	protected volatile int fileNameLength = 0;
	protected volatile int extraFieldLength = 0;

	public ZipLocalFile() {
		super(0, 0);
	}

	public ZipLocalFile(long begin, long end) {
		super(begin, end);
	}

	public long getCompressSize() {
		return compressSize;
	}

	public void setCompressSize(long v) {
		compressSize = v;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String v) {
		fileName = v;
	}

	public int getFileNameLength() {
		return fileNameLength;
	}

	public void setFileNameLength(int v) {
		fileNameLength = v;
	}

	public int getExtraFieldLength() {
		return extraFieldLength;
	}

	public void setExtraFieldLength(int v) {
		extraFieldLength = v;
	}

	@Override
	public synchronized String toString() {
		return fileName + " " + super.toString() + " (compress=" + compressSize + ")";
	}

	@Override
	public int version() {
		return 0;
	}

	/**
	 * Writes the inherited range, then compressSize, then fileName, and deserialize reads them
	 * back in the same order. The two length fields are not serialized and stay 0 on a freshly
	 * constructed copy.
	 */
	@Override
	public void serialize(ByteArray bytes) {
		super.serialize(bytes);
		bytes.write(compressSize);
		bytes.write(fileName);
	}

	@Override
	public void deserialize(ByteArray bytes) {
		super.deserialize(bytes);
		compressSize = bytes.readLong();
		fileName = bytes.readString();
	}
}
