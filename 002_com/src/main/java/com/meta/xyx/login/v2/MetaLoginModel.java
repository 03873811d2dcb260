package com.meta.xyx.login.v2;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.login.bean.VisitorLoginUserInfo;
import com.meta.xyx.login.utils.UserInfoUtil;
import com.meta.xyx.provider.event.LoginSuccessEvent;
import com.meta.xyx.provider.event.UpdateUserInfoEvent;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;

import org.greenrobot.eventbus.EventBus;

/** Signs in as a new guest without a screen, e.g. after the account was logged out. */
public class MetaLoginModel {
    private static final MetaLoginModel INSTANCE = new MetaLoginModel();

    public static MetaLoginModel getInstance() {
        return INSTANCE;
    }

    public void loginGuest() {
        InterfaceDataManager.guestLogin(new InterfaceDataManager.Callback<VisitorLoginUserInfo>() {
            @Override
            public void success(VisitorLoginUserInfo data) {
                if (data != null) {
                    MetaUserInfo user = UserInfoUtil.convertUserInfo(data.getData());
                    user.setGuest(true);
                    MetaUserUtil.saveCurrentUser(user);
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                LogUtil.e(errorMessage.getMsg());
            }
        });
    }
}
