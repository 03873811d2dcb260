/*
 * Downloads chosen entries of a remote ZIP into a local file with HTTP range requests, without
 * fetching the whole archive. getCentralDirectory learns the remote length, sizes the local file
 * to match and fetches the tail to locate the central directory. getInfo fetches that directory
 * and parses it into ZipLocalFile segments. downloadZipLocalFileWithZipLocalFileList then requests
 * each filtered entry's byte range. Each range is written at its remote offset, so the local file
 * mirrors the remote layout and skipped entries stay unfilled.
 */
package core.meta.metaapp.common.zip;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.file.FileManager;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Seg;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class RemoteZip
{
	public static boolean downloadZipLocalFile(String url, File save, ZipLocalFileToDownload shouldDownload) {
		return downloadZipLocalFileWithZipLocalFileList(url, null, save, shouldDownload);
	}

	/**
	 * A null list runs getInfo first, which also sizes the save file. A supplied list is used as
	 * is, and its begin offsets are taken as absolute positions in the remote file.
	 */
	public static boolean downloadZipLocalFileWithZipLocalFileList(String url, List<ZipLocalFile> list, File save, ZipLocalFileToDownload shouldDownload) {
		if (list == null) {
			Debug.log("downloadZipLocalFileWithZipLocalFileList list is null");
			list = getInfo(url, save);
			if (list == null) {
				Debug.error("getInfo return list is null");
				return false;
			}
		}
		Response res;
		InputStream ins;
		RandomAccessFile raf = null;
		Request request;
		try {
			raf = new RandomAccessFile(save, "rw");
			for (ZipLocalFile zf : list) {
				if (shouldDownload.on(zf)) { // filter
					res = null;
					try {
						request = new Request.Builder().header("RANGE", zf.toHttpRange()).url(url).build();
						res = Http.LONG_WAIT_CLIENT.execute(request);
						Debug.log("download", zf.getFileName(), res.code());
						// Only a 206 Partial Content reply is accepted. Any other status,
						// including a 200 from a server ignoring the range, aborts the whole
						// download with false.
						if (res.code() == HttpURLConnection.HTTP_PARTIAL && res.body() != null) {
							raf.seek(zf.getBegin());
							byte[] buff = new byte[1024*16];
							int len;
							ins = res.body().byteStream();
							while ((len = ins.read(buff)) != -1) {
								raf.write(buff, 0, len);
							}
							res.close();
						}
						else {
							return false;
						}
					} catch (Throwable e) {
						e.printStackTrace();
						return false;
					} finally {
						Lazy.close(res);
					}
				}
			}
			// Entries rejected by the filter are never requested or written.
			return true;
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		} finally {
			Lazy.close(raf);
		}
	}

	public static List<ZipLocalFile> getInfo(String url, File save) {
		return getInfo(url, save, getCentralDirectory(url, save));
	}

	/**
	 * A null centralDirectory throws inside the try, so a failed getCentralDirectory surfaces here
	 * as a null result.
	 */
	public static List<ZipLocalFile> getInfo(String url, File save, Seg centralDirectory) {
		RandomAccessFile raf = null;
		Response response = null;
		InputStream ins = null;
		try {
			Request request = new Request.Builder().url(url).header("RANGE", centralDirectory.toHttpRange()).build();
			response = Http.LONG_WAIT_CLIENT.execute(request);
			if (response.body() != null) {
				raf = new RandomAccessFile(save, "rw");
				raf.seek(centralDirectory.getBegin());
				ins = response.body().byteStream();
				int len;
				byte[] buff = new byte[1024*16];
				while ((len = ins.read(buff)) != -1) {
					raf.write(buff, 0, len);
				}
			}
			else {
				return null;
			}
			// The parser reads the directory back from the local file, which is why the bytes are
			// first written at their remote offsets.
			return ZipParser.parseCentralDir(save, centralDirectory);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			Lazy.close(raf, ins, response);
		}
	}

	public static Seg getCentralDirectory(String url, File save) {
		RandomAccessFile raf = null;
		Response res = null;
		Response res2 = null;
		InputStream ins = null;
		// fetch the last 4096 bytes and try to locate the EOCD record in them
		try {
			int len;
			if (save.getParentFile().exists()) Debug.log("getInfo", url);
			Request request = new Request.Builder().url(url).build();
			res = Http.LONG_WAIT_CLIENT.execute(request);
			if (res.body() != null) {
				long contentLength = res.body().contentLength();
				Debug.log("file length", contentLength);
				if (contentLength <= 0) {
					return null;
				}
				FileManager.preWrite(save);
				raf = new RandomAccessFile(save, "rw");
				// Presizing to the full remote length lets every later range write land at its own
				// offset.
				raf.setLength(contentLength); // set length
				// Example: a 10000-byte archive gives the segment 5904 to 10000. An archive
				// shorter than 4096 bytes is requested from offset 0.
				Seg testSeg = new Seg(Math.max(0L, contentLength - 1024L*4), contentLength); // guess EOCD seg
				Debug.log("testSeg", testSeg.toHttpRange());
				request = new Request.Builder().url(url).header("RANGE", testSeg.toHttpRange()).build();
				res2 = Http.LONG_WAIT_CLIENT.execute(request);
				if (res2.code() == HttpURLConnection.HTTP_PARTIAL && res2.body() != null) {
					raf.seek(testSeg.getBegin());
					byte[] buff = new byte[1024*16];
					ins = res2.body().byteStream();
					while ((len = ins.read(buff)) != -1) {
						raf.write(buff, 0, len);
					}
				}
				else {
					return null;
				}
				Seg centralDirectory = ZipParser.parseEnd(save, testSeg);
				Debug.log("centralDirectory seg", centralDirectory);
				return centralDirectory;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			Lazy.close(raf, res, res2, ins);
		}
		return null;
	}

	public interface ZipLocalFileToDownload {
		boolean on(ZipLocalFile zipEntrySeg);
	}
}
