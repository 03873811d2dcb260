package com.meta.xyx.campaign.view.viewimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.utils.js.bridge.TaskAnswerJsBridge;
import com.meta.xyx.view.webview.jsbridge.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The newbie quiz: when its page reports the quiz answered through its bridge,
 * the screen says the reward can be taken and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAnswerActivityTest {

    @Test
    public void answeredQuizCloses() throws Exception {
        Accounts.startApp();
        Accounts.guest();
        TaskAnswerActivity quiz = Robolectric.buildActivity(TaskAnswerActivity.class).setup().get();
        WebView web = quiz.findViewById(R.id.wv_cash_income);

        ((TaskAnswerJsBridge) shadowOf(web).getJavascriptInterface("Android")).getTaskAnswerRes("{}");
        ShadowLooper.idleMainLooper();
        assertEquals("可以领取奖励啦", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }
}
