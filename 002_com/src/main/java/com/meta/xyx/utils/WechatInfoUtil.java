package com.meta.xyx.utils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.bean.WXAccessTokenBean;
import com.meta.xyx.bean.WXUserInfoBean;
import com.meta.xyx.http.HttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the code of a WeChat authorization into the user's openid, nickname and avatar: the code
 * buys an access token, the token reads the user info.
 */
public class WechatInfoUtil {

    public interface UserInfoCallback {
        void success(WXUserInfoBean userInfoBean);

        void failed(ErrorMessage errorMessage);
    }

    public static void getAccessToken(String code, UserInfoCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", Constants.WECHAT_APP_ID);
        map.put("secret", "YOUR_WX_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        HttpRequest.create(HttpApi.API().getAccessToken("https://api.weixin.qq.com/sns/oauth2/access_token", map))
                .call(new OnRequestCallback<WXAccessTokenBean>() {
                    @Override
                    public void onSuccess(WXAccessTokenBean data) {
                        if (data == null || data.getAccess_token() == null) {
                            callback.failed(ErrorMessage.createErrorReturn());
                            return;
                        }
                        getUserInfo(data.getAccess_token(), data.getOpenid(), callback);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        callback.failed(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                    }
                });
    }

    private static void getUserInfo(String accessToken, String openId, UserInfoCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("openid", openId);
        HttpRequest.create(HttpApi.API().getWXUserInfo("https://api.weixin.qq.com/sns/userinfo", map))
                .call(new OnRequestCallback<WXUserInfoBean>() {
                    @Override
                    public void onSuccess(WXUserInfoBean data) {
                        if (data == null || data.getOpenid() == null) {
                            callback.failed(ErrorMessage.createErrorReturn());
                        } else {
                            callback.success(data);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        callback.failed(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                    }
                });
    }
}
