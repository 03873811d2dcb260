/*
 * Pairs the install records shown in the feed's game-family row with the Activity used to start a
 * screen from that row.
 */
package com.meta.xyx.newhome.feed;

import android.app.Activity;

import com.meta.xyx.bean.InstallInfoBean;

import java.util.List;

public class FeedItemGameMoving {
    public List<InstallInfoBean> mGamePackages;
    public Activity mActivity;


    public FeedItemGameMoving(List<InstallInfoBean> gamePackages, Activity activity) {
        mGamePackages = gamePackages;
        mActivity = activity;

    }
}
