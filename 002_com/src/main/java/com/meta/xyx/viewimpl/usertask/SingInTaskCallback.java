/*
 * Receives the results of sign-in and task requests: one setter for each response bean, a reward
 * setter that also carries the task key it belongs to, and responseError with a message string.
 */
package com.meta.xyx.viewimpl.usertask;

import com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;

public interface SingInTaskCallback {
    void setSignIn(SignInResponseBean bean);

    void setSignInInfo(SignInInfoBean bean);

    void setTaskInfo(TaskInfoBean bean);

    void setGreenHandReward(GetRewardResponse bean, String taskKey);

    void responseError(String msg);

}
