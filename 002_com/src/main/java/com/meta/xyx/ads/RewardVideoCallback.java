package com.meta.xyx.ads;

/**
 * 通用激励视频回调
 * */
public interface RewardVideoCallback {
    /**
     * 视频加载成功，显示视频播放界面；
     */
    void onVideoShow();
    /**
     * 视频播放完成；
     */
    void onSuccessPlayed();
    /**
     * 视频未播完，退出播放；
     */
    void notCompletedPlayed();
    /**
     * 视频播放失败；
     * @param info 失败原因
     */
    void onFailurePlayed(String info);

    /**
     * 点击视频广告；
     */
    default void onAdClick() {
    }
}
