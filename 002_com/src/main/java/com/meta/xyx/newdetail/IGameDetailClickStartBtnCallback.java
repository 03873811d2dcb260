package com.meta.xyx.newdetail;

/**
 * A detail page's start button was tapped.
 */
public interface IGameDetailClickStartBtnCallback {
    void onClickStartBtn();
}
