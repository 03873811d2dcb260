package com.meta.xyx.viewimpl.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.youngsters.ui.act.YoungstersIntroActivity;
import com.meta.xyx.youngsters.ui.act.YoungstersPasswordActivity;
import com.meta.xyx.youngsters.ui.act.YoungstersUseNoticeActivity;
import com.meta.xyx.youngsters.utils.YoungstersUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Settings lists its menu and leads to youngsters mode, which a password turns on and off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsOpenYoungstersModeWhichThePasswordTurnsOnAndOff() throws Exception {
        Accounts.startApp();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(3, ((ListView) settings.findViewById(R.id.settings_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.cl_setting_youngsters).getVisibility());
        assertEquals("未开启", text(settings.findViewById(R.id.tv_setting_youngsters_status)));

        settings.findViewById(R.id.cl_setting_youngsters).performClick();
        Intent intro = shadowOf(settings).getNextStartedActivity();
        assertEquals(YoungstersIntroActivity.class.getName(), intro.getComponent().getClassName());
        YoungstersIntroActivity introActivity = Robolectric.buildActivity(YoungstersIntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.mstvYoungstersIntroBtn).performClick();
        Intent pwd = shadowOf(introActivity).getNextStartedActivity();

        enter(pwd, "1234", "4321", "1234");
        assertTrue(YoungstersUtil.INSTANCE.isModeOpen());
        ShadowLooper.idleMainLooper();
        assertEquals("已开启", text(settings.findViewById(R.id.tv_setting_youngsters_status)));
        assertEquals(getString(R.string.youngsters_mode_opened), text(introActivity.findViewById(R.id.tvYoungstersIntroHead)));

        YoungstersPasswordActivity close = enter(pwd, "0000");
        assertTrue(YoungstersUtil.INSTANCE.isModeOpen());
        assertEquals("", ((EditText) close.findViewById(R.id.setYoungstersPwdInput)).getText().toString());
        enter(pwd, "1234");
        assertTrue(!YoungstersUtil.INSTANCE.isModeOpen());
        ShadowLooper.idleMainLooper();
        assertEquals("未开启", text(settings.findViewById(R.id.tv_setting_youngsters_status)));

        YoungstersUseNoticeActivity notice = Robolectric.buildActivity(YoungstersUseNoticeActivity.class).setup().get();
        assertTrue(text(notice.findViewById(R.id.tvYoungstersNoticeInfo)).contains("监护密码"));
    }

    @Test
    public void settingsRecreatedByARotationNoLongerListens() throws Exception {
        Accounts.startApp();
        ActivityController<SettingsActivity> page = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = page.get();
        page.recreate();
        assertFalse(EventBus.getDefault().isRegistered(before));
    }

    /** Opens the password page and types each password followed by the button. */
    private static YoungstersPasswordActivity enter(Intent intent, String... passwords) throws InterruptedException {
        ActivityController<YoungstersPasswordActivity> page = Robolectric.buildActivity(YoungstersPasswordActivity.class, intent).setup();
        for (String password : passwords) {
            ((EditText) page.get().findViewById(R.id.setYoungstersPwdInput)).setText(password);
            page.get().findViewById(R.id.mstvYoungstersPwdBtn).performClick();
            ShadowLooper.idleMainLooper();
            // a second tap on the same button within a second is dropped as a double tap
            Thread.sleep(1000);
        }
        return page.get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
