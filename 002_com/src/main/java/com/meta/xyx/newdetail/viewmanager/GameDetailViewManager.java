/*
 * Fetches two lists for a game detail screen through InterfaceDataManager and passes each to the
 * GameDetailDataCallback given at construction. Both requests are asynchronous. A result reaches
 * the callback only when the response succeeds and carries a non-null list. Failures are dropped
 * silently, so the callback is never told about errors.
 */
package com.meta.xyx.newdetail.viewmanager;

import android.arch.lifecycle.LifecycleOwner;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.bean.NewHomeFourPackBean;
import com.meta.xyx.utils.ConvertUtils;

import java.util.List;

public class GameDetailViewManager {

    /**
     * Must be non-null, because both success handlers call it without a check.
     */
    private GameDetailDataCallback mDataCallback;

    public GameDetailViewManager(GameDetailDataCallback dataCallback){
        mDataCallback = dataCallback;
    }

    /**
     * 获取猜你喜欢的游戏list
     */
    public void getMayLikeData(){
        InterfaceDataManager.getNewHomeFourPackFeed(new InterfaceDataManager.Callback<NewHomeFourPackBean>(){
            @Override
            public void success(NewHomeFourPackBean data) {
                if (data != null) {
                    List<Game> games = data.getGames();
                    if (games != null) {
                        // The Game list is converted with ConvertUtils before delivery. A null
                        // response or a null game list produces no callback at all.
                        mDataCallback.getMayLikeData(ConvertUtils.convertGameListToMetaAppInfoList(games));
                    }
                }
            }

            @Override
            public void failed(ErrorMessage exception) {

            }
        });
    }


    /**
     * 获取分发游戏列表信息
     */
    public void getDispatchGameList(LifecycleOwner owner) {
        InterfaceDataManager.getDispatcherGameList(owner, new InterfaceDataManager.Callback<DispatcherGameListInfo>() {
            @Override
            public void success(DispatcherGameListInfo dispatcherGameListInfo) {
                // Only return_code 200 is delivered; any other code is ignored in the same way as
                // a failed request.
                if (dispatcherGameListInfo.getReturn_code() == 200) {
                    List<DispatcherGameListInfo.GameBean> gameBeanList = dispatcherGameListInfo.getData();
                    if (gameBeanList != null) {
                        mDataCallback.getDispatchGameList(gameBeanList);
                    }
                }
            }

            @Override
            public void failed(ErrorMessage exception) {

            }
        },3);
    }


}
