package com.example.eagleweb.shttplib.http;

import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each exchange to the Logger (BASIC: request line and status, HEADERS: also headers, BODY:
 * also the answer text) and hands a record of it to the record listener, if one is set.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    public interface LogRecordListener {
        void onRecord(HttpRecordBean recordBean);
    }

    private static final long MAX_BODY = 1024 * 1024;
    private final Logger logger;
    private volatile Level level = Level.NONE;
    private LogRecordListener logRecordListener;

    public MyHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public MyHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    public void setLogRecordListener(LogRecordListener logRecordListener) {
        this.logRecordListener = logRecordListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder text = new StringBuilder("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            text.append('\n').append(request.headers());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        text.append("\n<-- ").append(response.code()).append(" (").append(tookMs).append("ms)");
        if (level != Level.BASIC) {
            text.append('\n').append(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            text.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        logger.log(text.toString());
        if (logRecordListener != null) {
            logRecordListener.onRecord(new HttpRecordBean(response.code(), request.url().toString(), tookMs,
                    request.method(), text.toString(), System.currentTimeMillis()));
        }
        return response;
    }
}
