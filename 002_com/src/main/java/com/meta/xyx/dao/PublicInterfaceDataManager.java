/*
 * Gives the app one static place to make its server calls and to record analytics and exception
 * logs. Each asynchronous request method builds a parameter map and hands an HttpApi call to
 * HttpRequest. It then turns the library's onSuccess, onCache and onFailed into Callback.success
 * or Callback.failed, usually after checking for a null callback and a return_code of 200.
 * Analytics events go through analyticsToBack, which adds shared fields and either posts the event
 * or, with no network, appends it as a JSON line to a file under filePath. Game-detail lookups
 * chain from a game id or package name to a CDN document, which is parsed into MetaAppInfo.
 */
package com.meta.xyx.dao;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.download.v2.HttpUtil;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.injection.metainjection.kinddesc.MetaKindDesc;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.bean.ADPlaceHolderRandomGoldReward;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.BeanAliPayBindingAccount;
import com.meta.xyx.bean.BeanAliPaySign;
import com.meta.xyx.bean.BeanExpansionGameTime;
import com.meta.xyx.bean.BeanReplaceShareUrl;
import com.meta.xyx.bean.CampaignInfo;
import com.meta.xyx.bean.CareerApiDataBean;
import com.meta.xyx.bean.GameDetailsEventBean;
import com.meta.xyx.bean.IntermodalAppPkgBean;
import com.meta.xyx.bean.Ip138Bean;
import com.meta.xyx.bean.LockLocationBean;
import com.meta.xyx.bean.PointBattlePlayer;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.bean.SettingDataBean;
import com.meta.xyx.bean.SettingLanguage;
import com.meta.xyx.bean.SinglePackageInfoBean;
import com.meta.xyx.bean.SleepEarnGoldState;
import com.meta.xyx.bean.archive.AllArchiveBean;
import com.meta.xyx.bean.archive.Archive;
import com.meta.xyx.bean.archive.ArchiveBean;
import com.meta.xyx.bean.archive.ArchiveCfg;
import com.meta.xyx.bean.archive.ArchiveCfgBean;
import com.meta.xyx.bean.archive.ArchiveToken;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.expansion.BeanExpansionDetailConfig;
import com.meta.xyx.bean.game.UpdateGame;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.bean.HonorAddition;
import com.meta.xyx.dao.bean.HonorAdditionShow;
import com.meta.xyx.dao.bean.TaskDoMissionBean;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.feed.FeedAnalyticsUtil;
import com.meta.xyx.feed.FeedConfigController;
import com.meta.xyx.game.GameAnalyticsUtils;
import com.meta.xyx.game.MetaInfoByGameID;
import com.meta.xyx.helper.AnalyticsHelper;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.http.HttpInit;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.lib.R;
import com.meta.xyx.mod.cpl.CplGameBeanUtil;
import com.meta.xyx.mod.cpl.ObtainRecord;
import com.meta.xyx.mod.cpl.PostRecord;
import com.meta.xyx.mod.cpl.RewardRecord;
import com.meta.xyx.provider.bean.LocationBean;
import com.meta.xyx.provider.util.SessionId;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.ChannelUtil;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.CommonOnceUtil;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.DateUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.JsonUtil;
import com.meta.xyx.utils.LibraBannerControlMap;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.StreamingPkgABTest;
import com.meta.xyx.utils.ToastUtil;
import com.ss.android.tea.common.lib.AppLogNewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用以录入所有跟接口相关的东西，使用接口回调的方式
 */

public class PublicInterfaceDataManager {

    private static String spCenter = "#1#1#";
    private static String spEnd = "#2#2#";

    private static String spEvent = "#3#3#";

    /**
     * File inside filePath that analyticsToBack appends to while the network is unavailable. Each
     * event is written as one JSON object followed by FileUtil.lineSeparator, so the file holds
     * one event per line.
     */
    public static final String FILE_NAME_ALL_NEW_EVENT = "allNewEvent.event";

    public static final String FILE_NAME_ALL_NEW_EVENTS = "allNewEvents.event";
    //应用的事件文件
    public static final String FILE_NAME_APP_EXCEPTION_EVENT = "appExceptionEvent.event";
    public static final String FILE_NAME_APP_CRASH_EVENT = "appCrashEvent.event";
    //插件的崩溃事件文件
    public static final String FILE_NAME_PLUGIN_CRASH_EVENT = "pluginCrashEvent.event";
    private static final int MAX_REMAIN_DURATION = 5;
    /**
     * Robust hot-patch hook shared by the static methods. Most methods first ask
     * PatchProxy.isSupport with this field. When it answers true, the call goes to
     * PatchProxy.accessDispatch or accessDispatchVoid and the body below is skipped, so code
     * placed after that check never runs for a patched method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory for the event files, built from Constants.FILE_BASE. It ends with File.separator
     * so that a file name can be appended directly, as in filePath + FILE_NAME_ALL_NEW_EVENT.
     */
    public static String filePath = Constants.FILE_BASE + File.separator + "event" + File.separator;
    /**
     * Holds the value of DeviceUtil.getOnlyYou(). It is filled on the first postSimpleData call
     * and again on any later call that finds it empty, and it is sent as the onlyId field.
     */
    private static String onlyYou;

    /**
     * Result channel for the asynchronous request methods, which deliver either the parsed bean or
     * an ErrorMessage. Most paths call exactly one of the two methods. The cache-backed CDN
     * lookups can deliver from both onCache and onSuccess, and some paths call neither.
     * Implementations should therefore cope with repeated calls, missing calls and, from
     * getObtainReward, a null ErrorMessage.
     */
    public interface Callback<A> {
        void success(A bean);

        void failed(ErrorMessage error);
    }

    /**
     * Reports a finished task of the given type for the logged-in user, using that user's uuid and
     * session id. If nobody is logged in it returns at once without calling the callback. The type
     * is sent as text, so 3 becomes "3".
     */
    public static void doMission(int type, final Callback<TaskDoMissionBean> callback) {
        if (PatchProxy.isSupport(new Object[]{type, callback}, null, changeQuickRedirect, true, 2369, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, callback}, null, changeQuickRedirect, true, 2369, new Class[]{Integer.TYPE, Callback.class}, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            return;
        }
        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        String uuId = metaUserInfo.getUuId();
        String sessionId = metaUserInfo.getSessionId();
        HttpRequest.create(HttpApi.API().doMission(uuId, sessionId, type + ""))
                .call(new OnRequestCallback<TaskDoMissionBean>() {
                      // Each anonymous callback carries its own Robust hook, so its methods can be
                      // patched apart from the static method that created it.
                      public static ChangeQuickRedirect changeQuickRedirect;

                      @Override
                      public void onSuccess(TaskDoMissionBean result) {
                          if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2428, new Class[]{TaskDoMissionBean.class}, Void.TYPE)) {
                              PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2428, new Class[]{TaskDoMissionBean.class}, Void.TYPE);
                              return;
                          }
                          if (callback != null) {
                              // Only a data value of exactly 2 is passed to success. Any other
                              // value, such as 0 or 1, becomes a failure with a fixed message even
                              // though the HTTP call itself succeeded.
                              if (result.getData() == 2) {
                                  callback.success(result);
                              } else {
                                  callback.failed(ErrorMessage.create("任务失败"));
                              }
                          }
                      }

