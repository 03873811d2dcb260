/*
 * Copies a login response's user record into the app's MetaUserInfo model. Cash, gold, user id and
 * gender are stored as their String.valueOf text, and the other fields pass through as returned. A
 * null input still gives the caller a new, unfilled MetaUserInfo instead of null.
 */
package com.meta.xyx.login.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.login.bean.LoginUserInfo;

public class UserInfoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MetaUserInfo convertUserInfo(LoginUserInfo loginUserInfo) {
        // The method is static, so the patch check is made without an instance.
        if (PatchProxy.isSupport(new Object[]{loginUserInfo}, null, changeQuickRedirect, true, 5021, new Class[]{LoginUserInfo.class}, MetaUserInfo.class)) {
            return (MetaUserInfo) PatchProxy.accessDispatch(new Object[]{loginUserInfo}, null, changeQuickRedirect, true, 5021, new Class[]{LoginUserInfo.class}, MetaUserInfo.class);
        }
        MetaUserInfo userInfo = new MetaUserInfo();
        if (loginUserInfo == null) {//如果用户信息为空，直接返回一个空的userInfo
            return userInfo;
        }

        // Each setter takes the matching getter's value; any MetaUserInfo field not set here keeps
        // the default that a new MetaUserInfo has.
        userInfo.setUuId(loginUserInfo.getUuid());
        userInfo.setBirth(loginUserInfo.getBirth());
        userInfo.setSessionId(loginUserInfo.getSessionId());
        userInfo.setUserName(loginUserInfo.getUserName());
        userInfo.setUserIcon(loginUserInfo.getUserIcon());
        // String.valueOf never yields null, so these four fields always hold some text, even when
        // the source value is missing.
        userInfo.setUserBalance(String.valueOf(loginUserInfo.getCash()));
        userInfo.setUserGold(String.valueOf(loginUserInfo.getGold()));
        userInfo.setQqOpenId(loginUserInfo.getQqOpenId());
        userInfo.setWeChatOpenId(loginUserInfo.getWeChatOpenId());
        userInfo.setUserId(String.valueOf(loginUserInfo.getUserId()));
        userInfo.setSignature(loginUserInfo.getSignature());
        userInfo.setUserGender(String.valueOf(loginUserInfo.getUserGender()));
        userInfo.setCashMaxRecord(loginUserInfo.getCashMaxRecord());
        userInfo.setFrontCardNo(loginUserInfo.getFrontCardNo());
        userInfo.setFrontRealName(loginUserInfo.getFrontRealName());
        userInfo.setAge(loginUserInfo.getAge());

        return userInfo;
    }
}
