/*
 * Shared screen state for the youji page, stored as LiveData holders: the selected bottom tab, the
 * bottom tab background, the selected top tab on the video page, and whether the video UI is
 * shown. Each holder is created on first access, so every caller of the same ViewModel gets the
 * same instance.
 */
package com.meta.xyx.youji;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;

public class YoujiViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 底部tab选中状态改变
     */
    private MutableLiveData<Integer> mYoujiBottomTabIndex;

    /**
     * Created the first time it is read and then reused, so all observers share one holder. It
     * starts with no value until someone sets one.
     */
    public MutableLiveData<Integer> getYoujiBottomTabIndex() {
        if (mYoujiBottomTabIndex == null) {
            mYoujiBottomTabIndex = new MutableLiveData<>();
        }
        return mYoujiBottomTabIndex;
    }


    /**
     * The Integer posted here is read by observers of getChangeBottomTabBg; this class gives it no
     * meaning or range.
     */
    private MutableLiveData<Integer> changeBottomTabBg;

    public MutableLiveData<Integer> getChangeBottomTabBg() {
        if (changeBottomTabBg == null) {
            changeBottomTabBg = new MutableLiveData<>();
        }
        return changeBottomTabBg;
    }

    /**
     * 视频页顶部tab选中状态改变
     */
    private MutableLiveData<Integer> mVideoTopTabIndex;

    public MutableLiveData<Integer> getVideoTopTabIndex() {
        if (mVideoTopTabIndex == null) {
            mVideoTopTabIndex = new MutableLiveData<>();
        }
        return mVideoTopTabIndex;
    }


    /**
     * youji界面是不是显示视频流相关界面
     */
    private MutableLiveData<Boolean> mYoujiVideoUiShown;

    /**
     * Same lazy creation as the other getters; it holds no value until one is set, so observers
     * should not rely on it defaulting to false.
     */
    public MutableLiveData<Boolean> getYoujiVideoUiShown() {
        if (mYoujiVideoUiShown == null) {
            mYoujiVideoUiShown = new MutableLiveData<>();
        }
        return mYoujiVideoUiShown;
    }

}
