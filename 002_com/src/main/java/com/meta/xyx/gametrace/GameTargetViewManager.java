/*
 * Requests a user's game target info and passes the outcome to a GameTargetDataCallBack. A
 * non-null response whose result is "SUCCESS" goes to setTargetInfo. Any other response, and any
 * failed request, goes to setErrorInfo. The callback runs whenever InterfaceDataManager delivers
 * the answer, so its receiver must already have its views ready.
 */
package com.meta.xyx.gametrace;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.gametrace.bean.GameTargetInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;

public class GameTargetViewManager {

    private GameTargetFragment mGameTargetFragment;
    private GameTargetDataCallBack mGameTargetDataCallBack;

    public GameTargetViewManager(GameTargetFragment fragment, GameTargetDataCallBack context) {
        this.mGameTargetFragment = fragment;
        this.mGameTargetDataCallBack = context;
    }


    public void getTargetInfo(String uuid) {

        InterfaceDataManager.getGameTargetInfo(uuid, new InterfaceDataManager.Callback<GameTargetInfo>() {
            @Override
            public void success(GameTargetInfo gameTargetInfo) {
                // A response that arrives but is null or carries any other result string is
                // handled the same way as a network failure.
                if(gameTargetInfo != null && "SUCCESS".equals(gameTargetInfo.getResult())){
                    mGameTargetDataCallBack.setTargetInfo(gameTargetInfo);
                }else{
                    mGameTargetDataCallBack.setErrorInfo();
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                mGameTargetDataCallBack.setErrorInfo();
            }
        });
    }
}
