/*
 * Fetches the data for the wallet income screen and hands each result to a MyIncomeDataCallback as
 * it arrives, so the screen fills in piece by piece. The constructor starts the scratch-card and
 * coffers prize-status requests right away; the caller triggers the balance, exchange-rate,
 * share-info, game-list and conversion requests. After a successful gold conversion,
 * goldConvertMoney refreshes the balances through getWallerInfo and confirms either with a toast
 * or with an operation-card popup from checkShowPopup. checkShowPopup keeps its place in the card
 * list across calls through two SharedPrefUtil keys.
 */
package com.meta.xyx.wallet;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.OperationCardInfoBean;
import com.meta.xyx.bean.ScratchGrandPrizeStatus;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.coffers.bean.CoffersPrizeStatus;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.dialog.SimpleDialogFragment;
import com.meta.xyx.home.SignV3Util;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.jump.helper.OperativeClickJumpHelper;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.wallet.bean.WalletResponseBean;
import com.meta.xyx.wallet.bean.WalletShareInfoBean;

import java.util.Calendar;

/**
 * 我的收益页面的数据请求，结果通过 MyIncomeDataCallback 回传
 */
public class MyIncomeViewManager {

    /**
     * Used as the context for every toast and cast to LifecycleOwner in checkShowPopup and to
     * FragmentActivity in getGameList and the popup, so those paths need an activity that is both.
     */
    Activity mActivity;

    /**
     * Receives every result; the request callbacks check it for null before calling, so a manager
     * built without one still runs the requests and shows toasts.
     */
    private MyIncomeDataCallback mDataCallback;

    /**
     * The two prize-status requests start here, so their answers can reach mDataCallback at any
     * time after construction, possibly before the caller asks for anything else.
     */
    MyIncomeViewManager(Activity mActivity, MyIncomeDataCallback mDataCallback) {
        this.mActivity = mActivity;
        this.mDataCallback = mDataCallback;
        getScratchCardGrandPrizeData();
        getCoffersPrizeData();
    }

