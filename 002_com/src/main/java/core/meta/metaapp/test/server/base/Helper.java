/*
 * Reads one length-prefixed frame from a stream. The 4-byte header's int value counts the whole
 * frame, header included. Header and body are returned together, or null on a short stream, a bad
 * length or any error.
 */
package core.meta.metaapp.test.server.base;

import core.meta.metaapp.item.BytesConvert;
import core.meta.metaapp.utils.Lazy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Helper {
	/**
	 * Upper bound for the whole frame, header included.
	 */
	public static final int SER_LENGTH_MAX = 32*1024;
	public static byte[] getSerBytes(InputStream in) {
		ByteArrayOutputStream bisOutput = null;
		byte[] ret = null;
		try {
			bisOutput = new ByteArrayOutputStream();

			int byteReaded = 0, cTotalRead = 0, fileLength = 0;
			byte[] bLen_fileLen = new byte[4];
			// Loops because read may return fewer bytes than asked; cTotalRead is the fill offset.
			while ((byteReaded = in.read(bLen_fileLen, cTotalRead, 4-cTotalRead)) != -1) {
				bisOutput.write(bLen_fileLen, 0, byteReaded);
				cTotalRead += byteReaded;
				if (cTotalRead > 4) {
					return ret;
				}
				if (cTotalRead == 4) {
					fileLength = BytesConvert.toInt(bLen_fileLen);
					break;
				}
			}
			if (byteReaded == -1) {
				// stream ended before the length header was complete
				return ret;
			}
			// Example: a header of 20 gives a 16-byte body and a 20-byte result. A value under 4
			// makes the allocation throw, which the catch turns into null.
			if (fileLength < 0 || fileLength > SER_LENGTH_MAX) {
				return ret;
			}
			
			// the length includes the 4-byte header already read
			byte[] buffer = new byte[fileLength-4];
			cTotalRead = 0;
			while ((byteReaded = in.read(buffer, cTotalRead, buffer.length-cTotalRead)) != -1) {
				bisOutput.write(buffer, 0, byteReaded);
				cTotalRead += byteReaded;
				if (cTotalRead > buffer.length) {
					return ret;
				}
				if (cTotalRead == buffer.length) {
					break;
				}
			}
			if (byteReaded == -1) {
				// stream ended before the body was complete
				return ret;
			}

			ret = bisOutput.toByteArray();
		}
		catch (Throwable e) {
		}
		finally {
			Lazy.close(bisOutput);
		}
		return ret;
	}
}
