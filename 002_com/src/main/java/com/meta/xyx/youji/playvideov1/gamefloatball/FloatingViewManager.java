/*
 * Claims a floating-ball red-packet reward in two network steps, reports the locally held
 * red-packet timing, saves that timing, posts a star increment and plays a coin sound.
 * getRedpacket first fetches the reward figures inside an RxJava chain. A shared-preferences flag
 * then picks between a one-time award endpoint and the regular receiveAward call, and the outcome
 * reaches the caller's callback as a RedPackCashInfo. The public fields mExpireTime and mNextTime
 * are copied into every result bean built here, and judgeTime persists mNextTime. Each method body
 * first asks PatchProxy whether a patch redirect is installed; when one is, the call is dispatched
 * to it and the body is skipped.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.example.eagleweb.shttplib.http.HttpClient;
import com.example.eagleweb.shttplib.http.HttpDefaultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.campaign.bean.RedPackCashInfo;
import com.meta.xyx.floatball.FloatingRecommendCallback;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.newfloatball.data.NewFloatBallAward;
import com.meta.xyx.newfloatball.data.NewFloatBallRewawrd;
import com.meta.xyx.provider.event.UpdateUserInfoEvent;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.youji.playvideov1.gamefloatball.bean.NextRedPacket;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FloatingViewManager {
    /**
     * Patch redirect holder shared by this class's methods. Each method passes it to
     * PatchProxy.isSupport with that method's own id, and the anonymous callbacks declare their
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FloatingViewManager";

    private FloatingRecommendCallback mCallback;

    /**
     * Expire time copied into every RedPackCashInfo and NextRedPacketBean built here. It is public
     * and is not reassigned within this class, so it stays -1 unless outside code sets it.
     */
    public long mExpireTime = -1;
    /**
     * Next red-packet time copied into result beans and saved as a string by judgeTime; with the
     * default 35 the saved value is "35".
     */
    public int mNextTime = 35;

    public String campaignEndMsg = "活动已经结束啦，明天也要再来玩哦~";
    public String loginInvalidHint = "您的登录信息失效，请及时登录";

    public FloatingViewManager() {
    }

    public FloatingViewManager(FloatingRecommendCallback callback) {
        mCallback = callback;
    }


    public static FloatingViewManager instance;

    /**
     * Creates the shared instance on first call with the no-argument constructor, so that instance
     * has no FloatingRecommendCallback. Later calls return the same object.
     */
    public static FloatingViewManager getInstance() {
        if (instance == null) {
            instance = new FloatingViewManager();
        }
        return instance;
    }

    /**
     * 悬浮球领取红包接口
     *
     * @param gameId    gameId
     * @param recommend 相关游戏
     * @param callback  领取结果回调
     */
    public void getRedpacket(String gameId, String recommend, final PublicInterfaceDataManager.Callback<RedPackCashInfo> callback) {
        // With a matching patch redirect the whole claim flow is skipped, and the callback is only
        // called if the patch does so.
        if (PatchProxy.isSupport(new Object[]{gameId, recommend, callback}, this, changeQuickRedirect, false, 15298, new Class[]{String.class, String.class, PublicInterfaceDataManager.Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameId, recommend, callback}, this, changeQuickRedirect, false, 15298, new Class[]{String.class, String.class, PublicInterfaceDataManager.Callback.class}, Void.TYPE);
            return;
        }

        // The network check happens once, before any request. When it fails, no request is sent, a
        // toast is shown and the callback gets an ErrorMessage carrying the same text.
        if (NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            // just(1) only seeds the chain; its value is ignored, and flatMap turns it into the
            // callback-based reward request. No scheduler is set, so the chain subscribes on the
            // calling thread.
            Observable.just(1)
                    .flatMap(new Function<Integer, ObservableSource<NewFloatBallRewawrd>>() {
                        @Override
                        public ObservableSource<NewFloatBallRewawrd> apply(@NonNull Integer integer) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{callback, integer}, FloatingViewManager.this, changeQuickRedirect, false, 15306, new Class[]{PublicInterfaceDataManager.Callback.class, Integer.class}, ObservableSource.class)) {
                                return (ObservableSource<NewFloatBallRewawrd>) PatchProxy.accessDispatch(new Object[]{callback, integer}, FloatingViewManager.this, changeQuickRedirect, false, 15306, new Class[]{PublicInterfaceDataManager.Callback.class, Integer.class}, ObservableSource.class);
                            }
                            // Wraps the callback-style HttpRequest so that its result becomes a
                            // single emission or an error for the subscriber below.
                            return Observable.create(new ObservableOnSubscribe<NewFloatBallRewawrd>() {
                                @Override
                                public void subscribe(@NonNull ObservableEmitter<NewFloatBallRewawrd> emitter) throws Exception {
                                    if (PatchProxy.isSupport(new Object[]{callback, emitter}, FloatingViewManager.this, changeQuickRedirect, false, 15307, new Class[]{PublicInterfaceDataManager.Callback.class, ObservableEmitter.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{callback, emitter}, FloatingViewManager.this, changeQuickRedirect, false, 15307, new Class[]{PublicInterfaceDataManager.Callback.class, ObservableEmitter.class}, Void.TYPE);
                                        return;
                                    }
                                    // First step: fetches the reward figures. Nothing is credited
                                    // yet; the amounts in this response are what the regular path
                                    // later reports and adds.
                                    HttpRequest.create(HttpApi.API().getRedPacket())
                                            .call(new OnRequestCallback<NewFloatBallRewawrd>() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(NewFloatBallRewawrd rewawrd) {
                                                    if (PatchProxy.isSupport(new Object[]{rewawrd}, this, changeQuickRedirect, false, 15308, new Class[]{NewFloatBallRewawrd.class}, Void.TYPE)) {
                                                        PatchProxy.accessDispatchVoid(new Object[]{rewawrd}, this, changeQuickRedirect, false, 15308, new Class[]{NewFloatBallRewawrd.class}, Void.TYPE);
                                                        return;
                                                    }
                                                    LogUtil.d("旧版悬浮球", "获取奖励数值", rewawrd);
                                                    // The emitter errors when the callback is null, the
                                                    // response is null, or its data is null, with the
                                                    // same message in all three cases. So a null
                                                    // callback ends the flow before any award request,
                                                    // and the error consumer then does nothing because
                                                    // it also needs a callback.
                                                    if (callback == null || rewawrd == null || rewawrd.getData() == null) {
                                                        emitter.onError(new Throwable("callback is null"));
                                                    } else {
                                                        // Exactly one value followed by completion. The
                                                        // success consumer below therefore runs once per
                                                        // successful fetch.
                                                        emitter.onNext(rewawrd);
                                                        emitter.onComplete();
                                                    }
                                                }

                                                @Override
                                                public void onFailed(HttpBaseException e) {
                                                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 15309, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                                                        PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 15309, new Class[]{HttpBaseException.class}, Void.TYPE);
                                                        return;
                                                    }
                                                    LogUtil.d("旧版悬浮球", "获取奖励数值失败", e);

                                                    // The interface-error toast only appears when
                                                    // LogUtil logging is on; otherwise the failure is
                                                    // only logged.
                                                    if (LogUtil.isLog()) {
                                                        ToastUtil.showInterfaceError("game/income/info", true);
                                                    }

                                                    // Only the error text is carried forward. The error
                                                    // consumer at the end turns it into an ErrorMessage
                                                    // through createByReqError.
                                                    emitter.onError(new Throwable(e.getErrorMsg()));
                                                }
                                            });
                                }
                            });
                        }
                    })
                    .subscribe(new Consumer<NewFloatBallRewawrd>() {
                        @Override
                        public void accept(@NonNull NewFloatBallRewawrd rewawrd) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{callback, rewawrd}, FloatingViewManager.this, changeQuickRedirect, false, 15305, new Class[]{PublicInterfaceDataManager.Callback.class, NewFloatBallRewawrd.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{callback, rewawrd}, FloatingViewManager.this, changeQuickRedirect, false, 15305, new Class[]{PublicInterfaceDataManager.Callback.class, NewFloatBallRewawrd.class}, Void.TYPE);
                                return;
                            }
                            // The flag defaults to true, so the first claim on a device takes the
                            // award-info branch. It is set to false before that request returns,
                            // so a failed first attempt still sends later claims down the regular
                            // path.
                            if (SharedPrefUtil.getBoolean(MetaCore.getContext(), "is_first_get_old_floatball_award", true)) {
                                //第一次领取奖励，额度翻倍
                                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "is_first_get_old_floatball_award", false);
                                LogUtil.d("旧版悬浮球", "首次领取奖励，额度翻倍");
                                // The award-info GET is sent with an empty parameter map.
                                Map<String, String> params = new HashMap<>();
                                HttpClient.getInstance().get(Constants.BASE_NEW_URL + "game/income/login/u/awardInfo",
                                        params, NewFloatBallAward.class, new HttpDefaultCallback<NewFloatBallAward>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            protected void success(final NewFloatBallAward newFloatBallAward) {
                                                if (PatchProxy.isSupport(new Object[]{newFloatBallAward}, this, changeQuickRedirect, false, 15310, new Class[]{NewFloatBallAward.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{newFloatBallAward}, this, changeQuickRedirect, false, 15310, new Class[]{NewFloatBallAward.class}, Void.TYPE);
                                                    return;
                                                }
                                                LogUtil.d("旧版悬浮球", "首次领取奖励，额度翻倍成功", newFloatBallAward);


                                                if (LogUtil.isLog()) {
                                                    LogUtil.d(TAG, "翻倍的接口=》" + newFloatBallAward.getData());
                                                }


                                                // Success needs a callback, return_code 200 and
                                                // non-null data. Any other response, including a 200
                                                // without data, takes the generic failure branch
                                                // below.
                                                if (callback != null && newFloatBallAward.getReturn_code() == 200 && newFloatBallAward.getData() != null) {
                                                    RedPackCashInfo bean2 = new RedPackCashInfo();
                                                    bean2.setReturnMsg(newFloatBallAward.getReturn_msg());
                                                    // Inside this branch return_code is already 200, so
                                                    // the type is always "SUCCESS".
                                                    bean2.setReturnType(newFloatBallAward.getReturn_code() == 200 ? "SUCCESS" : "ERROR");
                                                    // This path always reports GOLD, unlike
                                                    // rewardBeanToRedPackBean, which can report CASH.
                                                    bean2.setType("GOLD");

                                                    bean2.setExpireTime(mExpireTime);
                                                    bean2.setNext_redpack_time(mNextTime);
                                                    bean2.setGoldDouble(0);

                                                    // The amount is the award data string read as an
                                                    // int; data "50" gives amount 50 of type GOLD. A
                                                    // non-numeric string throws NumberFormatException
                                                    // here, before the callback is called.
                                                    bean2.setAmount(Integer.parseInt(newFloatBallAward.getData()));
                                                    callback.success(bean2);
                                                } else {
                                                    // The caller gets a fixed failure message; the
                                                    // server's return_msg is not passed on in this
                                                    // branch.
                                                    final ErrorMessage errorMessage = new ErrorMessage();
                                                    errorMessage.setMsg("领取失败");
                                                    if (callback != null) {
                                                        callback.failed(errorMessage);
                                                    }
                                                }

                                                // Runs after the callback has been notified. It
                                                // depends on login, return_code 200 and non-null
                                                // data. The string must parse as an int, as
                                                // in the success branch.
                                                if (MetaUserUtil.isLogin() && newFloatBallAward.getReturn_code() == 200 && newFloatBallAward.getData() != null) {
                                                    // Adds the same parsed amount to the local user
                                                    // gold, then posts UpdateUserInfoEvent for EventBus
                                                    // subscribers.
                                                    MetaUserUtil.addGold(Integer.parseInt(newFloatBallAward.getData()));
                                                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                                                }
                                            }

                                            @Override
                                            protected void failed(ErrorMessage errorMessage) {
                                                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 15311, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 15311, new Class[]{ErrorMessage.class}, Void.TYPE);
                                                    return;
                                                }
                                                // The transport-level failure of the first-claim
                                                // request. Unlike the branch in success, the
                                                // callback receives the library's own ErrorMessage.
                                                LogUtil.d("旧版悬浮球", "首次领取奖励，额度翻倍失败", errorMessage);

                                                if (LogUtil.isLog()) {
                                                    LogUtil.d(TAG, "翻倍的接口=》" + errorMessage.getMsg());
                                                    ToastUtil.showInterfaceError("game/income/login/u/awardInfo", true);
                                                }

                                                if (callback != null) {
                                                    // Here the callback gets the received ErrorMessage.
                                                    callback.failed(errorMessage);
                                                }
                                            }
                                        });
                            } else {
                                //领取奖励
                                LogUtil.d("旧版悬浮球", "普通领取奖励");
                                // Second step of the regular path. Its response body is only
                                // logged; the amounts reported and credited come from the reward
                                // fetched in the first step (rewawrd).
                                HttpRequest.create(HttpApi.API().receiveAward())
                                        .call(new OnRequestCallback<BaseBean>() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onSuccess(BaseBean bean) {
                                                if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 15312, new Class[]{BaseBean.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 15312, new Class[]{BaseBean.class}, Void.TYPE);
                                                    return;
                                                }
                                                LogUtil.d("旧版悬浮球", "普通领取奖励成功", bean.getReturn_code(), bean.getReturn_msg());
                                                if (callback != null) {
                                                    // The callback receives the first-step reward
                                                    // converted by rewardBeanToRedPackBean; this call
                                                    // does not look at the receiveAward return code.
                                                    callback.success(rewardBeanToRedPackBean(rewawrd));
                                                }
                                                // Sets a preference flag that other code can read to
                                                // know personal data should be reloaded. It is set
                                                // whether or not the user is logged in.
                                                SharedPrefUtil.saveBoolean(MetaCore.getContext(), "refresh_person_data", true);

                                                // Local balances change only for a logged-in user.
                                                // Gold takes precedence: when showGold is non-zero
                                                // only gold is added, otherwise cash is converted to
                                                // whole hundredths by truncation, so showCash 1.5
                                                // adds 150 and 0.456 adds 45.
                                                if (MetaUserUtil.isLogin()) {
                                                    int gold = rewawrd.getData().getShowGold();
                                                    double cash = rewawrd.getData().getShowCash();
                                                    if (gold != 0) {
                                                        MetaUserUtil.addGold(gold);
                                                    } else {
                                                        MetaUserUtil.addMoney((int) (cash * 100));
                                                    }
                                                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                                                }
                                            }

                                            @Override
                                            public void onFailed(HttpBaseException e) {
                                                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 15313, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                                                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 15313, new Class[]{HttpBaseException.class}, Void.TYPE);
                                                    return;
                                                }
                                                // The callback gets an ErrorMessage built from the
                                                // exception's message, and the local balances are
                                                // left unchanged.
                                                LogUtil.d("旧版悬浮球", "普通领取奖励失败", e);

                                                if (LogUtil.isLog()) {
                                                    ToastUtil.showInterfaceError("game/income/login/u/awardInfo", true);
                                                }

                                                if (callback != null) {
                                                    callback.failed(ErrorMessage.create(e.getErrorMsg()));
                                                }
                                            }
                                        });
                            }

                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            if (PatchProxy.isSupport(new Object[]{callback, throwable}, null, changeQuickRedirect, true, 15304, new Class[]{PublicInterfaceDataManager.Callback.class, Throwable.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{callback, throwable}, null, changeQuickRedirect, true, 15304, new Class[]{PublicInterfaceDataManager.Callback.class, Throwable.class}, Void.TYPE);
                                return;
                            }
                            // Reached through emitter.onError from the reward fetch, for a missing
                            // callback or data or a failed request. Under RxJava 2 it also
                            // receives an exception thrown synchronously by the success consumer
                            // above.
                            LogUtil.d("旧版悬浮球", "领奖失败", throwable);
                            if (callback != null) {
                                callback.failed(ErrorMessage.createByReqError(throwable));
                            }
                        }
                    });
        } else {
            // The toast text and the ErrorMessage text are the same string, so the user and the
            // caller see one message.
            ToastUtil.showToast("网络不给力，领取红包失败");
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setMsg("网络不给力，领取红包失败");
            if (callback != null) {
                callback.failed(errorMessage);
            }
        }
    }

    //增加星星
    public void addStart() {
        // Sends a star increment and forgets it: nothing is returned, no callback exists, and both
        // outcomes are only logged.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15299, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15299, null, Void.TYPE);
            return;
        }
        HttpRequest
                .create(HttpApi.API().addStar())
                .call(new OnRequestCallback<BaseBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 15314, new Class[]{BaseBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 15314, new Class[]{BaseBean.class}, Void.TYPE);
                            return;
                        }
                        // The log call tolerates a null response and logs a placeholder instead of
                        // reading its fields.
                        LogUtil.d(TAG, "增加星星：", bean == null ? "bean is null" : bean.getReturn_code() + "  " + bean.getReturn_msg());
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 15315, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 15315, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        LogUtil.d(TAG, "增加星星失败：", e);
                    }
                });
    }

    @NonNull
    final RedPackCashInfo rewardBeanToRedPackBean(NewFloatBallRewawrd rewardBaseBean) {
        if (PatchProxy.isSupport(new Object[]{rewardBaseBean}, this, changeQuickRedirect, false, 15300, new Class[]{NewFloatBallRewawrd.class}, RedPackCashInfo.class)) {
            return (RedPackCashInfo) PatchProxy.accessDispatch(new Object[]{rewardBaseBean}, this, changeQuickRedirect, false, 15300, new Class[]{NewFloatBallRewawrd.class}, RedPackCashInfo.class);
        }
        RedPackCashInfo bean = new RedPackCashInfo();

        bean.setReturnMsg(rewardBaseBean.getReturn_msg());
        // Only return_code 200 maps to "SUCCESS"; any other code gives "ERROR", while the amounts
        // are still filled in.
        bean.setReturnType(rewardBaseBean.getReturn_code() == 200 ? "SUCCESS" : "ERROR");
        NewFloatBallRewawrd.NewFloatBallRewawrdBean bean_real = rewardBaseBean.getData();
        int gold = bean_real.getShowGold();
        double cash = bean_real.getShowCash();
        String type;
        if (gold != 0) {
            type = "GOLD";
        } else {
            type = "CASH";
            // The cash amount is turned into an int by truncating the value times 100, the same
            // rule the regular claim path uses when it credits money.
            gold = (int) (cash * 100);
        }
        bean.setType(type);

        bean.setExpireTime(mExpireTime);
        bean.setNext_redpack_time(mNextTime);
        // goldDouble is always 0 in beans built by this class.
        bean.setGoldDouble(0);

        bean.setAmount(gold);
        return bean;

    }


    //返回当前的红包过期时间和下次红包时间
    public void getCurrentRedpacketInTime(final PublicInterfaceDataManager.Callback<NextRedPacket.NextRedPacketBean> callback) {
        // Answers from local state only; no request is made.
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 15301, new Class[]{PublicInterfaceDataManager.Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 15301, new Class[]{PublicInterfaceDataManager.Callback.class}, Void.TYPE);
            return;
        }
        // A missing connection only shows a toast; the callback below is still called with the
        // local values.
        if (!NetworkUtil.isConnected(MetaCore.getContext())) {
            ToastUtil.showToast("网络不可用");
        }
        // Both timing fields are copied as they are, so an unset expire time reaches the caller as
        // -1.
        if (callback != null) {
            NextRedPacket.NextRedPacketBean data = new NextRedPacket.NextRedPacketBean();
            data.setExpireTime(mExpireTime);
            data.setNext_redpack_time(mNextTime);
            callback.success(data);
        }
    }

    //有网络时保存下次红包时间
    public synchronized void judgeTime() {
        // synchronized locks this instance, so two judgeTime calls on the same manager do not run
        // at the same time.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15302, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15302, null, Void.TYPE);
            return;
        }
        // The value is saved only when connected; offline the stored TOTAL_TIME keeps its earlier
        // value and only a toast is shown.
        if (!NetworkUtil.isConnected(MetaCore.getContext())) {
            ToastUtil.showToast("网络不可用");
        } else {
            SharedPrefUtil.saveString(Constants.TOTAL_TIME, "" + mNextTime);
        }
    }

    public void playMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15303, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15303, null, Void.TYPE);
            return;
        }
        // Each call creates its own MediaPlayer, so overlapping calls play overlapping sounds. The
        // completion listener below frees each one.
        MediaPlayer mediaPlayer = new MediaPlayer();
        AssetManager assetManager = MetaCore.getContext().getAssets();
        AssetFileDescriptor fileDescriptor;
        try {
            // The sound comes from the app assets. setDataSource takes the offset and length
            // because openFd returns a descriptor into the packaged asset data, not a standalone
            // file.
            fileDescriptor = assetManager.openFd("receivegold.mp3");
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            fileDescriptor.close();
        } catch (IOException e) {
            // An IOException from openFd, setDataSource or prepare is logged, reported through
            // sendException and printed, and execution then continues to the calls below.
            LogUtil.e(e);
            PublicInterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
        mediaPlayer.setVolume(1f, 1f);
        // The listener frees the player once playback ends, so each player serves one playback.
        // Its parameter is the player that finished, which is the same one created above.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 15316, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 15316, new Class[]{MediaPlayer.class}, Void.TYPE);
                    return;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        });
    }
}
