package com.meta.xyx.home.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.net.cache.CacheStrategy;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.ActivityBeanList;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.CareerApiDataBean;
import com.meta.xyx.bean.CareerTalentRankBean;
import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.CollarRedClickBean;
import com.meta.xyx.bean.CollarRedTaskBean;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.GameMatchBattlePlayer;
import com.meta.xyx.bean.InstallInfoBean;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.bean.Leaderboard;
import com.meta.xyx.bean.LockIsFun;
import com.meta.xyx.bean.LockLocationBean;
import com.meta.xyx.bean.MarqueeEvent;
import com.meta.xyx.bean.OperationCardInfoBean;
import com.meta.xyx.bean.ScratchGrandPrizeStatus;
import com.meta.xyx.bean.accountdestroy.DestroyFailedBean;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.feed.DouyinFeedBean;
import com.meta.xyx.bean.feed.NewHomeRecommend;
import com.meta.xyx.bean.feed.RecommendGamesBean;
import com.meta.xyx.bean.home.CommentMessageBean;
import com.meta.xyx.bean.home.CustomHomeBean;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.bean.push.PushHistoryBean;
import com.meta.xyx.bean.redpacket.RedPacketAmountBean;
import com.meta.xyx.campaign.bean.CampaignInfo;
import com.meta.xyx.campaign.bean.ForwardInfo;
import com.meta.xyx.campaign.bean.NameplateInfo;
import com.meta.xyx.campaign.bean.RankingInfo;
import com.meta.xyx.campaign.bean.RedPackCashInfo;
import com.meta.xyx.classification.bean.ClassifyNavigationBean;
import com.meta.xyx.coffers.bean.CoffersPrizeStatus;
import com.meta.xyx.cpa.bean.CPAListBean;
import com.meta.xyx.cps.CpsData;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.dao.bean.TaskDoMissionBean;
import com.meta.xyx.dao.bean.TaskNewMissionInfo;
import com.meta.xyx.gametrace.bean.GameTargetInfo;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.login.bean.BeanCheckLoginUser;
import com.meta.xyx.login.bean.CheckLoginUserBody;
import com.meta.xyx.login.bean.VisitorLoginUserInfo;
import com.meta.xyx.newdetail.bean.RewardData;
import com.meta.xyx.newhome.bean.GetLuckyRedResBean;
import com.meta.xyx.newhome.bean.NewHomeFourPackBean;
import com.meta.xyx.provider.bean.LocationBean;
import com.meta.xyx.race.AchieveAndTargetResponse;
import com.meta.xyx.race.bean.GetRankingBean;
import com.meta.xyx.race.bean.SendGameBean;
import com.meta.xyx.bean.SearchHotKeyBean;
import com.meta.xyx.split.bean.SplitInviteUserInfo;
import com.meta.xyx.split.bean.SplitMultistageShareBean;
import com.meta.xyx.task.bean.TaskNewMissionResult;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.retrofit.api.model.AppStoreJson;
import com.meta.xyx.viewimpl.usertask.bean.MissionRewardBean;
import com.meta.xyx.wallet.bean.WalletResponseBean;
import com.meta.xyx.wallet.bean.WalletShareInfoBean;
import com.meta.xyx.wallet.bean.WithDrawAccount;
import com.meta.xyx.wallet.bean.WithDrawResultBean;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The host's gateway to its server: each method makes one request and hands the answer to the
 * callback. When the callback wants the whole answer it gets it as the server sent it; when it wants
 * a part of it (the data, a list, a message), an answer whose return_code is not 200 goes to
 * failed(), with that code as the error type. A request that fails goes to failed() with the
 * HttpBaseException's message and type. Callbacks may be null.
 */
public class InterfaceDataManager {

    public interface Callback<T> {
        void success(T data);

        void failed(ErrorMessage errorMessage);
    }

    /**
     * Picks from an answer the part a callback wants.
     */
    private interface Pick<R, T> {
        T of(R answer);
    }

    /**
     * Endpoints that API does not declare.
     */
    interface Extra {
        @GET("user/loginByVisiter")
        Call<VisitorLoginUserInfo> guestLogin();

        @GET("user/loginByUuid")
        Call<VisitorLoginUserInfo> loginByUuid(@Query("uuid") String uuid);

        @POST("user/checkLoginUser")
        Call<BeanCheckLoginUser> checkLoginUser(@Body CheckLoginUserBody body);

