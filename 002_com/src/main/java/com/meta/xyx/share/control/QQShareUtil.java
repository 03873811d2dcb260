package com.meta.xyx.share.control;

import android.app.Activity;

import com.meta.xyx.share.SystemShareUtil;
import com.meta.xyx.share.bean.NewShareInfo;

/** Shares a NewShareInfo's link to QQ through QQ's share sheet: platform 1 a chat, 2 the QQ zone. */
public class QQShareUtil {
    private final NewShareInfo shareInfo;

    public QQShareUtil(Activity activity, NewShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setPlatFormType(int platform) {
        SystemShareUtil.shareQQ(shareInfo.getQqTitle() + "\n" + shareInfo.getUrl());
    }
}
