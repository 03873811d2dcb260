/*
 * Supplies user info to Rong IM for one fixed user id, returning an empty display name and a
 * bundled drawable as the avatar; every other id gets null.
 */
package com.meta.xyx.utils.view;

import android.net.Uri;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.utils.URIUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongCustomUserProvider implements RongIM.UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String userId) {

        if(userId.equals("123456789")){

            Uri uri = URIUtils.getUriFromDrawableRes(MyApp.mContext, R.drawable.robot_icon);

            UserInfo userInfo = new UserInfo("123456789", "", uri);

            return userInfo;
        }

        return null;
    }
}
