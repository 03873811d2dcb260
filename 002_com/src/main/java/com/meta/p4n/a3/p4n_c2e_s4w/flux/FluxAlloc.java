/*
 * Rewrites request URLs whose host is in a server-supplied rule set so they point at one redirect
 * domain, picked by weighted random choice. A static ExpiredCache holds a single AllocInfo. Its
 * loader builds default data at once on first use and fetches the rule on a new thread; with an
 * existing entry it refetches in place. alloc reads the current Data snapshot, while
 * AllocInfo.fromRemote combines getRequest and httpGet to download and parse the rule. Any failure
 * falls back to default data, which has no domains, so URLs pass through unchanged.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.flux;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.IOUtil;
import com.meta.plugin.loader.utils.IO;

import core.meta.metaapp.common.G.constant.ServerType;
import core.meta.metaapp.common.cache.ExpiredCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FluxAlloc {
    /**
     * When given null (nothing cached yet), the loader returns default data right away so the
     * caller does not wait on the network, and a background thread fills in the remote rule. With
     * an existing entry it refreshes synchronously. The other two lambdas report half-life and
     * full-life expiry of the current Data.
     */
    private static final ExpiredCache<AllocInfo> allocInfoCache = new ExpiredCache<>(info -> {
        if (info == null) {
            info = new AllocInfo();
            info.fromLocal();
            new Thread(info::fromRemote).start();
        } else {
            info.fromRemote();
        }
        return info;
    }, info -> info.data.isTrigger(), info -> info.data.isExpired());
    
    /**
     * Touches the cache so the first load, and its background fetch, start before alloc is first
     * needed.
     */
    static void active() {
        allocInfoCache.get();
    }
    
    public static String alloc(String url) {
        try {
            AllocInfo.Data data = allocInfoCache.get().data;
            
            String host = new URL(url).getHost();
            return data.domains.contains(host) ? "https://" + data.redirectDomain + url.substring(url.indexOf(host) + host.length()) : url;
            
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }
    
    private static String getRequest() {
        // Any server type other than test or pre gets the production HTTPS address.
        switch (ServerType.getServerType()) {
            case ServerType.SERVER_TEST:
                return "http://test.flux-server.example/apiserv";
            case ServerType.SERVER_PRE:
                return "http://pre.flux-server.example/apiserv";
            default:
                return "https://www.flux-server.example/apiserv";
        }
    }
    
    /**
     * Returns the body only for HTTP 200; any other code raises IOException. Connect and read each
     * time out after 8 seconds, and the finally block closes the stream and disconnects whether or
     * not the request succeeded.
     */
    private static String httpGet(String urlString) throws IOException {
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.connect();
            
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(urlString + ": response code error: " + code);
            }
            is = connection.getInputStream();
            return IOUtil.readString(is);
            
        } finally {
            IO.close(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    
    private static class AllocInfo {
        private static final Random RAND = new Random();
        private static final long DEFAULT_EXPIRED_TIME = TimeUnit.HOURS.toMillis(1);
        private static final long MIN_EXPIRED_TIME = TimeUnit.MINUTES.toMillis(30);
        
        /**
         * volatile because fromRemote can run on the loader's background thread while alloc reads
         * on another. Each Data is replaced whole and its fields are final.
         */
        private volatile Data data = new Data();
        
        void fromLocal() {
            data = new Data();
        }
        
        void fromRemote() {
            try {
                
                String result = httpGet(getRequest() + "/cdn/fluxAllocV2/getRule");
                
                JSONObject jsonObject = new JSONObject(result);
                
                if (jsonObject.getInt("return_code") != 200) {
                    throw new Exception("response code not 200");
                }
                
                // The server's expiredTime is clamped to at least 30 minutes: 600000 (10 minutes)
                // becomes 1800000.
                data = new Data(Math.max(MIN_EXPIRED_TIME, jsonObject.getLong("expiredTime")), jsonObject.getJSONArray("data"));
                
            } catch (Throwable e) {
                e.printStackTrace();
                fromLocal();
            }
        }
        
        private static class Data {
            /**
             * Creation time; both expiry checks measure from it.
             */
            final long lastTime = System.currentTimeMillis();
            final Set<String> domains = new HashSet<>();
            final long expiredTime;
            final String redirectDomain;
            
            Data(long expiredTime, JSONArray array) throws JSONException {
                this.expiredTime = expiredTime;
                this.redirectDomain = roll(array);
                for (int i = 0; i < array.length(); i++) {
                    domains.add(array.getJSONObject(i).getString("name"));
                }
            }
            
            /**
             * Weighted pick. With weights 3 and 1 the sum is 4 and r falls in 0..3: r of 0 to 2
             * gives the first name (cumulative 3 > r), and r of 3 gives the second. A sum of zero
             * makes the modulo throw ArithmeticException.
             */
            private String roll(JSONArray array) throws JSONException {
                long sum = 0;
                for (int i = 0; i < array.length(); i++) {
                    sum += array.getJSONObject(i).getLong("weight");
                }
                long r = Math.abs(RAND.nextLong()) % sum;
                
                long w = 0;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    if ((w += item.getLong("weight")) > r) {
                        return item.getString("name");
                    }
                }
                
                // Reached only if no cumulative weight exceeds r; a uniformly random entry is then
                // chosen.
                return array.getJSONObject(RAND.nextInt(array.length())).getString("name");
            }
            
            boolean isExpired() {
                return System.currentTimeMillis() - lastTime > expiredTime;
            }
            
            /**
             * True after half the lifetime; with the default hour, after 30 minutes.
             */
            boolean isTrigger() {
                return System.currentTimeMillis() - lastTime > expiredTime / 2;
            }
            
            /**
             * Default data has a one-hour lifetime, no domains and no redirect domain, so alloc
             * never rewrites while it is in use.
             */
            Data() {
                expiredTime = DEFAULT_EXPIRED_TIME;
                redirectDomain = null;
            }
        }
    }
}
