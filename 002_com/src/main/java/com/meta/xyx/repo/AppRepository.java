package com.meta.xyx.repo;

import android.content.Context;
import bridge.call.MetaCore;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.feed.DouyinFeedBean;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.more.MoreListBean;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.baseui.Callback;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.LogUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The older home screens' source of games: the paged game feed from the server, the favourites kept in
 * preferences ("fav_apps") and the removal of a game from the player's games.
 */
public class AppRepository {
    private static final int PAGE_SIZE = 20;
    private static volatile AppRepository sInstance;
    private final Context mContext;

    private AppRepository(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static AppRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository(context);
                }
            }
        }
        return sInstance;
    }

    public void fetchDouyinFeed(Callback<List<Game>> callback) {
        fetchDouyinFeed(callback, 0);
    }

    /** Page {@code pageNum} (from 0) of the feed; null when the request fails. */
    public void fetchDouyinFeed(Callback<List<Game>> callback, int pageNum) {
        fetchPage(pageNum, callback);
    }

    /** Page {@code pageNum} (from 0) with whether it is the last one; null when the request fails. */
    public void fetchHomeFeed(Callback<DouyinFeedBean> callback, int pageNum) {
        fetchPage(pageNum, games -> callback.callback(games == null ? null : new DouyinFeedBean(games.size() < PAGE_SIZE, games)));
    }

    private void fetchPage(int pageNum, Callback<List<Game>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum + 1));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpRequest.create(HttpApi.API().getMoreList(map)).call(new OnRequestCallback<MoreListBean>() {
            @Override
            public void onSuccess(MoreListBean data) {
                callback.callback(data == null || data.getData() == null ? null : data.getData());
            }

            @Override
            public void onFailed(HttpBaseException e) {
                callback.callback(null);
            }
        });
    }

    public List<String> getFavGameList() {
        return SharedPrefUtil.getStringList(mContext, "fav_apps", new ArrayList<String>());
    }

    /** Uninstalls the game from the virtual space. */
    public void removeVirtualApp(String packageName, int userId) {
        try {
            MetaCore.uninstallPackage(packageName);
        } catch (Throwable e) {
            LogUtil.w("AppRepository", e);
        }
    }

    /** Drops the game from the player's played-games record. */
    public void removeAppFromLeanCloud(String packageName) {
        AppInfoDaoUtil util = new AppInfoDaoUtil(mContext);
        for (AppInfoDataBean bean : util.queryAppInfoDataBeanByPackageName(packageName)) {
            util.deleteAppInfoDataBean(bean);
        }
    }
}
