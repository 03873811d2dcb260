package core.meta.metaapp.common.http;

import core.meta.metaapp.common.progress.ChildListener;
import core.meta.metaapp.common.utils.Lazy;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Http {
    private static final String TAG = "Http";

    static final ChildListener IGNORE_LISTENER = new ChildListener(0f, "ignore");

    /**
     * Constructor arguments are the starting connect and I/O timeouts in seconds, then the caps
     * that resets may raise them to. DOWNLOAD_CLIENT starts at 8 s and reaches its 30 s cap after
     * 22 resets that find a client already built.
     */
    /**
     * Whether the URL answers a HEAD request with success.
     */
    public static boolean isUrlExist(String url) {
        try (Response response = SHORT_WAIT_CLIENT.execute(new Request.Builder().url(url).head().build())) {
            return response.isSuccessful();
        } catch (Throwable e) {
            return false;
        }
    }

    public static Client DOWNLOAD_CLIENT = new Client(8, 8, 30, 30);
    public static Client LONG_WAIT_CLIENT = new Client(30, 30, 60, 60);
    public static Client SHORT_WAIT_CLIENT = new Client(15, 15, 30, 30);

    public static class Client {
        private volatile OkHttpClient client = null;
        private long connectTimeout;
        private long IOTimeout;

        private long connectTimeoutMax;
        private long IOTimeoutMax;

        private volatile long lastResetTime = 0;

        public Client(long connectTimeout, long readTimeout, long connectTimeoutMax, long IOTimeoutMax) {
            this.connectTimeout = connectTimeout;
            this.IOTimeout = readTimeout;
            this.connectTimeoutMax = connectTimeoutMax;
            this.IOTimeoutMax = IOTimeoutMax;
        }

        public Response execute(Request request ) throws IOException {
            return get().newCall(request).execute();
        }

        /**
         * Synchronized so concurrent callers share one lazily built client and never see it
         * half-replaced by resetClient.
         */
        public synchronized OkHttpClient get() {
            if (client == null) {
                resetClient();
            }
            return client;
        }

        /**
         * The first call only builds the client. Later calls cancel every queued and running call
         * on the old client and raise each timeout by one second, up to its cap.
         */
        public synchronized void resetClient() {
            long currTime = Lazy.time();
            // A reset within 100 Lazy.time() units of the previous one is ignored, so a burst of
            // failing calls rebuilds the client only once.
            if ((currTime - lastResetTime) < 100) {
                return; // 如果时间很短，就暂时不重置客户端
            }
            lastResetTime = currTime;

            // 每次重置都会取消当前请求，并在上限内逐步放宽超时
            if (client != null) {
                client.dispatcher().cancelAll();
                if (connectTimeout < connectTimeoutMax) {
                    connectTimeout++;
                }
                if (IOTimeout < IOTimeoutMax) {
                    IOTimeout++;
                }
            }
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)    //设置连接超时时间
                    .writeTimeout(IOTimeout, TimeUnit.SECONDS)    //设置写超时时间
                    .readTimeout(IOTimeout, TimeUnit.SECONDS)    // 设置读超时时间
                    .connectionPool(new ConnectionPool(16, 60L, TimeUnit.SECONDS)) // 设置连接连接池
                    .build();
        }
    }

}
