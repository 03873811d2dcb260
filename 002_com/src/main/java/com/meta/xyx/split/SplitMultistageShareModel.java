/*
 * Holds in one process-wide instance the share-bonus configuration fetched from the server, and
 * requests the reward after a successful share. getConfigData() starts the fetch only while no
 * configuration is stored, and on success configurationMap() turns the mission, lucky-card and
 * sign configs into generic Maps and stores the platform key set. isReady() reports whether all of
 * these are present and non-empty, and callers pass one of the maps back into getNowShareReward,
 * getFeedShareReward or getShareSuccessReward. A successful reward request posts a
 * UserWalletChangeEvent on the default EventBus and then reports the server's return_msg to the
 * caller's callback.
 */
package com.meta.xyx.split;

import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.provider.event.UserWalletChangeEvent;
import com.meta.xyx.split.bean.SplitMultistageShareBean;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 分裂加成的model层
 */

public class SplitMultistageShareModel {


    //渠道key
    public static final String WX_FRIEND_KEY = "wxFriend";
    /**
     * The channel keys double as prefixes for the reward keys, e.g. WX_GROUP_KEY gives
     * "wxGroup_SharePrize" and "wxGroup_ShareFeedBackPrize".
     */
    public static final String WX_GROUP_KEY ="wxGroup";
    public static final String QQ_GROUP_KEY = "qqGroup";
    public static final String QQ_ZONE_KEY = "qqZone";

    public static ChangeQuickRedirect changeQuickRedirect;

    //分裂的配置信息奖励拼接key
    private final String NOW_SHARE_REWARD_KEY = "_SharePrize";
    /**
     * Suffix joined to a channel key by getFeedShareReward, in the same way as
     * NOW_SHARE_REWARD_KEY is joined by getNowShareReward.
     */
    private final String FEED_SHARE_REWARD_KEY = "_ShareFeedBackPrize";


    /**
     * Null until the first successful fetch; getConfigData() checks it to skip further requests,
     * and getExternalIP() and isReady() check it before reading.
     */
    private SplitMultistageShareBean configData;

    private LinkedHashSet<String> sharePlatformSet; //分享平台的集合
    /**
     * Starts as an empty map, so isReady() stays false until configurationMap() replaces it; the
     * getters hand out the current object itself, so a map taken before a refresh keeps its old
     * contents.
     */
    private Map missionConfigMap = new HashMap(); //任务配置信息
    private Map luckyCardConfigMap = new HashMap(); //幸运卡配置信息
    private Map signConfigMap = new HashMap(); //签到配置信息

    /**
     * json解析类
     */
    private Gson gson =new Gson();


    private SplitMultistageShareModel() {
    }

    /**
     * Created eagerly when the class loads, so getInstance() needs no locking and always returns
     * the same object.
     */
    private static SplitMultistageShareModel instance = new SplitMultistageShareModel();
    public static SplitMultistageShareModel getInstance() {
        return instance;
    }