        @GET("showGame/getClassifyInfo")
        Call<String> getClassifyInfo();

        @GET("showGame/classifyNavigation")
        Call<ClassifyNavigationBean> getAllClassifyNavigation();

        @GET("showGame/classifyNavigation/{id}")
        Call<NavigationAnswer> getClassifyNavigationById(@Path("id") long id);

        @GET("showGame/gamesByClassify")
        Call<ClassifyDetailBean> getGamesByClassifyId(@Query("classifyId") long classifyId, @Query("pageNum") int pageNum);

        @GET("showGame/gamesByTag")
        Call<ClassifyDetailBean> getGamesByTagId(@Query("tagId") long tagId, @Query("pageNum") int pageNum);

        @GET("gameservice/v2/home/getFourPack")
        Call<DouyinFeedBean> getDouyinFeed(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("refresh") boolean refresh);

        @GET("apiserv/api/gameserv/home/customHome")
        Call<CustomHomeBean> getDouyinFeedFromConfig(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("configId") int configId);

        @GET("apiserv/Frontend/GameRecommend/V1/feed")
        Call<NewHomeRecommend> getRecVideoGameFeed(@QueryMap Map<String, Object> params);

        @GET("apiserv/api/cpa/list")
        Call<CPAListBean> getCPAList();

        @Headers("URL:BASE_URL")
        @POST("cps/getCpsGameList")
        Call<CpsData> getCpsGameList();

        @GET("gameScore/ranking")
        Call<GetRankingBean> getRankingData(@Query("packName") String packName, @Query("type") String type);

        @GET("gameScore/upload")
        Call<SendGameBean> sendGameOverScore(@Query("packName") String packName, @Query("score") long score);

        @GET("gameScore/merge")
        Call<AchieveAndTargetResponse> getAchieveAndTargetData(@Query("uuid") String uuid, @Query("packName") String packName);

        @GET("rankservice/v2/leaderboard")
        Call<Leaderboard> getLeaderboard(@Query("position") int position, @Query("page") int page);

        @GET("event/requestRedPack")
        Call<RedPackCashInfo> getRequestRedPack(@Query("code") String code, @Query("token") String token);

        @GET("wallet/withdrawByAlipay")
        Call<WalletResponseBean> withdrawByAlipay(@QueryMap Map<String, String> params);

        @GET("wallet/withdrawByWeiXin")
        Call<WalletResponseBean> withdrawByWeiXin(@QueryMap Map<String, String> params);

        @GET
        Call<AppStoreJson> getSearchInfoList(@Url String url);

        @Multipart
        @POST("campaign/uploadImage")
        Call<String> uploadCampaignImage(@Part MultipartBody.Part file);
    }

    /**
     * A category's navigation, as getClassifyNavigationById answers it.
     */
    static class NavigationAnswer extends BaseBean {
        private ClassifyNavigationBean.DataBean data;
    }

    private static Extra extra() {
        return HttpApi.create(Extra.class);
    }

    private static <T> void whole(Call<? extends T> call, Callback<T> callback) {
        part((Call<T>) call, callback, null, null);
    }

