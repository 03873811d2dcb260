/*
 * Feed item for the favourites section. It adds nothing to MyAppListFeedItem; its own type is the
 * one MyAppFavoritesViewBinder is declared to bind.
 */
package com.meta.xyx.home.feed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.viewimpl.HomeContract;

import java.util.List;

public class MyAppFavorites extends MyAppListFeedItem {
    public MyAppFavorites(@NonNull List<MetaAppInfo> list, String headerText, Activity activity, HomeContract.HomePresenter presenter) {
        super(list, headerText, activity, presenter);
    }
}
