/*
 * Sends GET and JSON POST requests on the shared short-wait client and wraps the outcome in a Resp
 * that holds either the body text or an error message. URLs are the prefix plus the api string,
 * with a query built from GetParam or a JSON body built from PostParam. Resp then turns the body
 * into a JSONObject, a JSONArray, a string collection or field values on a given object, giving
 * null on any failure instead of throwing.
 */
package core.meta.metaapp.common.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.utils.Lazy;
import core.meta.metaapp.common.utils.Reflector;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRequest {
    private static final String TAG = HttpRequest.class.getSimpleName();
    protected String prefix;

    public HttpRequest(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Joins host and parts with '/', e.g. ("h", "a", "b") gives "h/a/b"; api strings are later
     * appended with no separator.
     */
    public HttpRequest( String host, String ... appends) {
        final StringBuilder builder = new StringBuilder(host);
        for (String append: appends) {
            builder.append('/');
            builder.append(append);
        }
        prefix = builder.toString();
    }

    /**
     * Success needs a 2xx status and a non-empty body; any other outcome becomes a failure Resp
     * carrying a message, and nothing is thrown.
     */
    private HttpRequest.Resp getResp(String tag, Request request){
        HttpRequest.Resp resp = new HttpRequest.Resp();
        try {
            Response response = Http.SHORT_WAIT_CLIENT.get().newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    return resp.success(body.string());
                }
                // Thrown only to reach the catch below, which stores its text as the failure.
                throw new Throwable(prefix + tag + " response body is null");
            }
            // 这里可能会因为服务器问题返回错误
            response.close();
            return resp.failure(request.url() + " failed: " + response.code());
        } catch (Throwable e) {
            // 只有IO异常才重置客户端
            if (e instanceof IOException) {
                // A reset cancels every call in flight on the shared short-wait client and
                // lengthens its timeouts by a second.
                Http.SHORT_WAIT_CLIENT.resetClient();
            }
            resp.failure(e.toString());
        }
        return resp;
    }

    public Resp post(String api, PostParam param) {
        MediaType mediaType  = MediaType.parse("application/json");
        // The map is copied into a JSONObject and serialized as the body, so its values must be
        // ones JSONObject accepts.
        final JSONObject json = new JSONObject(param.json);
        final RequestBody requestBody = RequestBody.create(mediaType, json.toString());

        final String url = prefix + api;
        final Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();

        // The tag shows up only in the null-body failure message.
        return getResp(String.format("%s\njson: %s", url, param), request);
    }

    public Resp get(String api, GetParam param) {
        // toGet() starts with '?', or is empty when there are no parameters.
        final String url = prefix + api + param.toGet();
        return getResp(url, new Request.Builder().url(url).build());
    }

    public Resp get(String api) {
        final String url = prefix + api;
        return getResp(url, new Request.Builder().url(url).build());
    }

    public static class GetParam {
        /**
         * When true, toGet() sends each value Base64-encoded.
         */
        private final boolean paramsBase64;

        public GetParam() {
            this(false);
        }

        public GetParam(boolean b) {
            this.paramsBase64 = b;
        }

        public final Map<String, String> params = new HashMap<>();

        /**
         * Null values are skipped and the rest are stored via String.valueOf; a repeated key
         * overwrites the earlier value.
         */
        public GetParam set(String key, Object v) {
            if (v != null) {
                params.put(key, String.valueOf(v));
            }
            return this;
        }


        /**
         * Each pair that Lazy.visit yields from tar goes through set, so nulls are skipped here
         * too.
         */
        public GetParam setAll(Object tar) {
            Lazy.visit(tar, (k, v) -> {
                set(k, v);
            });
            return this;
        }

        public String toString() {
            return params.toString();
        }

        private static final Charset UTF_8 = Charset.forName("UTF-8");
        /**
         * Keys and plain values are not URL-encoded, and parameter order follows HashMap iteration.
         * With no parameters the result is "".
         */
        public String toGet() {
            if (params.size() == 0) {
                return "";
            }

            StringBuilder builder = new StringBuilder(256);
            // Example: {a=1} gives "?a=1"; with Base64 on, "1" becomes MQ== and is sent as
            // MQ%3D%3D.
            String linker = "?";
            for (Map.Entry<String, String> entry: params.entrySet()) {
                builder.append(linker);
                builder.append(entry.getKey()); // 暂时不进行编码，只是获取简单的字母
                builder.append("=");
                String v = entry.getValue();
                if (paramsBase64) {
                    // One line of Base64, percent-encoded so that + / = reach the server as sent.
                    v = Uri.encode(new String(Base64.encode(v.getBytes(UTF_8), Base64.NO_WRAP), UTF_8));
                }
                builder.append(v);
                linker = "&";
            }
            return builder.toString();
        }
    }

    public static class PostParam {
        public final Map<String, Object> json = new HashMap<>();

        /**
         * Null values are left out, so the key is absent from the JSON body rather than null.
         */
        public PostParam put(String key, Object v) {
            if (v != null) {
                json.put(key, v);
            }
            return this;
        }

        public PostParam putAll(Object any) {
            Lazy.visit(any, (k, v) -> put(k, v));
            return this;
        }

        public PostParam putJson(JSONObject tar) {
            Iterator<String> keys = tar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A value that cannot be read is printed and skipped; the remaining keys are still
                // copied.
                try {
                    json.put(key, tar.get(key));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public String toString() {
            return json.toString();
        }
    }

    public static class Resp {
        private boolean success;
        private String body;
        private String error;
        public boolean isSuccess() {
            return success;
        }
        public String getError() { return error; }

        private interface IBodyAs<T> {
            T gen() throws Throwable;
        }

        /**
         * Returns null both on a failed response, after logging its error, and when the conversion
         * throws, so the result alone does not tell the two apart.
         */
        private <T> T as(IBodyAs<T> generator ) {
            if (!success) {
                Debug.warningT("Resp", error);
                return null;
            }

            try {
                return generator.gen();
            } catch(Throwable e) {
                Debug.warningT("Resp", e);
            }
            return null;
        }

        /**
         * Each JSON key is written as its string form to the field of that name on tar through
         * Reflector; tar is returned for chaining.
         */
        public <T> T eatJson(T tar) {
            final Class<?> clazz = tar.getClass();
            Lazy.visit(asJson(), (k, v) -> {
                Reflector.setStringValue(clazz, tar, k, String.valueOf(v));
            });
            return tar;
        }

        public JSONObject asJson() {
            return as(() -> new JSONObject(body));
        }

        public JSONArray asJsonArray() {
            return as(() -> new JSONArray(body));
        }

        /**
         * Fills and returns the given collection; on failure it returns null, and any elements
         * added before the failure stay in the collection.
         */
        public<T extends Collection<String>> T asJsonArray(T collection) {
            return as(() -> {
                JSONArray array = new JSONArray(body);

                for (int i = 0, size = array.length(); i < size; i++) {
                    collection.add(array.getString(i));
                }
                return collection;
            });
        }

        public String asString() {
            return body;
        }

        @Override
        public String toString() {
            return success ? "success: " + body : "failure: " + error;
        }

        /**
         * An empty or null body turns the response into a failure.
         */
        Resp success(String body) {
            if (TextUtils.isEmpty(body)) {
                return failure("body string is null");
            }

            this.success = true;
            this.error = null;
            this.body = body;
            return this;
        }

        /**
         * Clears the body, so asString() returns null after a failure.
         */
        Resp failure(String error) {
            this.success = false;
            this.body = null;
            this.error = error;
            return this;
        }
    }
}
