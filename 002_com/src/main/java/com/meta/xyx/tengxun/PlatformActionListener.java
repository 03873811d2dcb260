package com.meta.xyx.tengxun;

import java.util.HashMap;

import okhttp3.internal.platform.Platform;

/** 用于监听操作结果的回调 */
public interface PlatformActionListener {
    /**
     * 在作用于Platform的操作成功完成时触发
     */
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    /**
     * 在作用于Platform的操作出错时触发
     */
    void onError(Platform platform, int action, Throwable t);

    /**
     * 在作用于Platform的操作被取消时触发
     */
    void onCancel(Platform platform, int action);
}
