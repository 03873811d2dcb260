/*
 * Blocking HTTP GET helpers that return a body as bytes, text, lines, a boolean or a deserialized
 * Ser object. Each static method creates an instance, opens a stream through Http.getInputStream,
 * and hands the reading to AsyncTask.THREAD_POOL_EXECUTOR. The calling thread polls
 * result.complete() every 10 ms until the worker stores the value in the Result. The value is
 * returned only if the Result's status is 0; otherwise the method returns null.
 */
package core.meta.metaapp.http;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import core.meta.metaapp.item.Result;
import core.meta.metaapp.serialize.base.Ser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HttpGetter extends Http
{
	private static final String TAG = HttpGetter.class.getSimpleName();

	@Nullable
	public static <T extends Ser> T deserialize (T state, String url)
	{
		// A null state or an empty url returns null without any request; otherwise state is
		// returned even when the fetch failed, left unchanged in that case.
		if (state == null || url == null || url.length() == 0) return null;
		return new HttpGetter().deserializeFrom(state, url);
	}

	@Nullable
	public static byte[] getBytes (String url, int offset, int length)
	{
		if (url == null || url.length() == 0) return null;
		return new HttpGetter().fetchBytesRange(url, offset, length);
	}

	@Nullable
	public static byte[] getBytes(String url)
	{
		// Unlike the ranged overload, this form does not check the url before fetching.
		return new HttpGetter().fetchBytesDefault(url);
	}

	@Nullable
	public static byte[] getBytes (String url, Result result)
	{
		return new HttpGetter().fetchBytes(url, result);
	}

	@Nullable
	public static String getString (String url)
	{
		return new HttpGetter().fetchString(url);
	}

	@Nullable
	public static String[] getStrings (String url)
	{
		return new HttpGetter().fetchStrings(url);
	}

	/**
	 * Matching ignores case and accepts five tokens, so "YES" gives true, while " true" with a
	 * space, any other text or a failed fetch gives false.
	 */
	public static boolean getBoolean (String url)
	{
		boolean res = false;
		String str = getString(url);
		if (str != null)
		{
			str = str.toLowerCase();
			res = str.equals("true") || str.equals("t") ||
				str.equals("1") || str.equals("yes") || str.equals("y");
		}
		return res;
	}

	private <T extends Ser> T deserializeFrom (T state, String url)
	{
		Result result = new Result(TAG);
		byte[] bytes = readBytesBody(url, result);
		if (bytes != null) state.deserialize(bytes);
		result.close();
		return state;
	}

	private String fetchString (String url)
	{
		Result result = new Result(TAG);
		String  str = readStringBody(url, result);
		result.close();
		return str;
	}

	private String[] fetchStrings (String url)
	{
		Result result = new Result(TAG);
		String[] str = readLinesBody(url, result);
		result.close();
		return str;
	}

	private byte[] fetchBytesRange (String url, long offset, long length)
	{
		Result result = new Result(TAG);
		// The end offset is inclusive: offset 100 and length 50 request bytes 100..149.
		byte[] bytes = readBytesRange(url, offset, offset + length - 1, result);
		result.close();
		return bytes;
	}

	private byte[] fetchBytes(String url, Result result)
	{
		byte[] bytes = readBytesBody(url, result);
		result.close();
		return bytes;
	}

	private byte[] fetchBytesDefault(String url)
	{
		return fetchBytes(url, new Result(TAG));
	}

	private String readStringBody (String url, final Result result)
	{
		String res = null;
		final InputStream in = getInputStream(url, result, 15000L);

		// If the stream could not be opened, the method returns null before any worker is started.
		if (result.not(0L)) return null;

		// The flag and value are reset before the handoff so that the wait loop below cannot see a
		// completion or value left from earlier use of the same Result.
		result.complete(false);
		result.value(null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
			{
				@Override
				public void run ()
				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					StringBuilder sb = new StringBuilder();
					try
					{
						// Lines are joined with the platform separator and no trailing separator:
						// "a\nb\n" becomes "a" + separator + "b", and an empty body gives "".
						String line = reader.readLine();
						if (line != null) sb.append(line);
						while ((line = reader.readLine()) != null)
						{
							sb.append(newLine).append(line);
						}
						result.value(sb.toString());
					}
					catch (Throwable e)
					{
						result.add(2199023255554L, e);
					}
					result.complete(true);
				}
			});

		while (!result.complete()) SystemClock.sleep(10);
		if (result.is(0L)) res = (String) result.value();
		return res;
	}

	private String[] readLinesBody (String url, final Result result)
	{
		String[] res = null;
		final InputStream in = getInputStream(url, result, 15000L);

		if (result.not(0L)) return null;

		result.complete(false);
		result.value(null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
			{
				@Override
				public void run ()
				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					List<String> list = new ArrayList<>();
					try
					{
						String line;
						while ((line = reader.readLine()) != null)
						{
							list.add(line);
						}
					}
					catch (Throwable e)
					{
						result.add(2199023255554L, e);
					}
					// The lines read before an error are still stored, but the caller gets them
					// only if the status is 0.
					String[] lines = new String[list.size()];
					list.toArray(lines);
					result.value(lines);
					result.complete(true);
				}
			});

		while (!result.complete()) SystemClock.sleep(10);
		if (result.is(0L)) res = (String[]) result.value();
		return res;
	}

	private byte[] readBytesRange (String url, long offset, long end, Result result)
	{
		return readBytesFrom(getInputStream(url, offset, end, result, 15000L), result);
	}

	private byte[] readBytesBody (String url, Result result)
	{
		return readBytesFrom(getInputStream(url, result, 15000L), result);
	}

	private byte[] readBytesFrom (final InputStream ins, final Result result)
	{
		byte[] res = null;
		// The status set by getInputStream is checked first, so a failed open skips the worker and
		// returns null.
		if (result.not(0L)) return null;

		result.complete(false);
		result.value(null);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable()
			{
				@Override
				public void run ()
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					result.add(baos);
					byte[] buff = new byte[BUFF_SIZE];
					int read;
					try
					{
						while ((read = ins.read(buff)) != -1)
						{
							baos.write(buff, 0, read);
						}
						result.value(baos.toByteArray());
					}
					catch (Throwable e)
					{
						result.add(2199023255554L, e);
					}
					result.complete(true);
				}
			});

		while (!result.complete()) SystemClock.sleep(10);
		if (result.is(0L)) res = (byte[]) result.value();
		return res;
	}

	/**
	 * HttpGetter reads bodies in 4 KiB chunks, separate from HttpDownloader's 64 KiB buffer.
	 */
	private static final int BUFF_SIZE = 4 * 1024;
	private static final String newLine = System.getProperty("line.separator");
}
