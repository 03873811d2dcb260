/*
 * Runs blocking HTTP requests and file downloads over HttpURLConnection and reports outcomes to
 * callbacks on the Android main thread. Both execute and executeAsync go through executeRequest,
 * which always returns a Response2 filled with either parsed results or the default code 1000 and
 * message. setup streams a download to a file, records state on the task through setPriority and
 * posts listener events. Every listener and callback invocation is posted through the one static
 * main-looper Handler, so callbacks never run on the network thread.
 */
package com.meta.android.bobtail.net.http;

import android.os.Handler;
import android.os.Looper;

import com.meta.android.bobtail.request.Request2;
import com.meta.android.bobtail.request.RequestExecutor2;
import com.meta.android.bobtail.request.Response2;
import com.meta.android.bobtail.request.ResponseCallback;
import com.meta.android.bobtail.download.DownloadListener;
import com.meta.android.bobtail.download.DownloadTask2;
import com.meta.android.bobtail.util.FileUtils2;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.NetworkUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpClientImpl implements RequestExecutor2 {

    /**
     * Fallback message used for every download error callback and kept in a Response2 whenever no
     * better message is found.
     */
    private final static String DEFAULT_ERROR_MSG = "network abnormal";

    /**
     * Bound to the main looper at class load, so every posted callback runs on the UI thread
     * regardless of which thread made the request.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClientImpl() {
    }

    /**
     * Holder idiom: the instance is created on first getInstance call, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final HttpClientImpl INSTANCE = new HttpClientImpl();
    }

    public static HttpClientImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns null when called on the main thread, so callers must handle null; from any other
     * thread the result is never null.
     */
    @Override
    public Response2 execute(Request2 request) {
        // 不允许在主线程中调用
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        return executeRequest(request);
    }

    /**
     * The request itself runs synchronously on the calling thread; only the callback delivery is
     * posted to the main thread. With a null callback the request still runs and its result is
     * discarded.
     */
    @Override
    public void executeAsync(Request2 request, ResponseCallback<Response2> callback) {
        Response2 response = executeRequest(request);

        if (null != callback) {
            // For retryable requests this code is the parsed return_code, so success means
            // return_code equals 200, not just HTTP 200.
            if (response.getCode() == HttpURLConnection.HTTP_OK) {
                // 请求成功
                mainHandler.post(() -> deliverResponse(callback, response));
            } else {
                // 请求失败
                mainHandler.post(() -> deliverResult(callback, response));
            }
        }
    }

    /**
     * Connects, writes any POST body, reads the success or error body, and maps it into a
     * Response2. Any exception leaves the defaults in place, so the caller always gets an object.
     */
    private Response2 executeRequest(Request2 request) {

        long start = logRequestStart(request);

        // Defaults survive if anything throws before the response fields are set, e.g. an
        // unreachable host or a JSON parse failure yields code 1000 and the default message.
        Response2 response = new Response2();
        response.setCode(1000);
        response.setMsg(DEFAULT_ERROR_MSG);

        // Kept apart from response so the log shows the raw HTTP status even when response carries
        // a JSON return_code or the defaults.
        int retCode = 1000;
        String retMsg = DEFAULT_ERROR_MSG;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader bufferedReader = null;

        try {
            URL httpUrl = new URL(request.getUrl());
            connection = (HttpURLConnection) httpUrl.openConnection();
            // method
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            // header
            Map<String, String> header = request.getHeaders();
            if (null != header && header.size() > 0) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // output
            boolean hasOutput = false;
            String outputStr = null;
            // Only POST sends a body, and only when encodeBody returns non-null; a null body
            // leaves doOutput unset.
            if ("POST".equals(request.getMethod())) {
                outputStr = request.encodeBody();
                if (null != outputStr) {
                    connection.setDoOutput(true);
                    hasOutput = true;
                }
            } else {
                connection.setDoOutput(false);
            }
            // input
            connection.setDoInput(true);

            // start http connect
            connection.connect();

            // getBytes uses the platform default charset, while responses are read as UTF-8.
            if (hasOutput) {
                outputStream = connection.getOutputStream();
                outputStream.write(outputStr.getBytes());
                outputStream.flush();
            }

            retCode = connection.getResponseCode();
            if (retCode == HttpURLConnection.HTTP_OK) {
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder response0 = new StringBuilder();
                String stringBuffer;
                // readLine strips line terminators, so multi-line bodies are joined with no
                // separators.
                while ((stringBuffer = bufferedReader.readLine()) != null) {
                    response0.append(stringBuffer);
                }
                retMsg = response0.toString();
                // Retryable requests expect a JSON envelope; missing keys give 0 or an empty
                // string via optInt and optString.
                if (request.isRetryable()) {
                    JSONObject json = new JSONObject(retMsg);
                    response.setCode(json.optInt("return_code"));
                    response.setMsg(json.optString("return_msg"));
                    response.setData(json.optString("data"));
                } else {
                    response.setCode(retCode);
                    response.setMsg("");
                }
            } else {
                // getErrorStream can return null, e.g. when the server sends no body; retMsg then
                // stays the default message.
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(errorStream, "UTF-8"));
                    StringBuilder response0 = new StringBuilder();
                    String stringBuffer;
                    while ((stringBuffer = bufferedReader.readLine()) != null) {
                        response0.append(stringBuffer);
                    }
                    retMsg = response0.toString();
                }
                // Only codes above 999 take the error body as message; a plain 404 gives code 404
                // with the default message.
                if (retCode > 999) {
                    // 断定不是HTTP原始错误码
                    response.setMsg(retMsg);
                }
                response.setCode(retCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关闭 IO 流
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 断开连接
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Logged after cleanup so the cost includes closing streams and disconnecting.
        logResponse(start, retCode, retMsg, response);

        return response;
    }

    /**
     * Calls encodeBody a second time purely for logging.
     */
    private long logRequestStart(Request2 request) {
        long start = System.currentTimeMillis();
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP START", start});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP REQUEST URL", request.getUrl()});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP REQUEST METHOD", request.getMethod()});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP REQUEST HEADERS", request.getHeaders()});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP REQUEST PARAMS", request.encodeBody()});
        return start;
    }

    private void logResponse(long start, int retCode, String retMsg, Response2 response) {
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP RESPONSE CODE", retCode});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP RESPONSE MESSAGE", retMsg});
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP RESPONSE RETURN", response});
        long end = System.currentTimeMillis();
        LogUtil2.log("HttpClientImpl", new Object[]{"HTTP END", end});
        LogUtil2.log("HttpClientImpl",
                new Object[]{"HTTP TIME", String.format(Locale.ENGLISH, "cost %dms", end - start)});
    }

    /**
     * Downloads synchronously on the calling thread, writing the body to the file for
     * task.getPath(). Listener order is onStart, progress updates, then either a completion or one
     * onError2 call.
     */
    @Override
    public void setup(DownloadTask2 task) {
        final DownloadListener listener = task.getListener();

        // With no network the task's priority is left untouched and only onError2 is posted.
        if (!NetworkUtil2.isNetworkAvailable()) {
            if (null != listener) {
                mainHandler.post(() -> notifyError(listener));
            }
            return;
        }

        Request2 request = task.getConfig();
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File apkFile;

        long progress = 0;

        try {
            URL httpUrl = new URL(request.getUrl());
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setRequestMethod(request.getMethod());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.connect();

            // Set right after connecting, before the status is checked; later paths overwrite it
            // with 3 on failure or 4 on completion.
            task.setPriority(1);

            if (null != listener) {
                mainHandler.post(listener::onStart);
            }

            // Any status other than 200 ends the download after onStart has already been posted,
            // so the listener sees onStart followed by onError2.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                task.setPriority(3);
                if (null != listener) {
                    mainHandler.post(() -> notifyFailure(listener));
                }
                return;
            }

            inputStream = connection.getInputStream();

            // getContentLength returns -1 when the server sends no length, and that -1 is passed
            // on as the total.
            long totalLength = connection.getContentLength();

            apkFile = FileUtils2.getFile(task.getPath());
            fileOutputStream = new FileOutputStream(apkFile);
            byte[] buffer = new byte[10240];

            long lastCallbackTime = System.currentTimeMillis();
            int len;
            // Interruption is checked only after each read returns, so a read blocked on the
            // network is bounded by the read timeout, not by the interrupt.
            while ((len = inputStream.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("download cancelled");
                }
                fileOutputStream.write(buffer, 0, len);
                progress += len;

                // 每秒最多回调一次进度
                if (System.currentTimeMillis() - lastCallbackTime < 1000) {
                    continue;
                }

                lastCallbackTime = System.currentTimeMillis();
                if (null != listener) {
                    // Copied into a final local because the lambda runs later on the main thread
                    // while progress keeps changing.
                    final long finalProgress = progress;
                    mainHandler.post(() -> deliverProgress(listener, finalProgress, totalLength));
                }
            }

            task.setPriority(4);
            final File finalApkFile = apkFile;
            final long finalTotalLength = totalLength;
            if (null != listener) {
                mainHandler.post(() -> deliverComplete(listener, finalTotalLength, finalApkFile));
            }

        } catch (Exception e) {
            e.printStackTrace();
            task.setPriority(3);
            if (null != listener) {
                mainHandler.post(() -> notifyAbort(listener));
            }
        } finally {
            // The file stream is closed before the input stream and the connection; these closes
            // run on every path, including the early return after a non-200 status.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != connection) {
                connection.disconnect();
            }
        }

    }

    /**
     * All three notify helpers send the same default message, so the listener cannot tell
     * no-network, bad status and exception apart.
     */
    private static void notifyError(DownloadListener listener) {
        listener.onError2(DEFAULT_ERROR_MSG);
    }

    private static void notifyFailure(DownloadListener listener) {
        listener.onError2(DEFAULT_ERROR_MSG);
    }

    private static void notifyAbort(DownloadListener listener) {
        listener.onError2(DEFAULT_ERROR_MSG);
    }

    public static void deliverProgress(DownloadListener listener, long progress, long totalLength) {
        listener.onProgress(progress, totalLength);
    }

    /**
     * Reports totalLength - 1 before onComplete, e.g. a total of 5000 gives progress 4999 of 5000;
     * with an unknown length of -1 this gives -2.
     */
    private static void deliverComplete(DownloadListener listener, long totalLength, final File finalApkFile) {
        listener.onProgress(totalLength - 1, totalLength);
        listener.onComplete(finalApkFile);
    }

    /**
     * Used for any code other than 200, which includes the 1000 default after an exception.
     */
    private static void deliverResult(ResponseCallback callback, Response2 response) {
        callback.onError(response.getCode(), response.getMsg());
    }

    private static void deliverResponse(ResponseCallback callback, Response2 response) {
        callback.onSuccess(response);
    }

}
