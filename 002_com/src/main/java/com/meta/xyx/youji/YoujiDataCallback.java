package com.meta.xyx.youji;

import com.example.eagleweb.shttplib.http.ErrorMessage;

import me.drakeet.multitype.Items;

/** Where {@link YoujiViewManager} hands its feed, or the error when nothing could be loaded. */
public interface YoujiDataCallback {
    void didUpdateFeedItems(Items items);

    void fetchError(ErrorMessage errorMessage);
}