                      @Override
                      public void onFailed(HttpBaseException e) {
                          if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2429, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                              PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2429, new Class[]{HttpBaseException.class}, Void.TYPE);
                              return;
                          }
                          // Copies the library's error text into a new ErrorMessage. The try block
                          // also covers the caller's failed() implementation, so an exception
                          // thrown there is only printed and never reaches the HTTP library. Most
                          // onFailed handlers below repeat this pattern.
                          if (callback != null) {
                              try {
                                  ErrorMessage error = new ErrorMessage();
                                  error.setMsg(e.getErrorMsg());
                                  callback.failed(error);
                              } catch (Exception e1) {
                                  e1.printStackTrace();
                              }
                          }
                      }
                  }
                );
    }

    /**
     * Adds build, device, channel, usage-day and kernel fields to a map. sendException uses it to
     * enrich exception records before writing them to the log file. A null map is ignored. Any key
     * the caller already set under one of these names is replaced, because Map.put overwrites the
     * value. timestamp is the wall-clock time in milliseconds at the moment of the call.
     */
    public static void addBasicParam(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2370, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2370, new Class[]{Map.class}, Void.TYPE);
            return;
        }

        if (map == null) {
            return;
        }
        map.put("appVersionName", LibBuildConfig.VERSION_NAME);
        map.put("appVersionCode", LibBuildConfig.VERSION_CODE);
        // Brand and phone model are joined with no separator, so a brand "X" and a model "Y1"
        // produce "XY1".
        map.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
        // The build time comes from the string resource R.string.build_time, not from the device,
        // so it is the same on every install of one build.
        map.put("buildTime", MetaCore.getContext().getResources().getString(R.string.build_time));
        map.put("channelId", ChannelUtil.getChannel(MetaCore.getContext()));
        map.put("systemVersion", DeviceUtil.getOsVersion());
        map.put("deviceBrand", DeviceUtil.getBRAND());
        map.put("deviceManufacturer", android.os.Build.MANUFACTURER);
        map.put("use_days", FileUtil.getUseDays());
        map.put("days_since_first_launch", FileUtil.getDaysSinceFirstLaunch());
        map.put("deviceModel", Build.MODEL);
        // Build.TIME is the build time of the device's system image in milliseconds, not the
        // current time. The current time is stored separately under timestamp.
        map.put("deviceTime", Build.TIME);
        map.put("timestamp", System.currentTimeMillis());
        map.put("kernel_version", MetaCore.version());
    }

    /**
     * Merges HttpInit.getCommonParams() into the caller's map. Because putAll runs last, a common
     * parameter replaces any value the caller stored under the same key.
     */
    public static void addAnalyticsParam(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2371, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2371, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        Map<String, Object> commomMap = HttpInit.getCommonParams();
        if (null == map) {
            map = new HashMap<>();
        }
        map.putAll(commomMap);
    }

    /**
     * Looks up a description for the event's kind through MetaKindDesc and stores it under
     * kindDesc. A map without kind, or with an empty kind, is left unchanged. kind must be a
     * String, because the cast fails with ClassCastException for any other type.
     */
    public static void addAnalyticsKindDesc(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2372, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2372, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        if (map != null && map.containsKey("kind")) {
            String kind = (String) map.get("kind");
            if (TextUtils.isEmpty(kind)) {
                return;
            }
            String desc;
            // When appName is present, the two-argument lookup is used, so the description can
            // differ between apps that share the same kind.
            if (map.containsKey("appName")) {
                desc = MetaKindDesc.getInstance().getKindDesc(kind, (String) map.get("appName"));
            } else {
                desc = MetaKindDesc.getInstance().getKindDesc(kind);
            }
            map.put("kindDesc", desc);
        }
    }

    /**
     * Leaves the map unchanged; the endpoint name passed as kind is used only in the broadcast. In
     * debug builds it broadcasts that name together with the map contents, using action
     * com.meta.analytics.RECEIVE and extra key "Request:". In release builds, and for a null map,
     * it does nothing.
     */
    public static void addCommonParams(Map<String, String> map, String kind) {
        if (PatchProxy.isSupport(new Object[]{map, kind}, null, changeQuickRedirect, true, 2373, new Class[]{Map.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map, kind}, null, changeQuickRedirect, true, 2373, new Class[]{Map.class, String.class}, Void.TYPE);
            return;
        }
        if (null != map) {
            if (LibBuildConfig.DEBUG) {
                Intent intent = new Intent("com.meta.analytics.RECEIVE");
                intent.putExtra("Request:", kind + " " + map.toString());
                MetaCore.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * Works like addCommonParams but without an endpoint name: in debug builds it broadcasts the
     * map under the extra key "Log:" and leaves the map unchanged. In release builds it does
     * nothing.
     */
    public static void addParam(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2374, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2374, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        if (null != map) {
            if (LibBuildConfig.DEBUG) {
                Intent intent = new Intent("com.meta.analytics.RECEIVE");
                intent.putExtra("Log:", map.toString());
                MetaCore.getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * 通用的日志统计接口
     */
    public static void analyticsToBack(Map<String, Object> map) {
        // Main analytics path. It enriches the event map in place, sends it to the TEA logger,
        // adds kindDesc, then either posts the event or saves it to a file. The caller's map is
        // changed by every step, so a caller that reuses the map will see the added fields. A null
        // map is ignored.
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2375, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2375, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        if (null == map) {
            return;
        }

        // Game enrichment runs only when the control_content_library toggle is not 0; an unset
        // toggle reads as 0. packageName is preferred over gamePkg. For example, {gamePkg: "a.b"}
        // with no packageName resolves the game from "a.b".
        if (ToggleControl.getValue("control_content_library", 0) != 0) {
            String packageName = null;
            if (map.containsKey("packageName") && map.get("packageName") != null) {
                packageName = map.get("packageName").toString();
            } else if (map.containsKey("gamePkg") && map.get("gamePkg") != null) {
                packageName = map.get("gamePkg").toString();
            }

            if (!TextUtils.isEmpty(packageName)) {

                // Reads the game from the local app database by package name. gameId is stored as
                // a decimal string. If no row is found, gameId is simply not added.
                AppInfoDaoUtil infoDaoUtil = new AppInfoDaoUtil(MetaCore.getContext());
                MetaAppInfo gameInfo = infoDaoUtil.queryBeanByPackageName(packageName);
                if (gameInfo != null) {
                    map.put("gameId", String.valueOf(gameInfo.getGid()));
                }


                // Per-game analytics fields are merged with putAll, so they replace any caller
                // values with the same keys. A null or empty result adds nothing.
                HashMap<String, Object> gameAnalytics = GameAnalyticsUtils.getAnalyticsMap(packageName);
                if (gameAnalytics != null && gameAnalytics.size() != 0) {
                    map.putAll(gameAnalytics);
                }

            }
        }

        // Common parameters, the streaming A/B fields and the feed fields are added after the game
        // fields. A key that appears in more than one of these sources ends up with the value from
        // the step that runs last.
        PublicInterfaceDataManager.addAnalyticsParam(map);

        //添加streaming灰度发布A/B测试的参数
        StreamingPkgABTest.getInstance().addAnalyticsParams(map);

        FeedConfigController.addAnalyticsParams(map);

        FeedAnalyticsUtil.markRecommendFeedDownload(map);

        // The TEA copy is made before kindDesc is added, so the TEA payload lacks kindDesc unless
        // the caller supplied it.
        analyticsToTEA(map);
        PublicInterfaceDataManager.addAnalyticsKindDesc(map);
        // The network check decides where the event goes: a live connection means an immediate
        // post, no connection means a line in the offline file. The check is made once, here.
        if (NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            //网络可用的时候在线统计,直接上传

            JSONObject jsonObject = map2Json(map);

            // The single event is wrapped in a one-element JSON array and sent as the "log"
            // parameter. postSimpleData uses the same envelope.
            JSONArray array = new JSONArray();
            array.put(jsonObject);
            HashMap<String, String> params = new HashMap<>();
            String logJson = array.toString();
            if (LogUtil.isLog()) {

                LogUtil.d("OfflineData", "onlineLog:" + logJson);
            }
            params.put("log", logJson);
            // Passing null to call means no callback runs. The offline file is used only when the
            // availability check above fails, not when this request itself fails later.
            HttpRequest.create(HttpApi.API().analyticsToBack(Constants.ANALYTICS_BACKUP, params))
                    .call(null);
        } else {
            //没有网络的时候事件打点到本地文件中
            JSONObject mapToJson = JsonUtil.mapToJson(map);
            // The third argument to writeText is true so that each offline event is added after
            // the earlier ones rather than replacing the file.
            File file = new File(filePath + FILE_NAME_ALL_NEW_EVENT);
            FileUtil.writeText(mapToJson.toString() + FileUtil.lineSeparator, file, true);
        }
    }

    /**
     * Forwards the event to AppLogNewUtils.onEventV3, using kind as the event name and the whole
     * map, converted to JSON, as its properties. Any exception, including a ClassCastException
     * from a kind that is not a String, is caught and printed only when logging is on.
     */
    public static void analyticsToTEA(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2376, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2376, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        try {
            AppLogNewUtils.onEventV3((String) map.get("kind"), map2Json(map));
        } catch (Exception e) {
            if (LogUtil.isLog()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each map entry into a new JSONObject and never returns null. An entry that
     * JSONObject.put rejects, such as a NaN or infinite Double or a null key, is skipped and
     * logged, and the other entries are kept. A null map throws NullPointerException at keySet().
     */
    @NonNull
    public static JSONObject map2Json(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2377, new Class[]{Map.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, 2377, new Class[]{Map.class}, JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        Set<String> keySet = map.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                if (LogUtil.isLog()) {
                    LogUtil.e(e);
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * 提交数据，不需要会员id
     */
    public static void postSimpleData(Map<String, Object> map) {
        // Lighter upload path than analyticsToBack. It skips the common parameters, game
        // enrichment and TEA forwarding, and adds only device id, session and build fields. It has
        // no network check and no offline file.
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, 2378, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map}, null, changeQuickRedirect, true, 2378, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // The device identifier is read once and then reused from the static field until the field
        // is found empty.
        if (TextUtils.isEmpty(onlyYou)) {
            onlyYou = DeviceUtil.getOnlyYou();
        }
        // kindDesc is added and the debug broadcast is sent before the fixed fields are put, so
        // the broadcast shows the caller's map plus kindDesc only.
        PublicInterfaceDataManager.addAnalyticsKindDesc(map);
        if (LibBuildConfig.DEBUG) {
            Intent intent = new Intent("com.meta.analytics.RECEIVE");
            intent.putExtra("SimpleLog:", map.toString());
            MetaCore.getContext().sendBroadcast(intent);
        }
        // These puts replace any caller values under the same keys. timestamp in particular is
        // always the send time.
        map.put("onlyId", onlyYou);
        map.put("analyticsSessionId", SessionId.getSessionId());
        map.put("timestamp", System.currentTimeMillis());
        map.put("appVersionName", LibBuildConfig.VERSION_NAME);
        map.put("deviceName", DeviceUtil.getBRAND() + DeviceUtil.getPhoneModel());
        map.put("buildTime", MetaCore.getContext().getResources().getString(R.string.build_time));
        // Builds the JSON the same way as map2Json. The difference is that each rejected entry is
        // also reported through sendException, so it lands in the exception event file as well as
        // the log.
        JSONObject jsonObject = new JSONObject();
        Set<String> keySet = map.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                LogUtil.e(e);
                sendException(e);
                e.printStackTrace();
            }
        }
        JSONArray array = new JSONArray();
        array.put(jsonObject);

        HashMap<String, String> simpleMap = new HashMap<>();
        simpleMap.put("log", array.toString());
        // Sent with a null callback, so success and failure are both silent to the caller.
        HttpRequest.create(HttpApi.API().postSimpleData(Constants.ANALYTICS_BACKUP, simpleMap)).call(null);
    }


    /**
     * 根据cdnUrl 获取游戏详情 或者根据gameid 获取游戏详情 或者根据包名 获取游戏详情
     */
    public static void getMetaAppInfoCompat(String cdnUrl, long gameId, String packageName, @NonNull final Callback<MetaAppInfo> callback) {
        // Resolves game details by trying sources in order: the CDN URL, then the numeric game id,
        // then the package name. It fails only when all three inputs are empty. Each fallback
        // calls this method again with the earlier inputs cleared. For example, cdnUrl "" with
        // gameId 42 calls getMetaInfoById("42"). If that fails, the retry passes gameId 0 and so
        // goes straight to the package branch. The callback must not be null, because the
        // empty-input branch calls it directly.
        if (PatchProxy.isSupport(new Object[]{cdnUrl, new Long(gameId), packageName, callback}, null, changeQuickRedirect, true, 2379, new Class[]{String.class, Long.TYPE, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cdnUrl, new Long(gameId), packageName, callback}, null, changeQuickRedirect, true, 2379, new Class[]{String.class, Long.TYPE, String.class, Callback.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(cdnUrl)) {

            //从CDN拉取详情
            getGameDetailFromCdn(cdnUrl, new Callback<MetaAppInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(MetaAppInfo result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2448, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2448, new Class[]{MetaAppInfo.class}, Void.TYPE);
                        return;
                    }
                    // A null result from the CDN is treated like a failure and retried without the
                    // URL.
                    if (result != null) {
                        callback.success(result);
                    } else {
                        //如果这里都获取不到，尝试根据ID去拉数据
                        getMetaAppInfoCompat(null, gameId, packageName, callback);
                    }
                }

                @Override
                public void failed(ErrorMessage error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 2449, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 2449, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // The retry passes null as cdnUrl so the CDN branch cannot be taken again,
                    // which prevents an endless loop between this method and the CDN lookup.
                    getMetaAppInfoCompat(null, gameId, packageName, callback);
                }
            });
        } else if (gameId > 0) {
            // The game id is sent as its decimal string. Only values above 0 reach this branch, so
            // 0 and negative ids go to the package-name lookup.
            getMetaInfoById(gameId + "", new Callback<MetaAppInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(MetaAppInfo result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2470, new Class[]{MetaAppInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2470, new Class[]{MetaAppInfo.class}, Void.TYPE);
                        return;
                    }
                    if (result != null) {
                        callback.success(result);
                    } else {
                        // Passing 0 as the id sends the retry to the package-name branch, or to
                        // the final failure when the package name is empty too.
                        getMetaAppInfoCompat(null, 0, packageName, callback);
                    }
                }

                @Override
                public void failed(ErrorMessage error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 2471, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 2471, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    getMetaAppInfoCompat(null, 0, packageName, callback);
                }
            });
        } else if (!TextUtils.isEmpty(packageName)) {
            getMetaAppInfo(packageName, callback);
        } else {
            // Reached only when cdnUrl is empty, gameId is 0 or less, and packageName is empty.
            callback.failed(ErrorMessage.create("cdnUrl，id，packageName都为空"));
        }
    }

    /**
     * 根据id 或者 pkg 获取游戏详情
     */
    public static void getMetaAppInfoByIdOrPkg(String id, String packageName, final Callback<MetaAppInfo> callback) {
        // Uses the id when it is non-empty and the package name otherwise. Unlike
        // getMetaAppInfoCompat, a failed id lookup goes straight to the callback without trying
        // the package name. A null callback is checked only in the case where both inputs are
        // empty.
        if (PatchProxy.isSupport(new Object[]{id, packageName, callback}, null, changeQuickRedirect, true, 2380, new Class[]{String.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{id, packageName, callback}, null, changeQuickRedirect, true, 2380, new Class[]{String.class, String.class, Callback.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            getMetaInfoById(id, callback);
        } else if (!TextUtils.isEmpty(packageName)) {
            getMetaAppInfo(packageName, callback);
        } else {
            if (callback != null) {
                callback.failed(ErrorMessage.create("参数错误id和包名都为空"));
            }
        }
    }


    /**
     * 根据游戏ID获取游戏详情
     */
    public static void getMetaInfoById(String gameId, final Callback<MetaAppInfo> callback) {
        // Two-step lookup. The id endpoint returns a record holding a cdnUrl, and
        // getGameDetailFromCdn then downloads and parses the document at that URL. The callback
        // therefore receives the CDN document's data, not the id endpoint's own fields.
        if (PatchProxy.isSupport(new Object[]{gameId, callback}, null, changeQuickRedirect, true, 2381, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameId, callback}, null, changeQuickRedirect, true, 2381, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("gameid", gameId);

        PublicInterfaceDataManager.addCommonParams(map, "showGame/selectGameInfoByGameid");
        HttpRequest.create(HttpApi.API().getMetaInfoById(Constants.BASE_NEW_URL + "showGame/selectGameInfoByGameid", map))
                .call(new OnRequestCallback<SinglePackageInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SinglePackageInfoBean singlePackageInfoBean) {
                        if (PatchProxy.isSupport(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2490, new Class[]{SinglePackageInfoBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2490, new Class[]{SinglePackageInfoBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            // A missing body or missing data becomes a failure with a fixed
                            // message, and no CDN request is made.
                            if (singlePackageInfoBean == null || singlePackageInfoBean.getData() == null) {
                                callback.failed(ErrorMessage.create("没有找到数据"));
                            } else {
                                getGameDetailFromCdn(singlePackageInfoBean.getData().getCdnUrl(), callback);
                            }
                        }
                    }

                    @Override
                    public void onCache(SinglePackageInfoBean singlePackageInfoBean) {
                        if (PatchProxy.isSupport(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2491, new Class[]{SinglePackageInfoBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2491, new Class[]{SinglePackageInfoBean.class}, Void.TYPE);
                            return;
                        }
                        // A cached id record is used only when the network is down. Otherwise the
                        // live onSuccess also starts a CDN fetch, and doing both would deliver the
                        // result twice.
                        super.onCache(singlePackageInfoBean);
                        if (callback != null && singlePackageInfoBean != null && singlePackageInfoBean.getData() != null && !NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
                            getGameDetailFromCdn(singlePackageInfoBean.getData().getCdnUrl(), callback);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2492, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2492, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Wraps the package name in a one-entry map and delegates to the map-based overload below.
     */
    public static void getMetaAppInfo(String packageName, final Callback<MetaAppInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{packageName, callback}, null, changeQuickRedirect, true, 2382, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, callback}, null, changeQuickRedirect, true, 2382, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", packageName);

        getMetaAppInfo(map, callback);
    }

    /**
     * Looks up a game by the entries in the map, which the package-name overload fills with
     * packageName, and then fetches the details from the CDN. addCommonParams is called for its
     * debug broadcast only; the map is passed on unchanged.
     */
    public static void getMetaAppInfo(Map<String, String> map, final Callback<MetaAppInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{map, callback}, null, changeQuickRedirect, true, 2383, new Class[]{Map.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{map, callback}, null, changeQuickRedirect, true, 2383, new Class[]{Map.class, Callback.class}, Void.TYPE);
            return;
        }
        PublicInterfaceDataManager.addCommonParams(map, "showGame/V2/selectByPackageName");
        HttpRequest.create(HttpApi.API().getMetaAppInfo(Constants.BASE_NEW_URL + "showGame/V2/selectByPackageName", map))
                .call(new OnRequestCallback<SinglePackageInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SinglePackageInfoBean singlePackageInfoBean) {
                        if (PatchProxy.isSupport(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2501, new Class[]{SinglePackageInfoBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2501, new Class[]{SinglePackageInfoBean.class}, Void.TYPE);
                            return;
                        }
                        // If getData() is null, the resulting exception is caught and printed, and
                        // in that case the callback receives nothing.
                        if (callback != null && singlePackageInfoBean != null) {
                            try {
                                getGameDetailFromCdn(singlePackageInfoBean.getData().getCdnUrl(), callback);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCache(final SinglePackageInfoBean singlePackageInfoBean) {
                        if (PatchProxy.isSupport(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2502, new Class[]{SinglePackageInfoBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{singlePackageInfoBean}, this, changeQuickRedirect, false, 2502, new Class[]{SinglePackageInfoBean.class}, Void.TYPE);
                            return;
                        }
                        super.onCache(singlePackageInfoBean);
                        // When offline, the cached record is converted straight to MetaAppInfo
                        // instead of going through the CDN, because the CDN fetch would need the
                        // network.
                        boolean isCanUse = NetworkUtil.isNetworkAvailable(MetaCore.getContext());
                        if (!isCanUse) {
                            // The conversion and the callback are posted to the main looper, so on
                            // this path the callback runs on the UI thread.
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                                 public static ChangeQuickRedirect changeQuickRedirect;

                                                 @Override
                                                 public void run() {
                                                     if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2504, null, Void.TYPE)) {
                                                         PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2504, null, Void.TYPE);
                                                         return;
                                                     }
                                                     if (callback != null && singlePackageInfoBean != null) {
                                                         try {
                                                             MetaAppInfo metaAppInfo = ConvertUtils.convertSinglePackageInfoBeanToMetaAppInfo(singlePackageInfoBean);
                                                             callback.success(metaAppInfo);
                                                         } catch (Exception e) {
                                                             e.printStackTrace();
                                                         }
                                                     }
                                                 }
                                             }
                            );
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2503, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2503, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 从CDN上拉取游戏详情
     */
    public static void getGameDetailFromCdn(String cdnUrl, final Callback<MetaAppInfo> callback) {
        // Public entry point for the CDN detail fetch. getMetaInfoById, getMetaAppInfo and
        // getMetaAppInfoCompat all reach the CDN through this method, and it delegates to the
        // private implementation below.
        if (PatchProxy.isSupport(new Object[]{cdnUrl, callback}, null, changeQuickRedirect, true, 2384, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cdnUrl, callback}, null, changeQuickRedirect, true, 2384, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        getGameDataFromCdnUrl(cdnUrl, callback);
    }

    private static void getGameDataFromCdnUrl(String cdnUrl, final Callback<MetaAppInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{cdnUrl, callback}, null, changeQuickRedirect, true, 2385, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{cdnUrl, callback}, null, changeQuickRedirect, true, 2385, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        // Downloads the CDN JSON as a raw string under a custom cache strategy. A cached copy
        // counts only if it parses into MetaAppInfo with a non-empty apkUrl, and it is kept for
        // getCacheTimeSecond seconds.
        HttpRequest.create(HttpApi.API().getGameDataFromCdnUrl(cdnUrl))
                .cacheStrategy(new CacheStrategy.DefaultCacheStrategy<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean isValidCache(String cache) {
                        if (PatchProxy.isSupport(new Object[]{cache}, this, changeQuickRedirect, false, 2508, new Class[]{String.class}, Boolean.TYPE)) {
                            return (Boolean) PatchProxy.accessDispatch(new Object[]{cache}, this, changeQuickRedirect, false, 2508, new Class[]{String.class}, Boolean.TYPE);
                        }
                        // An empty cache is rejected, and so is a cache whose parsed info lacks
                        // apkUrl. A stored document without a download link therefore never counts
                        // as valid.
                        if (TextUtils.isEmpty(cache)) {
                            return false;
                        }
                        MetaAppInfo info = ConvertUtils.convertCdnGameToMetaAppInfo(cache);
                        if (info == null || TextUtils.isEmpty(info.apkUrl)) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public int getCacheTimeSecond() {
                        // 60 * 60 * 2 = 7200 seconds, which is two hours of cache lifetime.
                        return 60 * 60 * 2;
                    }

                    @Override
                    public int getStrategyType() {
                        return 2;
                    }
                })
                .call(new OnRequestCallback<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // Keeps the body last delivered through onCache on this callback instance.
                    // onFailed uses it to answer from the cache when the live request fails.
                    String cacheData;

                    @Override
                    public void onSuccess(String result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2505, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2505, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        // A body that does not parse into MetaAppInfo becomes a failure with the
                        // network-trouble message, even though the download itself succeeded.
                        MetaAppInfo info = ConvertUtils.convertCdnGameToMetaAppInfo(result);
                        if (info != null) {
                            callback.success(info);
                        } else {
                            callback.failed(ErrorMessage.create("网络链接故障，请检查下您的网络环境~"));
                        }
                    }

                    @Override
                    public void onCache(String result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2506, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2506, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        // Nothing here stops both onCache and onSuccess from reaching the callback
                        // for one request. Callers may see success twice, first from the cached
                        // copy and then from the fresh one.
                        super.onCache(result);
                        cacheData = result;
                        MetaAppInfo info = ConvertUtils.convertCdnGameToMetaAppInfo(result);
                        if (info != null) {
                            callback.success(info);
                        } else {
                            callback.failed(ErrorMessage.create("网络链接故障，请检查下您的网络环境~"));
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2507, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2507, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            // The fallback to the cached body works only if onCache ran before
                            // this failure. If it did not, cacheData is still null and the outcome
                            // depends on how the converter handles null.
                            MetaAppInfo info = ConvertUtils.convertCdnGameToMetaAppInfo(cacheData);
                            if (info != null) {
                                callback.success(info);
                            } else {
                                try {
                                    ErrorMessage error = new ErrorMessage();
                                    error.setMsg(e.getErrorMsg());
                                    callback.failed(error);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 是否需要更新
     */
    public static void needToUpdate(long gid, final String packageName, String version, long lastUpdateTime, String platform,
                                    final Callback<UpdateGame> callback) {
        // Asks the server whether a game has an update. gid and lastUpdateTime are always sent as
        // decimal strings, so gid 0 becomes "0". version and platform are left out when they are
        // null or empty. A null UpdateGame body calls neither success nor failed.
        if (PatchProxy.isSupport(new Object[]{new Long(gid), packageName, version, new Long(lastUpdateTime), platform, callback}, null, changeQuickRedirect, true, 2386, new Class[]{Long.TYPE, String.class, String.class, Long.TYPE, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(gid), packageName, version, new Long(lastUpdateTime), platform, callback}, null, changeQuickRedirect, true, 2386, new Class[]{Long.TYPE, String.class, String.class, Long.TYPE, String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gid", String.valueOf(gid));
        map.put("packageName", packageName);
        map.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        if (version != null && version.length() > 0) {
            map.put("version", version);
        }
        if (platform != null && platform.length() > 0) {
            map.put("platform", platform);
        }

        PublicInterfaceDataManager.addCommonParams(map, "updateGame/isUpdateAvailable");
        HttpRequest.create(HttpApi.API().needToUpdate(Constants.BASE_NEW_URL + "updateGame/isUpdateAvailable", map))
                .call(new OnRequestCallback<UpdateGame>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(UpdateGame updateGame) {
                        if (PatchProxy.isSupport(new Object[]{updateGame}, this, changeQuickRedirect, false, 2509, new Class[]{UpdateGame.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{updateGame}, this, changeQuickRedirect, false, 2509, new Class[]{UpdateGame.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null && updateGame != null) {
                            callback.success(updateGame);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2510, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2510, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    public static void getLocation(final Callback<LocationBean> callback) {
        // Asks an IP lookup service for the device's public address and location. It maps the
        // fields of the reply into a LocationBean and passes that bean to success.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2387, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2387, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.create(HttpApi.API().getLocation("https://api.ip138.com/query/?datatype=jsonp&token=YOUR_IP138_TOKEN", map))
                .call(new OnRequestCallback<Ip138Bean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Ip138Bean ip138Bean) {
                        if (PatchProxy.isSupport(new Object[]{ip138Bean}, this, changeQuickRedirect, false, 2511, new Class[]{Ip138Bean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{ip138Bean}, this, changeQuickRedirect, false, 2511, new Class[]{Ip138Bean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            // The IP is set only when it is non-empty, so an empty reply leaves
                            // network_ip unset.
                            String clientIp = ip138Bean.getIp();


                            LocationBean bean = new LocationBean();
                            if (!TextUtils.isEmpty(clientIp))
                                bean.setNetwork_ip(clientIp);
                            String[] locations = ip138Bean.getData();
                            // Array positions map to country, city, local area and provider. Extra
                            // positions are ignored and empty ones are skipped. For example, ["A",
                            // "B", "", ""] sets only the country and the city.
                            if (locations != null)
                                for (int i = 0; i < locations.length; i++) {
                                    if (!TextUtils.isEmpty(locations[i])) {
                                        //存储联网后返回的位置信息
                                        switch (i) {
                                            case 0:
                                                bean.setNetwork_country(locations[i]);
                                                break;
                                            case 1:
                                                bean.setNetwork_city(locations[i]);
                                                break;
                                            case 2:
                                                bean.setNetwork_local(locations[i]);
                                                break;
                                            case 3:
                                                bean.setNetwork_provider(locations[i]);
                                                break;
                                        }
                                    }
                                }
                            callback.success(bean);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2512, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2512, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Shortcut that labels the source of the exception as "Constant Function".
     */
    public static void sendException(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, 2388, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{e}, null, changeQuickRedirect, true, 2388, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        sendException(e, "Constant Function");
    }

    /**
     * Records an exception in two places. Debug builds also write a plain-text copy to
     * error.log.txt, and every build appends a JSON record to the app exception event file.
     * Failures while building or writing the JSON record are caught and logged, so this method
     * does not throw back into the code that is reporting an error.
     */
    public static void sendException(Throwable e, String fromClass) {
        if (PatchProxy.isSupport(new Object[]{e, fromClass}, null, changeQuickRedirect, true, 2389, new Class[]{Throwable.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{e, fromClass}, null, changeQuickRedirect, true, 2389, new Class[]{Throwable.class, String.class}, Void.TYPE);
            return;
        }

        File file = new File(Constants.FILE_BASE + "/error.log.txt");
        if (LibBuildConfig.DEBUG) {
            String date = DateUtil.getCurDateStr();
            FileUtil.initPath();
            PrintWriter printWriter;
            try {
                // new PrintWriter(file) truncates the file, so error.log.txt holds only the latest
                // exception with its date line.
                printWriter = new PrintWriter(file);
                printWriter.append(date).append("\n");
                e.printStackTrace(printWriter);
                printWriter.close();
            } catch (FileNotFoundException ex) {
                LogUtil.e(ex);
                ex.printStackTrace();
            }
        }
        // The JSON record holds the message, the source label, the exception's own stack trace,
        // and separate text for its suppressed exceptions and its cause.
        try {
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("kind", "app_exception_log");
            jsonObject.put("exception_from", "app");
            jsonObject.put("exception_message", e.getMessage());
            jsonObject.put("exception_from_class", fromClass);
            StackTraceElement[] stackTrace = e.getStackTrace();
            // The trace text starts with the exception's toString, followed by one frame per line,
            // each ending with FileUtil.lineSeparator.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(e);
            stringBuffer.append(FileUtil.lineSeparator);
            if (stackTrace != null) {
                for (StackTraceElement stack : stackTrace) {
                    stringBuffer.append(stack);
                    stringBuffer.append(FileUtil.lineSeparator);
                }
            }


            // Throwable.getSuppressed exists only from API 19 (KITKAT), so on older devices the
            // exception_suppressed field is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                StringBuffer sb = new StringBuffer();
                Throwable[] suppressed = e.getSuppressed();
                if (suppressed !=
                        null) {
                    for (Throwable throwable : suppressed) {
                        addCrashMessage(sb, throwable);
                    }
                }
                jsonObject.put("exception_suppressed", sb.toString());
            }
            // The cause chain is rendered by addCrashMessage, which goes two levels deep from
            // e.getCause(). A null cause gives an empty string.
            StringBuffer sb = new StringBuffer();
            addCrashMessage(sb, e.getCause());
            jsonObject.put("exception_cause", sb.toString());
            jsonObject.put("exception_stackTrace", stringBuffer.toString());

            // The JSON is turned into a map so that addBasicParam can add the device fields, and
            // then turned back into JSON. The result is appended as one line to the app exception
            // event file.
            HashMap<String, Object> objectHashMap = JsonUtil.jsonToMap(jsonObject);
            addBasicParam(objectHashMap);
            JSONObject mapToJson = JsonUtil.mapToJson(objectHashMap);
            File exceptionLogFile = new File(filePath + FILE_NAME_APP_EXCEPTION_EVENT);
            FileUtil.writeText(mapToJson.toString() + FileUtil.lineSeparator, exceptionLogFile, true);
        } catch (Exception ex) {
            LogUtil.e(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Appends "Caused by: " with the throwable's text and stack frames, then repeats this once for
     * its own cause. For example, with e causing A, A causing B and B causing C, a call with A
     * writes A and B but not C. A null throwable appends nothing.
     */
    private static void addCrashMessage(StringBuffer sb, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{sb, throwable}, null, changeQuickRedirect, true, 2390, new Class[]{StringBuffer.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{sb, throwable}, null, changeQuickRedirect, true, 2390, new Class[]{StringBuffer.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (throwable != null) {
            sb.append("Caused by: ");
            sb.append(throwable);
            sb.append(FileUtil.lineSeparator);
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace != null) {
                for (StackTraceElement stackTraceElement : stackTrace) {
                    sb.append(stackTraceElement);
                    sb.append(FileUtil.lineSeparator);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                sb.append("Caused by: ");
                sb.append(cause);
                sb.append(FileUtil.lineSeparator);
                StackTraceElement[] causeStackTrace = cause.getStackTrace();
                if (causeStackTrace != null) {
                    for (StackTraceElement stackTraceElement : causeStackTrace) {
                        sb.append(stackTraceElement);
                        sb.append(FileUtil.lineSeparator);
                    }
                }
            }
        }
    }

    /**
     * The user bean only controls whether the request is made: a null bean returns without any
     * callback. None of its fields go into the request, whose map stays empty.
     */
    public static void getRedPackInfo(MetaUserInfo bean, final Callback<CampaignInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{bean, callback}, null, changeQuickRedirect, true, 2391, new Class[]{MetaUserInfo.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean, callback}, null, changeQuickRedirect, true, 2391, new Class[]{MetaUserInfo.class, Callback.class}, Void.TYPE);
            return;
        }
        if (null == bean) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        PublicInterfaceDataManager.addCommonParams(map, "event/getRedPackInfo");
        HttpRequest.create(HttpApi.API().getRedPackInfo(Constants.BASE_NEW_URL + "event/getRedPackInfo", map))
                .call(new OnRequestCallback<CampaignInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CampaignInfo info) {
                        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2430, new Class[]{CampaignInfo.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false, 2430, new Class[]{CampaignInfo.class}, Void.TYPE);
                            return;
                        }
                        // Only a return type of exactly "SUCCESS" counts as success; any other
                        // type fails with the server's return message. A null body calls neither
                        // method.
                        if (info != null) {
                            if (info.getReturnType().equals("SUCCESS")) {
                                //成功
                                if (callback != null) {
                                    callback.success(info);
                                }

                            } else {
                                //失败
                                String msg = info.getReturnMsg();
                                if (msg.equals("Error_IdentityError")) {
                                }
                                if (callback != null) {
                                    callback.failed(ErrorMessage.create(msg));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2431, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2431, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Calls the mods check endpoint at LibBuildConfig.BASE_MODS_URL + "/check" and passes the raw
     * response string to success without parsing or checking it.
     */
    public static void updateMods(final Callback<String> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2392, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2392, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.create(HttpApi.API().updateMods(LibBuildConfig.BASE_MODS_URL + "/check", map))
                .call(new OnRequestCallback<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2432, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2432, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2433, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2433, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                });
    }


    /**
     * Fetches one remote setting by appending the key to the setting path. The SettingBean is
     * passed on without checks, so callers such as getLoginNextDayTime, the sleep loaders and
     * getModRewardConfig test return_code and data themselves.
     */
    public static void getRemoteSettingForKey(String key, final Callback<SettingBean> callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, null, changeQuickRedirect, true, 2393, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key, callback}, null, changeQuickRedirect, true, 2393, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getRemoteSettingForKey(Constants.BASE_NEW_URL + "setting/" + key))
                .call(new OnRequestCallback<SettingBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SettingBean result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2434, new Class[]{SettingBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2434, new Class[]{SettingBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2435, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2435, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a language entry by key from the getLanguage setting path. The parsed
     * SettingLanguage goes to success without checks.
     */
    public static void getRemoteLanguageForKey(String key, final Callback<SettingLanguage> callback) {
        if (PatchProxy.isSupport(new Object[]{key, callback}, null, changeQuickRedirect, true, 2394, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key, callback}, null, changeQuickRedirect, true, 2394, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getRemoteLanguageForKey(Constants.BASE_NEW_URL + "setting/getLanguage/" + key))
                .call(new OnRequestCallback<SettingLanguage>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SettingLanguage result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2436, new Class[]{SettingLanguage.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2436, new Class[]{SettingLanguage.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2437, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2437, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 检测地址
     */
    public static void getLockLocationFromRemote(final Callback<LockLocationBean> callback) {
        // Asks the server whether the device is in a banned region. The LockLocationBean is
        // delivered without checking its return code.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2395, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2395, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getLockLocationFromRemote(Constants.BASE_NEW_URL + "setting/isInBanRegion"))
                .call(new OnRequestCallback<LockLocationBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(LockLocationBean result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2438, new Class[]{LockLocationBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2438, new Class[]{LockLocationBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2439, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2439, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /***
     * 获取增加荣誉的比例
     */
    public static void getCareerAddHonorScale(String type, final Callback<CareerApiDataBean<Double>> callback) {
        // Fetches the honor add-on scale for a type. The callback must be non-null, because
        // onSuccess calls it without a check. The result is passed on without a return-code check.
        if (PatchProxy.isSupport(new Object[]{type, callback}, null, changeQuickRedirect, true, 2396, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, callback}, null, changeQuickRedirect, true, 2396, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpRequest.create(HttpApi.API().getCareerAddHonorScale(Constants.BASE_NEW_URL + "achievement/getAddonConfig", map))
                .call(new OnRequestCallback<CareerApiDataBean<Double>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CareerApiDataBean<Double> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2440, new Class[]{CareerApiDataBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2440, new Class[]{CareerApiDataBean.class}, Void.TYPE);
                            return;
                        }
                        callback.success(result);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2441, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2441, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        try {
                            ErrorMessage error = new ErrorMessage();
                            error.setMsg(e.getErrorMsg());
                            callback.failed(error);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 检测游戏是否可以增加荣誉点
     */
    public static void getIsAddHonorScale(String type, String gamePkg, final Callback<CareerApiDataBean<Boolean>> callback) {
        // Asks whether a game may earn honor points; the package is sent under the key packName.
        // As with the scale lookup, the callback must be non-null and the result is not checked.
        if (PatchProxy.isSupport(new Object[]{type, gamePkg, callback}, null, changeQuickRedirect, true, 2397, new Class[]{String.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, gamePkg, callback}, null, changeQuickRedirect, true, 2397, new Class[]{String.class, String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("packName", gamePkg);
        HttpRequest.create(HttpApi.API().getIsAddHonorScale(Constants.BASE_NEW_URL + "achievement/login/u/checkAddon", map))
                .call(new OnRequestCallback<CareerApiDataBean<Boolean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CareerApiDataBean<Boolean> result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2442, new Class[]{CareerApiDataBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2442, new Class[]{CareerApiDataBean.class}, Void.TYPE);
                            return;
                        }
                        callback.success(result);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2443, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2443, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        try {
                            ErrorMessage error = new ErrorMessage();
                            error.setMsg(e.getErrorMsg());
                            callback.failed(error);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 分享游戏赢得荣誉点的接口
     */
    public static void shareHonorScale(String gamePkg) {
        // Tells the server a game was shared so honor can be credited. The response is ignored:
        // both handlers are empty and carry no patch checks.
        if (PatchProxy.isSupport(new Object[]{gamePkg}, null, changeQuickRedirect, true, 2398, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gamePkg}, null, changeQuickRedirect, true, 2398, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("packName", gamePkg);
        HttpRequest.create(HttpApi.API().shareHonorScale(Constants.BASE_NEW_URL + "achievement/login/u/shareAddon", map))
                .call(new OnRequestCallback<CareerApiDataBean<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(CareerApiDataBean<String> result) {
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                    }
                });
    }

    /**
     * 获取荣誉点对战的对手信息
     */
    public static void getGameMatchPlayerList(String gamePkg, final Callback<PointBattlePlayer> callback) {
        // Fetches opponents for an honor battle from the BASE_NEW_URL_INDEX host. With no network
        // it fails at once on the calling thread, before any request is made. A null body or a
        // null player list becomes the fixed "no opponent" failure.
        if (PatchProxy.isSupport(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2399, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2399, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (callback != null) {
                callback.failed(ErrorMessage.create("网络不可用"));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put("gamePkg", gamePkg);
        PublicInterfaceDataManager.addCommonParams(map, "rankservice/v2/points/getBattlePlayer");
        HttpRequest.create(HttpApi.API().getGameMatchPlayerList01(Constants.BASE_NEW_URL_INDEX + "rankservice/v2/points/getBattlePlayer", map))
                .call(new OnRequestCallback<PointBattlePlayer>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(PointBattlePlayer result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2444, new Class[]{PointBattlePlayer.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2444, new Class[]{PointBattlePlayer.class}, Void.TYPE);
                            return;
                        }
                        if (result == null || result.getBattlePlayerList() == null) {
                            if (callback != null) {
                                callback.failed(ErrorMessage.create("暂时没有荣誉点对手"));
                            }
                        } else {
                            if (callback != null) {
                                callback.success(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2445, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2445, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 获取荣誉点加成
     */
    public static void honorAddition(String gamePkg, final Callback<HonorAddition> callback) {
        // Requests the honor bonus for a package after the same up-front network check. Only
        // return_code 200 counts as success; anything else gives the fixed "bonus failed" message.
        if (PatchProxy.isSupport(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2400, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2400, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (callback != null) {
                callback.failed(ErrorMessage.create("网络不可用"));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("packName", gamePkg);
        HttpRequest.create(HttpApi.API().honorAddition(Constants.BASE_NEW_URL + "achievement/login/u/honorAddition", map))
                .call(new OnRequestCallback<HonorAddition>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HonorAddition result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2446, new Class[]{HonorAddition.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2446, new Class[]{HonorAddition.class}, Void.TYPE);
                            return;
                        }
                        if (result != null && result.getReturn_code() == 200) {
                            if (callback != null) {
                                callback.success(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(ErrorMessage.create("加成失败"));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2447, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2447, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 游戏内容里面荣誉加成的广告位的展示
     */
    public static void honorAdditionShow(final Callback<HonorAdditionShow> callback) {
        // Checks whether the in-game honor ad slot should show. A non-200 reply fails with an
        // empty message, so callers cannot tell that case apart from a null body.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2401, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2401, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (callback != null) {
                callback.failed(ErrorMessage.create("网络不可用"));
            }
            return;
        }
        HttpRequest.create(HttpApi.API().honorAdditionShow(Constants.BASE_NEW_URL + "setting/adHonorInGame"))
                .call(new OnRequestCallback<HonorAdditionShow>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HonorAdditionShow result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2450, new Class[]{HonorAdditionShow.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2450, new Class[]{HonorAdditionShow.class}, Void.TYPE);
                            return;
                        }
                        if (result != null && result.getReturn_code() == 200) {
                            if (callback != null) {
                                callback.success(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(ErrorMessage.create(""));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2451, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2451, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Asks the server to credit a random gold reward to the given user id. It fails at once when
     * offline, and a non-200 or null reply gives an empty failure message.
     */
    public static void randomGoldReward(String userId, final Callback<ADPlaceHolderRandomGoldReward> callback) {
        if (PatchProxy.isSupport(new Object[]{userId, callback}, null, changeQuickRedirect, true, 2402, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{userId, callback}, null, changeQuickRedirect, true, 2402, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (callback != null) {
                callback.failed(ErrorMessage.create("网络不可用"));
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        HttpRequest.create(HttpApi.API().randomGoldReward(Constants.BASE_NEW_URL + "ads/rechargeToUserIdByTreasureBoxPoint", map))
                .call(new OnRequestCallback<ADPlaceHolderRandomGoldReward>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ADPlaceHolderRandomGoldReward result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2452, new Class[]{ADPlaceHolderRandomGoldReward.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2452, new Class[]{ADPlaceHolderRandomGoldReward.class}, Void.TYPE);
                            return;
                        }
                        if (result != null && result.getReturn_code() == 200) {
                            if (callback != null) {
                                callback.success(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(ErrorMessage.create(""));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2453, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2453, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Fetches the share-domain configuration from the domain pool. The network check and the
     * handling of return code 200 match randomGoldReward.
     */
    public static void getRemoteScheme(final Callback<BeanReplaceShareUrl> callback) {


        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2403, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2403, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(MetaCore.getContext())) {
            if (callback != null) {
                callback.failed(ErrorMessage.create("网络不可用"));
            }
            return;
        }

        HttpRequest.create(HttpApi.API().getRemoteScheme(Constants.BASE_NEW_URL + "domainPool/getDomain"))
                .call(new OnRequestCallback<BeanReplaceShareUrl>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanReplaceShareUrl result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2454, new Class[]{BeanReplaceShareUrl.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2454, new Class[]{BeanReplaceShareUrl.class}, Void.TYPE);
                            return;
                        }

                        if (result != null && result.getReturn_code() == 200) {
                            if (callback != null) {
                                callback.success(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.failed(ErrorMessage.create(""));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2455, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2455, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * Fetches the signing information used before the payment-account authorization step. The bean
     * goes to success unchecked, and there is no up-front network check.
     */
    public static void getAliPayAutoInfo(final Callback<BeanAliPaySign> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2404, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2404, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getAliPayAutoInfo(Constants.BASE_NEW_URL_INDEX + "auth/ali/getSign"))
                .call(new OnRequestCallback<BeanAliPaySign>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanAliPaySign result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2456, new Class[]{BeanAliPaySign.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2456, new Class[]{BeanAliPaySign.class}, Void.TYPE);
                            return;
                        }
                        //支付宝的信息
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2457, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2457, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Sends the authorization code from the payment app to bind that account to the logged-in
     * user. The response bean goes to success without checking its return code.
     */
    public static void bindingAliPayAccount(String authCode, final Callback<BeanAliPayBindingAccount> callback) {
        if (PatchProxy.isSupport(new Object[]{authCode, callback}, null, changeQuickRedirect, true, 2405, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{authCode, callback}, null, changeQuickRedirect, true, 2405, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("authCode", authCode);
        HttpRequest.create(HttpApi.API().bindingAliPayAccount01(Constants.BASE_NEW_URL + "user/login/u/authAlipay", map))
                .call(new OnRequestCallback<BeanAliPayBindingAccount>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanAliPayBindingAccount result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2458, new Class[]{BeanAliPayBindingAccount.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2458, new Class[]{BeanAliPayBindingAccount.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(result);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2459, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2459, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the list of linked app packages. The bean is passed through as returned, and there
     * is no network pre-check.
     */
    public static void getIntermodalAppList(final Callback<IntermodalAppPkgBean> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2406, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2406, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getIntermodalAppList(Constants.BASE_NEW_URL_INDEX + "apiserv/api/intermodal/getApps"))
                .call(new OnRequestCallback<IntermodalAppPkgBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(IntermodalAppPkgBean intermodalAppPkgBean) {
                        if (PatchProxy.isSupport(new Object[]{intermodalAppPkgBean}, this, changeQuickRedirect, false, 2460, new Class[]{IntermodalAppPkgBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{intermodalAppPkgBean}, this, changeQuickRedirect, false, 2460, new Class[]{IntermodalAppPkgBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(intermodalAppPkgBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2461, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2461, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the activity entry shown on a game's detail page. The game id is sent as its decimal
     * string, so 7 becomes "7".
     */
    public static void getEventInfo(long gameId, final Callback<GameDetailsEventBean> callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(gameId), callback}, null, changeQuickRedirect, true, 2407, new Class[]{Long.TYPE, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(gameId), callback}, null, changeQuickRedirect, true, 2407, new Class[]{Long.TYPE, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gameId", gameId + "");

        HttpRequest.create(HttpApi.API().getEventInfo(Constants.BASE_NEW_URL_INDEX + "apiserv/api/gameserv/game/activityEnter/show", map))
                .call(new OnRequestCallback<GameDetailsEventBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(GameDetailsEventBean gameDetailsEventBean) {
                        if (PatchProxy.isSupport(new Object[]{gameDetailsEventBean}, this, changeQuickRedirect, false, 2462, new Class[]{GameDetailsEventBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{gameDetailsEventBean}, this, changeQuickRedirect, false, 2462, new Class[]{GameDetailsEventBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.success(gameDetailsEventBean);
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2463, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2463, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 发送 关数 LEVEL
     */
    public static void sendDataToServer(long record, String packageName, final Callback<PostRecord.DataBean> callback) {
        // Reports the level reached in a game, with type "stage" and the record as a decimal
        // string, so 12 becomes "12". Success receives only the inner DataBean, and only when
        // return_code is 200 and data is non-null. Any other reply fails with a blank
        // ErrorMessage.
        if (PatchProxy.isSupport(new Object[]{new Long(record), packageName, callback}, null, changeQuickRedirect, true, 2408, new Class[]{Long.TYPE, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(record), packageName, callback}, null, changeQuickRedirect, true, 2408, new Class[]{Long.TYPE, String.class, Callback.class}, Void.TYPE);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);

        map.put("type", "stage");
        map.put("record", record + "");


        HttpRequest.create(HttpApi.API().sendDataToServer01(Constants.BASE_NEW_URL + "cps/record", map))
                .call(new OnRequestCallback<PostRecord>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(PostRecord postRecord) {
                        if (PatchProxy.isSupport(new Object[]{postRecord}, this, changeQuickRedirect, false, 2464, new Class[]{PostRecord.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{postRecord}, this, changeQuickRedirect, false, 2464, new Class[]{PostRecord.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (postRecord.getReturn_code() == 200 && postRecord.getData() != null) {
                                callback.success(postRecord.getData());
                            } else {
                                callback.failed(new ErrorMessage());
                                if (LogUtil.isLog()) {
                                    ToastUtil.showInterfaceError("发送关数的接口失败", true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2465, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2465, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        // These debug toasts run whether or not a callback was supplied.
                        if (LogUtil.isLog()) {
                            ToastUtil.toastOnUIThread("关数发送失败");
                            ToastUtil.showInterfaceError("发送关数的接口失败", true);
                        }
                    }
                });
    }


    /**
     * Fetches the reward task list for a game. The level is read from CplGameBeanUtil at call time
     * and sent as text. A non-200 code or an empty list fails with a blank ErrorMessage. onFailed
     * also drops the library's error text.
     */
    public static void getCpsTaskList(String packageName, final Callback<List<RewardRecord.RewardRecordBean>> callback) {
        if (PatchProxy.isSupport(new Object[]{packageName, callback}, null, changeQuickRedirect, true, 2409, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, callback}, null, changeQuickRedirect, true, 2409, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        String record = CplGameBeanUtil.getLevelGame(packageName) + "";

        Map<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("record", record);
        HttpRequest.create(HttpApi.API().getCpsTaskList(Constants.BASE_NEW_URL + "cps/rewardGameList", map))
                .call(new OnRequestCallback<RewardRecord>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(RewardRecord rewardRecord) {
                        if (PatchProxy.isSupport(new Object[]{rewardRecord}, this, changeQuickRedirect, false, 2466, new Class[]{RewardRecord.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{rewardRecord}, this, changeQuickRedirect, false, 2466, new Class[]{RewardRecord.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (rewardRecord.getReturn_code() != 200 || CheckUtils.isEmpty(rewardRecord.getData())) {
                                callback.failed(new ErrorMessage());
                                if (LogUtil.isLog()) {
                                    ToastUtil.showInterfaceError("cpl任务的接口是空的", true);
                                }
                            } else {
                                callback.success(rewardRecord.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2467, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2467, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            callback.failed(new ErrorMessage());
                        }
                    }
                });
    }

    /**
     * Claims a reward, sending rewardId under the key record. Code 200 calls success with a fixed
     * text. Any other code with an empty message calls failed(null), so callers must accept a null
     * ErrorMessage. A non-empty server message is only shown as a toast, and the callback is not
     * called at all.
     */
    public static void getObtainReward(String packageName, String rewardId, final Callback<String> callback) {
        if (PatchProxy.isSupport(new Object[]{packageName, rewardId, callback}, null, changeQuickRedirect, true, 2410, new Class[]{String.class, String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{packageName, rewardId, callback}, null, changeQuickRedirect, true, 2410, new Class[]{String.class, String.class, Callback.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("packageName", packageName);
        body.put("record", rewardId);
        HttpRequest.create(HttpApi.API().getObtainReward(Constants.BASE_NEW_URL + "cps/login/u/requestCpsReward", body))
                .call(new OnRequestCallback<ObtainRecord>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ObtainRecord obtainRecord) {
                        if (PatchProxy.isSupport(new Object[]{obtainRecord}, this, changeQuickRedirect, false, 2468, new Class[]{ObtainRecord.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{obtainRecord}, this, changeQuickRedirect, false, 2468, new Class[]{ObtainRecord.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (obtainRecord.getReturn_code() == 200) {
                                callback.success("领取成功");
                            } else {
                                String returnMsg = obtainRecord.getReturn_msg();
                                if (TextUtils.isEmpty(returnMsg)) {
                                    callback.failed(null);
                                } else {
                                    //失败不回调
                                    ToastUtil.toastOnUIThread(returnMsg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2469, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2469, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            if (LogUtil.isLog()) {
                                ToastUtil.showInterfaceError("领取的接口报错", true);
                            }
                        }
                    }
                });
    }


    /**
     * 获取每一个游戏的 存档配置信息
     */
    public static void getAppArchiveConfigAsync(final Callback<List<ArchiveCfg>> callback) {
        // Fetches the save-file configuration list for the games. A non-200 code or null data
        // fails with "return value error".
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2411, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2411, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        String url = Constants.BASE_NEW_URL_INDEX + "apiserv/game/archive/conf/list";
        HttpRequest.create(HttpApi.API().getAppArchiveConfigAsync(url))
                .call(new OnRequestCallback<ArchiveCfgBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArchiveCfgBean archiveCfgBean) {
                        if (PatchProxy.isSupport(new Object[]{archiveCfgBean}, this, changeQuickRedirect, false, 2472, new Class[]{ArchiveCfgBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{archiveCfgBean}, this, changeQuickRedirect, false, 2472, new Class[]{ArchiveCfgBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (archiveCfgBean.getReturn_code() != 200 || archiveCfgBean.getData() == null) {
                                callback.failed(ErrorMessage.create("return value error"));
                            } else {
                                callback.success(archiveCfgBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2473, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2473, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取已经存档过的游戏
     */
    public static void getAllAppArchiveAsync(final Callback<List<Archive>> callback) {
        // Fetches all games that have saves. Only return_code is checked, so success can receive a
        // null list.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2412, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2412, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        String url = Constants.BASE_NEW_URL_INDEX + "apiserv/game/archive/list";
        HttpRequest.create(HttpApi.API().getAllAppArchiveAsync(url))
                .call(new OnRequestCallback<AllArchiveBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(AllArchiveBean allArchiveBean) {
                        if (PatchProxy.isSupport(new Object[]{allArchiveBean}, this, changeQuickRedirect, false, 2474, new Class[]{AllArchiveBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{allArchiveBean}, this, changeQuickRedirect, false, 2474, new Class[]{AllArchiveBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (allArchiveBean.getReturn_code() == 200) {
                                callback.success(allArchiveBean.getData());
                            } else {
                                callback.failed(ErrorMessage.create("return value error"));
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2475, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2475, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取某一个游戏的 存档信息
     */
    public static void getAppArchiveAsync(String appPkg, final Callback<Archive> callback) {
        // Fetches the save record for one package. A non-200 code or null data fails with
        // ErrorMessage.createErrorReturn().
        if (PatchProxy.isSupport(new Object[]{appPkg, callback}, null, changeQuickRedirect, true, 2413, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{appPkg, callback}, null, changeQuickRedirect, true, 2413, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        String url = Constants.BASE_NEW_URL_INDEX + "apiserv/game/archive/get";
        HashMap<String, String> body = new HashMap<>();
        body.put("appPkg", appPkg);
        HttpRequest.create(HttpApi.API().getAppArchiveAsync(url, body))
                .call(new OnRequestCallback<ArchiveBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArchiveBean allArchiveBean) {
                        if (PatchProxy.isSupport(new Object[]{allArchiveBean}, this, changeQuickRedirect, false, 2476, new Class[]{ArchiveBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{allArchiveBean}, this, changeQuickRedirect, false, 2476, new Class[]{ArchiveBean.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (allArchiveBean.getReturn_code() != 200 || allArchiveBean.getData() == null) {
                                callback.failed(ErrorMessage.createErrorReturn());
                            } else {
                                callback.success(allArchiveBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2477, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2477, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 从服务器获取存档上传的token
     */
    public static ArchiveToken getAppArchiveUploadTokenSync(String appPkg) {
        // Gets an upload token for a game's save, sending the package under the key "key". It runs
        // the request on the calling thread and returns the parsed token, so it belongs off the
        // Android main thread.
        if (PatchProxy.isSupport(new Object[]{appPkg}, null, changeQuickRedirect, true, 2414, new Class[]{String.class}, ArchiveToken.class)) {
            return (ArchiveToken) PatchProxy.accessDispatch(new Object[]{appPkg}, null, changeQuickRedirect, true, 2414, new Class[]{String.class}, ArchiveToken.class);
        }
        String url = Constants.BASE_NEW_URL_INDEX + "apiserv/game/archive/conf/getUploadToken";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", appPkg);
        return HttpUtil.getInstance().doPostForm(url, params, ArchiveToken.class);
    }

    /**
     * 添加存档信息
     */
    public static BaseBean addAppArchiveSync(Archive archive) {
        // Serializes the archive with Gson and posts it as a JSON body on the calling thread,
        // returning the parsed BaseBean. Like the token call, it blocks until the server answers.
        if (PatchProxy.isSupport(new Object[]{archive}, null, changeQuickRedirect, true, 2415, new Class[]{Archive.class}, BaseBean.class)) {
            return (BaseBean) PatchProxy.accessDispatch(new Object[]{archive}, null, changeQuickRedirect, true, 2415, new Class[]{Archive.class}, BaseBean.class);
        }
        String url = Constants.BASE_NEW_URL_INDEX + "apiserv/game/archive/add";
        return HttpUtil.getInstance().doPostJson(url, new Gson().toJson(archive), BaseBean.class);
    }


    /**
     * 通知服务器加速幸运弹框的cd
     */
    public static void getLuckySpeedCd() {
        // Tells the server to shorten the cooldown of the lucky dialog. There is no callback. A
        // non-200 reply or a transport failure is recorded as an analytics event carrying the
        // server's message, plus a toast when logging is on.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2416, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2416, null, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getLuckySpeedCd(Constants.BASE_NEW_URL + "luck/V2/login/u/speedCD"))
                .call(new OnRequestCallback<BaseBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (PatchProxy.isSupport(new Object[]{baseBean}, this, changeQuickRedirect, false, 2478, new Class[]{BaseBean.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{baseBean}, this, changeQuickRedirect, false, 2478, new Class[]{BaseBean.class}, Void.TYPE);
                            return;
                        }
                        if (baseBean.getReturn_code() != 200) {
                            AnalyticsHelper.recordTotalAdTypeEvent("event_lucky_dialog_error_code_from_sever", baseBean.getReturn_msg());
                            if (LogUtil.isLog()) {
                                ToastUtil.showInterfaceError("通知服务器失败", true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2479, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2479, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        AnalyticsHelper.recordTotalAdTypeEvent("event_lucky_dialog_error_code_from_sever", e.getErrorMsg());
                        if (LogUtil.isLog()) {
                            ToastUtil.showInterfaceError("通知服务器失败", true);
                        }
                    }
                });

    }

    /**
     * 联网获取下一天默认弹框展示次数
     */
    public static void getLoginNextDayTime() {
        // Loads setting "1410000" and stores its value as an integer under
        // login_next_day_show_view_time. On failure, or when the reply is unusable, nothing is
        // written and any previously stored count stays.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2417, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2417, null, Void.TYPE);
            return;
        }
        PublicInterfaceDataManager.getRemoteSettingForKey("1410000", new Callback<SettingBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(SettingBean settingBean) {
                if (PatchProxy.isSupport(new Object[]{settingBean}, this, changeQuickRedirect, false, 2480, new Class[]{SettingBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{settingBean}, this, changeQuickRedirect, false, 2480, new Class[]{SettingBean.class}, Void.TYPE);
                    return;
                }
                if (settingBean != null && settingBean.getReturn_code() == 200 && settingBean.getData() != null) {
                    try {
                        // Integer.valueOf accepts only a decimal string. "3" is stored as 3, while
                        // "abc" or null throws, and the catch leaves the stored value as it was.
                        int time = Integer.valueOf(settingBean.getData().getV());
                        SharedPrefUtil.saveInt(MetaCore.getContext(), "login_next_day_show_view_time", time);
                    } catch (Exception e) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("NANXUAN_LOGIN", "产品经理疯了");
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(ErrorMessage error) {
            }
        });
    }


    /**
     * 获取拓展插件的展示内容
     */
    public static void getExpansionConfig(final Callback<BeanExpansionConfig> callback) {
        // Fetches the expansion display list. A null body fails with an empty message, a non-200
        // code fails with the server's message, and anything else succeeds.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2418, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2418, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getExpansionConfig(Constants.BASE_NEW_URL_INDEX + "apiserv/api/expandHonor/getHonorList"))
                .call(new OnRequestCallback<BeanExpansionConfig>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanExpansionConfig config) {
                        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 2481, new Class[]{BeanExpansionConfig.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{config}, this, changeQuickRedirect, false, 2481, new Class[]{BeanExpansionConfig.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (config == null) {
                                callback.failed(ErrorMessage.create(""));
                            } else if (config.getReturn_code() != 200) {
                                callback.failed(ErrorMessage.create(config.getReturn_msg()));
                            } else {
                                callback.success(config);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2482, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2482, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取拓展插件的详情配置
     */
    public static void getExpansionDetailConfig(String classicId, final Callback<BeanExpansionDetailConfig> callback) {
        // Fetches the detail configuration for one expansion classic id. The handling of null,
        // non-200 and success matches getExpansionConfig.
        if (PatchProxy.isSupport(new Object[]{classicId, callback}, null, changeQuickRedirect, true, 2419, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{classicId, callback}, null, changeQuickRedirect, true, 2419, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("classicId", classicId);
        HttpRequest.create(HttpApi.API().getExpansionDetailConfig(Constants.BASE_NEW_URL_INDEX + "apiserv/api/expandHonor/login/u/getHonorClassicDetail", map))
                .call(new OnRequestCallback<BeanExpansionDetailConfig>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanExpansionDetailConfig config) {
                        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 2483, new Class[]{BeanExpansionDetailConfig.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{config}, this, changeQuickRedirect, false, 2483, new Class[]{BeanExpansionDetailConfig.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (config == null) {
                                callback.failed(ErrorMessage.create(""));
                            } else if (config.getReturn_code() != 200) {
                                callback.failed(ErrorMessage.create(config.getReturn_msg()));
                            } else {
                                callback.success(config);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2484, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2484, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 刷新拓展插件详情玩游戏的时间
     */
    public static void refreshExpansionGameTime(String gamePkg) {
        // Asks the server to refresh the play time of a game under the EXPAND_HONOR play type. It
        // is fire-and-forget, with no callback.
        if (PatchProxy.isSupport(new Object[]{gamePkg}, null, changeQuickRedirect, true, 2420, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gamePkg}, null, changeQuickRedirect, true, 2420, new Class[]{String.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().refreshExpansionGameTime(gamePkg, "EXPAND_HONOR"))
                .call(null);
    }

    /**
     * 获取某个游戏某一时刻玩的时长
     */
    public static void getExpansionGameTime(String gamePkg, final Callback<BeanExpansionGameTime> callback) {
        // Reads the recorded play time of a game, sending the package as entityId under the
        // EXPAND_HONOR play type. The null, non-200 and success handling matches the other
        // expansion calls.
        if (PatchProxy.isSupport(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2421, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gamePkg, callback}, null, changeQuickRedirect, true, 2421, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("entityId", gamePkg);
        map.put("userPlayTypeEnum", "EXPAND_HONOR");
        HttpRequest.create(HttpApi.API().getExpansionGameTime(Constants.BASE_NEW_URL_INDEX + "apiserv/api/userPlayTime/getUserPlayTime", map))
                .call(new OnRequestCallback<BeanExpansionGameTime>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BeanExpansionGameTime time) {
                        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 2485, new Class[]{BeanExpansionGameTime.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{time}, this, changeQuickRedirect, false, 2485, new Class[]{BeanExpansionGameTime.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (time == null) {
                                callback.failed(ErrorMessage.create(""));
                            } else if (time.getReturn_code() != 200) {
                                callback.failed(ErrorMessage.create(time.getReturn_msg()));
                            } else {
                                callback.success(time);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2486, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2486, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 拓展插件 根据游戏ID获取游戏详情
     */
    public static void getMetaAppInfoWithGameId(String gameId, final Callback<MetaInfoByGameID> callback) {
        // Uses the same endpoint as getMetaInfoById but returns the raw MetaInfoByGameID without
        // the CDN step and without the debug broadcast. Null and non-200 replies fail, the non-200
        // case with the server's message.
        if (PatchProxy.isSupport(new Object[]{gameId, callback}, null, changeQuickRedirect, true, 2422, new Class[]{String.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{gameId, callback}, null, changeQuickRedirect, true, 2422, new Class[]{String.class, Callback.class}, Void.TYPE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameId);
        HttpRequest.create(HttpApi.API().getMetaAppInfoWithGameId(Constants.BASE_NEW_URL + "showGame/selectGameInfoByGameid", map))
                .call(new OnRequestCallback<MetaInfoByGameID>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(MetaInfoByGameID result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2487, new Class[]{MetaInfoByGameID.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2487, new Class[]{MetaInfoByGameID.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            if (result == null) {
                                callback.failed(ErrorMessage.create(""));
                            } else if (result.getReturn_code() != 200) {
                                callback.failed(ErrorMessage.create(result.getReturn_msg()));
                            } else {
                                callback.success(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2488, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2488, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        if (callback != null) {
                            try {
                                ErrorMessage error = new ErrorMessage();
                                error.setMsg(e.getErrorMsg());
                                callback.failed(error);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 获取当前睡眠的开关，并存起来
     */
    public static void getSleepConfig() {
        // Starts three requests in turn without waiting between them: the sleep join state, the
        // banner control map and the sleep toggle. Each stores its own result, so they can finish
        // in any order and one failing does not stop the others.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2423, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2423, null, Void.TYPE);
            return;
        }
        //獲取睡眠的開關
        HashMap<String, Object> body = new HashMap<>();

        HttpRequest.create(HttpApi.API().sleepEarnGoldState(body))
                .call(new OnRequestCallback<SleepEarnGoldState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(SleepEarnGoldState sleepEarnGoldState) {
                        if (PatchProxy.isSupport(new Object[]{sleepEarnGoldState}, this, changeQuickRedirect, false, 2489, new Class[]{SleepEarnGoldState.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{sleepEarnGoldState}, this, changeQuickRedirect, false, 2489, new Class[]{SleepEarnGoldState.class}, Void.TYPE);
                            return;
                        }
                        // Saves the state under user_sleep_join only when the reply has
                        // return_code 200; other replies and failures leave the stored flag
                        // unchanged.
                        if (sleepEarnGoldState != null && sleepEarnGoldState.getReturn_code() == 200) {
                            SharedPrefUtil.saveBoolean(MetaCore.getContext(), "user_sleep_join", sleepEarnGoldState.getData().isState());
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {

                    }
                });

        //获取睡眠的配置
        getSleepConfigFromCsv();

        //获取睡眠的开关状态
        getSleepOpenStatusFromCsv();

    }

    /**
     * Loads setting "2200002" and parses its value as semicolon-separated key:value pairs into
     * LibraBannerControlMap. For example, "x:1;y:2" puts x to 1 and y to 2. An empty value clears
     * the map. A non-empty value only adds or replaces keys, so keys missing from the new value
     * stay.
     */
    private static void getSleepConfigFromCsv() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2424, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2424, null, Void.TYPE);
            return;
        }
        PublicInterfaceDataManager.getRemoteSettingForKey("2200002", new Callback<SettingBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(SettingBean settingBean) {
                if (PatchProxy.isSupport(new Object[]{settingBean}, this, changeQuickRedirect, false, 2493, new Class[]{SettingBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{settingBean}, this, changeQuickRedirect, false, 2493, new Class[]{SettingBean.class}, Void.TYPE);
                    return;
                }
                try {
                    if (settingBean != null && settingBean.getReturn_code() == 200 && settingBean.getData() != null) {
                        String map2sValue = settingBean.getData().getV();

                        if (TextUtils.isEmpty(map2sValue)) {
                            LibraBannerControlMap.getInstance().clearMap();
                        } else {

                            if (map2sValue.contains(";")) {
                                String[] map2String = map2sValue.split(";");
                                for (String singleString : map2String) {
                                    if (singleString.contains(":")) {
                                        // split(":") keeps only the first two parts, so "a:b:c"
                                        // stores a to b. An entry like "a:" splits into one part,
                                        // and the index error is caught by the outer try, which
                                        // also stops the remaining entries.
                                        String[] value = singleString.split(":");

                                        LibraBannerControlMap.getInstance().putValue(value[0], value[1]);
                                    }
                                }
                            } else {
                                if (map2sValue.contains(":")) {
                                    String[] value = map2sValue.split(":");
                                    LibraBannerControlMap.getInstance().putValue(value[0], value[1]);
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(ErrorMessage error) {


            }
        });
    }

    /**
     * Loads setting "2200001" and stores its raw text under user_sleep_toggle without parsing it.
     * Failures leave the stored value unchanged.
     */
    private static void getSleepOpenStatusFromCsv() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2425, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2425, null, Void.TYPE);
            return;
        }
        PublicInterfaceDataManager.getRemoteSettingForKey("2200001", new Callback<SettingBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void success(SettingBean settingBean) {
                if (PatchProxy.isSupport(new Object[]{settingBean}, this, changeQuickRedirect, false, 2494, new Class[]{SettingBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{settingBean}, this, changeQuickRedirect, false, 2494, new Class[]{SettingBean.class}, Void.TYPE);
                    return;
                }
                try {
                    if (settingBean != null && settingBean.getReturn_code() == 200 && settingBean.getData() != null) {
                        String time = settingBean.getData().getV();
                        SharedPrefUtil.saveString(MetaCore.getContext(), "user_sleep_toggle", time);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(ErrorMessage error) {


            }
        });
    }


    /**
     * 从CDN获取包名与id的映射配置
     */
    public static void getSmsotConfigFromCdnUrl(Callback<HashMap<String, String>> callback) {
        // Downloads a fixed CDN JSON document that maps package names to ids and parses it into a
        // HashMap with Gson. Like the game-detail CDN fetch, it can fall back to the cached body
        // when offline or when the request fails.
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, 2426, new Class[]{Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, null, changeQuickRedirect, true, 2426, new Class[]{Callback.class}, Void.TYPE);
            return;
        }
        HttpRequest.create(HttpApi.API().getSmsotConfigFromCdnUrl("https://cdn.example/pkg_id_map.json"))
                .call(new OnRequestCallback<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    String cacheData;
                    // The TypeToken subclass keeps the generic HashMap<String, String> type for
                    // Gson, which a plain class literal would lose to erasure.
                    Type mapSType = new TypeToken<HashMap<String, String>>() {


                    }.getType();

                    @Override
                    public void onSuccess(String result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2495, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2495, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        if (callback == null) {
                            return;
                        }
                        // A body Gson cannot parse is caught, leaves info null and becomes the
                        // network-trouble failure. A JSON null body also gives null info.
                        HashMap<String, String> info = null;
                        try {
                            info = new Gson().fromJson(result, mapSType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (info != null) {
                            callback.success(info);
                        } else {
                            callback.failed(ErrorMessage.create("网络链接故障，请检查下您的网络环境~"));
                        }
                    }

                    @Override
                    public void onCache(String result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 2496, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 2496, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        super.onCache(result);
                        cacheData = result;
                        // The cached map is delivered only when offline, and it is posted to the
                        // main looper, so on this path the callback runs on the UI thread.
                        boolean isCanUse = NetworkUtil.isNetworkAvailable(MetaCore.getContext());
                        if (!isCanUse) {
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(() -> {
                                // Inside the lambda, this still refers to the enclosing request
                                // callback, because lambdas have no this of their own. The patch
                                // check therefore uses that object's hook.
                                if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 2498, new Class[]{Callback.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 2498, new Class[]{Callback.class}, Void.TYPE);
                                    return;
                                }
                                if (callback != null) {
                                    HashMap<String, String> info = null;

                                    try {
                                        info = new Gson().fromJson(cacheData, mapSType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {

                                        // Unlike onSuccess, this path calls success even when
                                        // parsing failed, passing a null map. Exceptions from the
                                        // caller's success are caught and printed.
                                        callback.success(info);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 2497, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 2497, new Class[]{HttpBaseException.class}, Void.TYPE);
                            return;
                        }
                        // Falls back to the body cached by onCache when the live request fails.
                        // With no cached body, cacheData is null, Gson yields null and the
                        // library's error is reported.
                        if (callback != null) {

                            HashMap<String, String> info = null;

                            try {
                                info = new Gson().fromJson(cacheData, mapSType);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            if (info != null) {
                                callback.success(info);
                            } else {
                                try {
                                    ErrorMessage error = new ErrorMessage();
                                    error.setMsg(e.getErrorMsg());
                                    callback.failed(error);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }


                        }
                    }
                });
    }


    /**
     * 从服务器上拉取最新的数据，如果本地有就专门用本地的
     */
    public static void getModRewardConfig() {
        // Refreshes the hover-ball reward setting "710001" into SharedPreferences under
        // data_hoverball_reward_configuration. Other code then reads the stored integer instead of
        // asking the server each time.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2427, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], null, changeQuickRedirect, true, 2427, null, Void.TYPE);
            return;
        }
        int time = SharedPrefUtil.getInt("data_hoverball_reward_configuration", -1);
        // The fetch runs when CommonOnceUtil.dayOnce reports true for its key, or when the stored
        // value is still the -1 default.
        if (CommonOnceUtil.dayOnce("day_once_hoverball_reward_configuration") || time == -1) {
            getRemoteSettingForKey("710001", new Callback<SettingBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void success(SettingBean settingBean) {
                    if (PatchProxy.isSupport(new Object[]{settingBean}, this, changeQuickRedirect, false, 2499, new Class[]{SettingBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{settingBean}, this, changeQuickRedirect, false, 2499, new Class[]{SettingBean.class}, Void.TYPE);
                        return;
                    }
                    SettingDataBean response = settingBean.getData();
                    if (response != null) {
                        // The setting text is stored as an integer, so "5" is stored as 5. Missing
                        // data stores -1 instead.
                        SharedPrefUtil.saveInt("data_hoverball_reward_configuration", Integer.valueOf(response.getV()));
                    } else {
                        SharedPrefUtil.saveInt("data_hoverball_reward_configuration", -1);
                    }
                }

                @Override
                public void failed(ErrorMessage error) {
                    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 2500, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 2500, new Class[]{ErrorMessage.class}, Void.TYPE);
                        return;
                    }
                    // A failed request stores -1, so the next call fetches again even if dayOnce
                    // reports false.
                    SharedPrefUtil.saveInt("data_hoverball_reward_configuration", -1);
                }
            });
        }
    }


}