    /**
     * @param part null: the callback wants the whole answer
     */
    private static <R, T> void part(Call<R> call, final Callback<T> callback, final Pick<R, T> part, LifecycleOwner owner) {
        HttpRequest.create(call).bind(owner).call(new OnRequestCallback<R>() {
            @Override
            public void onSuccess(R answer) {
                if (callback == null) {
                    return;
                }
                if (answer == null) {
                    callback.failed(ErrorMessage.createErrorReturn());
                } else if (part == null) {
                    callback.success((T) answer);
                } else if (answer instanceof BaseBean && ((BaseBean) answer).getReturn_code() != 200) {
                    callback.failed(ErrorMessage.create(((BaseBean) answer).getReturn_msg(), ((BaseBean) answer).getReturn_code()));
                } else {
                    callback.success(part.of(answer));
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (callback != null) {
                    callback.failed(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                }
            }
        });
    }

    private static <T> PublicInterfaceDataManager.Callback<T> toPublic(final Callback<T> callback) {
        return new PublicInterfaceDataManager.Callback<T>() {
            @Override
            public void success(T bean) {
                if (callback != null) {
                    callback.success(bean);
                }
            }

            @Override
            public void failed(ErrorMessage error) {
                if (callback != null) {
                    callback.failed(error);
                }
            }
        };
    }

    private static <T> Callback<T> fromPublic(final PublicInterfaceDataManager.Callback<T> callback) {
        return callback == null ? null : new Callback<T>() {
            @Override
            public void success(T data) {
                callback.success(data);
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                callback.failed(errorMessage);
            }
        };
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- sign-in and the user

    public static void guestLogin(Callback<VisitorLoginUserInfo> callback) {
        whole(extra().guestLogin(), callback);
    }

    public static void loginUseGuestUuid(String uuid, Callback<VisitorLoginUserInfo> callback) {
        whole(extra().loginByUuid(uuid), callback);
    }

    public static void getLoginUserInfoByVisiter(Callback<MetaUserInfo> callback) {
        whole(HttpApi.API().getLoginUserInfoByVisiter(), callback);
    }

    public static void checkLoginUser(CheckLoginUserBody body, Callback<BeanCheckLoginUser> callback) {
        whole(extra().checkLoginUser(body), callback);
    }

    /**
     * @param user the name and icon to give a new account
     */
    public static void loginByPhone(MetaUserInfo user, String phone, String smsCode, Callback<MetaUserInfo> callback) {
        login(HttpApi.API().loginByPhone(params("phone", phone, "code", smsCode,
                "userName", user == null ? null : user.getUserName(), "userIcon", user == null ? null : user.getUserIcon())), callback);
    }

    public static void loginByQQ(String token, String openId, Callback<MetaUserInfo> callback) {
        login(HttpApi.API().loginByQQ(params("token", token, "openId", openId)), callback);
    }

    public static void loginByWX(String code, Callback<MetaUserInfo> callback) {
        login(HttpApi.API().loginByWX(params("code", code)), callback);
    }

    /**
     * Only a "SUCCESS" answer goes to success(). An account being deleted answers "Error_Destroyed";
     * that goes to failed() as a DestroyFailedBean, any other refusal with the server's message.
     */
    private static void login(Call<MetaUserInfo> call, final Callback<MetaUserInfo> callback) {
        whole(call, callback == null ? null : new Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo user) {
                if ("Error_Destroyed".equals(user.getReturnType())) {
                    callback.failed(new DestroyFailedBean(user.getLeftDay()));
                } else if ("SUCCESS".equals(user.getReturnType())) {
                    callback.success(user);
                } else {
                    callback.failed(ErrorMessage.create(user.getReturnMsg()));
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                callback.failed(errorMessage);
            }
        });
    }

    /**
     * A "SUCCESS" answer for the user still signed in is that user as the server has it now; it is
     * stored (MetaUserUtil) before the callback gets it. Every answer goes to success(), whose
     * caller reads returnType.
     */
    public static void getUserInfo(MetaUserInfo user, final Callback<MetaUserInfo> callback) {
        whole(HttpApi.API().getUserInfo(params("uuid", user == null ? null : user.getUuId(),
                "sessionId", user == null ? null : user.getSessionId())), new Callback<MetaUserInfo>() {
            @Override
            public void success(MetaUserInfo fresh) {
                MetaUserInfo current = MetaUserUtil.getCurrentUser();
                if ("SUCCESS".equals(fresh.getReturnType()) && current != null && TextUtils.equals(current.getUuId(), fresh.getUuId())) {
                    MetaUserUtil.saveCurrentUser(fresh);
                }
                if (callback != null) {
                    callback.success(fresh);
                }
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                if (callback != null) {
                    callback.failed(errorMessage);
                }
            }
        });
    }

    /**
     * The callback's type decides what it gets: Callback&lt;String&gt; the server's message once the
     * code was sent, any other the whole answer.
     */
    public static <T> void getPhoneSmsCode(String phone, final Callback<T> callback) {
        if (isCallbackOf(callback, String.class)) {
            part(HttpApi.API().getPhoneSmsCode(phone), callback, answer -> (T) answer.getReturn_msg(), null);
        } else {
            whole(HttpApi.API().getPhoneSmsCode(phone), (Callback<BaseBean>) callback);
        }
    }

    private static boolean isCallbackOf(Object callback, Class<?> type) {
        if (callback == null) {
            return false;
        }
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0] == type;
            }
        }
        return false;
    }

    public static void getSplitUserInfoWithCode(String inviteCode, Callback<SplitInviteUserInfo> callback) {
        whole(HttpApi.API().getSplitUserInfoWithCode(params("inviteCode", inviteCode)), callback);
    }

    // ---------------------------------------------------------------- games

    public static void getMetaAppInfo(String packageName, PublicInterfaceDataManager.Callback<MetaAppInfo> callback) {
        PublicInterfaceDataManager.getMetaAppInfo(packageName, callback);
    }

    public static void getMetaAppInfo(HashMap<String, String> params, Callback<MetaAppInfo> callback) {
        PublicInterfaceDataManager.getMetaAppInfo(params, toPublic(callback));
    }

    public static void getMetaInfoById(String gameId, PublicInterfaceDataManager.Callback<MetaAppInfo> callback) {
        PublicInterfaceDataManager.getMetaInfoById(gameId, callback);
    }

    public static void getMetaAppInfoByIdOrPkg(String gameId, String packageName, PublicInterfaceDataManager.Callback<MetaAppInfo> callback) {
        PublicInterfaceDataManager.getMetaAppInfoByIdOrPkg(gameId, packageName, callback);
    }

    /**
     * The category list as the JSON text the server sends; refresh skips the day-long cache.
     */
    public static void getClassifyInfo(Callback<String> callback, boolean refresh) {
        HttpRequest.create(extra().getClassifyInfo()).cacheStrategy(CacheStrategy.TIME(24 * 3600, refresh))
                .call(new OnRequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.success(data);
                        }
                    }

                    @Override
                    public void onCache(String data) {
                        onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (callback != null) {
                            callback.failed(ErrorMessage.create(e.getErrorMsg(), e.getErrorType()));
                        }
                    }
                });
    }

    public static void getAllClassifyNavigation(Callback<ClassifyNavigationBean> callback) {
        whole(extra().getAllClassifyNavigation(), callback);
    }

    public static void getClassifyNavigationById(long id, Callback<ClassifyNavigationBean.DataBean> callback) {
        part(extra().getClassifyNavigationById(id), callback, answer -> answer.data, null);
    }

    public static void getGamesByClassifyId(long classifyId, int pageNum, Callback<ClassifyDetailBean> callback) {
        whole(extra().getGamesByClassifyId(classifyId, pageNum), callback);
    }

    public static void getGamesByTagId(long tagId, int pageNum, Callback<ClassifyDetailBean> callback) {
        whole(extra().getGamesByTagId(tagId, pageNum), callback);
    }

    public static void getNewHomeFourPackFeed(Callback<NewHomeFourPackBean> callback) {
        whole(HttpApi.API().getNewHomeFourPackFeed(new HashMap<>()), callback);
    }

    public static void getDouyinFeed(Callback<DouyinFeedBean> callback, int pageNum, int pageSize, boolean refresh) {
        whole(extra().getDouyinFeed(pageNum, pageSize, refresh), callback);
    }

    public static void getDouyinFeedFromConfig(Callback<CustomHomeBean> callback, int pageNum, int pageSize, int configId) {
        whole(extra().getDouyinFeedFromConfig(pageNum, pageSize, configId), callback);
    }

    public static void getRecGamesFeed(String reqId, int libra, int requestCount, int isSpec, int pageNum, int pageSize,
                                       OnRequestCallback<RecommendGamesBean> callback) {
        HttpRequest.create(HttpApi.API().getRecGamesFeedPack(feedParams(reqId, libra, requestCount, isSpec, pageNum, pageSize)))
                .call(callback);
    }

    public static void getRecVideoGameFeed(int pageNum, int pageSize, int libra, int requestCount, String reqId, int isSpec,
                                           OnRequestCallback<NewHomeRecommend> callback) {
        HttpRequest.create(extra().getRecVideoGameFeed(feedParams(reqId, libra, requestCount, isSpec, pageNum, pageSize)))
                .call(callback);
    }

    private static Map<String, Object> feedParams(String reqId, int libra, int requestCount, int isSpec, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("reqId", reqId == null ? "" : reqId);
        map.put("libra", libra);
        map.put("reqCount", requestCount);
        map.put("isSpec", isSpec);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return map;
    }

    /**
     * @param locationId where the list is shown
     */
    public static void getDispatcherGameList(LifecycleOwner owner, Callback<DispatcherGameListInfo> callback, int locationId) {
        part(HttpApi.API().getDispatcherGameList(locationId, "", 0, 0), callback, answer -> answer, owner);
    }

    public static void getComment(Map<String, String> params, Callback<CommentMessageBean> callback) {
        whole(HttpApi.API().getComment(params), callback);
    }

    public static void getSearchTags(Callback<SearchHotKeyBean> callback) {
        whole(HttpApi.API().getSearchTags(), callback);
    }

    public static void getSearchInfoList(Callback<AppStoreJson> callback, String keyword) {
        whole(extra().getSearchInfoList(Constants.BASE_NEW_URL + "search/appStore?keyword=" + Uri.encode(keyword)), callback);
    }

    /**
     * Games installed on the phone itself (not in the box), with their APK paths and sizes.
     */
    public static List<InstallInfoBean> getGamePackages() {
        List<InstallInfoBean> list = new ArrayList<>();
        PackageManager pm = MyApp.mContext.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(MyApp.mContext.getPackageName())) {
                continue;
            }
            InstallInfoBean bean = new InstallInfoBean();
            bean.setPackageName(info.packageName);
            bean.setAppName(String.valueOf(app.loadLabel(pm)));
            bean.setVersionName(info.versionName);
            bean.setApkPath(app.sourceDir);
            bean.setApkSize(app.sourceDir == null ? 0 : new File(app.sourceDir).length());
            bean.setFirstInstalltime(info.firstInstallTime);
            bean.setLastUpdateTime(info.lastUpdateTime);
            list.add(bean);
        }
        return list;
    }

    public static void getLuckyRedReward(String packageName, Callback<GetLuckyRedResBean> callback) {
        whole(HttpApi.API().getLuckyRedReward(params("packageName", packageName)), callback);
    }

    public static void getGameMatchPlayerList(String gamePkg, Callback<GameMatchBattlePlayer> callback) {
        whole(HttpApi.API().getGameMatchPlayerList(params("gamePkg", gamePkg)), callback);
    }

    public static void getRankingData(String packName, String type, Callback<GetRankingBean> callback) {
        whole(extra().getRankingData(packName, type), callback);
    }

    public static void sendGameOverScore(String packName, long score, Callback<SendGameBean> callback) {
        whole(extra().sendGameOverScore(packName, score), callback);
    }

    public static void getAchieveAndTargetData(String uuid, String packName, Callback<AchieveAndTargetResponse> callback) {
        whole(extra().getAchieveAndTargetData(uuid, packName), callback);
    }

    public static void getAchieveDialogReward(String uuid, String achievementId) {
        HttpRequest.create(HttpApi.API().getAchieveDialogReward(params("uuid", uuid, "achievementId", achievementId))).async();
    }

    public static void getGameTargetInfo(String uuid, Callback<GameTargetInfo> callback) {
        whole(HttpApi.API().getGameTargetInfo(params("uuid", uuid)), callback);
    }

    /**
     * @param owner the screen the list belongs to (its lifecycle ends the request)
     */
    public static void postLeaderboard(Object owner, int position, int page, OnRequestCallback<Leaderboard> callback) {
        HttpRequest.create(extra().getLeaderboard(position, page))
                .bind(owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null).call(callback);
    }

    // ---------------------------------------------------------------- lock, config and marquee

    /**
     * @param locate also send where the phone is
     */
    public static void checkIsFun(boolean locate, PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean> callback) {
        part(HttpApi.API().checkIsFun(params("locate", String.valueOf(locate))), fromPublic(callback), LockIsFun::getData, null);
    }

    public static void postLbsDetailToServer(LockIsFun lockIsFun, Map<String, String> locations,
                                             PublicInterfaceDataManager.Callback<LockIsFun.LockIsFunBean> callback) {
        part(HttpApi.API().postLbsDetailToServer(locations), fromPublic(callback), LockIsFun::getData, null);
    }

    public static void getLockLocationFromRemote(PublicInterfaceDataManager.Callback<LockLocationBean> callback) {
        PublicInterfaceDataManager.getLockLocationFromRemote(callback);
    }

    public static void getLocation(Callback<LocationBean> callback) {
        PublicInterfaceDataManager.getLocation(toPublic(callback));
    }

    public static void getMarqueeData(Context context, Callback<List<MarqueeEvent.EventList>> callback) {
        part(HttpApi.API().getMarqueeData(Constants.BASE_NEW_URL + "common/marquee", new HashMap<>()), callback,
                answer -> answer.getData() == null ? null : answer.getData().getEventList(), null);
    }

    public static void getOperationCardInfo(LifecycleOwner owner, Callback<OperationCardInfoBean> callback, int locationId) {
        part(HttpApi.API().getOperationCardInfo(locationId, "", 0, 0), callback, answer -> answer, owner);
    }

    public static void getCampaignList(LifecycleOwner owner, Callback<List<ActivityBeanList.ActivityBean>> callback) {
        part(HttpApi.API().getCampaignList(), callback, ActivityBeanList::getData, owner);
    }

    public static void getNameplateById(int id, Callback<NameplateInfo> callback) {
        whole(HttpApi.API().getNameplateById(params("id", String.valueOf(id))), callback);
    }

    public static void getPushHistory(Callback<PushHistoryBean> callback, int pageNum, int pageSize) {
        whole(HttpApi.API().getPushHistory(), callback);
    }

    // ---------------------------------------------------------------- tasks, rewards and rankings

    /**
     * For the signed-in user when uuid and sessionId are null.
     */
    public static void doMission(String uuid, String sessionId, String missionId, Callback<TaskDoMissionBean> callback) {
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (uuid == null && user != null) {
            uuid = user.getUuId();
            sessionId = user.getSessionId();
        }
        whole(HttpApi.API().doMission(uuid, sessionId, missionId), callback);
    }

    public static void getNewTaskMissionInfoList(Callback<TaskNewMissionInfo> callback) {
        whole(HttpApi.API().getNewTaskMissionInfoList(), callback);
    }

    public static void getNewTaskMissionResultList(String uuid, String sessionId, Callback<TaskNewMissionResult> callback) {
        whole(HttpApi.API().getNewTaskMissionResultList(), callback);
    }

    public static void receiveReward(String uuid, String sessionId, String missionStatusId, Callback<MissionRewardBean> callback) {
        whole(HttpApi.API().receiveReward(uuid, sessionId, missionStatusId), callback);
    }

    public static void getCareerHonorHasReword(Callback<CareerApiDataBean<Boolean>> callback) {
        whole(HttpApi.API().getCareerHonorHasReword(), callback);
    }

    public static void getLastHonorMoney(Callback<List<LastHonorInfo.LastHonorInfoBean>> callback, Object lifecycleProvider) {
        part(HttpApi.API().getLastHonorMoney(new HashMap<>()), callback, LastHonorInfo::getData,
                lifecycleProvider instanceof LifecycleOwner ? (LifecycleOwner) lifecycleProvider : null);
    }

    public static void getThisHonorMoney(Callback<List<LastHonorInfo.LastHonorInfoBean>> callback) {
        part(HttpApi.API().getThisHonorMoney(new HashMap<>()), callback, LastHonorInfo::getData, null);
    }

    /**
     * Takes the prize of last week's honor ranking for a game; success gets the server's message.
     */
    public static void getObtainMoney(String packageName, Callback<String> callback) {
        part(HttpApi.API().getObtainMoney(params("packageName", packageName)), callback, BaseBean::getReturn_msg, null);
    }

    public static void getCashAmountRank(Callback<List<CareerTalentRankBean.DataBean.MyRankingInfoBean>> callback) {
        part(HttpApi.API().getCashAmountRank(new HashMap<>()), callback, answer -> answer.getData(), null);
    }

    /**
     * This week's challenge games; the server sends them as a JSON array.
     */
    public static void getChallengeData(Callback<List<ChallengeList>> callback) {
        part(HttpApi.API().getChallengeData(), callback,
                answer -> new Gson().fromJson(answer, new TypeToken<List<ChallengeList>>() {
                }.getType()), null);
    }

    public static void getCpsGameList(Callback<List<CpsData.CpsBean>> callback) {
        part(extra().getCpsGameList(), callback, CpsData::getData, null);
    }

    public static void getCpsRewardTaskList(String gameId, Callback<RewardData> callback) {
        whole(HttpApi.API().getCpsRewardTaskList(params("gameId", gameId)), callback);
    }

    public static void getCPAList(Callback<CPAListBean> callback) {
        whole(extra().getCPAList(), callback);
    }

    public static void startCPA(int cpaId, Callback<BaseBean> callback) {
        whole(HttpApi.API().startCPA(params("cpaId", String.valueOf(cpaId))), callback);
    }

    public static void checkCPAApkMd5(int cpaId, String md5, Callback<BaseBean> callback) {
        whole(HttpApi.API().checkCPAApkMd5(params("cpaId", String.valueOf(cpaId), "md5", md5)), callback);
    }

    public static void getRankingInfo(int count, Callback<RankingInfo> callback) {
        whole(HttpApi.API().getRankingInfo(params("count", String.valueOf(count))), callback);
    }

    public static void getRedPackInfo(MetaUserInfo user, Callback<CampaignInfo> callback) {
        whole(HttpApi.API().getRedPackInfo(Constants.BASE_NEW_URL + "event/getRedPackInfo", params(
                "uuid", user == null ? null : user.getUuId(), "sessionId", user == null ? null : user.getSessionId())), callback);
    }

    public static void getRequestRedPack(String code, String token, Callback<RedPackCashInfo> callback) {
        whole(extra().getRequestRedPack(code, token), callback);
    }

    public static void getRedPacketAmount(int playTime, Callback<RedPacketAmountBean> callback) {
        whole(HttpApi.API().getRedPacketAmount(params("playTime", String.valueOf(playTime))), callback);
    }

    /**
     * @param uuid      the signed-in user
     * @param sessionId the user's session
     */
    public static void getCollarRedData(Callback<CollarRedTaskBean> callback, String uuid, String sessionId) {
        whole(HttpApi.API().getCollarRedData(params("uuid", uuid, "sessionId", sessionId)), callback);
    }

    /**
     * @param position the timed red packet the user opened
     */
    public static void setCollarRedClick(Object lifecycleProvider, Callback<CollarRedClickBean> callback, int position) {
        part(HttpApi.API().setCollarRedClick(params("position", String.valueOf(position))), callback, answer -> answer,
                lifecycleProvider instanceof LifecycleOwner ? (LifecycleOwner) lifecycleProvider : null);
    }

    public static void getScratchGrandPrizeStatus(PublicInterfaceDataManager.Callback<ScratchGrandPrizeStatus> callback) {
        whole(HttpApi.API().getScratchGrandPrizeStatus(), fromPublic(callback));
    }

    public static void getCoffersPrizeStatus(PublicInterfaceDataManager.Callback<CoffersPrizeStatus> callback) {
        whole(HttpApi.API().getCoffersPrizeStatus(), fromPublic(callback));
    }

    public static void getSplitMultiStageShareConfig(Callback<SplitMultistageShareBean> callback) {
        whole(HttpApi.API().getSplitMultiStageShareConfig(), callback);
    }

    public static void getSplitMultiStageShareSuccessReward(String type, String subType, String way, Callback<BaseBean> callback) {
        whole(HttpApi.API().getSplitMultiStageShareSuccessReward(type, subType, way), callback);
    }

    public static void uploadCampaignImage(File file, Callback<String> callback) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        whole(extra().uploadCampaignImage(part), callback);
    }

    // ---------------------------------------------------------------- wallet

    /**
     * Exchanges all the user's gold for cash.
     */
    public static void goldConvertMoney(Callback<WalletResponseBean> callback) {
        part(HttpApi.API().goldConvertMoney(), callback, answer -> answer, null);
    }

    /**
     * How many gold coins buy one yuan today.
     */
    public static void goldExchangeRate(Callback<Long> callback) {
        part(HttpApi.API().goldExchangeRate(new HashMap<>()), callback, answer -> answer.getData(), null);
    }

    public static void getWalletShareInfo(Callback<WalletShareInfoBean> callback) {
        whole(HttpApi.API().getWalletShareInfo(params("missionId", "6")), callback);
    }

    /**
     * Withdraws to the Alipay account of the request; success gets the server's answer with its code.
     */
    public static void walletWithDraw(ForwardInfo info, String phone, Callback<WalletResponseBean> callback) {
        whole(extra().withdrawByAlipay(withdrawParams(info, phone)), callback);
    }

    /**
     * The new user's first withdraw, paid to WeChat.
     */
    public static void withDrawNewPersonal(ForwardInfo info, String phone, Callback<WalletResponseBean> callback) {
        whole(extra().withdrawByWeiXin(withdrawParams(info, phone)), callback);
    }

    private static Map<String, String> withdrawParams(ForwardInfo info, String phone) {
        return params("type", info.getType(), "amount", String.valueOf(info.getAmount()), "account", info.getAccount(),
                "name", info.getName(), "phone", info.getPhone() == null ? phone : info.getPhone(), "smsCode", info.getSmsCode());
    }

    public static void withdrawRequest(String userName, String wxAccount, String aliPayAccount, String cash, String phone,
                                       String smsCode, String authPhone, String token, Callback<WithDrawResultBean> callback) {
        part(HttpApi.API().withdrawRequest(params("userName", userName, "wxAccount", wxAccount, "aliPayAccount", aliPayAccount,
                "cash", cash, "phone", phone, "smsCode", smsCode, "authPhone", authPhone, "token", token)),
                callback, answer -> answer, null);
    }

    public static void checkWithDrawBindWxAccount(String authCode, Callback<WithDrawAccount> callback) {
        whole(HttpApi.API().checkWithDrawBindWxAccount(params("code", authCode)), callback);
    }

    // ---------------------------------------------------------------- reports and analytics

    public static void analyticsToBack(Map<String, Object> map) {
        PublicInterfaceDataManager.analyticsToBack(map);
    }

    public static void addAnalyticsParam(Map<String, Object> map) {
        PublicInterfaceDataManager.addAnalyticsParam(map);
    }

    /**
     * Adds the device, build and usage fields that counted events carry.
     */
    public static void addCountParams(Map<String, Object> map) {
        PublicInterfaceDataManager.addBasicParam(map);
    }

    public static void postSimpleData(Map<String, Object> map) {
        PublicInterfaceDataManager.postSimpleData(map);
    }

    public static void sendException(Throwable e) {
        PublicInterfaceDataManager.sendException(e);
    }

    public static void sendException(Throwable e, String fromClass) {
        PublicInterfaceDataManager.sendException(e, fromClass);
    }

    public static void postAnalyticsLaunchTime(Map<String, String> map) {
        postAnalytics(map);
    }

    public static void postAnalyticsPush(Map<String, String> map) {
        postAnalytics(map);
    }

    public static void postAnalyticsWechatAndShare(Map<String, String> map) {
        postAnalytics(map);
    }

    public static void postAnalyticsGameFinish(Map<String, String> map, Callback<Object> callback) {
        whole(HttpApi.API().analyticsToBack(Constants.ANALYTICS_BACKUP, logOf(map)), callback);
    }

    private static void postAnalytics(Map<String, String> map) {
        HttpRequest.create(HttpApi.API().analyticsToBack(Constants.ANALYTICS_BACKUP, logOf(map))).async();
    }

    /**
     * One event as the upload form: field "log" holds a JSON array with it.
     */
    private static Map<String, String> logOf(Map<String, String> event) {
        Map<String, String> log = new HashMap<>();
        log.put("log", new Gson().toJson(Collections.singletonList(event)));
        return log;
    }

    public static void reportAdAction(String type, String action, String platform, Callback<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("kind", "event_ad_action");
        map.put("adType", type);
        map.put("action", action);
        map.put("platform", platform);
        PublicInterfaceDataManager.analyticsToBack(map);
    }

    /**
     * @param behavior what the user did with an ad (1004 watched a video to its end, 1005 clicked it)
     */
    public static void addUserStatistic(int behavior) {
        HttpRequest.create(HttpApi.API().addUserStatistic(params("behavior", String.valueOf(behavior)))).async();
    }

    public static void addWatchAd(String platform, Callback<BaseBean> callback) {
        whole(HttpApi.API().addWatchAd(params("platform", platform)), callback);
    }

    /**
     * @param playTime seconds the app was in front
     */
    public static void unifySendAppActiveTime(long playTime) {
        HttpRequest.create(HttpApi.API().unifySendAppActiveTime(params("time", String.valueOf(playTime)))).async();
    }

    public static void bindPushId(HashMap<String, String> map) {
        HttpRequest.create(HttpApi.API().bindPushId(Constants.BASE_NEW_URL + "push/bind", map)).async();
    }

    /**
     * @param channel the push service (xiaomi, meizu, huawei, jiguang)
     */
    public static void bindPushIdToPush(String channel, String pushId) {
        HttpRequest.create(HttpApi.API().bindPushIdToPush(params("pushType", channel, "pushId", pushId))).async();
    }

    /**
     * The weekly ranking of a game's players, best first.
     */
    public static void getTalentRank(String packageName, Callback<List<CareerTalentRankBean.DataBean.MyRankingInfoBean>> callback) {
        part(HttpApi.API().getTalentRank(params("packageName", packageName)), callback,
                answer -> answer.getData() == null ? null : answer.getData().getList(), null);
    }
}
