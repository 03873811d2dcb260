/*
 * Event object that carries a MetaUserInfo. The field is null until setUserInfo is called.
 */
package com.meta.xyx.bean.event;

import com.meta.xyx.bean.model.MetaUserInfo;

/**
 * 更新用户信息
 */

public class UpdateUserInfoEvent {

    private MetaUserInfo mUserInfo;

    public MetaUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(MetaUserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
