/*
 * Describes one HTTP request (URL, method, headers, body parameters, timeouts) that is put
 * together only through the nested Builder and then read by an executor through getters and
 * encodeBody. The Builder picks the method and Content-Type. build then fills in a User-Agent,
 * adds shared app and device parameters to the body for POST or to the query string for GET, and
 * rewrites the URL. encodeBody later turns the body map into a JSON, form or log string, according
 * to the Content-Type and log mode. The User-Agent is computed once and cached in a static field
 * that all requests share.
 */
package com.meta.android.bobtail.request;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.meta.android.bobtail.manager.AdManager2;
import com.meta.android.bobtail.util.DeviceUtil2;
import com.meta.android.bobtail.util.LogUtil2;
import com.meta.android.bobtail.util.SdkVersion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class Request2 {

    /**
     * Shared by all instances once getUserAgent has filled it, and holds the already-escaped
     * string.
     */
    private static String userAgent;

    private String url;

    /**
     * Fixed at 10 * 1000 = 10000, and readTimeout below likewise, since nothing in this class
     * assigns either again.
     */
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;

    /**
     * Starts as GET; asForm, asJson and setLogMode(true) switch it to POST, and encodeBody builds
     * a non-log body only for POST.
     */
    private String method = "GET";

    /**
     * The header, query and body maps are created lazily as ConcurrentHashMap, which rejects null
     * keys and values, so every insert here guards against nulls.
     */
    private Map<String, String> headers;
    private Map<String, String> queryParams;
    private Map<String, String> bodyParams;
    private boolean retryable = true;
    /**
     * When true, encodeBody sends the body as log=<json>, and build adds no default Content-Type.
     */
    private boolean logMode = false;

    private static String str(String key) {
        // Maps null or empty to "" so that ConcurrentHashMap.put in commonParams never receives a
        // null value.
        return TextUtils.isEmpty(key) ? "" : key;
    }

    private Request2() {
    }

    /**
     * URL-encodes with UTF-8, so "a b&c" becomes "a+b%26c"; UTF-8 is always supported, so the
     * fallback to the raw value is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void putHeader(String key, String value) {
        // A null or empty key or value is dropped silently, so a null never reaches the
        // ConcurrentHashMap.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (headers == null) {
            headers = new ConcurrentHashMap<>();
        }
        headers.put(key, value);
    }

    private void addBodyParams(Map<String, String> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        if (bodyParams == null) {
            bodyParams = new ConcurrentHashMap<>();
        }
        // putAll overwrites duplicate keys, so whichever map is added last wins; build adds
        // commonParams after the caller's params.
        bodyParams.putAll(map);
    }

    private void setMethod(String method) {
        this.method = method;
    }


    private void setUrl(String url) {
        this.url = url;
    }

    private static Map<String, String> commonParams() {
        // A fresh map is built on each call, so the timestamp reflects the moment build runs;
        // every value except the literal system and the timestamp passes through str.
        Map<String, String> commonParams = new ConcurrentHashMap<>(9);
        commonParams.put("appId", str(AdManager2.getInstance().getAppId()));
        commonParams.put("channelPackage", str(AdManager2.getInstance().getChannelPackage()));
        commonParams.put("channelName", str(AdManager2.getInstance().getChannelName()));
        commonParams.put("sdkVersion", str(String.valueOf(SdkVersion.getSdkVersionCode())));
        commonParams.put("onlyId", str(DeviceUtil2.getOnlyId()));
        commonParams.put("deviceModel", str(DeviceUtil2.getModel()));
        commonParams.put("deviceSysVersion", str(DeviceUtil2.getSystemVersion()));
        commonParams.put("system", "android");
        commonParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return commonParams;
    }


    private Map<String, String> getQueryParams() {
        return queryParams;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRetryable() {
        return retryable;
    }

    private static String getUserAgent() {
        String ua = userAgent;
        // A non-empty cache returns at once; an empty result, when both sources gave null, leaves
        // the cache empty, so the lookup is retried on the next call.
        if (!TextUtils.isEmpty(ua)) {
            return userAgent;
        }
        // WebSettings.getDefaultUserAgent exists from API 17, so older versions and any failure
        // fall back to the JVM http.agent property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(AdManager2.getInstance().getContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // escape characters that are not printable ASCII, as they are not allowed in header values
        StringBuilder sb = new StringBuilder();
        if (userAgent != null) {
            int i = 0;
            for (int length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        // The escaped form replaces the raw value in the cache, so later calls skip both the
        // lookup and the escaping.
        userAgent = sb.toString();
        return sb.toString();
    }

    public void setLogMode(boolean logMode) {
        this.logMode = logMode;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public String encodeBody() {
        // Serializes encodeBody calls made on the same request.
        synchronized (this) {
            if (logMode) {
                // In log mode the method and Content-Type are ignored, and an empty body yields
                // null.
                if (bodyParams == null || bodyParams.size() <= 0) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                // Produces text such as log={"appId":"x",...}; the JSON part is not URL-encoded.
                sb.append("log").append("=");
                JSONObject outputParams = new JSONObject();
                for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                    try {
                        outputParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                    } catch (JSONException e) {
                        LogUtil2.log("Request", "Request outputParams err", e);
                    }
                }
                sb.append(String.valueOf(outputParams.toString()));
                return sb.toString();
            } else {
                if ("POST".equals(method) && bodyParams != null && bodyParams.size() > 0) {
                    // A POST body without a Content-Type yields null; build normally supplies one
                    // for a non-log POST.
                    if (headers == null || headers.get("Content-Type") == null) {
                        return null;
                    }
                    String contentType = headers.get("Content-Type");
                    if ("application/json; charset=utf-8".equals(contentType)) {
                        JSONObject postParams = new JSONObject();

                        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                            try {
                                // Values that parse as JSON objects are nested as objects, so
                                // {"k":"{\"a\":1}"} becomes {"k":{"a":1}}; any other value, such
                                // as "abc", throws and is stored as a plain string.
                                postParams.putOpt(entry.getKey(), new JSONObject(entry.getValue()));
                            } catch (JSONException e) {
                                try {
                                    postParams.put(entry.getKey(), entry.getValue());
                                } catch (JSONException e1) {
                                    LogUtil2.log("Request", "Request outputParams err", e1);
                                }
                            }
                        }
                        return postParams.toString();
                    } else if ("application/x-www-form-urlencoded; charset=utf-8".equals(contentType)) {
                        StringBuilder sb = new StringBuilder();
                        // Keys and values are URL-encoded and appended in the map's
                        // iteration order.
                        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                            sb.append(encode(entry.getKey()));
                            sb.append("=");
                            sb.append(encode(entry.getValue()));
                            sb.append("&");
                        }
                        // Removes the trailing &, so entries a=1 and b=2 give a=1&b=2.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        return sb.toString();
                    }
                }
            }
            // Reached for GET, for an empty POST body, or for a Content-Type other than the two
            // exact strings above.
            return null;
        }

    }


    /**
     * Each Builder wraps one Request2 and returns that same object from build.
     */
    public static class Builder {
        private Request2 request = new Request2();
        /**
         * When true, a GET gets no commonParams in its query string; a POST body still gets them.
         */
        private boolean skipDefaultParams;

        public Builder() {
            request.setMethod("GET");
        }

        private String createUrl(String url, Map<String, String> params) {
            StringBuilder sb = new StringBuilder(url);
            boolean hasQuery = url.contains("?");
            sb.append(hasQuery ? "&" : "?");

            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(encode(entry.getKey()));
                sb.append("=");
                sb.append(encode(entry.getValue()));
                sb.append("&");
            }
            // Drops the last &, or with no params the separator itself, so an empty map leaves the
            // URL unchanged.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        private void applyParams() {
            Map<String, String> queryParams = request.getQueryParams();
            // Query params are appended for any method, but commonParams join them only for GET
            // and only when not skipped.
            if (queryParams != null && queryParams.size() > 0) {
                //only get need
                if ("GET".equals(request.getMethod()) && !skipDefaultParams) {
                    queryParams.putAll(commonParams());
                }
                request.setUrl(createUrl(request.getUrl(), queryParams));
            } else {
                //only get need
                if ("GET".equals(request.getMethod()) && !skipDefaultParams) {
                    request.setUrl(createUrl(request.getUrl(), commonParams()));
                }
            }
        }

        /**
         * asForm and asJson both force POST and overwrite Content-Type, so the later call decides
         * the body encoding.
         */
        public Builder asForm() {
            request.setMethod("POST");
            request.putHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            return this;
        }

        public Builder asJson() {
            request.setMethod("POST");
            request.putHeader("Content-Type", "application/json; charset=utf-8");
            return this;
        }

        public Builder setUrl(String url) {
            request.setUrl(url);
            return this;
        }

        public Builder setSkipDefaultParams(boolean skipDefaultParams) {
            this.skipDefaultParams = skipDefaultParams;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            request.addBodyParams(params);
            return this;
        }

        public Builder setRetryable(boolean retryable) {
            request.setRetryable(retryable);
            return this;
        }

        public Builder setLogMode(boolean logMode) {
            request.setLogMode(logMode);
            // Log mode implies POST; turning log mode off later does not restore GET.
            if (logMode) {
                request.setMethod("POST");
            }
            return this;
        }

        /**
         * The method, log mode and URL must be set before build, since build reads them to choose
         * the Content-Type, decide where commonParams go and rewrite the URL.
         */
        public Request2 build() {
            //user agent
            Map<String, String> headers = request.getHeaders();
            if (headers == null) {
                headers = new ConcurrentHashMap<>();
                // Stores the new map back on the request, so the headers added below reach it.
                request.headers = headers;
            }
            if (TextUtils.isEmpty(headers.get("User-Agent"))) {
                headers.put("User-Agent", getUserAgent());
            }


            // A log-mode body is form text, so it gets no JSON Content-Type.
            if ("POST".equals(request.getMethod()) && !request.logMode && TextUtils.isEmpty(headers.get("Content-Type"))) {
                headers.put("Content-Type", "application/json; charset=utf-8");
            }
            //only post need
            if ("POST".equals(request.getMethod())) {
                // This also covers log mode, since setLogMode(true) set POST; these common values
                // overwrite any caller param with the same key.
                request.addBodyParams(commonParams());
            }
            //only get need
            applyParams();
            return request;
        }
    }
}
