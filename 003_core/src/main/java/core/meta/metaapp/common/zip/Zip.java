/*
 * Reads and rewrites local ZIP archives. Entry listing and extraction go through
 * java.util.zip.ZipFile. getRebuilds splits the central directory into per-entry raw records and
 * measures each entry's local chunk. rebuild copies only the chosen chunks into a new file,
 * patches each record's local-header offset and appends a new central directory and end record.
 */
package core.meta.metaapp.common.zip;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.interfaces.ICondition;
import core.meta.metaapp.common.utils.IntConvert;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Seg;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Zip
{
	private final static String TAG = "ZIP";

	/**
	 * Central-directory file header signature from the ZIP format; parsing stops at the first
	 * record without it.
	 */
	private static final long MAGIC_CENTRAL_DIRECTORY = 0x02014b50;
	/**
	 * Static lock that serializes the map and force calls across all threads using this class.
	 */
	private static final Object mmapLock = new Object();

	/**
	 * One central-directory record kept as raw bytes, plus the size of the local chunk it points
	 * to. chunkSize stays -1 until getRebuilds derives it from neighbouring offsets.
	 */
	public static class ZipChunkRebuild
	{
		byte[] cdBytes = null;
		long chunkSize = -1;
		String name = null;

		@Override
		public String toString() {
			return "ZipChunkRebuild{" +
					"offset=" + getCdOffsetFiled() +
					", chunkSize=" + chunkSize +
					", name='" + name + '\'' +
					'}';
		}

		/**
		 * Offset 42 of a central-directory header holds the entry's 4-byte local-header offset, so
		 * rewriting it retargets the record.
		 */
		void setCdOffsetFiled(long offset) {
			IntConvert.toB_U32(offset, cdBytes, 42);
		}

		long getCdOffsetFiled() {
			return IntConvert.toU32(cdBytes, 42);
		}

		/**
		 * The name length is at offset 28 and the name follows the 46-byte fixed header; it is
		 * decoded with the platform default charset.
		 */
		String getCdFileNameField() {
			int size = IntConvert.toU16(cdBytes, 28);
			byte[] bytes = new byte[size];
			System.arraycopy(cdBytes, 46, bytes, 0, size);
			return new String(bytes);
		}
	}

	public static Set<String> getAllLocalFileNames(File zip, ICondition<String> accept) {
		Set<String> s = new HashSet<>();
		ZipFile zf = null;
		try {
			zf = new ZipFile(zip);
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				String name = ze.getName();
				if (accept != null) {
					if (!accept.is(name)) {
						continue;
					}
				}
				s.add(name);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			Lazy.close(zf);
		}
		return s;
	}

	public static boolean unzip(File zip, File outDir) {
		ZipFile zf = null;
		try {
			zf = new ZipFile(zip);
			Enumeration<? extends ZipEntry> entries = zf.entries();
			// The trailing separator makes the prefix check reject sibling directories such as
			// out2 when outDir is out.
			String outDirPath = outDir.getCanonicalPath() + File.separator;
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				File out = new File(outDir, ze.getName());
				// skip entries whose names would resolve outside outDir
				if (!out.getCanonicalPath().startsWith(outDirPath)) {
					continue;
				}
				InputStream ins = zf.getInputStream(ze);
				FileIO.save(out, ins);
				Lazy.close(ins);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			Lazy.close(zf);
		}
		return true;
	}

	/**
	 * Only entries whose exact name is a key of pass are extracted, each to its mapped file. Keys
	 * with no matching entry are ignored.
	 */
	public static boolean unzip(File zip, Map<String /*entry name*/, File /*save to*/> pass) {
		ZipFile zf = null;
		try {
			zf = new ZipFile(zip);
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				String name = ze.getName();
				if (!pass.containsKey(name)) {
					continue;
				}
				InputStream ins = zf.getInputStream(ze);
				FileIO.save(pass.get(name), ins);
				Lazy.close(ins);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			Lazy.close(zf);
		}
		return true;
	}

	public static List<ZipChunkRebuild> getRebuilds(File srcZip) {
		List<ZipChunkRebuild> rebuilds = new ArrayList<>();
		Seg cd = ZipParser.getCentralDirSeg(srcZip);
		if (cd == null) {
			Debug.errorT(TAG, "central directory is null when get rebuilds");
			return rebuilds;
		}
		int len, p, cdBytesLen, fileNameLength, extLength, commentLength;
		byte[] buff, nameBytes;
		ZipChunkRebuild rebuild;
		String name;
		RandomAccessFile srcRaf = null;
		try {
			srcRaf = new RandomAccessFile(srcZip, "r");
			long begin = cd.getBegin(), end = cd.getEnd();
			// Bounds are checked before the whole directory is read into one int-sized array.
			if (begin < 0 || end < begin || end > srcRaf.length() || end - begin > Integer.MAX_VALUE) {
				Debug.errorT(TAG, "central directory out of file bounds");
				return rebuilds;
			}
			len = (int)(end - begin);
			buff = new byte[len];
			srcRaf.seek(begin);
			srcRaf.read(buff, 0, len);
			p = 0;
			// Each record is 46 fixed bytes plus its name, extra field and comment. Example: name
			// 10, extra 4, comment 0 gives 60 bytes. A truncated record or a different signature
			// ends the loop.
			while (p + 46 <= len && IntConvert.toU32(buff, p) == MAGIC_CENTRAL_DIRECTORY) {
				fileNameLength = IntConvert.toU16(buff, p + 28);
				extLength = IntConvert.toU16(buff, p + 30);
				commentLength = IntConvert.toU16(buff, p + 32);
				cdBytesLen = 46 + fileNameLength + extLength + commentLength;
				if (p + cdBytesLen > len) {
					break;
				}
				nameBytes = new byte[fileNameLength];
				System.arraycopy(buff, p + 46, nameBytes, 0, fileNameLength);
				name = new String(nameBytes);
				rebuild = new ZipChunkRebuild();
				rebuild.name = name;
				rebuild.cdBytes = new byte[cdBytesLen];
				System.arraycopy(buff, p, rebuild.cdBytes, 0, cdBytesLen);
				rebuilds.add(rebuild);
				p += cdBytesLen;
			}
			// Sorted by local-header offset, each chunk runs to the next local header and the last
			// runs to the directory start. Example: offsets 0, 100 and 250 with the directory at
			// 400 give sizes 100, 150 and 150.
			Collections.sort(rebuilds, (o1, o2) -> (int)(o1.getCdOffsetFiled() - o2.getCdOffsetFiled()));
			ZipChunkRebuild temp = null;
			for (ZipChunkRebuild curr : rebuilds) {
				if (temp != null) {
					temp.chunkSize = curr.getCdOffsetFiled() - temp.getCdOffsetFiled();
				}
				temp = curr;
			}
			if (temp != null) {
				temp.chunkSize = begin - temp.getCdOffsetFiled();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			Lazy.close(srcRaf);
		}
		return rebuilds;
	}

	public static boolean rebuild(File srcZip, Set<String> pass, File dstZip) {
		return rebuild(srcZip, Zip.getRebuilds(srcZip), pass, dstZip);
	}

	/**
	 * Keeps records named in pass, and each kept record must have a computed chunkSize. Offset
	 * fields are overwritten with the new positions, so the list no longer describes srcZip
	 * afterwards. Example: kept chunks of 100 and 150 bytes land at 0 and 100, and the directory
	 * starts at 250.
	 */
	public static boolean rebuild(File srcZip, List<ZipChunkRebuild> rebuilds, Set<String> pass, File dstZip) {
		// remove not in pass entry names
		if (rebuilds.size() == 0) {
			Debug.errorT(TAG, "rebuilds.size() == 0");
			return false;
		}
		RandomAccessFile srcRaf = Lazy.tryRaf(srcZip, "r");
		RandomAccessFile dstRaf = Lazy.tryRaf(dstZip, "rw");

		try {
			if (srcRaf == null) {
				throw new Throwable("src raf create failed");
			}
			if (dstRaf == null) {
				throw new Throwable("dst raf create failed");
			}
			// Truncating first stops leftover bytes of a longer earlier dstZip from trailing the
			// new archive.
			dstRaf.setLength(0);
			List<ZipChunkRebuild> using = new ArrayList<>();
			// using pass filter
			for (ZipChunkRebuild zc:rebuilds) {
				if (pass.contains(zc.name)) {
					using.add(zc);
				}
			}
			if (using.size() == 0) {
				Debug.errorT(TAG, "using.size() == 0");
				return false;
			}
			MappedByteBuffer srcBuffer, dstBuffer;

			long offset = 0;
			// change lfh offset to new offset
			// copy lfh with new
			for (ZipChunkRebuild zc:using) {
				if (zc.chunkSize == -1) {
					throw new RuntimeException(zc.getCdFileNameField() + "has chunk size -1");
				}
			    synchronized (mmapLock) {
					// Each chunk is mapped at its source local-header offset and copied whole: the
					// header, the data and whatever lies before the next local header.
					srcBuffer = srcRaf.getChannel().map(FileChannel.MapMode.READ_ONLY, zc.getCdOffsetFiled(), zc.chunkSize);
					dstBuffer = dstRaf.getChannel().map(FileChannel.MapMode.READ_WRITE, offset, zc.chunkSize);
				}
				dstBuffer.put(srcBuffer);
				synchronized (mmapLock) {
					dstBuffer.force();
				}
			    ((Buffer) srcBuffer).clear();
			    ((Buffer) dstBuffer).clear();
				zc.setCdOffsetFiled(offset);
				offset += zc.chunkSize;
			}
			// record cd start
			long cdSegStart = offset;
			// write cd bytes
			dstRaf.seek(offset);
			for (ZipChunkRebuild zc:using) {
				dstRaf.write(zc.cdBytes);
			}
			// write end
			long cdSegEnd = dstRaf.getFilePointer();
			// write end flag
			dstRaf.write(new byte[]{0x50, 0x4b, 0x05, 0x06});
			// write zero 2
			dstRaf.write(new byte[]{0x00, 0x00, 0x00, 0x00});
			// write cd file count
			byte[] numOfFiles = new byte[2];
			IntConvert.toB_U16(using.size(), numOfFiles, 0);
			// write 2 numberOfEntries
			dstRaf.write(numOfFiles);
			dstRaf.write(numOfFiles);
			// write sizeOfCd
			byte[] sizeOfCd = new byte[4];
			long newSizeOfCd = cdSegEnd - cdSegStart;
			IntConvert.toB_U32(newSizeOfCd, sizeOfCd, 0);
			dstRaf.write(sizeOfCd);
			// write begin offset
			byte[] offsetOfCd = new byte[4];
			IntConvert.toB_U32(cdSegStart, offsetOfCd, 0);
			dstRaf.write(offsetOfCd);
			// write zero 2
			dstRaf.write(new byte[]{0x00, 0x00});
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			Lazy.close(srcRaf);
			Lazy.close(dstRaf);
		}
		return true;
	}
}
