package com.meta.xyx.gametrace;

import com.meta.xyx.gametrace.bean.GameTargetInfo;

/**
 * The user's game targets, or that they could not be had.
 */
public interface GameTargetDataCallBack {
    void setTargetInfo(GameTargetInfo info);

    void setErrorInfo();
}
