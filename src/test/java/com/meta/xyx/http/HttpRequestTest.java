package com.meta.xyx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.MyApp;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.MetaUserUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests through HttpApi, HttpRequest and InterfaceDataManager reach the configured server with the
 * common parameters; refusals and failures are reported as the code says.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private HttpServer server;
    private final AtomicReference<String> query = new AtomicReference<>();
    private volatile int status = 200;
    private volatile String ban;
    private volatile String answer = "{\"return_code\":200,\"data\":{\"k\":\"cpsConfig\",\"v\":\"on\"}}";
    private final MetaUserInfo user = new MetaUserInfo();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            if (ban != null) {
                exchange.getResponseHeaders().add("ban", ban);
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("metaapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        bridge.call.MetaCore.setContext(RuntimeEnvironment.getApplication());
        user.setUuId("u-1");
        user.setSessionId("s-1");
        MetaUserUtil.saveCurrentUser(user);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("metaapp.server");
    }

    private <T> Object request(retrofit2.Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HttpRequest.create(call).call(new OnRequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                result.set(e);
            }
        });
        return await(result);
    }

    @Test
    public void requestCarriesTheCurrentUsersParamsAndParsesTheAnswer() throws Exception {
        SettingBean bean = (SettingBean) request(HttpApi.API().getSetting("cpsConfig"));
        assertEquals(200, bean.getReturn_code());
        assertEquals("on", bean.getData().getV());
        assertTrue(query.get(), query.get().contains("uuid=u-1") && query.get().contains("sessionId=s-1"));
        MetaUserUtil.outLogin();
        request(HttpApi.API().getSetting("cpsConfig"));
        assertFalse(query.get(), query.get().contains("u-1"));
    }

    /** The screens' callbacks set LiveData and views: cached data and answers come on the main thread, wherever the request starts. */
    @Test
    public void callbacksComeOnTheMainThreadWhereverTheRequestStarts() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        OnRequestCallback<SettingBean> callback = new OnRequestCallback<SettingBean>() {
            @Override
            public void onSuccess(SettingBean data) {
                calls.add("answer on " + Thread.currentThread().getName());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                calls.add("failed");
            }

            @Override
            public void onCache(SettingBean data) {
                calls.add("cache on " + Thread.currentThread().getName());
            }
        };
        HttpRequest.create(HttpApi.API().getSetting("cpsConfig")).cacheStrategy(CacheStrategy.PRELOAD()).call(callback);
        Accounts.await(() -> calls.size() == 1);
        Thread background = new Thread(() -> HttpRequest.create(HttpApi.API().getSetting("cpsConfig")).cacheStrategy(CacheStrategy.PRELOAD()).call(callback));
        background.start();
        background.join();
        Accounts.await(() -> calls.size() == 3);
        String main = "on " + Looper.getMainLooper().getThread().getName();
        assertEquals(Arrays.asList("answer " + main, "cache " + main, "answer " + main), calls);
    }

    /** Two like requests at once: the earlier one's answer does not cancel the later one. */
    @Test
    public void bothOfTwoLikeRequestsAreAnswered() throws Exception {
        List<Object> results = new CopyOnWriteArrayList<>();
        OnRequestCallback<SettingBean> callback = new OnRequestCallback<SettingBean>() {
            @Override
            public void onSuccess(SettingBean data) {
                results.add(data);
            }

            @Override
            public void onFailed(HttpBaseException e) {
                results.add(e);
            }
        };
        HttpRequest.create(HttpApi.API().getSetting("cpsConfig")).call(callback);
        Thread.sleep(500);
        HttpRequest.create(HttpApi.API().getSetting("cpsConfig")).call(callback);
        Accounts.await(() -> results.size() == 2);
        assertTrue(results.get(1) instanceof SettingBean);
    }

    @Test
    public void httpErrorIsReportedWithItsStatus() throws Exception {
        status = 500;
        HttpBaseException e = (HttpBaseException) request(HttpApi.API().getSetting("cpsConfig"));
        assertEquals(500, e.getErrorType());
    }

    @Test
    public void gatewayHandsOnTheDataOrTheServersRefusal() throws Exception {
        answer = "{\"return_code\":200,\"data\":[{\"packageName\":\"com.game.a\"}]}";
        AtomicReference<Object> result = new AtomicReference<>();
        InterfaceDataManager.Callback<List<LastHonorInfo.LastHonorInfoBean>> callback = new InterfaceDataManager.Callback<List<LastHonorInfo.LastHonorInfoBean>>() {
            @Override
            public void success(List<LastHonorInfo.LastHonorInfoBean> data) {
                result.set(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                result.set(errorMessage);
            }
        };
        InterfaceDataManager.getThisHonorMoney(callback);
        assertEquals(1, ((List<?>) await(result)).size());

        answer = "{\"return_code\":201,\"return_msg\":\"settling\"}";
        result.set(null);
        InterfaceDataManager.getLastHonorMoney(callback, null);
        ErrorMessage error = (ErrorMessage) await(result);
        assertEquals(201, error.getErrorType());
        assertEquals("settling", error.getMsg());
    }

    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The ban header gives the time as milliseconds or as a date. */
    @Test
    public void banHeaderSignsTheUserOut() throws Exception {
        for (String until : new String[]{String.valueOf(System.currentTimeMillis() + 86400000L), "2099-01-01 08:00:00"}) {
            MetaUserUtil.saveCurrentUser(user);
            ban = until;
            HttpRequest.create(HttpApi.API().getSetting("cpsConfig")).async();
            for (int i = 0; i < 500 && MetaUserUtil.isLogin(); i++) {
                Thread.sleep(10);
            }
            assertNotNull(query.get());
            assertFalse(MetaUserUtil.isLogin());
        }
    }

    /** A banned user is signed out, and the request still gets its answer rather than failing. */
    @Test
    public void answerWithBanHeaderStillReachesTheCaller() throws Exception {
        ban = "2099-01-01 08:00:00";
        Object result = request(HttpApi.API().getSetting("cpsConfig"));
        assertTrue(String.valueOf(result), result instanceof SettingBean);
        assertFalse(MetaUserUtil.isLogin());
    }
}
