package com.meta.xyx.newhome;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.task.bean.LoginPersonRewardResponse;

import me.drakeet.multitype.Items;

/**
 * What NewHomeViewManager hands back to the game-library page: the feed, the user's balances, the
 * search hint, and when to show the guide ball or the new-user reward.
 */
public interface NewHomeDataCallback {
    void didUpdateFeedItems(Items items);

    void fetchError(ErrorMessage error);

    void getUserInfoSuccess(MetaUserInfo userInfo);

    void updateSearchHint(String hint);

    void firstOpenAppShowGirlFloat();

    void showYouJiShowFloat();

    void showTaskShowFloat();

    void findLikeGameShowGirlFloat();

    void noPlayAndBackShowGirlFloat();

    void showLoginNewPersonRewardDialog(LoginPersonRewardResponse body);

    void hideLoginNewPersonRewardDialog();
}
