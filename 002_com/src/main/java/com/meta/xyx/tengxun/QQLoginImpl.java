/*
 * Listener for a third-party login outcome, shared by the QQ and WeChat managers.
 */
package com.meta.xyx.tengxun;

import com.meta.xyx.bean.model.MetaUserInfo;

public interface QQLoginImpl {
    void onComplete(MetaUserInfo user, String accessToken, String tag);

    void onError();

    void onCancel();
}
