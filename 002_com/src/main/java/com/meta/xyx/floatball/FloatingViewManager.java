/*
 * Wraps the server calls the floating menu uses and plays a reward sound. getRecommendItems
 * converts the fetched game list to MetaAppInfo and passes it to the optional
 * FloatingRecommendCallback. getCampaignInfo and getRedpacket report to a callback given per call.
 * getRedpacket turns the server's return type and message into either success or a user-facing
 * error text before calling that callback.
 */
package com.meta.xyx.floatball;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.campaign.bean.CampaignInfo;
import com.meta.xyx.campaign.bean.RedPackCashInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newhome.bean.NewHomeFourPackBean;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;

import java.io.IOException;

public class FloatingViewManager {
    /**
     * Public message texts. getRedpacket reuses them for failures caused by an ended campaign or
     * invalid login.
     */
    public String campaignEndMsg = "活动已经结束啦，明天也要再来玩哦~";
    public String loginInvalidHint = "您的登陆信息失效，请及时登录";

    /**
     * Stays null when the no-argument constructor is used. getRecommendItems checks it, so its
     * results are then dropped.
     */
    private FloatingRecommendCallback mCallback;

    public FloatingViewManager(FloatingRecommendCallback callback) {
        mCallback = callback;
    }

    public FloatingViewManager() {

    }

    public void getRecommendItems() {
        InterfaceDataManager.getNewHomeFourPackFeed(new InterfaceDataManager.Callback<NewHomeFourPackBean>() {
            @Override
            public void success(NewHomeFourPackBean bean) {
                if (mCallback != null) {
                    // Server games are converted to MetaAppInfo before reaching the menu, which
                    // fills its slots from that list.
                    mCallback.recommendItems(ConvertUtils.convertGameListToMetaAppInfoList(bean.getGames()));
                }
            }

            @Override
            public void failed(ErrorMessage msg) {
                if (mCallback != null) {
                    mCallback.fetchError(msg);
                }
            }
        });
    }

    /**
     * 查询红包活动信息
     */
    public void getCampaignInfo(final InterfaceDataManager.Callback<CampaignInfo> callback) {
        // The current user is looked up at call time and sent with the request; the caller's
        // callback gets the result unchanged.
        InterfaceDataManager.getRedPackInfo(MetaUserUtil.getCurrentUser(), callback);
    }

    /**
     * 领取红包
     */
    public void getRedpacket(String code, String token, final InterfaceDataManager.Callback<RedPackCashInfo> callback) {
        InterfaceDataManager.getRequestRedPack(code, token, new InterfaceDataManager.Callback<RedPackCashInfo>() {
            @Override
            public void success(RedPackCashInfo result) {
                if (result != null) {
                    // Only a return type equal to "SUCCESS" counts as success. An empty or
                    // different type becomes a failure chosen from the return message. For
                    // example, type "FAIL" with message "Error_StillInCD" yields the
                    // not-yet-claimable hint.
                    if (TextUtils.isEmpty(result.getReturnType()) || !result.getReturnType().equals("SUCCESS")) {
                        String msg = result.getReturnMsg();
                        // An empty return message gets the generic failure hint.
                        if (!TextUtils.isEmpty(msg)) {
                            // Three known codes get specific texts, and any other code gets the
                            // same generic hint as an empty message.
                            switch (msg) {
                                case "Error_IdentityError":   //身份错误
                                    callback.failed(ErrorMessage.create(loginInvalidHint));
                                    break;
                                case "Error_StillInCD": //倒计时未结束
                                    callback.failed(ErrorMessage.create("你偷偷做了神马(⊙o⊙)…此红包还没到领取时间"));
                                    break;
                                case "Error_EventNull":
                                    callback.failed(ErrorMessage.create(campaignEndMsg));
                                    break;
                                default:
                                    callback.failed(ErrorMessage.create("你继续点我啊~"));
                                    break;
                            }
                        } else {
                            callback.failed(ErrorMessage.create("你继续点我啊~"));
                        }
                    } else {
                        // An exception thrown by the caller's success handler is caught, logged
                        // and reported here, so it does not escape into the network callback.
                        try {
                            callback.success(result);
                        } catch (Exception e) {
                            LogUtil.e(e);
                            InterfaceDataManager.sendException(e, getClass().getSimpleName());
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void failed(ErrorMessage error) {
                // Request-level failures reach the caller without the message mapping above.
                callback.failed(error);
            }
        });
    }

    /**
     * Creates a new MediaPlayer on each call and plays the bundled receivegold.mp3 asset once,
     * using the application context's assets.
     */
    public void playMusic() {
        final MediaPlayer mPlayer = new MediaPlayer();
        AssetManager am = MyApp.mContext.getAssets();//获得该应用的AssetManager
        try {
            AssetFileDescriptor afd = am.openFd("receivegold.mp3");
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mPlayer.prepare();
            // The descriptor is closed only after prepare, once the player has loaded its data.
            afd.close();
        } catch (IOException e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }
        mPlayer.setLooping(false);
        mPlayer.start();
        mPlayer.setVolume(1.0f, 1.0f);
        // Releases the player when playback ends, so each call's player is freed after it
        // finishes.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.release();
                }
            }
        });


    }

}
