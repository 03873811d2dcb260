package com.meta.xyx.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.share.NewShareActivity;
import com.meta.xyx.utils.js.JsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The achievements page: the user's page, the dialog of the achievement it hands over, its share. */
@RunWith(RobolectricTestRunner.class)
public class AchieveWebActivityTest {

    @Test
    public void showsTheUsersPageItsAchievementAndShares() throws Exception {
        Accounts.startApp();
        MetaUserInfo user = Accounts.guest();
        AchieveWebActivity activity = Robolectric.buildActivity(AchieveWebActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("hong/#/achievement?uuid=" + user.getUuId()));

        JsHelper bridge = (JsHelper) shadowOf(page).getJavascriptInterface("Android");
        bridge.getAchieveMsg("{\"achievementId\":7,\"achievement_name\":\"first win\",\"achievement_status\":1,\"nowTime\":3,\"totalTime\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("领取", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        bridge.achieveToShare();
        assertEquals(NewShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
