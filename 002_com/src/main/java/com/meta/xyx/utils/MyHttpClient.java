/*
 * Adds common parameters to every outgoing request on the shared HTTP client and reacts to a ban
 * header on the response. For POST form bodies, the common parameters are appended as form fields
 * after the request's own fields. For every other request they are merged into the URL query. On
 * both paths, a non-empty ban header shows the unban time in a toast and logs the user out. init
 * registers this interceptor along with the logging and monitoring ones, and clearParamsCache
 * makes the parameters be read again.
 */
package com.meta.xyx.utils;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.HttpClient;
import com.example.eagleweb.shttplib.http.MyHttpLoggingInterceptor;
import com.example.eagleweb.shttplib.http.bean.HttpRecordBean;
import com.meta.log.L;
import com.meta.xyx.debuglib.DebugBridgeCore;
import com.meta.xyx.debuglib.control.MessageC2S;
import com.meta.xyx.http.HttpInit;
import com.meta.xyx.lib.LibBuildConfig;

import fake.utils.VEnvironment;

import java.io.File;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyHttpClient {
    private static Interceptor interceptor = chain -> {

        Request request = chain.request();

        String method = request.method();
        // Keys already used by the form are removed from this map below.
        Map<String, Object> commonParams = HttpInit.getCommonParams();

        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();

        if (method.equals("POST") && request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();
            // Form fields are copied first and their names dropped from the common map. For
            // example, form a=1 with common a=9, b=2 gives a body of a=1, b=2.
            for (int i = 0; i < formBody.size(); i++) {
                bodyBuilder.add(formBody.name(i), formBody.value(i));
                commonParams.remove(formBody.name(i));//防止添加相同的key 检测到字段  优先使用请求的key
            }
            for (Map.Entry<String, Object> entry : commonParams.entrySet()) {
                try {
                    // A failure on one entry is ignored, so the remaining common parameters are
                    // still added.
                    bodyBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                } catch (Exception e) {

                }
            }

            formBody = bodyBuilder.build();
            //创建新的request
            Response response = chain.proceed(request.newBuilder().method(method, formBody).url(url).build());
            // A non-empty "ban" header shows the unban time and logs the user out; the response is
            // still returned.
            String banTime = response.header("ban");
            if (!TextUtils.isEmpty(banTime)) {
                try {
                    ToastUtil.showToast("该帐号已被封禁。解封时间" + DateUtil.parseDatetime(banTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                MetaUserUtil.outLogin();
                return response;
            }
            return response;
        }
        // 其余请求把公共参数合并到url的查询参数中
        try {
            // The union of request query names and common keys, so each key appears once in the
            // rebuilt URL.
            HashSet<String> tempSet = new HashSet<>();
            tempSet.addAll(url.queryParameterNames());
            tempSet.addAll(commonParams.keySet());

            String stringUrl = url.toString();

            // Rebuilds from the text before '?', dropping the original query so every parameter is
            // added exactly once below.
            String[] split = stringUrl.split("\\?");
            HttpUrl.Builder mbuilder = url.newBuilder(split[0]);

            //request:本来url的参数（传递过来的），以及添加的公共参数 穿件新的URL

            if (mbuilder != null) {
                for (String key : tempSet) {
                    String queryParam = url.queryParameter(key);
                    // A key with no value or an empty value takes the common value; for example,
                    // ?uid= with common uid=5 gives uid=5. An empty key that is absent from the
                    // common map becomes the text "null".
                    if (TextUtils.isEmpty(queryParam)) {
                        mbuilder.addQueryParameter(key, String.valueOf(commonParams.get(key)));
                    } else {
                        // Otherwise every value of a repeated key is kept, and the common value
                        // for that key is not used.
                        for (String value : url.queryParameterValues(key)) {
                            mbuilder.addQueryParameter(key, value);
                        }
                    }
                }
                builder = mbuilder;
            }
        } catch (Exception e) {
            // On failure, builder still holds the original URL, so the request goes out without
            // the common parameters.
            e.printStackTrace();
        }

        HttpUrl build = builder.build();
        //创建新的request
        Response response2 = chain.proceed(request.newBuilder().method(method, request.body()).url(build).build());
        String banTime = response2.header("ban");
        if (!TextUtils.isEmpty(banTime)) {
            try {
                ToastUtil.showToast("该帐号已被封禁。解封时间" + DateUtil.parseDatetime(banTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            MetaUserUtil.outLogin();
            return response2;
        }
        return response2;
    };

    /**
     * Sets the cache under the virtual data directory, then adds interceptors in order. Body-level
     * logging is added only when logging is on or the base URL differs from the online one.
     */
    public static void init() {
        HttpClient.getInstance().setCachePath(VEnvironment.getDataDirectory() + File.separator + "httpCache");
        MyHttpLoggingInterceptor httpLoggingInterceptor = new
                MyHttpLoggingInterceptor(message -> {
            L.i("--HTTP--", message);
        });
        httpLoggingInterceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY);
        //开启debug日志存储。
        if (DebugBridgeCore.i) {
            // Records are forwarded only when the debug bridge flag is set.
            httpLoggingInterceptor.setLogRecordListener(httpRecordBean -> {
                saveHttpLogToFile(httpRecordBean);
            });
        }
        HttpClient.getInstance().addInterceptor(interceptor);
        if (LogUtil.isLog() || !LibBuildConfig.BASE_URL.equals(LibBuildConfig.ONLINE_URL)) {
            HttpClient.getInstance().addInterceptor(httpLoggingInterceptor);
        }
        HttpClient.getInstance().addInterceptor(new HttpMonitorInterceptor());

    }

    /**
     * The common parameters are read again for the next request (after the user changed).
     */
    public static void clearParamsCache() {
        HttpInit.clearParamsCache();
    }

    /**
     * Sends the record over the debug bridge message channel; nothing is written to a file here.
     */
    private static void saveHttpLogToFile(HttpRecordBean recordBean) {
        MessageC2S.sendHttpLog(recordBean);
    }
}
