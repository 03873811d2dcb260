/*
 * Holds a host-supplied source of the Application and turns request failures into a user message
 * plus a numeric code.
 */
package com.example.eagleweb.shttplib.http;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meta.xyx.utils.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public class HttpUtils {
    /**
     * Lets the host hand over the Application lazily instead of storing it here.
     */
    public interface GetApplicationCallback {
        Application getApplication();
    }

    @Nullable
    private static GetApplicationCallback getApplicationCallback;

    @Nullable
    public static Application getApplication() {
        // Returns null until setGetApplicationCallback has been called.
        return getApplicationCallback == null ? null : getApplicationCallback.getApplication();
    }

    public static void setGetApplicationCallback(@NonNull GetApplicationCallback getApplicationCallback) {
        HttpUtils.getApplicationCallback = getApplicationCallback;
    }


    /**
     * 无网络 : 您的网络不可用，请检查网络后再试
     * <p>
     * HTTP错误 : 系统异常，请稍后再试. errorCode: 状态码
     * <p>
     * 连接超时 : 网络不给力，请检查网络或稍后重试
     * <p>
     * 解析异常 : 系统异常，请稍后再试. errorCode: -1
     * <p>
     * 其他 : 系统异常，请稍后再试
     *
     * @param e 网络异常
     * @return 对应当前网络异常的提示信息。
     */
    static ErrorMessage parseException(Throwable e) {

        Application application = getApplication();

        // Connectivity is checked first, so while offline every failure maps to code 0 whatever
        // its type. Without an Application the check is skipped.
        if (application != null && !NetworkUtil.isNetworkAvailable(application)) {
            return ErrorMessage.create("您的网络不可用，请检查网络后再试", 0);
        }
        // Codes: 3 for an HTTP status failure, 4 for a timeout or refused connection, 1 for
        // JSONException, 2 otherwise. Gson's parse exceptions are not JSONException, so they land
        // in code 2.
        if (e instanceof HttpException) {
            return ErrorMessage.create("系统异常，请稍后再试. errorCode: " + ((HttpException) e).code(), 3);
        } else if (e instanceof SocketTimeoutException ||
                e instanceof TimeoutException ||
                e instanceof ConnectException) {
            return ErrorMessage.create("网络不给力，请检查网络或稍后重试", 4);
        } else if (e instanceof JSONException) {
            return ErrorMessage.create("系统异常，请稍后再试. errorCode: -1", 1);
        } else {
            return ErrorMessage.create("系统异常，请稍后再试", 2);
        }
    }
}
