package backend;

import static org.junit.Assert.assertEquals;

import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.API;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.http.HttpInit;
import com.meta.xyx.utils.MetaUserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The app's own HTTP client against the backend stand-in: the answers come from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void completedMissionPaysItsRewardOnceIntoTheBalance() throws Exception {
        BackendServer.start(0);
        bridge.call.MetaCore.setContext(RuntimeEnvironment.getApplication());
        MyApp app = new MyApp();
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        API api = HttpApi.API();
        MetaUserInfo guest = api.getLoginUserInfoByVisiter().execute().body();
        MetaUserUtil.saveCurrentUser(guest);
        HttpInit.clearParamsCache();

        assertEquals(2, api.doMission(guest.getUuId(), guest.getSessionId(), "6").execute().body().getData());
        assertEquals("0", api.getUserInfo(new HashMap<>()).execute().body().getUserGold());
        api.receiveReward(guest.getUuId(), guest.getSessionId(), "6").execute();
        api.receiveReward(guest.getUuId(), guest.getSessionId(), "6").execute();
        assertEquals("50", api.getUserInfo(new HashMap<>()).execute().body().getUserGold());
    }
}
