package com.meta.xyx.login.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * The answer of a guest or uuid sign-in.
 */
public class VisitorLoginUserInfo extends BaseBean {
    private LoginUserInfo data;

    public LoginUserInfo getData() {
        return data;
    }

    public void setData(LoginUserInfo data) {
        this.data = data;
    }
}
