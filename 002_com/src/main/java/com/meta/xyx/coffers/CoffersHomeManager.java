/*
 * Drives the data and navigation of the vault home screen for CoffersHomeActivity. Two request
 * methods fetch the header info and the ranking list over HTTP and pass the result, or an
 * ErrorMessage built from the failure, to the CoffersHomeCallBack given at construction. The jump
 * methods start other screens from the held activity, and all of them except jumpToPrizeInfo first
 * send an analytics event. Every method first offers its call to PatchProxy and runs its own body
 * only when no redirect is present.
 */
package com.meta.xyx.coffers;

import android.content.Intent;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.R;
import com.meta.xyx.coffers.bean.CoffersHeaderEntity;
import com.meta.xyx.coffers.bean.ParticipationDataEntity;
import com.meta.xyx.coffers.callback.CoffersHomeCallBack;
import com.meta.xyx.http.MetaHttpAPI;
import com.meta.xyx.viewimpl.WebActivity;

public class CoffersHomeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both as the Context for each Intent and as the component that starts the next screen.
     */
    private CoffersHomeActivity activity;
    /**
     * May be null; each network result checks it and is dropped when it is absent.
     */
    private CoffersHomeCallBack callBack;

    public CoffersHomeManager(CoffersHomeActivity activity, CoffersHomeCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * 请求头部数据
     */
    public void requestHeaderData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1118, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1118, null, Void.TYPE);
        } else {
            // The full URL is the base constant with the path appended as-is, so the base value
            // must already end where the path can follow.
            HttpRequest.create(MetaHttpAPI.F_API().requestHeaderData(Constants.BASE_NEW_URL_INDEX + "apiserv/splitVault/getHomePageInfo"))
                    .call(new OnRequestCallback<CoffersHeaderEntity>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(CoffersHeaderEntity coffersHeaderEntity) {
                            if (PatchProxy.isSupport(new Object[]{coffersHeaderEntity}, this, changeQuickRedirect, false, 1125, new Class[]{CoffersHeaderEntity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{coffersHeaderEntity}, this, changeQuickRedirect, false, 1125, new Class[]{CoffersHeaderEntity.class}, Void.TYPE);
                                return;
                            }
                            if (callBack != null) {
                                // Only the entity's data payload is passed on, not the wrapper.
                                callBack.onHeaderRefresh(coffersHeaderEntity.getData());
                            }
                        }

                        public void onFailed(HttpBaseException exception) {
                            if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 1126, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{exception}, this, changeQuickRedirect, false, 1126, new Class[]{HttpBaseException.class}, Void.TYPE);
                                return;
                            }
                            if (callBack != null) {
                                // The try block also covers the callback itself, so an exception
                                // thrown inside onHeaderError is printed and swallowed rather than
                                // escaping into the request layer.
                                try {
                                    ErrorMessage errorMsg = new ErrorMessage();
                                    // Only the message text is carried over from the exception;
                                    // the ErrorMessage gets no other fields here.
                                    errorMsg.setMsg(exception.getErrorMsg());
                                    callBack.onHeaderError(errorMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 请求参与者数据
     */
    public void requestParticipationData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1119, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1119, null, Void.TYPE);
        } else {
            // Same request flow as requestHeaderData, but for the ranking list, delivered through
            // the participation callbacks.
            HttpRequest.create(MetaHttpAPI.F_API().requestParticipationData(Constants.BASE_NEW_URL_INDEX + "apiserv/splitVault/getRankingList"))
                    .call(new OnRequestCallback<ParticipationDataEntity>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onSuccess(ParticipationDataEntity participationDataEntity) {
                            if (PatchProxy.isSupport(new Object[]{participationDataEntity}, this, changeQuickRedirect, false, 1127, new Class[]{ParticipationDataEntity.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{participationDataEntity}, this, changeQuickRedirect, false, 1127, new Class[]{ParticipationDataEntity.class}, Void.TYPE);
                                return;
                            }
                            if (callBack != null) {
                                callBack.onParticipationRefresh(participationDataEntity.getData());
                            }
                        }

                        public void onFailed(HttpBaseException exception) {
                            if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 1128, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                                PatchProxy.accessDispatchVoid(new Object[]{exception}, this, changeQuickRedirect, false, 1128, new Class[]{HttpBaseException.class}, Void.TYPE);
                                return;
                            }
                            if (callBack != null) {
                                try {
                                    ErrorMessage errorMsg = new ErrorMessage();
                                    errorMsg.setMsg(exception.getErrorMsg());
                                    // As with the header request, errors thrown by this callback
                                    // are caught and only printed.
                                    callBack.onParticipationError(errorMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到奖品页面
     */
    public void jumpToPrizeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1120, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1120, null, Void.TYPE);
        } else {
            // Opens the prize screen with no extras and no result expected.
            activity.startActivity(new Intent(activity, CoffersPrizeActivity.class));
        }

    }

    /**
     * 跳转到兑换页面
     */
    public void jumpToExchange(long day) {
        // The long argument is boxed only so it can go in PatchProxy's argument array.
        if (PatchProxy.isSupport(new Object[]{new Long(day)}, this, changeQuickRedirect, false, 1121, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(day)}, this, changeQuickRedirect, false, 1121, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            Analytics.kind("event_coffers_home_to_exchange").send();

            Intent exchangeIntent = new Intent(activity, ExchangeCardActivity.class);
            // ExchangeCardActivity has to read this key as a long to get the round number.
            exchangeIntent.putExtra("key_extra_exchange_what_round", day);
            // Started for a result with request code 1000, so the activity's onActivityResult must
            // check 1000 to react when the exchange screen closes.
            activity.startActivityForResult(exchangeIntent, 1000);
        }

    }

    /**
     * 跳转到中奖名单页面
     */
    public void jumpToPastWinners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1122, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1122, null, Void.TYPE);
        } else {
            // The event is sent before the screen starts, so it is recorded even if starting the
            // activity fails.
            Analytics.kind("event_coffers_past_winners").send();
            activity.startActivity(new Intent(activity, PastWinnersActivity.class));
        }
    }

    /**
     * 跳转到攻略页面
     */
    public void jumpToRule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1123, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1123, null, Void.TYPE);
        } else {
            Analytics.kind("event_coffers_home_game_strategy").send();
            // Opens the in-app web page with a title from string resources and a URL built from
            // BASE_WEB_URL plus a fixed path.
            activity.startActivity(WebActivity.newIntent(activity, activity.getString(R.string.text_title_coffers_game_strategy), Constants.BASE_WEB_URL + "public/cashbox/rule.html"));
        }

    }

    /**
     * 跳转到卡片说明页面
     */
    public void jumpToWhatsCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1124, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1124, null, Void.TYPE);
        } else {
            Analytics.kind("event_coffers_home_whats_card").send();
            // Same pattern as jumpToRule, but with the card title and card page path.
            activity.startActivity(WebActivity.newIntent(activity, activity.getString(R.string.text_title_coffers_card), Constants.BASE_WEB_URL + "public/cashbox/card.html"));
        }


    }
}
