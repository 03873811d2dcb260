/*
 * Rewrites download URLs by swapping substrings according to a rule set that is either fetched
 * from a server or built locally, and caches that rule set. A per-process RequestInfo is loaded
 * from a config URL that carries the current date. It decides whether this client asks the server
 * for rules, and whether it may fall back to local rules weighted by the hour. getRules runs
 * through rulesCache, at most once every five minutes, and never between 02 and 08. alloc applies
 * rules only when they are active and not expired, and returns the input URL unchanged on any
 * exception.
 */
package core.meta.metaapp.clvoc.server.install;

import core.meta.metaapp.common.G.constant.ServerType;
import core.meta.metaapp.common.cache.ExpiredCache;
import core.meta.metaapp.common.debug.Debug;
import core.meta.metaapp.common.http.Http;
import core.meta.metaapp.common.http.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class CdnFluxAlloc {
    private static final String TAG = "CdnFluxAlloc";
    private static final boolean localTestMode = false;
    // Drawn once per process and reused by the request draw and the activation draw, so repeated
    // draws in one process share the same seed value.
    private static final long RAND = Math.abs(new Random().nextLong());
    // Fixed per process, so within a given hour the local-rules decision in getRules comes out the
    // same every time.
    private static final double RAND_D = Math.random();

    // Keys are two-digit 24-hour strings, as produced by currDateFmt("HH"), and values are
    // probabilities. For example, at hour "20" with RAND_D = 0.55, 0.55 < 0.6, so local rules are
    // built.
    private static final Map<String, Double> LOCAL_CALC_CHANCE_BY_HOUR = new HashMap<>();

    static {
        LOCAL_CALC_CHANCE_BY_HOUR.put("00", 0.4d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("01", 0.2d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("02", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("03", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("04", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("05", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("06", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("07", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("08", 0d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("09", 0.1d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("10", 0.1d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("11", 0.2d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("12", 0.25d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("13", 0.2d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("14", 0.15d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("15", 0.1d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("16", 0.15d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("17", 0.25d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("18", 0.3d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("19", 0.5d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("20", 0.6d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("21", 0.5d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("22", 0.5d);
        LOCAL_CALC_CHANCE_BY_HOUR.put("23", 0.4d);
    }


    // Source and replacement pairs for the local rule set; every occurrence of a key in a URL is
    // replaced by its value.
    private static final Map<String, String> LOCAL_REPLACE = new HashMap<>();

    static {
        LOCAL_REPLACE.put("http://gamecdn.appsite.example/", "https://game0.appsite.example/");
        LOCAL_REPLACE.put("https://gamecdn.appsite.example/", "https://game0.appsite.example/");
    }

    // UNRESOLVED exists only while getRequestInfo runs; that method always returns DO_REQUEST or
    // IGNORE.
    private enum RequestState {
        UNRESOLVED, DO_REQUEST, IGNORE;
    }

    // begin and end are epoch milliseconds; alloc uses a Rules object only when active is true and
    // end has not passed.
    static class Rules {
        List<Rule> rules;
        long begin, end;
        long srcWeight, dstWeight;
        boolean active;

        boolean isExpired() {
            return isExpired(0);
        }

        /**
         * True once fewer than fixSecond seconds remain before end. With end 20 s away,
         * isExpired(30) is true and isExpired() is false.
         */
        boolean isExpired(long fixSecond) {
            return end - System.currentTimeMillis() < fixSecond * 1000L;
        }
    }

    static class Rule {
        String src, rep;
    }

    interface IGetter<T> {
        T get() throws Throwable;
    }

    // Fields are volatile because they are filled during loading and then read by later getRules
    // callers.
    private static class RequestInfo {
        volatile RequestState state = RequestState.UNRESOLVED;
        volatile double allocFactor = 1;
        volatile boolean forceAlloc = false;
    }

    private static ExpiredCache<RequestInfo> requestInfo;
    private static ExpiredCache<Rules> rulesCache;

    static {
        // getRequestInfo returns any existing value unchanged, so the request decision is made
        // once per process; the eager get runs it during class initialization.
        requestInfo = new ExpiredCache<>(CdnFluxAlloc::getRequestInfo,
                info -> false,
                info -> false);
        requestInfo.get();  //预加载

        // The first predicate holds when rules are missing or within 30 s of end, the second when
        // they are missing or past end.
        rulesCache = new ExpiredCache<>(CdnFluxAlloc::getRules,
                rules -> rules == null || rules.isExpired(30L),
                rules -> rules == null || rules.isExpired());
    }

    // Time of the last getRules attempt. It is written in finally, so failed attempts and those
    // skipped by the hour check also start the 300000 ms (5 minute) pause.
    private static volatile long lastGetTime = 0;

    private static String getRequest() {
        switch (ServerType.getServerType()) {
            case ServerType.SERVER_TEST:
                return "http://test.appsite.example/apiserv/api";
            case ServerType.SERVER_PRE:
                return "http://pre.appsite.example/apiserv/api";
            default:
                return "https://www.appsite.example/apiserv/api";
        }
    }

    private static String getAllocUrl() {
        // The path ends with the current local date, so each day reads its own config.
        String params = "alloc/flux/config/" + currDateFmt("yyyy-MM-dd");
        switch (ServerType.getServerType()) {
            case ServerType.SERVER_TEST:
                return "http://test7niu.appsite.example/" + params;
            case ServerType.SERVER_PRE:
                return "http://pre7niu.appsite.example/" + params;
            default:
                return "http://game0.appsite.example/" + params;
        }
    }

    private static String currDateFmt(String fmt) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe; it
        // formats in the device's default time zone.
        return new SimpleDateFormat(fmt, Locale.ENGLISH).format(System.currentTimeMillis());
    }

    // Worked case: estimateUser 1000 and guessDAU 10000 give about a 10% chance of DO_REQUEST
    // (rand % 10000 < 1000), with allocFactor 10000 / 1000 / 5 = 2.0. A forceAllocChance of 0.3
    // becomes 30, so about 30% of processes get forceAlloc.
    private static RequestInfo getRequestInfo(RequestInfo old) {
        if (old != null) return old;
        RequestInfo info = new RequestInfo();
        String url = getAllocUrl();
        try {
            Response res = Http.DOWNLOAD_CLIENT.get().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = res.body();
            if (body != null) {
                if (res.isSuccessful()) {
                    JSONObject jo = new JSONObject(body.string());
                    long estimateUser = jo.getLong("estimateUser");
                    long guessDAU = jo.getLong("guessDAU");
                    // The cast truncates, so 0.305 becomes 30.
                    int forceAllocChance = (int) (jo.getDouble("forceAllocChance") * 100);

                    long rand = Math.abs(System.currentTimeMillis() ^ RAND);
                    // If guessDAU is 0, the long modulo throws ArithmeticException, which is
                    // caught, and the state ends as IGNORE.
                    long doRequestHit = rand % guessDAU;
                    if (doRequestHit < estimateUser) {
                        info.state = RequestState.DO_REQUEST;
                        info.allocFactor = (double) guessDAU / estimateUser / 5;
                    }
                    info.forceAlloc = Math.abs(System.nanoTime() ^ RAND) % 100 < forceAllocChance;//forceAllocChance chance to forceAlloc
                    Debug.logT(TAG, "alloc flux:", "estimateUser", estimateUser, "guessDAU", guessDAU, "forceAllocChance", forceAllocChance,
                            "doRequestHit", doRequestHit, "factor", info.allocFactor, "forceAlloc", info.forceAlloc, info.state);
                } else {
                    Debug.errorT(TAG, "response", body.string(), url);
                }
            } else {
                Debug.errorT(TAG, "response body null");
            }
        } catch (Exception e) {
            Debug.errorT(TAG, e);
        }
        // Any failure or missed draw ends here as IGNORE, which leaves forceAlloc as the only
        // route to rules in getRules.
        if (info.state == RequestState.UNRESOLVED) info.state = RequestState.IGNORE;
        return info;
    }

    private static boolean isTimeNeedRequest() {
        String date = currDateFmt("HH");
        //no requests during hours 02 to 08
        return localTestMode || !date.matches("(?:02|03|04|05|06|07|08)");
    }

    /**
     * 满足时间段要求
     * 和接口获取概率
     * 即是可以randomAlloc的条件
     */
    private static Rules getRules(Rules old) {
        Rules alloc = old;
        // Returns the old rules unchanged while less than 300000 ms have passed since the last
        // attempt.
        if (System.currentTimeMillis() - lastGetTime < 300000) return old;
        try {
            // Loading RequestInfo comes before the hour check, so the first call also resolves the
            // request decision.
            RequestInfo info = requestInfo.get();
            if (!isTimeNeedRequest()) return old;
            if (localTestMode || info.state == RequestState.DO_REQUEST) {
                JSONObject jsonObject = new HttpRequest(getRequest())
                        .get("/cdn/fluxAlloc/getRule")
                        .asJson();
                // A missing response or a code other than 200 keeps the previous rules.
                if (jsonObject == null || jsonObject.getInt("return_code") != 200) return old;
                Debug.logT(TAG, "cdn replaced", jsonObject);
                JSONObject jo = jsonObject.getJSONObject("data");
                alloc = new Rules();
                alloc.rules = new ArrayList<>();
                alloc.begin = jo.getLong("begin");
                alloc.end = jo.getLong("end");
                alloc.srcWeight = jo.getLong("srcWeight");
                alloc.dstWeight = jo.getLong("dstWeight");
                JSONArray rules = jo.getJSONArray("rules");
                for (int i = 0; i < rules.length(); i++) {
                    JSONObject rule = rules.getJSONObject(i);
                    Rule r = new Rule();
                    r.src = rule.getString("src");
                    r.rep = rule.getString("rep");
                    alloc.rules.add(r);
                }
                // The activation draw takes RAND modulo the weight sum, converted to double. With
                // srcWeight 80, dstWeight 20 and factor 2, hit is 40 against rand in [0, 100), so
                // about 40% of processes activate. A zero sum throws and the old rules are kept.
                double rand = RAND % (alloc.srcWeight + alloc.dstWeight);
                double hit = alloc.dstWeight * info.allocFactor;
                Debug.logT(TAG, "cdn replaced", "rand", rand, "hit", hit, "factor", info.allocFactor);
                if (rand < hit) {
                    alloc.active = true;
                }
            } else if (info.forceAlloc) {
                //与时间相关
                Double chance = LOCAL_CALC_CHANCE_BY_HOUR.get(currDateFmt("HH"));
                if (chance != null && RAND_D < chance) {
                    alloc = new Rules();
                    alloc.rules = new ArrayList<>();
                    for (Map.Entry<String, String> entry : LOCAL_REPLACE.entrySet()) {
                        Rule r = new Rule();
                        r.src = entry.getKey();
                        r.rep = entry.getValue();
                        alloc.rules.add(r);
                    }
                    alloc.begin = System.currentTimeMillis();
                    // Local rules live 15 minutes (900000 ms); active is set directly, so their
                    // weights are not used here.
                    alloc.end = alloc.begin + 15 * 60 * 1000;
                    alloc.active = true; //默认生效，不论其他任何条件
                    alloc.srcWeight = 1;
                    alloc.dstWeight = 1;
                }
            }
        } catch (Exception e) {
            Debug.errorT(TAG, e);
            alloc = old;
        } finally {
            lastGetTime = System.currentTimeMillis();
        }
        // Still equals old when neither branch built rules, for example with IGNORE and no
        // forceAlloc, or a missed hour chance.
        return alloc;
    }

    // Rules apply in list order, and each replaces every occurrence of its src, so a later rule
    // sees the output of earlier ones. For the local set, the order comes from HashMap iteration.
    public static String alloc(String src) {
        try {
            String tar = src;
            Rules rules = rulesCache.get();
            // A null src reaches contains only when rules are active; the resulting exception is
            // caught and src is returned.
            if (rules == null || !rules.active || rules.isExpired()) return tar;
            for (Rule rule : rules.rules) {
                if (tar.contains(rule.src)) tar = tar.replace(rule.src, rule.rep);
            }
            Debug.logT(TAG, "cdn replaced", src, "->", tar);
            return tar;
        } catch (Exception e) {
            Debug.errorT(TAG, e);
            return src; //error
        }
    }
}
