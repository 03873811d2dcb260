package com.meta.xyx.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.campaign.view.viewimpl.TaskAnswerActivity;
import com.meta.xyx.login.Accounts;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in task page: signing in pays the first day's gold; the newbie quiz task opens the quiz, and once
 * answered its go button takes the cash reward.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void signInAndTheNewbieQuiz() throws Exception {
        Accounts.startApp();
        User user = BackendServer.store().user(Accounts.guest().getUuId());
        TaskActivity page = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TextView sign = page.findViewById(R.id.sign_btn);
        Accounts.await(() -> "立即签到".equals(sign.getText().toString()));
        sign.performClick();
        Accounts.await(() -> user.gold == 10);

        RecyclerView tasks = page.findViewById(R.id.task_rv);
        Accounts.await(() -> goButton(tasks, "新人答题") != null);
        goButton(tasks, "新人答题").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TaskAnswerActivity.class.getName(), next.getComponent().getClassName());

        user.missions.put(4, 2); // answered: the page opened again lists the quiz with its reward waiting
        RecyclerView again = Robolectric.buildActivity(TaskActivity.class).setup().get().findViewById(R.id.task_rv);
        Accounts.await(() -> goButton(again, "新人答题") != null);
        goButton(again, "新人答题").performClick();
        Accounts.await(() -> user.cash == 30);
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
