/*
 * Holds a list of NetSeg byte ranges, answers overlap and total-size queries, and saves or
 * restores the list from a file. trans2bytes sorts the list by begin and writes each range as two
 * 4-byte values, which loadBytes reads back, while load parses a text form of "begin-end" lines.
 * The list is public, so callers add ranges to it directly.
 */
package core.meta.metaapp.streaming;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileIO;
import core.meta.metaapp.common.http.NetSeg;
import core.meta.metaapp.common.utils.IntConvert;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Seg;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Segments {
	private final static String TAG = "Segments";
	public final List<NetSeg> list;

	public Segments() {
		list = new ArrayList<NetSeg>();
	}

	public NetSeg getLast() {
		if (list.size() == 0)
			return null;
		else
			return list.get(list.size() - 1);
	}

	/**
	 * Ranges act as half-open, so a stored segment 0-10 does not match a query 10-20 because its
	 * end 10 is not past begin 10.
	 */
	public boolean hasSeg(long begin, long end) {
		if (begin >= end)
			return false;
		for (Seg seg : list) {
			if (seg.getEnd() <= begin)
				continue;
			if (seg.getBegin() >= end)
				continue;
			return true;
		}
		return false;
	}

	public long size() {
		long size = 0;
		for (NetSeg seg : list)
			size += seg.getSize();
		return size;
	}

	private void sort() {
		Collections.sort(list, (o1, o2) -> Long.compare(o1.getBegin(), o2.getBegin()));
	}

	public boolean trans2bytes(File file) {
		File dir = file.getParentFile();
		if (!dir.exists() && !dir.mkdirs()) {
			Debug.errorT(TAG, "mkdirs failed");
			return false;
		}
		// Sorting reorders the shared list itself, so callers see ascending begin order
		// afterwards.
		sort();
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file);
			byte[] bs = new byte[4];
			for (Seg seg : list) {
				Debug.logT(TAG, file.getName(), seg);
				IntConvert.toB_U32(seg.getBegin(), bs, 0);
				os.write(bs, 0, 4);
				IntConvert.toB_U32(seg.getEnd(), bs, 0);
				os.write(bs, 0, 4);
			}
			os.flush();
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		} finally {
			Lazy.close(os);
		}
	}

	public static Segments loadBytes(File file) {
		byte[] bs = FileIO.toBytes(file);
		if (bs == null)
			return null;
		Segments segs = new Segments();
		// Reads whole 8-byte records only, so a 20-byte file yields two segments and its last 4
		// bytes are ignored.
		for (int i = 0; i <= bs.length - 8; i += 8) {
			long begin = IntConvert.toU32(bs, i);
			long end = IntConvert.toU32(bs, i + 4);
			segs.list.add(new NetSeg(begin, end));
		}
		return segs;
	}

	public static Segments load(File file) {
		String content = FileIO.toString(file);
		if (content == null)
			return null;
		Segments segs = new Segments();
		String[] tmp = content.split("\n");
		for (String line : tmp) {
			if (line == null)
				continue;
			if (line.length() == 0)
				continue;
			// A line needs exactly two parts, so "-5-10" splits into three and is skipped; a
			// non-numeric part makes parseLong throw to the caller.
			String[] v = line.split("-");
			if (v.length != 2)
				continue;
			long b = Long.parseLong(v[0]);
			long e = Long.parseLong(v[1]);
			segs.list.add(new NetSeg(b, e));
		}
		return segs;
	}
}
