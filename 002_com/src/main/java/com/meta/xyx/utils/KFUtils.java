/*
 * Connects the app to an in-app customer-service chat SDK and gathers the user and device details
 * sent along with each chat. Two network helpers cache values in shared preferences: getCheat
 * saves a cheat-status label, and checkHasWithDraw saves, at most once a day, whether the user has
 * a withdrawal order. startKF reads those cached values, adds device, account and A/B toggle
 * details to the caller's JSON, URL-encodes the result into a customField wrapper, saves it, and
 * opens the chat. If the helpers have not finished earlier, startKF sends their defaults instead.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bridge.call.MetaCore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m7.imkfsdk.KfStartHelper;
import com.meta.log.L;
import com.meta.net.http.SimpleCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.BaseBooleanBean;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.toggle.ToggleBean;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ab.OldUserABTestUtil;
import com.meta.xyx.utils.bean.SoftInfo;
import com.moor.imkf.utils.LogUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class KFUtils {

    static {
        try {
            // Runs once when the class loads and switches off the chat SDK's border, console, file
            // and general logging; any exception is printed and the class still loads.
            LogUtils.getConfig().setBorderSwitch(false);
            LogUtils.getConfig().setConsoleSwitch(false);
            LogUtils.getConfig().setLog2FileSwitch(false);
            LogUtils.getConfig().setLogSwitch(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //获取是否是作弊用户
    public static void getCheat() {
        HttpRequest.create(HttpApi.API().getCheat())
                .call(new SimpleCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement json) {
                        // Expects the response to be an object with an integer "data" field; a
                        // missing or non-numeric field throws inside the callback and nothing is
                        // saved.
                        JsonObject obj = json.getAsJsonObject();
                        int code = obj.get("data").getAsInt();
                        String cheat = "未知";
                        // For example, code 2 maps to the black-cheat label and -2 to the
                        // no-such-user label; -1 and any code not listed fall into default and get
                        // the unknown label.
                        switch (code) {
                            case 0:
                                cheat = "正常用户";
                                break;
                            case 1:
                                cheat = "灰色作弊";
                                break;
                            case 2:
                                cheat = "黑色作弊";
                                break;
                            case 3:
                                cheat = "需要等待";
                                break;
                            case -1:
                            default:
                                cheat = "未知";
                                break;
                            case -2:
                                cheat = "无此用户";
                                break;

                        }

                        // startKF later reads this value back through SharedPrefUtil.getCheat.
                        SharedPrefUtil.setCheat(cheat);


                    }
                });
    }

    //检测是否有提现
    public static void checkHasWithDraw() {
        // The per-day flag is written only after a 200 response, so a failed or non-200 call is
        // retried on the next call that same day.
        if (!hasUpdateWithdrawToday()) {//用来控制频率，每天第一次进入检测是否有提现订单
            HttpRequest.create(HttpApi.API().postHasCashOrder())
                    .call(new SimpleCallback<BaseBooleanBean>() {
                        @Override
                        public void onSuccess(BaseBooleanBean bean) {
                            if (bean.getReturn_code() != 200) {
                                return;
                            }
                            // Writes two keys with the same prefix: the result under the device
                            // id, and a done-today marker under the current yyyy-MM-dd string.
                            SharedPrefUtil.saveBoolean(MyApp.mContext, "user_has_withdraw_order" + DeviceUtil.getOnlyYou(), bean.getData());
                            SharedPrefUtil.saveBoolean(MyApp.mContext, "user_has_withdraw_order" + DateUtil.getCurDateStr("yyyy-MM-dd"), true);

                        }
                    });
        }
    }


    //是否提现过
    public static boolean hasWithdraw() {
        // Returns false until a check has succeeded on this device.
        return SharedPrefUtil.getBoolean(MyApp.mContext, "user_has_withdraw_order" + DeviceUtil.getOnlyYou(), false);
    }


    /**
     * A new date string gives a new key, so the flag reads false again the next day and the check
     * runs once more.
     */
    private static boolean hasUpdateWithdrawToday() {
        return SharedPrefUtil.getBoolean(MyApp.mContext, "user_has_withdraw_order" + DateUtil.getCurDateStr("yyyy-MM-dd"), false);
    }


    /**
     * Changes the caller's commodityInfo in place. Any JSON or SDK exception is caught and
     * printed, so the chat can fail to open without the caller knowing.
     */
    public static void startKF(@NonNull Activity activity, @NonNull JSONObject commodityInfo, @Nullable String preImg, @Nullable String preText) {
        try {


            // Uses the saved soft info when it exists; otherwise builds the same fields from the
            // build config, channel, device and core version, and adds uuid only when a user is
            // logged in.
            SoftInfo softInfo = SoftConfigUtil.createCurrentSoftInfo(activity);
            if (softInfo != null) {
                commodityInfo.put("版本号", softInfo.getVersionCode());
                commodityInfo.put("渠道", softInfo.getChannel());
                commodityInfo.put("手机型号", softInfo.getPhoneModel());
                commodityInfo.put("安卓系统版本", softInfo.getOsVersion());
                commodityInfo.put("内核版本", softInfo.getKerelVersion());
                commodityInfo.put("uuid", softInfo.getUuid());
            } else {
                commodityInfo.put("版本号", LibBuildConfig.VERSION_CODE + "");
                commodityInfo.put("渠道", ChannelUtil.getChannel(activity));
                commodityInfo.put("手机型号", DeviceUtil.getPhoneModel());
                commodityInfo.put("安卓系统版本", DeviceUtil.getOsVersion());
                commodityInfo.put("内核版本", MetaCore.version());
                MetaUserInfo user = MetaUserUtil.getCurrentUser();
                if (user != null) {
                    commodityInfo.put("uuid", user.getUuId());
                }

            }

            // Both values come from the local cache, so they are false and whatever getCheat last
            // saved.
            commodityInfo.put("是否提现过", String.valueOf(hasWithdraw()));
            commodityInfo.put("是否作弊", SharedPrefUtil.getCheat());

            MetaUserInfo user = MetaUserUtil.getCurrentUser();
            if (user != null) {
                commodityInfo.put("onlyid", DeviceUtil.getOnlyYou());
                commodityInfo.put("name", user.getUserName());
                commodityInfo.put("avatar", user.getUserIcon());
                // The gender value is sent with a legend for its codes appended as text.
                commodityInfo.put("gender", user.getUserGender() + " 1:男性，2:女性，0:未知");
                commodityInfo.put("tel", user.getPhoneNumber());
                commodityInfo.put("现金余额", user.getUserBalance());
                commodityInfo.put("金币余额", user.getUserGold());
                commodityInfo.put("SessionId", user.getSessionId());
                commodityInfo.put("签名", user.getSignature());
                commodityInfo.put("提现次数", "" + user.getWithdrawCashTimes());
                commodityInfo.put("最大余额", user.getCashMaxRecord());
                commodityInfo.put("绑定微信", user.isBindWinxin() ? "是" : "否");
                commodityInfo.put("绑定支付宝", user.isBindAlipay() ? "是" : "否");
                commodityInfo.put("绑定QQ", user.isBindQQ() ? "是" : "否");
                commodityInfo.put("绑定身份证", user.isBindIdCard() ? "是" : "否");
                commodityInfo.put("绑定手机号", user.isBindPhone() ? "是" : "否");
                commodityInfo.put("手机号", TextUtils.isEmpty(user.getPhoneNumber()) ? "--" : user.getPhoneNumber());
                commodityInfo.put("userId", user.getUserId());
                commodityInfo.put("imei", DeviceUtil.getImei());
            }
            // Each known toggle whose key has a value in the A/B config is added under the
            // toggle's description; toggles with no value are skipped.
            JSONObject object = OldUserABTestUtil.getABConfigs();
            for (ToggleBean bean : ToggleControl.toggleBeans) {
                Object obj = object.opt(bean.getKey());
                if (obj != null) {
                    commodityInfo.put(bean.getDesc(), obj.toString());
                    L.i(bean.getDesc(), obj.toString());
                }
            }

            JSONObject kf_json = new JSONObject();
            // The whole info object is serialized, then URL-encoded with the single-argument
            // URLEncoder.encode, which uses the platform default charset.
            kf_json.put("customField", URLEncoder.encode(commodityInfo.toString()));

            KfStartHelper kfStartHelper = new KfStartHelper(activity);
            kfStartHelper.setPreImg(preImg);
            kfStartHelper.setPreText(preText);
            // Each call overwrites the saved "kf_json" string before the chat is started.
            SharedPrefUtil.saveString("kf_json", kf_json.toString());
            // user is the lookup from the account block, so a visitor with no login opens the chat
            // with the guest name and id "0".
            kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", user == null ? "游客" : user.getUserName(), user == null ? "0" : user.getUuId());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as the full version, with no pre-filled image or text.
     */
    public static void startKF(@NonNull Activity activity, @NonNull JSONObject commodityInfo) {
        startKF(activity, commodityInfo, null, null);


    }


}