    /**
     * 分裂加成的配置数据是否有效
     */
    public boolean isReady(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9251, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9251, null, Boolean.TYPE)).booleanValue();
        }

        // All five parts must be present and non-empty; for example, a response with an empty sign
        // config leaves the model not ready even though configData is set.
        return configData != null
                && sharePlatformSet != null && sharePlatformSet.size() > 0
                && missionConfigMap != null && !missionConfigMap.isEmpty()
                && luckyCardConfigMap != null && !luckyCardConfigMap.isEmpty()
                && signConfigMap != null && !signConfigMap.isEmpty();
    }


    /**
     * 获取缓存的 外网IP 可能为空
     */
    public String getExternalIP(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9252, null, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9252, null, String.class));
        }

        // Returns "" only when nothing has been fetched yet; after a fetch it returns whatever the
        // bean holds for the IP.
        return configData != null ? configData.getData().getIp() : "";
    }


    public  Map getMissionConfigMap() {
        return missionConfigMap;
    }

    public  Map getLuckyCardConfigMap() {
        return luckyCardConfigMap;
    }

    public  Map getSignConfigMap() {
        return signConfigMap;
    }


    /**
     * 获取分享的平台
     */
    public LinkedHashSet<String> getSharePlatformSet(){
        return sharePlatformSet;
    }


    /**
     * 获取当前活动配置信息中的 此次分裂加成 对应平台的分裂数量
     * @return -1：配置信息为空 0：没有对应渠道的分裂加成
     */

    public int getNowShareReward(String shareType, Map configMap){
        if (PatchProxy.isSupport(new Object[]{shareType, configMap}, this, changeQuickRedirect, false, 9253, new Class[]{String.class, Map.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{shareType, configMap}, this, changeQuickRedirect, false, 9253, new Class[]{String.class, Map.class}, Integer.TYPE)).intValue();
        }

        // -1 tells apart "no configuration at all" from 0, which means the map exists but has no
        // usable entry for this channel.
        if (configMap == null || configMap.size() == 0) {
            return -1;
        }

        // For shareType "qqZone" the key is "qqZone_SharePrize"; a null shareType becomes
        // "null_SharePrize" through string concatenation and so matches no entry.
        String key = shareType + NOW_SHARE_REWARD_KEY;

        if (!TextUtils.isEmpty(key) && configMap.containsKey(key)) {
            Object obj = configMap.get(key);
            // Maps built by Gson store JSON numbers as Double, so that branch usually applies; the
            // value is truncated, e.g. 2.0 gives 2 and 2.9 also gives 2.
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            } else if (obj instanceof Float) {
                return ((Float) obj).intValue();
            } else if (obj instanceof Double) {
                return ((Double) obj).intValue();
            }
        }

        // Reached when the key is absent or its value is not an Integer, Float or Double, e.g. a
        // string "3" gives 0.
        return 0;

    }

    /**
     * 获取活动配置信息中的 此次分享被回调时 对应平台的分裂数量
     * @return -1：配置信息为空 0：没有对应渠道的分裂加成
     */

    public int getFeedShareReward(String shareType, Map configMap){
        if (PatchProxy.isSupport(new Object[]{shareType, configMap}, this, changeQuickRedirect, false, 9254, new Class[]{String.class, Map.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{shareType, configMap}, this, changeQuickRedirect, false, 9254, new Class[]{String.class, Map.class}, Integer.TYPE)).intValue();
        }

        // Same rules as getNowShareReward, including -1 for a missing or empty map and 0 for a
        // missing or non-numeric entry.
        if (configMap == null || configMap.size() == 0) {
            return -1;
        }

        // For shareType "wxFriend" the key is "wxFriend_ShareFeedBackPrize".
        String key = shareType + FEED_SHARE_REWARD_KEY;

        if (!TextUtils.isEmpty(key) && configMap.containsKey(key)) {
            Object obj = configMap.get(key);
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            } else if (obj instanceof Float) {
                return ((Float) obj).intValue();
            } else if (obj instanceof Double) {
                return ((Double) obj).intValue();
            }
        }

        return 0;

    }


    /**
     * 获取每个配置内部的 分裂加成类型 用来区分 任务、幸运卡、签到
     */
    public String getConfigType(Map configMap){
        if (PatchProxy.isSupport(new Object[]{configMap}, this, changeQuickRedirect, false, 9255, new Class[]{Map.class}, String.class)) {
            return ((String) PatchProxy.accessDispatch(new Object[]{configMap}, this, changeQuickRedirect, false, 9255, new Class[]{Map.class}, String.class));
        }

        // A missing or empty map yields "", while a map with no String "type" entry falls through
        // and yields null, so callers can receive either.
        if (configMap == null || configMap.size() == 0) {
            return "";
        }

        String key = "type";

        if (!TextUtils.isEmpty(key) && configMap.containsKey(key)) {
            Object obj = configMap.get(key);
            if (obj instanceof String) {
                return (String) obj;
            }
        }

        // Also returned when "type" holds a non-string value, such as a number parsed by Gson.
        return null;
    }






    /************** 接口数据 （分裂加成配置数据、分享成功加成 ） ***************/

    /**
     * 获取分裂分享加成的配置数据
     */
    public void getConfigData(){

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9256, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9256, null, Void.TYPE);
            return;
        }

        if (LogUtil.isLog()){
            LogUtil.s( "MSM:获取分裂分享的配置数据,app打开只获取一次");
        }

        // Fetches only while nothing is stored; a failed fetch leaves configData null, so a later
        // call tries again.
        if (configData != null) return;

        // The result arrives through the callback, so isReady() stays false until success has run
        // configurationMap.
        InterfaceDataManager.getSplitMultiStageShareConfig(new InterfaceDataManager.Callback<SplitMultistageShareBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(SplitMultistageShareBean data) {

                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9259, new Class[]{SplitMultistageShareBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9259, new Class[]{SplitMultistageShareBean.class}, Void.TYPE);
                    return;
                }

                // A null result is ignored by configurationMap, leaving the model unchanged.
                configurationMap(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {

                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 9260, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 9260, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                // A failure is reported only through log and toast when logging is enabled;
                // callers of getConfigData get no signal.
                if (LogUtil.isLog()){
                    LogUtil.s( "MSM:获取分裂分享的配置数据失败："+errorMessage.toString());
                    ToastUtil.showToast("MSM:获取分裂分享的配置数据失败："+errorMessage.toString());
                }
            }
        });
    }


    /**
     * 解析配置分裂分享配置数据，将其转变成多个map
     */
    private void configurationMap(SplitMultistageShareBean data) {

        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9257, new Class[]{SplitMultistageShareBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9257, new Class[]{SplitMultistageShareBean.class}, Void.TYPE);
            return;
        }

        // Returns before anything is assigned, so a null response leaves the previous state
        // untouched.
        if (data == null) return;

        // configData is set first; each config object is then turned into JSON and parsed back
        // into a Map, so its field names become string keys and its numbers become Doubles, which
        // is the form the reward getters read.
        configData = data;
        //任务配置对应的map
        missionConfigMap = gson.fromJson(gson.toJson(configData.getData().getConfig().getMission()), Map.class);
        //幸运卡配置对应的map
        luckyCardConfigMap = gson.fromJson(gson.toJson(configData.getData().getConfig().getLuckyCard()), Map.class);
        //签到配置对应的map
        signConfigMap = gson.fromJson(gson.toJson(configData.getData().getConfig().getSign()), Map.class);
        //存储分享的平台渠道标识
        sharePlatformSet = configData.getData().getKeySet();
    }


    /**
     * 获取分裂分享成功后的奖励
     */
    public void getShareSuccessReward(Map configMap, String shareChannel, String activeId, final InterfaceDataManager.Callback<String> callback){
        if (PatchProxy.isSupport(new Object[]{configMap, shareChannel, activeId, callback}, this, changeQuickRedirect, false, 9258, new Class[]{Map.class, String.class, String.class, InterfaceDataManager.Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{configMap, shareChannel, activeId, callback}, this, changeQuickRedirect, false, 9258, new Class[]{Map.class, String.class, String.class, InterfaceDataManager.Callback.class}, Void.TYPE);
            return;
        }

        // An empty or missing map ends the call without invoking the callback, so the caller hears
        // nothing in that case.
        if (configMap == null || configMap.size() == 0){
            return;
        }

        // The type taken from the map, which can be "" or null, is sent with the activity id and
        // channel to request the reward.
        InterfaceDataManager.getSplitMultiStageShareSuccessReward(getConfigType(configMap), activeId, shareChannel, new InterfaceDataManager.Callback<BaseBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(BaseBean data) {

                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9261, new Class[]{BaseBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9261, new Class[]{BaseBean.class}, Void.TYPE);
                    return;
                }

                // The debug toast appears only when logging is enabled; the wallet event and the
                // callback below run in either case.
                if (LogUtil.isLog()){
                    ToastUtil.showToast("MSM:分裂分享加成成功");
                }

                //通知钱包刷新
                EventBus.getDefault().post(new UserWalletChangeEvent());

                // The wallet refresh event has already been posted by this point, so listeners
                // update even when no callback was supplied.
                if (callback != null){
                    callback.success(data.getReturn_msg());
                }

            }

            @Override
            public void failed(ErrorMessage errorMessage) {

                if (PatchProxy.isSupport(new Object[]{errorMessage}, this, changeQuickRedirect, false, 9262, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{errorMessage}, this, changeQuickRedirect, false, 9262, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                if (LogUtil.isLog()){
                    ToastUtil.showToast("MSM:分裂分享加成失败："+errorMessage.toString());
                }

                // Failures are passed through unchanged to the caller's callback, after the
                // optional debug toast.
                if (callback != null){
                    callback.failed(errorMessage);
                }
            }
        });
    }



}
