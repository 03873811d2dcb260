package com.meta.xyx.youji.playvideo.popular.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The video pages' shared play state: true while a video plays.
 */
public class VideoViewModel extends ViewModel {
    private final MutableLiveData<Boolean> mIsPlayLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsPlayLiveData() {
        return mIsPlayLiveData;
    }
}
