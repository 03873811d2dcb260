package com.meta.xyx.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.App;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.bean.VisitorLoginUserInfo;
import com.meta.xyx.login.utils.UserInfoUtil;
import com.meta.xyx.utils.MetaUserUtil;

import backend.BackendServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** For the account tests: the app started against a fresh server stand-in, and waiting for its answers. */
public final class Accounts {
    private Accounts() {
    }

    public static void startApp() throws Exception {
        BackendServer.start(0);
        MyApp app = new MyApp();
        app.attachBaseContext(App.attachBaseContext);
        app.onCreate();
        bridge.call.MetaCore.setContext(App.attachBaseContext);
    }

    /** Signs in as a new guest through the server and keeps the user as the app does. */
    public static MetaUserInfo guest() throws InterruptedException {
        AtomicReference<VisitorLoginUserInfo> guest = new AtomicReference<>();
        InterfaceDataManager.guestLogin(new InterfaceDataManager.Callback<VisitorLoginUserInfo>() {
            @Override
            public void success(VisitorLoginUserInfo data) {
                guest.set(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
            }
        });
        await(() -> guest.get() != null);
        MetaUserInfo user = UserInfoUtil.convertUserInfo(guest.get().getData());
        user.setGuest(true);
        MetaUserUtil.saveCurrentUser(user);
        return user;
    }

    /** Runs the main looper until done holds (at most 4 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