    /**
     * 我的收益请求
     */
    public void getWallerInfo() {
        // When no user is logged in, no request is made and no callback fires, so the screen keeps
        // whatever values it already shows.
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), new InterfaceDataManager.Callback<MetaUserInfo>() {
                @Override
                public void success(MetaUserInfo userInfo) {
                    //Error_IdentityError=身份验证错误
                    //Error_SessionIdNull=登录凭证不存在
                    if (userInfo == null) {
                        // A null result returns without pushing any values, unlike failed, which
                        // fills in placeholders.
                        return;
                    }
                    // These two return types mean the stored session is no longer valid; the user
                    // gets a prompt to log in again and none of the wallet fields are updated.
                    if (userInfo.getReturnType().equals("Error_IdentityError")
                            || userInfo.getReturnType().equals("Error_SessionIdNull")) {
                        ToastUtil.show(mActivity, "您的登录信息失效，请及时登录~", false);
                        return;
                    }
                    if (mDataCallback != null) {
//                        金币余额
                        String coin = "--";
                        // The gold balance is passed on as the raw server string, with "--" only
                        // when it is empty.
                        if (!TextUtils.isEmpty(userInfo.getUserGold())) {
                            coin = userInfo.getUserGold();
                        }
                        mDataCallback.getWalletGold(coin);
                        //零钱余额
                        String money = "--";
                        if (!TextUtils.isEmpty(userInfo.getUserBalance())) {
                            // The balance string is parsed as a long before conversion. For
                            // example, with the toggle on, a balance of "150" and sign cash of
                            // "50" give 200, which then goes to NumberUtil.convertBranchToChief
                            // for display.
                            long userBanlance = Long.parseLong(userInfo.getUserBalance());
                            //如果是开了开关,就要累计零钱+体验金
                            if (SignV3Util.isToggle()) {
                                // When the toggle is on, a non-empty getSignCash() must also hold a
                                // number; an empty one adds nothing.
                                userBanlance = Long.parseLong(userInfo.getUserBalance())
                                        + (TextUtils.isEmpty(userInfo.getSignCash()) ? 0 : Long.parseLong(userInfo.getSignCash()));
                            }
                            // Conversion runs only when a balance string exists; otherwise the
                            // callback receives "--".
                            money = NumberUtil.convertBranchToChief(userBanlance);
                        }
                        mDataCallback.getWalletMoney(money);
                        //分享获得零钱
                        String shareCash = "60.00";
                        // "60.00" is the shown amount whenever the server sends no record; failed
                        // pushes the same default so both paths look alike.
                        if (!TextUtils.isEmpty(userInfo.getCashMaxRecord())) {
                            shareCash = NumberUtil.convertBranchToChief(Long.parseLong(userInfo.getCashMaxRecord()));
                        }
                        mDataCallback.shareWalletMaxCash(shareCash);
                        //partner gold
                        String coin4game = "--";
                        if (!TextUtils.isEmpty(userInfo.getCash4game())) {
                            coin4game = userInfo.getCash4game();
                        }
                        // The partner value is logged only when LogUtil reports logging as
                        // enabled.
                        if (LogUtil.isLog()) {
                            LogUtil.d("NANXUAN_PARTNER", "cash4game:" + coin4game);
                        }
                        mDataCallback.getPartnerCurrency(coin4game);

                    }
                }

                // Pushes the same placeholders that success uses for empty fields, so after an
                // error the screen shows defaults instead of stale numbers.
                @Override
                public void failed(ErrorMessage errorMessage) {
                    // 弹出 Toast，将默认值填入控件
                    String errMsg = "";
                    // A message from the server wins over the generic network text.
                    if (!TextUtils.isEmpty(errorMessage.getMsg())) {
                        errMsg = errorMessage.getMsg();
                    } else {
                        errMsg = "网络不给力，请检查网络或稍后重试";
                    }
                    ToastUtil.show(mActivity, errMsg, false);

                    if (mDataCallback != null) {
                        // 金币余额
                        mDataCallback.getWalletGold("--");
                        //零钱余额
                        mDataCallback.getWalletMoney("--");
                        // Partner 货币
                        mDataCallback.getPartnerCurrency("--");
                        //分享获得零钱
                        mDataCallback.shareWalletMaxCash("60.00");
                    }
                }
            });
        }
    }

    /**
     * Apart from a null activity, every path ends in the "兑换成功" toast or the popup dialog, so the
     * user always sees a confirmation for a conversion that already succeeded.
     */
    private void checkShowPopup() {
        if (mActivity == null) {
            return;
        }
        // The trailing 22 is passed through to getOperationCardInfo unchanged.
        InterfaceDataManager.getOperationCardInfo((LifecycleOwner) mActivity, new InterfaceDataManager
                        .Callback<OperationCardInfoBean>() {

                    @Override
                    public void success(OperationCardInfoBean operationCardInfoBean) {
                        if (operationCardInfoBean == null || operationCardInfoBean.getData() == null ||
                                operationCardInfoBean.getData().size() == 0) {
                            ToastUtil.show(mActivity, "兑换成功", false);
                            return;
                        }

                        // The day is stored as DAY_OF_YEAR; when it differs from today, the saved
                        // card id is reset to -1, so the rotation starts again from the first
                        // card. The day key and the id key must be used exactly as spelled here.
                        int operationDay = SharedPrefUtil.getInt("imcome_last_operation_day", 0);
                        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                        // 如果是新一天的话,将上次id清空,再走逻辑
                        if (today != operationDay) {
                            SharedPrefUtil.saveInt("income_last_operation_id", -1);
                        }

                        final OperationCardInfoBean.CardBean cardBean;
                        // 首先判断一下是不是第一次参加
                        if (SharedPrefUtil.getInt("income_last_operation_id", -1) == -1) {
                            //如果没有上次点击记录
                            OperationCardInfoBean.CardBean currentCard = operationCardInfoBean.getData().get(0);
                            SharedPrefUtil.saveInt("income_last_operation_id", currentCard.getId());
                            SharedPrefUtil.saveInt("imcome_last_operation_day", today);
                            cardBean = currentCard;
                        } else {
                            //如果有上次点击记录,判断上次点击的是不是最后一个，如果不是，将下一个取出
                            int lastOperationId = SharedPrefUtil.getInt("income_last_operation_id", -1);
                            // The loop keeps the index of the last match. For example, with card
                            // ids [5, 8, 9]: a saved 8 gives index 1, so card 9 is shown; a saved
                            // 9 gives index 2, which is the last one, so only the toast appears; a
                            // saved 7 is not found, so the index stays -1 and get(0) shows card 5.
                            int index = -1;
                            for (int i = 0; i < operationCardInfoBean.getData().size(); i++) {
                                if (lastOperationId == operationCardInfoBean.getData().get(i).getId()) {
                                    //说明这个是上次点击的
                                    index = i;
                                }
                            }
                            //最后一个，没有了
                            if (index == operationCardInfoBean.getData().size() - 1) {
                                ToastUtil.show(mActivity, "兑换成功", false);
                                return;
                            }
                            cardBean = operationCardInfoBean.getData().get(index + 1);
                            // The chosen card and today are saved before the dialog is built, so
                            // the next conversion moves on to the card after this one.
                            SharedPrefUtil.saveInt("income_last_operation_id", cardBean.getId());
                            SharedPrefUtil.saveInt("imcome_last_operation_day", today);
                        }

                        //展示弹窗
                        SimpleDialogFragment.newInstance()
                                .setLayoutId(R.layout.dialog_operation2)//弹窗布局
                                .putText(R.id.tv_operation_title, "兑换成功")
                                .putVisible(R.id.tv_operation_title, View.VISIBLE)
                                .putImage(R.id.iv_operation_content, cardBean.getImageUrl())
                                .putVisible(R.id.tv_operation_done, View.GONE)
                                .putClickDismiss(R.id.iv_operation_close)
                                .putClickListener(R.id.iv_operation_close, v -> Analytics.kind("xinfenfa_dialog_close_click")
                                        .put("page", "my_wallet")
                                        .put("id", cardBean.getId())
                                        .send())
                                .putText(R.id.iv_operation_close, "X")
                                .putClickListener(R.id.iv_operation_content, v -> {
                                    // A click on the image sends its analytics event before the
                                    // jump helper runs, so the event is recorded even if the jump
                                    // leaves the screen.
                                    Analytics.kind("xinfenfa_dialog_click")
                                            .put("page", "my_wallet")
                                            .put("id", cardBean.getId())
                                            .send();
                                    // 类型 4 跳转应用包名，其余跳转目标地址
                                    new OperativeClickJumpHelper().click(mActivity, cardBean.getType(),
                                            cardBean.getType() == 4 ? cardBean.getPackageName() : cardBean.getDestinationUrl());
                                })
                                .show((FragmentActivity) mActivity);

                        // The show event is sent right after show() is called, with the same page
                        // and card id as the click events.
                        Analytics.kind("xinfenfa_dialog_show")
                                .put("page", "my_wallet")
                                .put("id", cardBean.getId())
                                .send();
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {

                        // A failed card request still confirms the conversion, because the
                        // conversion itself succeeded before this request was made.
                        ToastUtil.show(mActivity, "兑换成功", false);
                    }
                }
                , 22);
    }

    /**
     * 金币转钱
     */
    public void goldConvertMoney() {
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.goldConvertMoney(new InterfaceDataManager.Callback<WalletResponseBean>() {
                @Override
                public void success(WalletResponseBean userInfo) {
                    //如果开关关闭，展示正常弹窗
                    if (ToggleControl.getValue("control_income_operation_popup", 0) == 0) {
                        ToastUtil.show(mActivity, "兑换成功", false);
                    } else {//如果开关打开，展示运营位弹窗
                        checkShowPopup();
                    }
                    // Runs right after the confirmation is started, without waiting for the popup
                    // request, so the balances refresh whichever confirmation path was taken.
                    getWallerInfo();
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    // The server message is shown if present, otherwise a generic "兑换失败" text.
                    String errorMag = "";
                    if (!TextUtils.isEmpty(errorMessage.getMsg())) {
                        errorMag = errorMessage.getMsg();
                    } else {
                        errorMag = "兑换失败";
                    }
                    ToastUtil.show(mActivity, errorMag, false);
                }
            });
        }
    }

    /**
     * 获取金币兑换钱的汇率
     */
    public void getGoldConvertExchangeRate() {
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.goldExchangeRate(new InterfaceDataManager.Callback<Long>() {
                @Override
                public void success(Long rate) {
                    if (mDataCallback != null) {
                        // A null rate and a failed request both fall back to 100000, so the
                        // callback always receives a number.
                        mDataCallback.getWalletGoldExChangeRate((rate == null) ? 100000 : rate);
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    if (mDataCallback != null) {
                        mDataCallback.getWalletGoldExChangeRate(100000);
                    }
                    //todo 获取汇率失败 Toast 提示
                }
            });
        }
    }

    /**
     * 获取分享获得金币
     */
    public void getShareInfo() {
        if (MetaUserUtil.isLogin()) {
            InterfaceDataManager.getWalletShareInfo(new InterfaceDataManager.Callback<WalletShareInfoBean>() {
                @Override
                public void success(WalletShareInfoBean shareInfo) {
                    // Only the value of the first entry is used, turned into a string by
                    // concatenation. An empty list, or a missing callback, goes to the else
                    // branch, which shows an error toast only when logging is enabled.
                    if (shareInfo.getData() != null && shareInfo.getData().size() != 0 && mDataCallback != null) {
                        //分享获得金币
                        mDataCallback.shareWalletGold(shareInfo.getData().get(0).getValue() + "");
                    } else {
                        if (LogUtil.isLog()) {
                            ToastUtil.showInterfaceError("钱包分享获取金币的接口出错了", true);
                        }
                    }
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    // Same fallback as the other failure handlers: the server message if present,
                    // otherwise the generic network text.
                    String errorMag = "";
                    if (!TextUtils.isEmpty(errorMessage.getMsg())) {
                        errorMag = errorMessage.getMsg();
                    } else {
                        errorMag = "网络不给力，请检查网络或稍后重试";
                    }
                    ToastUtil.show(mActivity, errorMag, false);
                }
            });
        }
    }


    /**
     * 获取刮刮卡大奖状态
     */
    private void getScratchCardGrandPrizeData() {
        // Called only from the constructor. The status is passed through unchanged, a failure
        // reports 0, and a success with no data reports nothing.
        InterfaceDataManager.getScratchGrandPrizeStatus(new PublicInterfaceDataManager.Callback<ScratchGrandPrizeStatus>() {
            @Override
            public void success(ScratchGrandPrizeStatus scratchGrandPrizeStatus) {
                if (mDataCallback != null && scratchGrandPrizeStatus != null && scratchGrandPrizeStatus.getData() != null) {
                    mDataCallback.hasScratchGrandPrize(scratchGrandPrizeStatus.getData().getStatus());
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.hasScratchGrandPrize(0);
                }
            }
        });
    }

    /**
     * 获取保险箱大奖状态
     */
    private void getCoffersPrizeData() {
        // Called only from the constructor and handled the same way as the scratch-card status:
        // passed through on success, 0 on failure, and nothing when the data is missing.
        InterfaceDataManager.getCoffersPrizeStatus(new PublicInterfaceDataManager.Callback<CoffersPrizeStatus>() {
            @Override
            public void success(CoffersPrizeStatus coffersPrizeStatus) {
                if (mDataCallback != null && coffersPrizeStatus != null && coffersPrizeStatus.getData() != null) {
                    mDataCallback.hasCoffersPrize(coffersPrizeStatus.getData().getStatus());
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.hasCoffersPrize(0);
                }
            }
        });
    }


    /**
     * 获取游戏列表
     */
    public void getGameList() {

        // A null activity, no network or no logged-in user each return before any request is made,
        // and no callback fires in any of these cases.
        if (mActivity == null) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext()) || !MetaUserUtil.isLogin()) {
            return;
        }
        // The activity is cast to FragmentActivity, and 2 is passed through unchanged. A failure
        // is ignored, so the game list simply stays as it was.
        InterfaceDataManager.getDispatcherGameList((FragmentActivity) mActivity, new InterfaceDataManager.Callback<DispatcherGameListInfo>() {
            @Override
            public void success(DispatcherGameListInfo gameListInfo) {
                if (mDataCallback != null) {
                    mDataCallback.getGameList(gameListInfo);
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {

            }
        }, 2);
    }
}
