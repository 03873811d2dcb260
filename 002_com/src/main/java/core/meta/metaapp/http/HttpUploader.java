/*
 * Uploads a file or a byte array as one octet-stream part named "file" in a multipart POST form.
 * The public methods wrap sendFile or sendBytes and turn any Throwable into a Result. sendRequest
 * enqueues the call with OkHttp and blocks, sleeping 10 ms per check, until the callback marks the
 * Result complete, then shows any failure and closes the Result.
 */
package core.meta.metaapp.http;

import core.meta.metaapp.item.Result;
import core.meta.metaapp.utils.Lazy;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUploader extends Http
{
	private static final MediaType DATA_MEDIA_TYPE = MediaType.parse("application/octet-stream");

	private static final String TAG = "HttpUploader";

	public static void upload (String url, String path)
	{
		// The path also serves as the part's file name, and the Result is discarded.
		upload(url, path, path);
	}

	public static Result upload (String url, String path, String name)
	{
		return new HttpUploader().uploadFile(url, new File(path), name);
	}

	public static Result upload (String url, byte[] bytes, String name) {
		return new HttpUploader().uploadBytes(url, bytes, name);
	}

	private Result uploadFile (String url, File file, String name)
	{
		Result result;
		try
		{
			result = sendFile(url, file, name).close();
		}
		catch (Throwable e) {
			result = new Result(TAG).add(2199023255554L, e);
		}
		return result;
	}

	private Result uploadBytes (String url, byte[] bytes, String name)
	{
		Result result;
		try
		{
			result = sendBytes(url, bytes, name).close();
		}
		catch (Throwable e) {
			result = new Result(TAG).add(2199023255554L, e);
		}
		return result;
	}

	private Result sendFile (String url, File file, String name) throws Throwable
	{
		return sendRequest(url, RequestBody.create(DATA_MEDIA_TYPE, file), name);
	}

	private Result sendBytes (String url, byte[] bytes, String name) throws Throwable
	{
		return sendRequest(url, RequestBody.create(DATA_MEDIA_TYPE, bytes), name);
	}

	private Result sendRequest (String url, RequestBody rb, String name) throws Throwable
	{
		final Result result = new Result(TAG);
		try
		{
			// Slashes become "!", so "a/b.txt" is sent as the file name "a!b.txt".
			name = name.replace("/", "!");
			RequestBody formBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", name, rb)
				.build();
			Request request = new Request.Builder()
				.url(url)
				.post(formBody)
				.build();
			// A network failure is recorded in result; response codes are never written into result,
			// so only a failed call or an exception while building or enqueueing the request
			// gives a non-zero status.
			result.complete(false);
			getClient().newCall(request).enqueue(new Callback()
				{
					@Override
					public void onFailure (Call call, IOException e)
					{
						result.add(2199023255554L, e);
						result.complete(true);
					}

					@Override
					public void onResponse (Call call, Response response) throws IOException
					{
						// The response body is closed unread, and the response code is not
						// checked.
						response.body().close();
						result.complete(true);
					}
				});
		}
		catch (Throwable e)
		{
			result.add(2199023255554L, e);
			result.showFailure();
		}
		while (!result.complete()) {
			Lazy.sleep(10);
		}
		while (!result.complete())
		{
			Lazy.sleep(10);
		}
		if (result.not(0L))
		{
			result.showFailure();
		}
		result.close();
		return result;
	}
}
