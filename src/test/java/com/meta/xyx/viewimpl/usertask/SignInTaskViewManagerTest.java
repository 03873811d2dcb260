package com.meta.xyx.viewimpl.usertask;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.Accounts;
import com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;

import backend.BackendServer;
import backend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in task page's requests: a second sign-in the same day and the reward of a task not yet
 * completed are refused; a completed task's reward is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTaskViewManagerTest {
    private final StringBuilder results = new StringBuilder();

    @Test
    public void signInOnceADayAndRewardsOfCompletedTasksOnly() throws Exception {
        Accounts.startApp();
        MetaUserInfo guest = Accounts.guest();
        User user = BackendServer.store().user(guest.getUuId());
        SignInTaskViewManager manager = new SignInTaskViewManager(Robolectric.buildActivity(Activity.class).get(), new SignInTaskCallback() {
            @Override
            public void setSignIn(SignInResponseBean bean) {
                results.append(bean.getResult()).append(bean.getTotalDay()).append(';');
            }

            @Override
            public void setSignInInfo(SignInInfoBean bean) {
            }

            @Override
            public void setTaskInfo(TaskInfoBean bean) {
            }

            @Override
            public void setGreenHandReward(GetRewardResponse bean, String taskKey) {
                results.append(taskKey).append("SUCCESS".equals(bean.getResult()) ? bean.getValue().get(0).getMissionValue() : "refused").append(';');
            }

            @Override
            public void responseError(String msg) {
                results.append(msg).append(';');
            }
        });
        call(() -> manager.SignIn(guest.getUuId(), guest.getSessionId()));
        call(() -> manager.SignIn(guest.getUuId(), guest.getSessionId()));
        call(() -> manager.getGreenHandReward(guest.getUuId(), guest.getSessionId(), "6", "分享游戏"));
        user.missions.put(6, 2);
        call(() -> manager.getGreenHandReward(guest.getUuId(), guest.getSessionId(), "6", "分享游戏"));
        assertEquals("SUCCESS1;ALREADY_SIGNED1;分享游戏refused;分享游戏50;", results.toString());
        assertEquals(60, user.gold);
    }

    private void call(Runnable request) throws InterruptedException {
        int before = results.length();
        request.run();
        Accounts.await(() -> results.length() > before);
    }
}
