package com.meta.xyx.viewimpl;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in task page: signing in pays the first day's gold once a day, and taking a completed task's
 * reward pays it.
 */
@RunWith(RobolectricTestRunner.class)
public class SigninTaskActivityTest {

    @Test
    public void signInAndTakeATasksReward() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        user.missions.put(6, 2);
        SigninTaskActivity page = Robolectric.buildActivity(SigninTaskActivity.class).setup().get();
        TextView sign = page.findViewById(R.id.sign_btn);
        Accounts.await(() -> "立即签到".equals(sign.getText().toString()));
        sign.performClick();
        Accounts.await(() -> user.gold == 10 && sign.getText().toString().equals("明天签到可领取20金币"));
        sign.performClick();
        assertEquals("今天已经签到过了，明天再点我！", ShadowToast.getTextOfLatestToast());

        RecyclerView tasks = page.findViewById(R.id.task_rv);
        Accounts.await(() -> goButton(tasks, "分享游戏") != null && "领取".equals(goButton(tasks, "分享游戏").getText().toString()));
        goButton(tasks, "分享游戏").performClick();
        Accounts.await(() -> user.gold == 60);
        assertEquals(3, (int) user.missions.get(6));
    }

    private static TextView goButton(View view, String mission) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        return find(view, mission);
    }

    private static TextView find(View view, String mission) {
        TextView title = view.findViewById(R.id.itemTitle);
        if (!(view instanceof RecyclerView) && title != null && mission.equals(title.getText().toString())) {
            return view.findViewById(R.id.item_go);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView go = find(((ViewGroup) view).getChildAt(i), mission);
                if (go != null) {
                    return go;
                }
            }
        }
        return null;
    }
}
