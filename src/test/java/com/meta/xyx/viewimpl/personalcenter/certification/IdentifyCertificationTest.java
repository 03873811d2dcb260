package com.meta.xyx.viewimpl.personalcenter.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.Intent;
import android.widget.EditText;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.personal.CertificationBean;
import com.meta.xyx.personal.UserCertification;
import com.meta.xyx.personal.UserIdentifyType;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.WebActivity;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Real-name check against the server (with its notice page), and the limits read from the server's certification rows. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyCertificationTest {

    @Before
    public void setUp() throws Exception {
        Accounts.startApp();
        Accounts.guest();
    }

    @Test
    public void nameAndIdNumberAreCheckedByTheServer() throws Exception {
        ActivityRouter.startCertificationActivity(RuntimeEnvironment.getApplication());
        IdentifyCertificationActivity page = Robolectric.buildActivity(IdentifyCertificationActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_start_identify_certification).performClick();
        assertEquals("您还未填写真实姓名和身份证号", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_identify_need_knowledge).performClick();
        Intent notice = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(notice.getStringExtra("campaign_web_url").endsWith("/public/cashnameruler.html"));

        ((EditText) page.findViewById(R.id.et_identify_nick_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_identify_number)).setText("110105194912310021");
        page.findViewById(R.id.tv_start_identify_certification).performClick();
        Accounts.await(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.et_identify_number)).setText("11010519491231002X");
        page.findViewById(R.id.tv_start_identify_certification).performClick();
        Accounts.await(() -> "张三".equals(BackendServer.store().user(MetaUserUtil.getCurrentUser().getUuId()).realName));
    }

    @Test
    public void limitsAreReadAsWritten() {
        List<CertificationBean> rows = new Gson().fromJson(BackendServer.store().config().get("certification"),
                new TypeToken<List<CertificationBean>>() {}.getType());
        UserCertification.UserCertificationData youth = new UserCertification.UserCertificationData(rows.get(1));
        assertEquals(UserIdentifyType.USER_YOUTH, youth.getType());
        assertTrue(youth.inRange(8));
        assertFalse(youth.inRange(16));
        assertEquals(22, youth.getProhibitedTimeEntity().getAmTime());
        assertEquals(8, youth.getProhibitedTimeEntity().getPmTime());
        assertEquals(180, youth.getMaxUsageTimeEntity().getYouthUsageTimeOnFestival());
        assertEquals(Integer.valueOf(50), youth.getOnceLimit());
        UserCertification.UserCertificationData guest = new UserCertification.UserCertificationData(rows.get(3));
        assertEquals(UserIdentifyType.USER_GUEST, guest.getType());
        assertNull(guest.getAgeEntity());
        assertFalse(guest.inRange(10));
    }
}
