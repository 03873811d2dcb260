package com.meta.xyx.newsignup;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.newsignup.bean.SignUpInfoEvent;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * The signed-in user's daily sign-in state, as last loaded from the server (null before that).
 */
public class NewSignUpUtil {
    private static final NewSignUpUtil INSTANCE = new NewSignUpUtil();
    private SignInInfoBean currentSignUpInfo;

    public static NewSignUpUtil getInstance() {
        return INSTANCE;
    }

    public SignInInfoBean getCurrentSignUpInfo() {
        return currentSignUpInfo;
    }

    /**
     * Loads the state of the signed-in user and posts a {@link SignUpInfoEvent} when it arrives.
     */
    public void requestSignUpInfo() {
        if (!MetaUserUtil.isLogin()) {
            currentSignUpInfo = null;
            return;
        }
        HttpRequest.create(HttpApi.API().getSignInInfo(new HashMap<>())).call(new OnRequestCallback<SignInInfoBean>() {
            @Override
            public void onSuccess(SignInInfoBean info) {
                currentSignUpInfo = info;
                EventBus.getDefault().post(new SignUpInfoEvent());
            }

            @Override
            public void onFailed(HttpBaseException e) {
            }
        });
    }
}
