package com.meta.xyx.youji;

import static org.junit.Assert.assertEquals;

import com.meta.xyx.login.Accounts;
import com.meta.xyx.personal.IdentifyCertificationUtil;
import com.meta.xyx.personal.UserCertification;
import com.meta.xyx.personal.UserIdentifyType;
import com.meta.xyx.utils.MMKVManager;
import com.tencent.mmkv.MMKV;

import backend.BackendServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start loads the anti-addiction limits (the server's certification rows, and an adult's) ahead of use. */
@RunWith(RobolectricTestRunner.class)
public class PreloadDataHelperTest {

    @Test
    public void theStartLoadsTheServersLimits() throws Exception {
        Accounts.startApp();
        MMKV store = MMKVManager.getCertificationMMKV();
        Accounts.await(() -> !store.getString("user_certification_config", "").isEmpty());
        List<UserCertification.UserCertificationData> limits = IdentifyCertificationUtil.INSTANCE.getUserCertificationList(store.getString("user_certification_config", ""));
        assertEquals(BackendServer.store().config().getAsJsonArray("certification").size() + 1, limits.size());
        assertEquals(UserIdentifyType.USER_ADULT, limits.get(limits.size() - 1).getType());
        assertEquals(BackendServer.store().config().getAsJsonArray("holidays").size(),
                IdentifyCertificationUtil.INSTANCE.getUserHolidayList(store.getString("user_certification_holiday_json", "")).size());
    }
}
