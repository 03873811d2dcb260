package com.meta.xyx.viewimpl.usertask;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskRedPointResponse;
import com.meta.xyx.viewimpl.usertask.event.NotifyChangeEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The sign-in task page's requests: the seven-day sign-in, signing in, the task list, doing a task, taking
 * a task's reward and the task dot. Answers go to the {@link SignInTaskCallback}; failures to its responseError.
 */
public class SignInTaskViewManager {
    private final SignInTaskCallback mCallback;

    public SignInTaskViewManager(Activity activity, SignInTaskCallback callback) {
        this.mCallback = callback;
    }

    public void getSignInInfo(String uuid) {
        HttpRequest.create(HttpApi.API().getSignInInfo(params("uuid", uuid))).call(new Answer<SignInInfoBean>() {
            @Override
            public void onSuccess(SignInInfoBean bean) {
                mCallback.setSignInInfo(bean);
            }
        });
    }

    public void SignIn(String uuid, String sessionId) {
        HttpRequest.create(HttpApi.API().signIn(params("uuid", uuid, "sessionId", sessionId))).call(new Answer<SignInResponseBean>() {
            @Override
            public void onSuccess(SignInResponseBean bean) {
                mCallback.setSignIn(bean);
            }
        });
    }

    public void setTaskInfo(String uuid) {
        HttpRequest.create(HttpApi.API().getTaskInfo(params("uuid", uuid))).call(new Answer<TaskInfoBean>() {
            @Override
            public void onSuccess(TaskInfoBean bean) {
                mCallback.setTaskInfo(bean);
            }
        });
    }

    /** Reports a task of the given condition type done (e.g. "remind"); the task list is then reloaded. */
    public void doTask(String uuid, String sessionId, String taskKey, String value) {
        HttpRequest.create(HttpApi.API().doTask(params("uuid", uuid, "sessionId", sessionId, "taskKey", taskKey, "value", value)))
                .call(new Answer<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        EventBus.getDefault().post(new NotifyChangeEvent());
                    }
                });
    }

    public void getGreenHandReward(String uuid, String sessionId, String statusId, String title) {
        HttpRequest.create(HttpApi.API().getMissionReward(params("uuid", uuid, "sessionId", sessionId, "missionStatusId", statusId)))
                .call(new Answer<GetRewardResponse>() {
                    @Override
                    public void onSuccess(GetRewardResponse bean) {
                        mCallback.setGreenHandReward(bean, title);
                    }
                });
    }

    /** Asks whether a task waits for the user; the answer is posted for the task tabs. */
    public void showTaskRedPoint() {
        HttpRequest.create(HttpApi.API().getTaskRedPoint(new HashMap<>())).call(new Answer<TaskRedPointResponse>() {
            @Override
            public void onSuccess(TaskRedPointResponse bean) {
                EventBus.getDefault().post(bean);
            }
        });
    }

    public static void taskDialog(Activity activity, String message, String title, String button) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (!TextUtils.isEmpty(keysAndValues[i + 1])) {
                map.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    private abstract class Answer<T> extends OnRequestCallback<T> {
        @Override
        public void onFailed(HttpBaseException e) {
            mCallback.responseError(TextUtils.isEmpty(e.getErrorMsg()) ? "网络链接故障，请检查下您的网络环境~" : e.getErrorMsg());
        }
    }
}
