/*
 * Builds a list of game records from a remote setting. getConfigIntermoGame reads the cpsConfig
 * setting, splits its value into package names and starts one lookup per name. Once every lookup
 * has answered, the collected MetaAppInfo list goes to resultCallback. A missing setting, a failed
 * request or a value with no names reports null instead of a list. The fan-out resets the per-run
 * state (loopGameIndex, loopGameSize, gameList), and each lookup reply updates it. Outcomes are
 * dropped while resultCallback is null, so setResultCallback must be called before the replies
 * arrive.
 */
package com.meta.xyx.newhome;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.home.baseui.Callback;
import com.meta.xyx.home.presenter.InterfaceDataManager;

import java.util.ArrayList;
import java.util.List;

public class HomeIntermodalConfigGame {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * loopGameIndex counts answered lookups and loopGameSize the lookups started, and the list is
     * reported when the two become equal.
     */
    private int loopGameIndex = 0;
    private int loopGameSize = 0;
    /**
     * Only non-null lookup results are added, in the order the replies arrive rather than the
     * order of the names.
     */
    private List<MetaAppInfo> gameList = new ArrayList<>();

    private Callback<List<MetaAppInfo>> resultCallback;

    public void setResultCallback(Callback<List<MetaAppInfo>> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void getConfigIntermoGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6423, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 6423, null, void.class);
            return;
        }

        // The key's value reaches success as a SettingBean, and data, its getData() and the value
        // are each checked before splitting.
        PublicInterfaceDataManager.getRemoteSettingForKey("cpsConfig", new PublicInterfaceDataManager.Callback<SettingBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(SettingBean data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6427, new Class[]{SettingBean.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 6427, new Class[]{SettingBean.class}, void.class);
                    return;
                }

                // the setting value is a comma-separated list of package names
                if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getV())) {
                    // For example, "a,b" gives ["a","b"], and "a,,b" gives three names whose
                    // middle one is empty and is still looked up. Trailing empties are dropped, so
                    // "a," gives just ["a"].
                    getMetaAppInfoWithPackageName(data.getData().getV().split(","));
                } else {
                    if (HomeIntermodalConfigGame.this.resultCallback != null) {
                        HomeIntermodalConfigGame.this.resultCallback.callback(null);
                    }
                }
            }

            @Override
            public void failed(ErrorMessage error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 6428, new Class[]{ErrorMessage.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 6428, new Class[]{ErrorMessage.class}, void.class);
                    return;
                }

                // A failed setting request is reported the same way as an empty value, as null.
                if (HomeIntermodalConfigGame.this.resultCallback != null) {
                    HomeIntermodalConfigGame.this.resultCallback.callback(null);
                }
            }
        });
    }

    private void getMetaAppInfoWithPackageName(String... packag) {
        if (PatchProxy.isSupport(new Object[]{packag}, this, changeQuickRedirect, false, 6424, new Class[]{String[].class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{packag}, this, changeQuickRedirect, false, 6424, new Class[]{String[].class}, void.class);
            return;
        }

        loopGameSize = packag.length;
        // An empty array passes null to resultCallback. A value of "," splits to
        // zero names.
        if (loopGameSize <= 0) {
            if (HomeIntermodalConfigGame.this.resultCallback != null) {
                HomeIntermodalConfigGame.this.resultCallback.callback(null);
            }
            return;
        }

        // Reset before any lookup starts, because a reply may arrive and be counted before the
        // loop ends.
        gameList.clear();
        loopGameIndex = 0;
        for (String packageName : packag) {
            // Inside the lambda, this and changeQuickRedirect refer to the
            // HomeIntermodalConfigGame instance and its static field, so the patch check uses the
            // outer object.
            getMetaAppFromNetWithPackageName(packageName, metaAppInfo -> {

                if (PatchProxy.isSupport(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6426, new Class[]{MetaAppInfo.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{metaAppInfo}, this, changeQuickRedirect, false, 6426, new Class[]{MetaAppInfo.class}, void.class);
                    return;
                }

                // report the collected games once every lookup has answered
                loopGameIndex++;
                if (metaAppInfo != null) {
                    gameList.add(metaAppInfo);
                }
                // For example, with names a, b and c where b fails, the replies raise
                // loopGameIndex to 1, 2 and 3. At 3 the list holding a's and c's info is reported.
                // A lookup that never replies leaves the list unreported.
                if (loopGameIndex == loopGameSize) {
                    if (HomeIntermodalConfigGame.this.resultCallback != null) {
                        HomeIntermodalConfigGame.this.resultCallback.callback(gameList);
                    }
                }
            });
        }

    }

    /**
     * Wraps InterfaceDataManager.getMetaAppInfo so that success passes its data on and failure
     * passes null, giving the caller one callback per reply either way.
     */
    private void getMetaAppFromNetWithPackageName(String packageName, Callback<MetaAppInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{packageName, callback}, this, changeQuickRedirect, false, 6425, new Class[]{String.class, Callback.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, callback}, this, changeQuickRedirect, false, 6425, new Class[]{String.class, Callback.class}, void.class);
            return;
        }

        InterfaceDataManager.getMetaAppInfo(packageName, new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(MetaAppInfo data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6429, new Class[]{MetaAppInfo.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 6429, new Class[]{MetaAppInfo.class}, void.class);
                    return;
                }

                if (callback != null) {
                    callback.callback(data);
                }
            }

            @Override
            public void failed(ErrorMessage error) {

                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 6430, new Class[]{ErrorMessage.class}, void.class)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 6430, new Class[]{ErrorMessage.class}, void.class);
                    return;
                }

                // Failure cannot be told apart from a successful but null result, since both reach
                // the caller as null.
                if (callback != null) {
                    callback.callback(null);
                }
            }

        });

    }

}
