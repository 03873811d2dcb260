/*
 * Downloads a URL into a file by splitting it into byte ranges, resuming from a saved fragment
 * record when one exists. The public download methods check their arguments, startDownload turns
 * any Throwable into a Result, and runDownload fetches the remote length, handles an existing
 * final file, prepares the ".dlt2" temp file and loads the record. retry then polls a DownloadInfo
 * whose DownloadTasks each cover one unfinished fragment: checkDownloadRequest enqueues OkHttp
 * range requests for idle tasks, and their callbacks write the bytes into a memory-mapped region
 * of the temp file. On success the record is deleted and the temp file is renamed; otherwise the
 * record is saved and retry calls itself again.
 */
package core.meta.metaapp.http;

import android.support.annotation.NonNull;

import core.meta.metaapp.G.constant.InfoTag;
import core.meta.metaapp.debug.Debug;
import core.meta.metaapp.item.Result;
import core.meta.metaapp.progress.Progress;
import core.meta.metaapp.utils.FileOp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader extends Http
{
	private static final String TAG = "HttpDownloader";
	public static final String TMP_EXT = ".dlt2";

	public static Result download (String url, String path)
	{
		// Both entry points reject a null or empty url or path with code 4 before any network
		// work; this form supplies a new default Progress.Listener.
		if (url == null || url.length() == 0) return new Result(TAG).add(Long.valueOf(4L), "url empty @ download");
		if (path == null || path.length() == 0) return new Result(TAG).add(Long.valueOf(4L), "save path empty @ download");
		return new HttpDownloader().startDownload(url, path, new Progress.Listener());
	}
	public static Result download (String url, String path, Progress.Listener proxyListener)
	{
		if (url == null || url.length() == 0) return new Result(TAG).add(Long.valueOf(4L), "url empty @ download");
		if (path == null || path.length() == 0) return new Result(TAG).add(Long.valueOf(4L), "save path empty @ download");
		// Unlike the two-argument form, a null listener is rejected here rather than replaced by a
		// default.
		if (proxyListener == null) return new Result(TAG).add(Long.valueOf(4L), "listener null @ download");
		return new HttpDownloader().startDownload(url, path, proxyListener);
	}

	private Result startDownload (String url, String path, Progress.Listener listener)
	{
		Result result;
		Debug.log("download url:", url);
		try {
			// Any Throwable from the download path becomes a Result carrying the url, so callers
			// get a Result instead of an exception.
			result = runDownload(url, path, listener).add(url).close();
			for (Integer code : result.responseCodes())
			{
				code.intValue();
			}
			return result.close().showFailure();
		} catch (Throwable e) {
			result = new Result(TAG).add(2199023255554L, e, url);
		}
		return result.showFailure();
	}

	private Result runDownload (String url, String path, Progress.Listener listener) throws Throwable
	{
		Result result = new Result(TAG);

		//获取下载文件长度
		listener.onInfo(InfoTag.Statement.CONNECTING);
		// The remote length is needed before any file work, because it sizes the temp file and the
		// fragment record; a non-zero status ends the call here.
		long total = getFileSize(url, result, 4000L);
		if (result.not(0L))
		{
			listener.onFailedInfo(InfoTag.Error.CONNECT_FAILED);
			return result;
		}

		// An existing final file whose length equals total counts as already downloaded; a final
		// file of any other length is deleted by existsSimpleCheck.
		File _final = new File(path);

		//文件存在标志性判断
		if (existsSimpleCheck(_final, total))
		{
			return result.set(0L, "already exists");//_final文件存在
		}

		//_temp可能不存在
		File _temp = FileOp.autoInit(path + TMP_EXT, total);

		// A final file can only still exist here if existsSimpleCheck's delete of a mismatching
		// file did not succeed.
		if (_final.exists())
		{
			listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
			return result.add(4398046511168L, "can not delete real file");//不能删除原文件
		}

		//读取fragment记录
		DownloadFileFragmentInfo info = DownloadFileFragmentInfo.get(_final);

		// The record is looked up by the final file; if it is complete, only the rename from the
		// temp file is left, and an empty record is first initialised for total bytes.
		if (info.isComplete())
		{
			if (_temp.renameTo(_final))
			{
				return result.set(0L, "already complete");//已下载完毕
			}
			else
			{
				listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
				return result.add(4398046511136L, "can not rename temp file");//重命名临时文件错误
			}
		}
		else if (info.fragCount() == 0)
		{
			info.init(total);
		}
		Debug.log(info);

		
		listener.onInfo(InfoTag.Statement.DOWNLOADING);
		// Starts with a budget of 256; each failed pass that was not interrupted recurses with one
		// less, so up to 257 passes can run.
		Result _result = retry(256, url, info, _temp, _final, new Result(TAG), listener);

		return result.merge(_result);
	}

	/**
	 * 下载所有未完成的分片；全部完成后删除记录文件并重命名_temp，
	 * 否则保存记录并重试，最多 retryCount 次
	 */
	private Result retry (int retryCount, String url, DownloadFileFragmentInfo info, File _temp, File _final, Result result, Progress.Listener listener) throws Throwable
	{
		// Only fragments that are not yet fully loaded become tasks, so when every fragment is
		// already complete the polling loop is skipped.
		DownloadInfo downloadInfo = new DownloadInfo();
		
		long initial = info.loaded();
		
		for (DownloadFileFragmentInfo.Fragment frag : info.fragments)
		{
			DownloadTask task = new DownloadTask(frag);
			if (!task.isComplete()) {
				downloadInfo.add(task);
			}
		}
		
		int checkTimes = 0;
		long startLoaded = info.loaded();
		long lastReportLoaded = startLoaded;
		long startTime = System.currentTimeMillis();
		long lastReportTime = startTime;
		long lastProgressChangedTimestamp = startTime;
		double lastProgressValue = -1;
		// Each iteration (about 10 ms apart) enqueues requests for idle tasks, and every
		// CHECK_STATUS_INTERVAL iterations it reports speed and progress and checks for an
		// interrupt.
		while (!downloadInfo.isDone())
		{
			downloadInfo.checkDownloadRequest(url, result, _temp);
			if (++checkTimes >= CHECK_STATUS_INTERVAL)
			{
				checkTimes = 0;
				long loaded = info.loaded(), time = System.currentTimeMillis();
				// Bytes per millisecond divided by 1.024 gives KiB per second: 2048 bytes in 2 ms
				// is 1024 bytes/ms, which is 1000 KiB/s.
				float kps = ((float)(loaded - lastReportLoaded) / (time - lastReportTime)) / KPS_FACTOR;
				// info.loaded() changes only when a callback finishes, so live progress adds this
				// pass's running byte count to the amount already loaded; for example, 1000
				// already loaded plus 1000 live out of 4000 gives 0.5.
				double currentProgressValue = (double) (downloadInfo.loaded + initial) / info.length();
				// If progress grows by less than 1e-5 for more than 10000 ms, the loop breaks with
				// tasks still pending, and the pass ends in the failure branch below.
				if (currentProgressValue - lastProgressValue < 1e-5)
				{
					if(time - lastProgressChangedTimestamp > 10000)
					{
						break;
					}
				}
				else {
					lastProgressChangedTimestamp = time;
					lastProgressValue = currentProgressValue;
				}
				if(kps > 0)
				{
					listener.onKps(kps);
				}

				listener.setSubProgressValue((float) currentProgressValue, false);

				// After interrupt is set, each running callback stops after its current read and
				// removes its task, so isDone eventually becomes true.
				if (listener.isInterrupt())
				{
					result.add(1L);//操作被打断
					downloadInfo.interrupt = true;
				}
				lastReportTime = time;
				lastReportLoaded = loaded;
			}
			sleep(10);
		}
		long totalLoaded = info.loaded(), currentTime = System.currentTimeMillis();
		Debug.log("total kps:", ((float)(totalLoaded - startLoaded) / (currentTime - startTime)) / KPS_FACTOR);

		// This succeeds only when no failure or interrupt code was recorded and every fragment is
		// complete.
		if (result.is(0L) && info.isComplete())
		{
			// The record is deleted before the rename; if the rename then fails, the record is
			// written back so a later run can resume.
			if (info.delete(_final))
			{
				if (_temp.renameTo(_final))
				{
					//下载成功
				}
				else
				{
					info.save(_final);
					listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
					result = result.add(4398046511136L, "rename temp file failed");//重命名临时文件失败
				}
			}
			else
			{
				listener.onFailedInfo(InfoTag.Error.FILE_OCCUPIED);
				result = result.add(4398046511168L, "delete frag info file failed");//删除fragment信息文件失败
			}
		}
		else
		{
			//下载失败，重新尝试
			result.add(4398046511108L);
			// The record is saved on every failed pass, so the bytes already flushed survive into
			// the next pass or the next run.
			info.save(_final);//保存记录
			// A pass that ended with the interrupt code 1 added by the loop is not retried.
			if (!result.is(1L))
			{
				if (retryCount > 0)
				{
					sleep(1000);
					// When the remaining count is a multiple of 3 (first at 255 when starting from
					// 256), the shared _client_ field of Http is cleared under the Http.class
					// lock.
					if (retryCount % 3 == 0) synchronized (Http.class) { _client_ = null; }
					result = retry(retryCount - 1, url, info, _temp, _final, result.reset(), listener);
				}
				else
				{
					listener.onFailedInfo(InfoTag.Error.UNKNOWN_ERROR);
					result = result.add(2L);//重试次数超过最大限制
				}
			}
		}

		return result;
	}

	/**
	 * The check compares lengths only; a file of another length is deleted, and the result of that
	 * delete is not checked here.
	 */
	private boolean existsSimpleCheck (File file, long len)
	{
		if (file.exists())
		{
			//FIXME 精确测试
			if (file.length() == len) return true;
			file.delete();
		}
		return false;
	}


	/*****************************************************************************************************************/
	
	private static final float KPS_FACTOR = 1.024f;
	/**
	 * The read buffer used for each range response is 64 KiB.
	 */
	private static final int BUFF_SIZE = 64 * 1024;
	private static final long CHECK_DOWNLOAD_INTERVAL = 10;
	private static final int CHECK_STATUS_INTERVAL = 25;
	/**
	 * No single request asks for more than 512 KiB, so a larger fragment is fetched over several
	 * consecutive requests.
	 */
	private static final int SEG_SIZE = 512 * 1024;
	
	
	/**
	 * begin and end are absolute inclusive offsets in the temp file, loaded counts the bytes
	 * written during this pass, and paused is true while no request for the task is in flight.
	 */
	class DownloadTask 
	{
		long begin, end, toLoad;
		volatile long loaded;
		volatile boolean paused = true;
		DownloadFileFragmentInfo.Fragment frag;
		private String range;

		DownloadTask (DownloadFileFragmentInfo.Fragment frag) throws Throwable
		{
			this.frag = frag;
			parse(frag);
		}

		void parse (DownloadFileFragmentInfo.Fragment frag) throws Throwable
		{
			if (frag == null) throw new NullPointerException("frag can not set to null!");
			// Example: offset 1000, length 500 and 100 bytes already loaded give begin 1100 and
			// end 1499.
			this.begin = frag.offset + frag.loaded;
			this.end = frag.offset + frag.length - 1;
			this.toLoad = end;
			if (begin <= end) loaded = 0;
		}

		boolean isComplete ()
		{
			return begin + loaded > end;
		}
		
		String genRange ()
		{
			long pos = begin + loaded;
			// Example: pos 1100 and end 1499 leave 400 bytes, which is no more than SEG_SIZE,
			// giving "bytes=1100-1499"; with more than 512 KiB left, toLoad becomes pos + 524287.
			if (end + 1 - pos > SEG_SIZE) toLoad = pos + SEG_SIZE - 1;
			else toLoad = end;
			return range = "bytes=" + pos + "-" + toLoad;
		}
	}


	/**
	 * Holds the tasks still pending in one pass, the byte total across all of them, and the
	 * interrupt flag that the callbacks read.
	 */
	class DownloadInfo
	{
		volatile long loaded = 0;
		volatile ArrayList<DownloadTask> tasks = new ArrayList<>();
		volatile boolean interrupt = false;

		synchronized void add (DownloadTask task)
		{
			tasks.add(task);
		}

		synchronized void done (DownloadTask task)
		{
			tasks.remove(task);
			Debug.logT(TAG, "download info done", "task size is", tasks.size());
		}

		synchronized boolean isDone ()
		{
			return tasks.size() == 0;
		}

		synchronized void checkDownloadRequest (String url, final Result result, final File _temp)
		{
			// Callbacks call the synchronized done() on this same lock, so tasks cannot be removed
			// while this loop iterates over them.
			for (final DownloadTask task : tasks)
			{
				// Tasks that are complete or already have a request in flight are skipped, so each
				// task has at most one request at a time.
				if (task.isComplete() || !task.paused) continue;
				task.paused = false;
				Request request = new Request.Builder()
					.header("RANGE", task.genRange())
					.url(url).build();
				getClient().newCall(request).enqueue(new Callback()
					{
						@Override
						public void onFailure (Call call, IOException e)
						{
							done(task);
							result.add(2199023255554L, "onFailure:", e);
						}

						@Override
						public void onResponse (@NonNull Call call, @NonNull Response response)
						{
							InputStream in = null;
							MappedByteBuffer mapping = null;
							long initial = 0, kps = 0;
							int count = 0;
							result.add(response);
							try
							{
								int code = response.code();
								// On any other code the task leaves the set and the pass ends
								// unsuccessfully, as on a failed request.
								if (code != HttpURLConnection.HTTP_PARTIAL && (code != HttpURLConnection.HTTP_OK || task.begin + task.loaded != 0))
								{
									result.add(2199023255553L, "[download frag][" + task.range + "] response code:" + code).code(code);
									done(task);
									return;
								}

								in = response.body().byteStream();
								result.add(in);
								byte[] buff = new byte[BUFF_SIZE];

								initial = System.currentTimeMillis();

								int read;
								RandomAccessFile raf = new RandomAccessFile(_temp, "rw");
								result.add(raf);
								FileChannel fc = raf.getChannel();
								// The mapped window runs from the current position to toLoad
								// inclusive, for example 1100..1499 for 400 bytes; a body longer
								// than that makes put throw, and the catch records the failure.
								long length = task.begin + task.loaded, len = task.toLoad - length + 1;
								mapping = fc.map(FileChannel.MapMode.READ_WRITE, length, len);
								// Closing the file after mapping is allowed, because a mapping
								// stays valid once it has been established.
								raf.close();
								while ((read = in.read(buff)) != -1)
								{
									mapping.put(buff, 0, read);
									// Several callbacks can add to the shared total at once, so it
									// is updated under the DownloadInfo lock; task.loaded has one
									// writer at a time because of paused.
									task.loaded += read;
									synchronized (DownloadInfo.this) {
										loaded += read;
									}
									count += read;
									if (interrupt)
									{
										Debug.logT(TAG, "interrupt and break in child download task");
										break;
									}
								}
								kps = System.currentTimeMillis() - initial;
								Debug.log(task.range, "kps:", (((float)count / kps)) / KPS_FACTOR);
							}
							catch (Throwable e)
							{
								result.add(2199023255554L, "onResponse:", e);
							}
							finally
							{
								if (mapping != null)
								{
									try
									{
										// frag.loaded advances only after force() succeeds, so a
										// saved record counts only bytes that were flushed to the
										// file.
										mapping.force();
										((Buffer) mapping).clear();
										task.frag.loaded += count;
									}
									catch (Throwable e)
									{
										result.add(2199023255554L, "onResponse[buffer flush]:", e);
									}
								}
								// An incomplete task that was not interrupted stays in the set
								// with paused set to true, so the polling loop requests its next
								// segment.
								if (task.isComplete() || interrupt) done(task);
								task.paused = true;
							}
						}
					});
			}
		}
	}
}
