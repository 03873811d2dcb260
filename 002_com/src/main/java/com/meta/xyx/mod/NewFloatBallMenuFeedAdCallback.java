/*
 * When a feed ad in the floating menu is clicked, this callback runs the base click handling and
 * then writes the package name given at construction to shared preferences. Both constructors only
 * forward the view, plus the flag in the second one, to the base class and keep the package name
 * for that later write.
 */
package com.meta.xyx.mod;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.ads.BaseFeedAdCallback;
import com.meta.xyx.ads.view.FeedLargeImgAdView;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * 浮窗菜单信息流广告回调，点击广告时记录当前游戏包名。
 */
public class NewFloatBallMenuFeedAdCallback extends BaseFeedAdCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructors and stored exactly as passed.
     */
    private String strGamePkgName;

    public NewFloatBallMenuFeedAdCallback(FeedLargeImgAdView imageView, String gamePkgNames) {
        super(imageView);
        strGamePkgName = gamePkgNames;
    }

    public NewFloatBallMenuFeedAdCallback(FeedLargeImgAdView imageView, boolean b, String gamePkgNames) {
        super(imageView, b);
        strGamePkgName = gamePkgNames;
    }

    @Override
    public void onAdClicked(String realAdType, View imageView, TTNativeAd tag) {
        // If PatchProxy reports a replacement for this method, it runs instead, and neither the
        // base handling nor the save happens.
        if (PatchProxy.isSupport(new Object[]{realAdType, imageView, tag}, this, changeQuickRedirect, false, 5194, new Class[]{String.class, View.class, TTNativeAd.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{realAdType, imageView, tag}, this, changeQuickRedirect, false, 5194, new Class[]{String.class, View.class, TTNativeAd.class}, Void.TYPE);
            return;
        }

        super.onAdClicked(realAdType, imageView, tag);
        // The save runs only if super.onAdClicked returns normally, and each click overwrites the
        // previous value stored under last_game_name.
        SharedPrefUtil.saveString("last_game_name", strGamePkgName);
    }
}
