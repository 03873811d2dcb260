/*
 * Loads banners for one of two screens and hands them, along with a list of campaign entries, to a
 * BannderImp receiver. newInstance stores the receiver and, if the receiver is also a
 * LifecycleOwner, passes it to the base manager. getBannderData picks an endpoint from the type,
 * then starts the banner request and the campaign request without waiting on either. Banner
 * responses, cached or fresh, are filtered by type and passed through Promotion1640. They reach
 * the receiver only when the return code is 200 and the list is non-empty. After onDestroy drops
 * the receiver, each callback discards its result.
 */
package com.meta.xyx.viewimpl.personalcenter;

import android.arch.lifecycle.LifecycleOwner;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.base.BaseViewManager;
import com.meta.xyx.bean.ActivityBeanList;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.MetaHttpAPI;
import com.meta.xyx.promotion.Promotion1640;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerManager extends BaseViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BannderImp bannderImp;
    /**
     * Set by getBannderData and read inside the response callbacks when they run, so a pending
     * response uses the value from the latest call, not from the call that started it.
     */
    private boolean isTaskBanner;
    /**
     * Preference key under which each successful banner response stores the current time in
     * milliseconds.
     */
    public static final String BANNER_TIME = "request_banner_time";
    /**
     * Receiver of both results: the banner entries with their image URLs in matching order, and
     * the campaign list.
     */
    public interface BannderImp {
        void bannerList(List<IndexBanner.IndexBannerBean> banner, List<String> Imglist);
        void activityBannerList(List<ActivityBeanList.ActivityBean> list);
    }

    public static BannerManager newInstance(BannderImp imp) {
        // When PatchProxy reports support for this method's id, the call is handed to PatchProxy
        // and the body below is skipped; the same guard recurs below with other ids.
        if (PatchProxy.isSupport(new Object[]{imp}, null, changeQuickRedirect, true, 12932, new Class[]{BannderImp.class}, BannerManager.class)) {
            return (BannerManager) PatchProxy.accessDispatch(new Object[]{imp}, null, changeQuickRedirect, true, 12932, new Class[]{BannderImp.class}, BannerManager.class);
        }
        LifecycleOwner lifecycleOwner = null;
        // A receiver that is also a LifecycleOwner becomes the base manager's lifecycle owner;
        // otherwise null is passed.
        if (imp instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) imp;
        }
        BannerManager bannerManager = new BannerManager(lifecycleOwner);
        bannerManager.bannderImp = imp;
        return bannerManager;
    }

    public BannerManager(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    @Override
    public void onDestroy() {
        // Every callback checks this field for null before delivering, so results arriving after
        // this point are dropped.
        bannderImp = null;
    }

    public void getBannderData(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 12933, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false, 12933, new Class[]{String.class}, Void.TYPE);
            return;
        }
        String url;

        // Only the exact string "1" selects the task banner; any other value, e.g. "2", selects
        // the own-page banner. type must not be null, since equals is called on it.
        if (type.equals("1")) {
            isTaskBanner = true;
            url = "banner/task/banner";
        } else {
            isTaskBanner = false;
            url = "banner/own/banner";
        }
        // Both requests start here without waiting on each other, so bannerList and
        // activityBannerList can reach the receiver in either order.
        getDataFromNet(url, type);
        setActivityData();
    }

    private void getDataFromNet(String url, final String type) {
        if (PatchProxy.isSupport(new Object[]{url, type}, this, changeQuickRedirect, false, 12934, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, type}, this, changeQuickRedirect, false, 12934, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // The full URL is Constants.BASE_NEW_URL plus the relative path. The time-based cache
        // strategy is built from 2*60*60 = 7200 and the flag false, so a cached IndexBanner may
        // arrive through onCache.
        HttpRequest.create(
                MetaHttpAPI.F_API().getDataFromNet(Constants.BASE_NEW_URL + url))
                .cacheStrategy(CacheStrategy.CREATOR_TIME(2*60*60, false))
                .call(new OnRequestCallback<IndexBanner>() {
                    @Override
                    public void onSuccess(IndexBanner response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 12936, new Class[]{IndexBanner.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response}, this, changeQuickRedirect, false, 12936, new Class[]{IndexBanner.class}, Void.TYPE);
                            return;
                        }
                        // The timestamp is saved before any check, so it is written even when the
                        // receiver is gone, the code is not 200 or the list is empty.
                        SharedPrefUtil.saveLong(MyApp.mContext, BANNER_TIME, System.currentTimeMillis());
                        if (bannderImp != null) {
                            // getData filters by the same type string that chose the URL.
                            List<IndexBanner.IndexBannerBean> rb = response.getData(type);
                            if (response.getReturn_code() == 200
                                    && !CheckUtils.isEmpty(rb)) {
                                // Promotion1640 receives the filtered list and the current
                                // isTaskBanner before the list is handed on; getImageList then
                                // builds the URLs in the same order as rb.
                                Promotion1640.changeTaskAndPersonalBanner(rb, isTaskBanner);
                                bannderImp.bannerList(rb, response.getImageList(rb));
                            }
                        }
                    }

                    @Override
                    public void onCache(IndexBanner response, ICacheStrategy cacheStrategy) {
                        if (PatchProxy.isSupport(new Object[]{response, cacheStrategy}, this, changeQuickRedirect, false, 12937, new Class[]{IndexBanner.class, ICacheStrategy.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{response, cacheStrategy}, this, changeQuickRedirect, false, 12937, new Class[]{IndexBanner.class, ICacheStrategy.class}, Void.TYPE);
                            return;
                        }
                        // The cached path repeats the checks and steps of onSuccess but leaves
                        // BANNER_TIME unchanged.
                        super.onCache(response, cacheStrategy);
                        if (bannderImp != null) {
                            final List<IndexBanner.IndexBannerBean> rb = response.getData(type);
                            if (response.getReturn_code() == 200
                                    && !CheckUtils.isEmpty(rb)) {
                                Promotion1640.changeTaskAndPersonalBanner(rb, isTaskBanner);
                                bannderImp.bannerList(rb, response.getImageList(rb));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException ex) {
                        if (PatchProxy.isSupport(new Object[]{ex}, this, changeQuickRedirect, false, 12938, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{ex}, this, changeQuickRedirect, false, 12938, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        // Failures are only logged, and only when logging is on; the receiver gets
                        // no banner call and keeps what it already had.
                        if (LogUtil.isLog()) {
                            LogUtil.d("NANXUAN_TEA_BANNER", "取banner的接口疯了！！！");
                        }
                    }
                });
    }

    private void setActivityData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12935, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12935, null, Void.TYPE);
            return;
        }
        LifecycleOwner lifecycleOwner = null;
        // Same rule as in newInstance: the receiver serves as lifecycle owner only if it is one,
        // otherwise getCampaignList gets null.
        if (bannderImp instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) bannderImp;
        }
        InterfaceDataManager.getCampaignList(lifecycleOwner, new InterfaceDataManager.Callback<List<ActivityBeanList.ActivityBean>>() {
            @Override
            public void success(List<ActivityBeanList.ActivityBean> data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 12939, new Class[]{List.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 12939, new Class[]{List.class}, Void.TYPE);
                    return;
                }
                if (null != bannderImp) {
                    bannderImp.activityBannerList(data);
                }
            }

            @Override
            public void failed(ErrorMessage errorMsg) {
                if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, false, 12940, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMsg}, this, changeQuickRedirect, false, 12940, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }
                if (null != bannderImp) {
                    // On failure the receiver still gets a call, with an empty list, so to it a
                    // failure looks like an empty result.
                    bannderImp.activityBannerList(new ArrayList<>());
                }
            }
        });
    }
}
