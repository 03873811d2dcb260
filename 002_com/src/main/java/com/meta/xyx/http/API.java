/*
 * Declares the Retrofit service interface through which the app reaches its own servers and
 * several outside endpoints. A Retrofit instance builds a proxy from these annotations, and each
 * method turns its arguments into one HTTP request. It returns a Call whose body the configured
 * converter decodes into the named bean. Nothing is sent until the caller runs execute() or
 * enqueue(), and a Call runs only once, so a retry needs clone() or a fresh method call. The URL,
 * COMMON_PARAM_TYPE and DAAC_BASE_URL style headers mean nothing to Retrofit itself and only act
 * through whatever the OkHttp client does with them.
 */
package com.meta.xyx.http;

import com.example.eagleweb.shttplib.http.EmptyBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meta.xyx.bean.ADPlaceHolderRandomGoldReward;
import com.meta.xyx.bean.ActivityBeanList;
import com.meta.xyx.bean.AdCode;
import com.meta.xyx.bean.AdConfig;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.BaseBooleanBean;
import com.meta.xyx.bean.BeanAliPayBindingAccount;
import com.meta.xyx.bean.BeanAliPaySign;
import com.meta.xyx.bean.BeanExpansionGameTime;
import com.meta.xyx.bean.BeanNewUserBanner;
import com.meta.xyx.bean.BeanReplaceShareUrl;
import com.meta.xyx.bean.CampaignInfo;
import com.meta.xyx.bean.CareerApiDataBean;
import com.meta.xyx.bean.CareerTalentRankBean;
import com.meta.xyx.bean.CheckLockGame;
import com.meta.xyx.bean.CleanGameWhiteAndBlackList;
import com.meta.xyx.bean.ClockCarLeftTime;
import com.meta.xyx.bean.CollarRedClickBean;
import com.meta.xyx.bean.CollarRedTaskBean;
import com.meta.xyx.bean.ConfigBean;
import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.DistributeOptBean;
import com.meta.xyx.bean.FortuneList;
import com.meta.xyx.bean.GInsightBean;
import com.meta.xyx.bean.GameDetailsEventBean;
import com.meta.xyx.bean.GameMatchBattlePlayer;
import com.meta.xyx.bean.GameRecommendBean;
import com.meta.xyx.bean.HonorGameListInfo;
import com.meta.xyx.bean.IndexNavigationItemBean;
import com.meta.xyx.bean.IntermodalAppPkgBean;
import com.meta.xyx.bean.Ip138Bean;
import com.meta.xyx.bean.LastHonorInfo;
import com.meta.xyx.bean.LockIsFun;
import com.meta.xyx.bean.LockLocationBean;
import com.meta.xyx.bean.MarqueeEvent;
import com.meta.xyx.bean.NewHomeBeanData;
import com.meta.xyx.bean.NewHomeFourGame;
import com.meta.xyx.bean.OperationCardInfoBean;
import com.meta.xyx.bean.PasswordRedpacketBean;
import com.meta.xyx.bean.PointBattlePlayer;
import com.meta.xyx.bean.PreDownloadList;
import com.meta.xyx.bean.PreDownloadSize;
import com.meta.xyx.bean.RankingInfo;
import com.meta.xyx.bean.RecommendOptBean;
import com.meta.xyx.bean.RelevancyBean;
import com.meta.xyx.bean.ResponseBean;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.ScratchGrandPrizeStatus;
import com.meta.xyx.bean.ScratcherListBean;
import com.meta.xyx.bean.SearchHotKeyBean;
import com.meta.xyx.bean.SearchResultBean;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.bean.SettingLanguage;
import com.meta.xyx.bean.ShanyiListBean;
import com.meta.xyx.bean.ShortCutBean;
import com.meta.xyx.bean.SignInTaskBean;
import com.meta.xyx.bean.SignInTaskDataBean;
import com.meta.xyx.bean.SinglePackageInfoBean;
import com.meta.xyx.bean.SleepEarnGoldState;
import com.meta.xyx.split.bean.SplitResponseResult;
import com.meta.xyx.bean.WXAccessTokenBean;
import com.meta.xyx.bean.WXUserInfoBean;
import com.meta.xyx.bean.WithDrawCheckResult;
import com.meta.xyx.bean.WithDrawFailedBean;
import com.meta.xyx.bean.WithDrawNotice;
import com.meta.xyx.bean.WithDrawRecordBean;
import com.meta.xyx.bean.WxPayBean;
import com.meta.xyx.bean.accountdestroy.DestroyBean;
import com.meta.xyx.bean.ad.ResponseAd;
import com.meta.xyx.bean.archive.AllArchiveBean;
import com.meta.xyx.bean.archive.ArchiveBean;
import com.meta.xyx.bean.archive.ArchiveCfgBean;
import com.meta.xyx.bean.buylive.BuyLiveChannelBean;
import com.meta.xyx.bean.buylive.BuyLiveInfoBean;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.expansion.BeanExpansionDetailConfig;
import com.meta.xyx.bean.feed.BattleGameIdList;
import com.meta.xyx.bean.feed.BattlePkgList;
import com.meta.xyx.bean.feed.ClassifyDetailBean;
import com.meta.xyx.bean.feed.NewHomeRecommend;
import com.meta.xyx.bean.feed.RecommendGamesBean;
import com.meta.xyx.bean.game.UpdateGame;
import com.meta.xyx.bean.home.CommentMessageBean;
import com.meta.xyx.bean.index.CpsMgBoxBean;
import com.meta.xyx.bean.intermodal.BindGiftBean;
import com.meta.xyx.bean.intermodal.ListGiftBag;
import com.meta.xyx.bean.intermodal.ListVoucher;
import com.meta.xyx.bean.intermodal.WelfareVoucher;
import com.meta.xyx.bean.intermodal.WelfareVoucherGiftList;
import com.meta.xyx.bean.lucky.LuckyResult;
import com.meta.xyx.bean.lucky.PrizeResponse;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.bean.more.MoreListBean;
import com.meta.xyx.bean.playvideo.CommentBean;
import com.meta.xyx.bean.playvideo.CommentItemBean;
import com.meta.xyx.bean.playvideo.UserSpaceInfo;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.bean.prop.PropCurrency;
import com.meta.xyx.bean.push.PushHistoryBean;
import com.meta.xyx.bean.rank.PointWeeklyRank;
import com.meta.xyx.bean.rank.UserPointRankBean;
import com.meta.xyx.bean.redpacket.RedPacketAmountBean;
import com.meta.xyx.bean.redpacket.SelectRedpack;
import com.meta.xyx.bean.rewardvideo.AdVideoReward;
import com.meta.xyx.bean.robust.CheckNewPatchBean;
import com.meta.xyx.bean.search.NineGameRequestBean;
import com.meta.xyx.bean.search.SearchFilterBean;
import com.meta.xyx.bean.split.SplitUsedInviteCode;
import com.meta.xyx.bean.teabean.AdOfflineGold;
import com.meta.xyx.bean.teabean.CoinList;
import com.meta.xyx.bean.teabean.GoldRecoverTimeConfig;
import com.meta.xyx.bean.teabean.LinkListConfig;
import com.meta.xyx.bean.teabean.NextCoin;
import com.meta.xyx.campaign.bean.NameplateInfo;
import com.meta.xyx.campaign.bean.PutForwardResultInfo;
import com.meta.xyx.classify.bean.ClassifyGamesBean;
import com.meta.xyx.coffers.bean.CoffersPrizeStatus;
import com.meta.xyx.cps.CpsBanner;
import com.meta.xyx.cps.CpsGetAward;
import com.meta.xyx.dao.bean.HonorAddition;
import com.meta.xyx.dao.bean.HonorAdditionShow;
import com.meta.xyx.dao.bean.TaskDoMissionBean;
import com.meta.xyx.dao.bean.TaskNewMissionInfo;
import com.meta.xyx.expansion.ExpansionStartParam;
import com.meta.xyx.expansion.bean.BeanExpansionRewardItemData;
import com.meta.xyx.game.MetaInfoByGameID;
import com.meta.xyx.gametrace.bean.GameTargetInfo;
import com.meta.xyx.gametrace.bean.TargetBoxRewardResponse;
import com.meta.xyx.interactionconfiginfo.InteractionConfigInfoBean;
import com.meta.xyx.interactionconfiginfo.InteractionSyncState;
import com.meta.xyx.mod.cpl.ObtainRecord;
import com.meta.xyx.mod.cpl.PostRecord;
import com.meta.xyx.mod.cpl.RewardRecord;
import com.meta.xyx.newdetail.bean.CareerAchievementBean;
import com.meta.xyx.newdetail.bean.CareerGameScoreBean;
import com.meta.xyx.newdetail.bean.CareerHonorInfoBean;
import com.meta.xyx.newdetail.bean.CareerTargetRewordBean;
import com.meta.xyx.newdetail.bean.CareerTicketBean;
import com.meta.xyx.newdetail.bean.GameDetailActivityEntryBean;
import com.meta.xyx.newdetail.bean.GameDetailRecommendListBean;
import com.meta.xyx.newdetail.bean.RewardData;
import com.meta.xyx.newfloatball.data.NewFloatBallAward;
import com.meta.xyx.newfloatball.data.NewFloatBallRewawrd;
import com.meta.xyx.newfloatball.data.NewFloatBallStars;
import com.meta.xyx.newfloatball.data.NewFloatBallTime;
import com.meta.xyx.newhome.bean.GetLuckyRedResBean;
import com.meta.xyx.newhome.bean.NewHomeFourPackBean;
import com.meta.xyx.newsignup.bean.NewRequestSignInfo;
import com.meta.xyx.newsignup.bean.NewSignUpAddition;
import com.meta.xyx.oneyuan.data.ClockAccountInfo;
import com.meta.xyx.oneyuan.data.ClockLastCardInfo;
import com.meta.xyx.oneyuan.data.ClockPunchPage;
import com.meta.xyx.oneyuan.data.ClockPunshTime;
import com.meta.xyx.oneyuan.data.ClockSignInfo;
import com.meta.xyx.oneyuan.data.OneYuanClockPunchTime;
import com.meta.xyx.oneyuan.data.OneYuanInviteFriendList;
import com.meta.xyx.oneyuan.data.OneYuanPunchRecord;
import com.meta.xyx.ownad.bean.AdInstallInfo;
import com.meta.xyx.ownad.bean.AdRewardBean;
import com.meta.xyx.ownad.bean.HasRewardBean;
import com.meta.xyx.personal.CertificationBean;
import com.meta.xyx.personal.CertificationHolidaysBean;
import com.meta.xyx.promotion.bean.ChallengeInvitationBean;
import com.meta.xyx.provider.bean.AppStoreJson;
import com.meta.xyx.provider.bean.RecommendPkgBean;
import com.meta.xyx.scratchers.lotto.bean.LastLottoInfo;
import com.meta.xyx.scratchers.lotto.bean.QueryLottoInfo;
import com.meta.xyx.share.bean.BaseNewShareInfo;
import com.meta.xyx.split.bean.SplitApprenticeReward;
import com.meta.xyx.split.bean.SplitInviteUserInfo;
import com.meta.xyx.split.bean.SplitMsg;
import com.meta.xyx.split.bean.SplitMultistageShareBean;
import com.meta.xyx.task.MissionInfoRequest;
import com.meta.xyx.task.bean.LoginPersonRewardResponse;
import com.meta.xyx.task.bean.NewPersonRewardResponse;
import com.meta.xyx.task.bean.TaskNewMissionResult;
import com.meta.xyx.versionupdate.VersionUpdateBean;
import com.meta.xyx.viewimpl.buyolduser.BuyOldUserActivityBean;
import com.meta.xyx.viewimpl.other.msgbox.MailBoxBean;
import com.meta.xyx.viewimpl.usertask.bean.MissionRewardBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;
import com.meta.xyx.viewimpl.usertask.bean.SignInResponseBean;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;
import com.meta.xyx.wallet.bean.TodayExchangeRateBean;
import com.meta.xyx.wallet.bean.WalletResponseBean;
import com.meta.xyx.wallet.bean.WalletShareInfoBean;
import com.meta.xyx.wallet.bean.WalletWithdrawBean;
import com.meta.xyx.wallet.bean.WithDrawAccount;
import com.meta.xyx.wallet.bean.WithDrawResultBean;
import com.meta.xyx.wallet.bean.WithdrawOptionBean;
import com.meta.xyx.youji.bean.BigPrize;
import com.meta.xyx.youji.bean.OperationCardBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求api接口
 */

public interface API {

    //=========================== user start ===========================

    //微信登录获取用户信息
    @GET("user/loginByWeiXin/V2")
    @Headers("URL:BASE_URL")
    Call<MetaUserInfo> loginByWX(@QueryMap Map<String, String> map);

    //qq登录获取用户信息
    @GET("user/loginByQQ/V2")
    @Headers("URL:BASE_URL")
    Call<MetaUserInfo> loginByQQ(@QueryMap Map<String, String> map);

    //手机登录获取用户信息
    @GET("user/loginByPhone")
    @Headers("URL:BASE_URL")
    Call<MetaUserInfo> loginByPhone(@QueryMap Map<String, String> map);

    //一键登录
    @FormUrlEncoded
    @POST("user/fastLoginWithPhone")
    Call<MetaUserInfo> oneKeyLogin(@FieldMap Map<String, String> map);

    //游客登录获取用户信息
    @GET("user/loginByVisiter")
    @Headers("URL:BASE_URL")
    Call<MetaUserInfo> getLoginUserInfoByVisiter();

    @GET
    Call<MetaUserInfo> getLoginUserInfo(@Url String url, @QueryMap Map<String, String> map);

    //微信通过accessToken和openId获取用户信息
    @GET
    Call<WXUserInfoBean> getWXUserInfo(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("apiserv/api/cpa/finishCPA")
    Call<BaseBean> finishCPA(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("apiserv/api/cpa/startCPA")
    Call<BaseBean> startCPA(@FieldMap Map<String, String> params);

    /**
     * The reply is read as a String rather than a bean, so the caller gets the raw body text and
     * does any parsing itself. Which converter yields that String is set on the Retrofit builder.
     */
    @FormUrlEncoded
    @POST("apiserv/pushDeviceApi/imei")
    Call<String> bindPushIdToPush(@FieldMap Map<String, String> params);

    /**
     * Posts form fields to the validateMD5 route; any comparison happens on the server, so this
     * Call only reports the server's answer through BaseBean.
     */
    @FormUrlEncoded
    @POST("apiserv/api/cpa/validateMD5")
    Call<BaseBean> checkCPAApkMd5(@FieldMap Map<String, String> params);

    @GET("apiserv/front/user/auth/bindCardIdAndNameByUuid")
    Call<BaseBean> bindCardIdAndNameByUuid(@Query("uuid") String uuid,
                                           @Query("cardId") String cardId,
                                           @Query("realName") String realName);

    //萌推上传安装列表
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("user/sessionInfo")
    Call<String> uploadInstallList(@FieldMap Map<String, String> map);

    //获取微信的accessToken
    @GET
    Call<WXAccessTokenBean> getAccessToken(@Url String url, @QueryMap Map<String, String> map);

    //更新qq和微信绑定的手机
    @GET("user/updateUserQQAndWechatAndPhone")
    @Headers("URL:BASE_URL")
    Call<BaseBean> updateUserQQAndWechatAndPhone(@QueryMap Map<String, String> map);

    //获取手机登录的验证码
    @GET("user/requestPhoneSmsCode")
    @Headers("URL:BASE_URL")
    Call<BaseBean> getPhoneSmsCode(@Query("phone") String phone);

    //12岁以上用户身份证验证参数
    @GET("apiserv/certification/getCertificationParamList")
    Call<RootBean<List<CertificationBean>>> getIdentifyCertificationData();

    //全局配置
    @GET("data/config")
    @Headers("URL:BASE_URL")
    Call<ConfigBean> getConfig();
    //实名认证假期列表
    @GET("apiserv/certification/getHolidaysList")
    Call<RootBean<List<CertificationHolidaysBean>>> getIdentifyHolidaysList();

    //获取用户信息
    @GET("user/userInfo")
    @Headers("URL:BASE_URL")
    Call<MetaUserInfo> getUserInfo(@QueryMap Map<String, String> map);

    //保存用户信息
    @GET("user/setUserInfo")
    @Headers("URL:BASE_URL")
    Call<String> saveMetaUserInfo(@QueryMap Map<String, String> map);


    /**
     * Overload of the single-phone getPhoneSmsCode with the same path and header. Here the caller
     * supplies every query parameter through the map, so extra fields can be sent without a new
     * signature.
     */
    @GET("user/requestPhoneSmsCode")
    @Headers("URL:BASE_URL")
    Call<BaseBean> getPhoneSmsCode(@QueryMap Map<String,String> params);

    //用户行为统计
    @FormUrlEncoded
    @POST("apiserv/outUser/statistic/behaviorAdd")
    Call<BaseBean> addUserStatistic(@FieldMap Map<String, String> params);

    /**
     * GET whose whole query string comes from the map; an empty map sends the bare path with no
     * query string, and the reply stays raw text.
     */
    @GET("userFollow233/upsertUserFollow233")
    @Headers("URL:BASE_URL")
    Call<String> upsertUserFollow233(@QueryMap Map<String, String> map);

    /**
     * Same shape as upsertUserFollow233: map-built query, URL header, raw String reply.
     */
    @GET("common/recordUin")
    @Headers("URL:BASE_URL")
    Call<String> recordUin(@QueryMap Map<String, String> map);

    /**
     * 上报用户活跃时间
     * @param params  {
    "gameName": "腾讯王卡",     //传,玩游戏必传，没有可能用户在玩别的产品
    "gamePackage": "5101",      //传,玩游戏必传，没有可能用户在玩别的产品
    "gid": "",      //不用传
    "uuid": "",      //传
    "sessionId": "",    //传
    "entityId": "100009",   //不用传
    "userPlayType": "app",  //不用传
    "userPlayDuration": "120"   //传，时长以秒为单位
    }
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("user/setAliveTime")
    Call<BaseBean> unifySendAppActiveTime(@FieldMap Map<String, String> params);

    /**
     * 上报游戏在玩时间
     * @param params {
    "gameName": "腾讯王卡",     //必传
    "gamePackage": "5101",      //必传
    "gid": "",      //不用传
    "uuid": "",      //传
    "sessionId": "",    //传
    "entityId": "100009",   //必传
    "gameSource": "favorites",  //必传
    "userPlayType": "game",  //必传
    "duration": "120"   //传，时长以秒为单位
    "num": "120"   //传，默认为1
    "passNum": "1"   //传,通关默认为1，不通关为0
    }
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("user/setGameTime")
    Call<BaseBean> unifySendGamePlayTimeAndNum(@FieldMap Map<String, String> params);

    
    //=========================== user end ===========================


    //=========================== game start ===========================
    
    //游戏详情
    @GET
    Call<SinglePackageInfoBean> getMetaAppInfo(@Url String url, @QueryMap Map<String, String> map);
    //通过id获取游戏信息
    @GET
    Call<SinglePackageInfoBean> getMetaInfoById(@Url String url, @QueryMap Map<String, String> map);

    //通过id获取单个game最大开服等级
    @GET
    Call<SettingBean> getMaxLevelFromNet(@Url String url);

    //通过id获取单个game是否值得继续玩
    @GET
    Call<SettingBean> getLimitTenLevelFromNet(@Url String url);

    /**
     * The caller builds the full settings address with the key inside it. Compare getSetting,
     * which puts the key into a fixed path template instead.
     */
    @GET
    Call<SettingBean> getRemoteSettingForKey(@Url String url);

    @GET
    Call<SettingLanguage> getRemoteLanguageForKey(@Url String url);

    /**
     * The key is substituted into {key} and URL-encoded, so a key such as a/b becomes a%2Fb and
     * stays one path segment instead of adding a level. A null key makes Retrofit throw before
     * sending.
     */
    @GET("logic/setting/{key}")
    Call<SettingBean> getSetting(@Path("key") String key);

    //云端缓存的搜索游戏
    @GET("showGame/searchGameByGameNameV2")
    @Headers("URL:BASE_URL")
    Call<SearchResultBean> getSearchListFromKey(@QueryMap Map<String, String> query);

    /**
     * Shares the AppStoreJson reply type with getSearchListFromYingYongBao, so both sources must
     * answer in the same JSON shape for the converter to fill the bean.
     */
    @GET
    Call<AppStoreJson> getSearchInfoList(@Url String url);

    /**
     * No query parameters: any search keyword has to be part of the address the caller passes.
     */
    @GET
    Call<AppStoreJson> getSearchListFromYingYongBao(@Url String url);

    /**
     * The relevancy lookup is driven entirely by the caller's address string; the method adds
     * nothing to it.
     */
    @GET
    Call<RelevancyBean> getSearchRelevancy(@Url String url);

    /**
     * Takes no arguments, so the request is the same on every call.
     */
    @GET("common/getKeyWord")
    @Headers("URL:BASE_URL")
    Call<SearchHotKeyBean> getSearchTags();

    //9GAME的请求bean
    @Headers({"URL:NONE", "COMMON_PARAM_TYPE:NONE", "Content-Type:application/json; charset=utf-8"})
    @POST("http://ugame-interface.9game.cn/datasync/getdata")
    Call<String> getGameInfoFrom9gameByIds(@Body NineGameRequestBean bean);

    //9游搜索游戏
    @GET("http://www.9game.cn/suggest4pc.html")
    @Headers({"URL:NONE", "COMMON_PARAM_TYPE:NONE"})
    Call<String> searchGameListFrom9gameByKey(@Query("kwd") String kwd, @Query("limit") int limit);

    /**
     * 应用宝的分类游戏
     * @param params {
    libra    int    1；应用宝：1
    reqId    string    业务自定义值（无特殊要求传入）
    reqCount    int    广告请求数量
    index    int    应用商店类型
    size    int    应用商店类型
    isSpec    int    应用类型（传0）
    }
     */
    @FormUrlEncoded
    @POST("apiserv/Frontend/GameRecommend/V1/classify")
    Call<RecommendOptBean> postGameRecommend(@Field("libra") int libra, @Field("reqId") String reqId,
                                              @Field("reqCount") int reqCount, @Field("index") int index, @Field("size") int size,@Field("isSpec") int isSpec);



    //通过游戏id获取游戏详情
    @GET
    Call<MetaInfoByGameID> getMetaAppInfoWithGameId(@Url String url, @QueryMap Map<String, String> map);

    //检查游戏是否需要更新
    @GET
    Call<UpdateGame> needToUpdate(@Url String url, @QueryMap Map<String, String> map);

    //获取CPS游戏列表
    @POST("apiserv/qTLN2Nec/Frontend/RecommendFillInFix/V1/Icons")
    @FormUrlEncoded
    Call<RecommendGamesBean> getRecGamesFeedPack(@FieldMap Map<String, Object> params);

    //获取CPS flash游戏列表
    @POST("apiserv/Frontend/GameRecommend/V1/feed")
    @FormUrlEncoded
    Call<NewHomeRecommend> getRecGameFeedVideo(@FieldMap Map<String, Object> params);

    //cps游戏榜单bannner url
    @GET("setting/getCpsDynamicBanner")
    @Headers("URL:BASE_URL")
    Call<SettingBean> getCpsDynamicBanner();
    //获取cps游戏榜单url
    @Headers("URL:BASE_URL")
    @POST("cps/getCpsBanner")
    Call<CpsBanner> getCpsBannerUrl();
    //获取上线游戏id数组
    @Headers("URL:BASE_URL")
    @POST("cps/v2/cpsGameList")
    Call<BattleGameIdList> getCpsGameIdList();

    //获取上线游戏列表
    @Headers("URL:BASE_URL")
    @POST("cps/getCpsGameList")
    Call<GameRecommendBean> getCpsGameList();

    //获取上线游戏包名列表
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("cps/cpsGameList")
    Call<BattlePkgList> getCpsPkgList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/cps/home/getConfigByParam")
    Call<CpsMgBoxBean> fetchCpsGameMakeMoneyList(@Field("type") Integer type);

    //游戏详情-相似游戏列表
    @FormUrlEncoded
    @POST
    Call<GameDetailRecommendListBean> getRecommendGames(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Caller-chosen address with form fields, decoded into GameDetailActivityEntryBean. A null
     * entry in the map makes Retrofit throw before anything is sent.
     */
    @FormUrlEncoded
    @POST
    Call<GameDetailActivityEntryBean> getGameDetailActEntry(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The target address varies per call, while the reply type is fixed as ClassifyDetailBean, so
     * every address passed here must answer in that shape.
     */
    @FormUrlEncoded
    @POST
    Call<ClassifyDetailBean> getGamesInternal(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The path is sent exactly as written, so changing its spelling changes the server route that
     * is hit.
     */
    @GET("showGame/searchGameByCategroy")
    @Headers("URL:BASE_URL")
    Call<ClassifyGamesBean> getGameByCategory(@QueryMap Map<String, String> map);

    /**
     * The path ends with a slash, so the request goes to that trailing-slash route with the map
     * appended as the query string.
     */
    @GET("comment/selectCommentByDiverseTable/")
    @Headers("URL:BASE_URL")
    Call<CommentMessageBean> getComment(@QueryMap Map<String, String> map);

    @GET("common/moreList")
    @Headers("URL:BASE_URL")
    Call<MoreListBean> getMoreList(@QueryMap Map<String, String> map);

    //向服务器提交游戏时间
    @FormUrlEncoded
    @POST
    Call<Object> analyticsToBack(@Url String url,@FieldMap Map<String, String>map);
    //向其他服务器发送统计
    @FormUrlEncoded
    @POST
    Call<Object> postSimpleData(@Url String url,@FieldMap Map<String, String>map);

    /**
     * Push-id binding to a caller-chosen host. Compare bindPushIdToPush, which posts to a fixed
     * path and also returns the raw String reply.
     */
    @FormUrlEncoded
    @POST
    Call<String> bindPushId(@Url String url,@FieldMap Map<String, String>map);

    /**
     * Parameterless GET, so every call fetches the same resource; both lists arrive in one decoded
     * object.
     */
    @GET("userGameSpace/selectAll")
    @Headers("URL:BASE_URL")
    Call<CleanGameWhiteAndBlackList> getCleanGameList();

    //上传机型、ip
    @FormUrlEncoded
    @POST("apiserv/api/userDownload233/getUserDownloadRecord")
    Call<RecommendPkgBean> getSuperRecommendPkgFromIpAndModel(@FieldMap Map<String,String> params);

    //获取游戏标签
    @GET("getGameClassifyAll")
    @Headers("URL:BASE_URL")
    Call<String> getCategoryDataFromNet();

    @GET
    @Headers("COMMON_PARAM_TYPE:NONE")
    Call<String> getGameDataFromCdnUrl(@Url String url);
    //获取搜索提示
    @GET("home/getHomePageKeyword")
    @Headers("URL:BASE_URL")
    Call<String> getSearchHint(@Query("type")String type);






    /**
     * 首页改版添加
     */

    //获取首页导航数据
    @POST("gameservice/v2/home/getNavigationList")
    Call<IndexNavigationItemBean> getIndexNavigationList();

    //获取首页更多导航数据
    @POST("gameservice/v2/home/getNavigationInfo")
    Call<IndexNavigationItemBean> getIndexFakeNavigationList();

    //获取首页推荐列表
    @FormUrlEncoded
    @POST("apiserv/api/gameserv/videoGame/getVideoGame")
    Call<NewHomeRecommend> indexRecommendList(@FieldMap Map<String, String> map);

    //首页列表
    @FormUrlEncoded
    @POST("gameservice/v2/home/getHomePage")
    Call<NewHomeBeanData> getNewHomeDataFromNet(@FieldMap Map<String, String> map);

    //首页轮番
    @GET("gameservice/v2/home/getHeadBanner")
    Call<NewHomeFourGame> getNewHomeBanner(@QueryMap Map<String, String> map);

    /**
     * Shares NewHomeFourGame with getNewHomeBanner, so both home paths must answer in the same
     * shape.
     */
    @GET("gameservice/v2/home/getDailyItems")
    Call<NewHomeFourGame> getNewHomeFourGame(@QueryMap Map<String, String> map);

    //四包一
    @FormUrlEncoded
    @POST("gameservice/v2/home/getHomeRandom")
    Call<NewHomeFourPackBean> getNewHomeFourPackFeed(@FieldMap Map<String, String> params);
    //四包一
    @GET
    Call<NewHomeFourPackBean>  getNewHomeFourPackFeed(@Url String url, @QueryMap Map<String, String> map);
    /**
     * 首页改版添加结束
     */

    //=========================== game end ===========================

    //=========================== share start ===========================

    @GET
    Call<BaseNewShareInfo> doRequestShareInfo(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Query-map GET on a mission path even though it sits in the share group; the reply is decoded
     * into ShortCutBean.
     */
    @GET("mission/shortCutBarMissionExist")
    @Headers("URL:BASE_URL")
    Call<ShortCutBean> isShortCutTask(@QueryMap Map<String, String> map);

    /**
     * Hits sign/sign and decodes SignInTaskBean. This is distinct from signIn below, which uses
     * mission/signIn and decodes SignInResponseBean.
     */
    @GET("sign/sign")
    @Headers("URL:BASE_URL")
    Call<SignInTaskBean> setSignInTask(@QueryMap Map<String, String> map);

    //=========================== share end ===========================

    //===========================rank start==========================

    //财富榜
    @GET("rankservice/v2/cash/getPage/0")
    Call<FortuneList> getCashAmountRank(@QueryMap Map<String, String> map);

    //===========================rank end==========================

    //=========================== task start ===========================

    //签到页面
    //获得签到 任务或者签到
    @GET("mission/signIn")
    @Headers("URL:BASE_URL")
    Call<SignInResponseBean> signIn(@QueryMap Map<String,String> map);
    /**
     * Same path and header as getSignInInfo just below; only the decoded type differs
     * (SignInTaskDataBean versus SignInInfoBean). One server reply must therefore fit both beans.
     */
    @GET("mission/getSignInfo")
    @Headers("URL:BASE_URL")
    Call<SignInTaskDataBean> getSignInTaskData(@QueryMap Map<String, String> map);
    //获取签到信息的
    @GET("mission/getSignInfo")
    @Headers("URL:BASE_URL")
    Call<SignInInfoBean>getSignInInfo(@QueryMap Map<String, String> map);
    //获取任务信息
    @GET("mission/selectMissionStatusByUserUUid")
    @Headers("URL:BASE_URL")
    Call<TaskInfoBean> getTaskInfo(@QueryMap Map<String,String> map);


    /**
     * Reads the timed red-envelope state, while setCollarRedClick on a sibling path writes. Both
     * take their parameters only from the query map.
     */
    @GET("timerRedEnv/getRedEnvInfo")
    @Headers("URL:BASE_URL")
    Call<CollarRedTaskBean> getCollarRedData(@QueryMap Map<String,String> map);

    /**
     * A write carried by a GET: the values go in query parameters, so every execution, including
     * one made from a cloned Call, sends the same write again.
     */
    @GET("timerRedEnv/setEnvTime")
    @Headers("URL:BASE_URL")
    Call<CollarRedClickBean> setCollarRedClick(@QueryMap Map<String,String> map);

    // 王卡的小红包奖励
    @GET("timerRedEnv/obtainLuckRedPack")
    @Headers("URL:BASE_URL")
    Call<GetLuckyRedResBean> getLuckyRedReward(@QueryMap Map<String,String> map);

    /**
     * Location-lock data from a caller-chosen address with no extra parameters.
     */
    @GET
    Call<LockLocationBean> getLockLocationFromRemote(@Url String url);

    /**
     * No arguments and no URL header, so Retrofit resolves this relative path against its base URL
     * as it stands.
     */
    @GET("logic/game/income/info")
    Call<NewFloatBallRewawrd> getRedPacket();

    @GET
    Call<NewFloatBallStars> getIncomeStars(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<NewFloatBallAward> obtainMuiltyAward(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<NewFloatBallTime> getIncomeSecond(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Parameterless GET under a login/u path; repeating it sends an identical request.
     */
    @GET("logic/game/income/login/u/receiveAward")
    Call<BaseBean> receiveAward();

    @POST("logic/game/income/login/u/update")
    Call<BaseBean> addStar();
    
    //=========================== task end ===========================

    //========================== 活动，我的 start ===================

    @GET("wallet/gold2Cash")
    @Headers("URL:BASE_URL")
    Call<WalletResponseBean>goldConvertMoney();
    /**
     * The exchange rate comes from a GET with a query map. goldConvertMoney just above takes no
     * parameters at all.
     */
    @GET("wallet/withdrawInfo")
    @Headers("URL:BASE_URL")
    Call<TodayExchangeRateBean>goldExchangeRate(@QueryMap Map<String,String>map);
    //获取提现金额数据以及,判断本地金币是否足够
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("withdraw/login/u/getWithdrawMissionInfo")
    Call<WithdrawOptionBean> getWithdrawMissionInfo(@Field("currencyType") String currencyType);

    /**
     * Form-encoded withdrawal request. The WithDrawResultBean reply carries the server's outcome,
     * while a failed network call reaches the caller through the Call's failure path instead.
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("withdraw/login/u/withdrawConfirmPhone")
    Call<WithDrawResultBean> withdrawRequest(@FieldMap Map<String,String> map);

    /**
     * Parameterless POST carrying only the URL header; Retrofit gives it an empty body.
     */
    @Headers("URL:BASE_URL")
    @POST("cash/selectCashOrderValueAll")
    Call<WalletWithdrawBean> getWelletWithdrawList();

    /**
     * First of two withdrawal routes that share PutForwardResultInfo and send the whole request as
     * GET query parameters. Only the path differs between the pair.
     */
    @GET("wallet/withdrawByAlipay")
    @Headers("URL:BASE_URL")
    Call<PutForwardResultInfo> putForwardByAlipay(@QueryMap Map<String, String> map);

    /**
     * Counterpart of putForwardByAlipay with the same reply type and the same query-map shape.
     */
    @GET("wallet/withdrawByWeiXin")
    @Headers("URL:BASE_URL")
    Call<PutForwardResultInfo> putForwardByWx(@QueryMap Map<String, String> map);

    /**
     * Returns a plain BaseBean from a caller-built address; any parameters must already be inside
     * that address.
     */
    @GET
    Call<BaseBean> getLuckySpeedCd(@Url String url);



    //提现支付宝绑定相关 start

    //支付宝授权登录需要的加密信息
    @GET
    Call<BeanAliPaySign> getAliPayAutoInfo(@Url String url);

    //发送客户端支付宝授权相关信息到后台
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("user/login/u/authAlipay")
    Call<BeanAliPayBindingAccount> bindingAliPayAccount(@FieldMap Map<String, String> params);

    /**
     * Variant of bindingAliPayAccount that takes the address from the caller instead of the fixed
     * user/login/u/authAlipay path. It drops the URL:NONE header.
     */
    @FormUrlEncoded
    @POST
    Call<BeanAliPayBindingAccount> bindingAliPayAccount01(@Url String url,@FieldMap Map<String, String> params);

    @POST("apiserv/Frantend/Ant/V1/Check")
    Call<BaseBooleanBean>checkAlipayWithdrawState(@Body HashMap<String,String>map);
    //提现支付宝绑定相关 end

    //添加闪易相关接口 start
    //检查用户是否有提现单子
    @POST("apiserv/api/withdraw/hasCashOrder")
    Call<BaseBooleanBean> checkUserHasWithdrawOrder();

    /**
     * V2 of checkUserHasWithdrawOrder, on the same path plus /V2. Both are parameterless POSTs
     * that decode BaseBooleanBean.
     */
    @POST("apiserv/api/withdraw/hasCashOrder/V2")
    Call<BaseBooleanBean> postHasCashOrder();
    //获取闪易商品列表
    @Headers("URL:NONE")
    @POST("https://cdn.gamehub.example/shanyi_items.json")
    Call<ShanyiListBean> getShanyiList();
    //添加闪易相关接口 end
    //=========================== mail start ===========================
    /**
     * 获取邮件列表
     */
    @GET("mail/login/u/getMail")
    @Headers("URL:BASE_URL")
    Call<MailBoxBean> getMailList();

    /**
     * 阅读邮件
     * @param map
     */
    @GET("mail/login/u/readMail")
    @Headers("URL:BASE_URL")
    Call<ResponseBean<String>> readMailList(@QueryMap Map<String, String> map);

    /**
     * 领取邮件里的奖励
     * @param map
     */
    @GET("mail/login/u/drawMail")
    @Headers("URL:BASE_URL")
    Call<ResponseBean<Boolean>> getMailReword(@QueryMap Map<String, String> map);

    /**
     * 检测用户是否有新邮件需要提示
     */
    @GET("mail/login/u/checkMail")
    @Headers("URL:BASE_URL")
    Call<ResponseBean<Boolean>> checkMail();

    //=========================== mail end ===========================

    //=========================== welfare strat ===========================

    //生肖活动
    @POST("logic/campaign/campaignList")
    Call<ActivityBeanList> getCampaignList();

    /**
     * Parameterless POST whose reply decodes into WithDrawRecordBean.
     */
    @POST("apiserv/api/withdraw/getCashOrderInfo")
    Call<WithDrawRecordBean> getCashOrderInfo();

    /**
     * The method takes nothing but the address, so any parameters the version check needs must
     * already be part of that string.
     */
    @GET
    Call<VersionUpdateBean> checkVersionUpdate(@Url String url);

    /**
     * Posts form fields and decodes the failure detail into WithDrawFailedBean.
     */
    @FormUrlEncoded
    @POST("apiserv/api/withdraw/arriveFailDetail")
    Call<WithDrawFailedBean> checkWithdrawFailedReason(@FieldMap Map<String, String> map);

    /**
     * Parameterless POST, sent with an empty body; the result list arrives in WithDrawCheckResult.
     */
    @POST("apiserv/api/withdraw/listArriveInfo")
    Call<WithDrawCheckResult> checkWithdrawResult();

    /**
     * Notice text fetched from a caller-built address, with no other parameters.
     */
    @GET
    Call<WithDrawNotice> getWithDrawNoticeFromNet(@Url String url);

    /**
     * The path is sent with its spelling exactly as written, and the map's fields travel in the
     * form body.
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("user/login/u/ckeckBind")
    Call<WithDrawAccount > checkWithDrawBindWxAccount(@FieldMap Map<String, String> map);
    
    

    //=========================== welfare end ===========================

    //=========================== lbs start ===========================


    
    
    @FormUrlEncoded
    @POST("apiserv/api/gameserv/home/getHideModuleByLocation")
    Call<LockIsFun> postLbsDetailToServer(@FieldMap Map<String, String> map);
    
    /**
     * Location lookup at a caller-given address with query parameters; the reply must match
     * Ip138Bean's fields for the converter to fill them.
     */
    @GET
    Call<Ip138Bean> getLocation(@Url String url, @QueryMap Map<String,String> map);

    //=========================== lbs end ===========================

    //==========================split start========================
    @GET("user/userInfoByInviteCode")
    @Headers("URL:BASE_URL")
    Call<SplitInviteUserInfo> getSplitUserInfoWithCode(@QueryMap Map<String, String> map);

    /**
     * Redeems an invite code through GET query parameters and decodes SplitUsedInviteCode.
     */
    @GET("split/login/u/useInviteCode")
    @Headers("URL:BASE_URL")
    Call<SplitUsedInviteCode> useInviteCode(@QueryMap Map<String, String> map);

    /**
     * Parameterless GET under split/login/u; the total comes back in SplitApprenticeReward.
     */
    @GET("split/login/u/getApprenticeTotalContribute")
    @Headers("URL:BASE_URL")
    Call<SplitApprenticeReward> getSplitApprenticeReward();

    /**
     * Play-time report sent as a GET query. It sits under userTrack rather than split, yet decodes
     * the same SplitResponseResult as splitWakeup.
     */
    @GET("userTrack/gamesPlayTime")
    @Headers("URL:BASE_URL")
    Call<SplitResponseResult> splitGamePlayTime(@QueryMap Map<String, String> map);

    @GET("split/login/u/awakeApprentice")
    @Headers("URL:BASE_URL")
    Call<SplitResponseResult> splitWakeup(@QueryMap Map<String, String> map);

    /**
     * getSplitMsg and getSplitMsgConfirm share their signature and reply type. They differ only by
     * the address the caller passes.
     */
    @GET
    Call<SplitMsg> getSplitMsg(@Url String url);

    @GET
    Call<SplitMsg> getSplitMsgConfirm(@Url String url);
    //==========================split end========================
    

    //=========================== 其他start ===========================

    @GET
    Call<MarqueeEvent> getMarqueeData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The reward is claimed with a GET whose reply stays a raw String for the caller to parse.
     */
    @GET("achievement/obtainAchievement")
    @Headers("URL:BASE_URL")
    Call<String> getAchieveDialogReward(@QueryMap Map<String, String> map);

    /**
     * Event details from a caller-chosen address plus query map, decoded into
     * GameDetailsEventBean.
     */
    @GET
    Call<GameDetailsEventBean> getEventInfo(@Url String url, @QueryMap Map<String, String> map);

    //=========================== 其他end ===========================

    //user获取广告
    @GET
    Call<ResponseAd> getAdPloy(@Url String url);

    /**
     * Ad configuration from a caller-built address. Compare getAdPloy, which decodes ResponseAd
     * from the same style of call.
     */
    @GET
    Call<AdConfig> getAdConfig(@Url String url);

    //=========================== teahouse start ===========================

    @GET
    Call<AdCode> getAdCode(@Url String url);

    //观看广告上报
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("adverts/browse/num")
    Call<BaseBean> addWatchAd(@FieldMap Map<String,String> map);


    //添加视频广告的接口
    @GET
    Call<AdVideoReward> getAdVideoReward(@Url String url, @QueryMap Map<String, String> map);
    //任务中间页配置
    @GET("apiserv/Frontend/AdReward/getAdReward")
    Call<AdInstallInfo> getAdInfo(@Query("packageName") String packageName);

    /**
     * Asks about one package name. getAdInfo and obtainAdReward take the same packageName, and
     * obtainAdReward adds a type field.
     */
    @GET("apiserv/Frontend/AdReward/judgeInstallReward")
    Call<HasRewardBean> judgeInstallReward(@Query("packageName") String packageName);

    /**
     * Both values travel as form fields; a null packageName or type is skipped by Retrofit rather
     * than sent as the text null.
     */
    @FormUrlEncoded
    @POST("apiserv/Frontend/AdReward/obtainAdReward")
    Call<AdRewardBean> obtainAdReward(@Field("packageName") String packageName, @Field("type") String type);


    /**
     * First of the apiserv/outClock group; these calls take their parameters only through query
     * maps or field maps.
     */
    @GET("apiserv/outClock/sign/info")
    Call<ClockSignInfo> getClockSignInfo(@QueryMap Map<String, String> params);

    //签到充值
    @FormUrlEncoded
    @POST("apiserv/outClock/recharge")
    Call<WxPayBean> getSignUpRecharge(@FieldMap Map<String, String> params);

    /**
     * Payment order at a caller-chosen address. It shares WxPayBean with getSignUpRecharge, so
     * both servers must reply in that shape.
     */
    @FormUrlEncoded
    @POST
    Call<WxPayBean> gameWxPay(@Url String url, @FieldMap Map<String, String> params);

    //获取打卡时间
    @FormUrlEncoded
    @POST("apiserv/outClock/login/u/start")
    Call<ClockPunshTime> getStartPunch(@FieldMap Map<String, String> params);

    /**
     * Last punch record read through a query map, decoded into ClockLastCardInfo.
     */
    @GET("apiserv/outClock/last/punchInfo")
    Call<ClockLastCardInfo> getLastPunchInfo(@QueryMap Map<String, String> params);

    //获取打卡页面信息
    @GET("apiserv/outClock/login/u/show/page")
    Call<ClockPunchPage> getClockPunchPage(@QueryMap Map<String, String> params);

    /**
     * Account info on a login/u path, read with a query-map GET.
     */
    @GET("apiserv/outClock/login/u/account/info")
    Call<ClockAccountInfo> getClockAccountInfo(@QueryMap Map<String, String> params);

    /**
     * Invite list read with a query-map GET and decoded into OneYuanInviteFriendList.
     */
    @GET("apiserv/outClock/invite/friends")
    Call<OneYuanInviteFriendList> getInviteFriendsList(@QueryMap Map<String, String> params);

    // 打卡结束时间
    @GET("apiserv/outClock/punch/time")
    Call<OneYuanClockPunchTime> getClockPunshTime(@QueryMap Map<String, String> params);

    // 打卡结束倒计时
    @GET("apiserv/outClock/countDown")
    Call<ClockCarLeftTime> getRequestLeftTime(@QueryMap Map<String, String> params);

    // 启动车间倒计时
    @GET("apiserv/outClock/span/time")
    Call<ClockCarLeftTime> getPunchLeftTime(@QueryMap Map<String, String> params);

    //个人打卡和邀请的开卡返利记录
    @GET("apiserv/outClock/person/account")
    Call<OneYuanPunchRecord> getClockPersonPunchRecord(@QueryMap Map<String, String> params);

    /**
     * Despite the get prefix, this is a form POST to an order path, so it submits data rather than
     * only reading it.
     */
    @FormUrlEncoded
    @POST("apiserv/outClock/login/u/order")
    Call<BaseBean> getRequestWithDraw(@FieldMap Map<String, String> params);

    //=========================== teahouse end ===========================

    @FormUrlEncoded
    @POST
    Call<Object> postNativeCrashLogEvent(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The crash and exception reporters each post a form map to a caller-chosen address. Replies
     * typed Object are decoded without a fixed bean, while postPluginCrashLogEvent keeps its reply
     * as a String.
     */
    @FormUrlEncoded
    @POST
    Call<Object> postAppCrashLogEvent(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<Object> postAppExceptionLogEvent(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> postPluginCrashLogEvent(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The leading slash makes "/" an absolute path, so any path segments in the base URL are
     * dropped and the form posts to the host root. The reply is parsed into NewHomeFourPackBean.
     */
    @FormUrlEncoded
    @Headers({"URL:ANALYTICS_BASE", "COMMON_PARAM_TYPE:NONE"})
    @POST("/")
    Call<NewHomeFourPackBean> postOfflineAllEvent(@FieldMap Map<String, String> params);

    /**
     * Same root-path posting as postOfflineAllEvent, but with the ANALYTICS_MONITOR_BASE value in
     * the URL header and a raw String reply.
     */
    @FormUrlEncoded
    @Headers({"URL:ANALYTICS_MONITOR_BASE", "COMMON_PARAM_TYPE:NONE"})
    @POST("/")
    Call<String> pushMonitorAnalytics(@FieldMap Map<String, String> params);

    /**
     * A leading slash resolves from the host root rather than under the base URL's path. For
     * example, a base URL ending in an api/ segment loses that segment for this and the other
     * TeaRoom calls.
     */
    @POST("/apiserv/Frontend/TeaRoom/V1/LinkListConfig")
    Call<LinkListConfig> getLinkListConfig();

    /**
     * get next teaHouse coin timer
     */
    @POST("/apiserv/Frontend/TeaRoom/V1/NextGold")
    Call<NextCoin> getCoinNext();

    /**
     * get currentUser Coin
     */
    @POST("/apiserv/Frontend/TeaRoom/V1/GoldList")
    Call<CoinList> getTeaCoinList();

    /**
     * Form-encoded prize claim; like its TeaRoom siblings, the path starts with a slash and
     * resolves from the host root.
     */
    @FormUrlEncoded
    @POST("/apiserv/Frontend/TeaRoom/V1/AcquireGoldPrize")
    Call<BaseBean> obtainCoinPrize(@FieldMap Map<String,String> params);

    /**
     * 活动-修改用户的likeVideo状态
     * @param videoId
     * @param personId
     * @param isLike
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/Like")
    Call<RootBean<String>> changeLikeVideo(@Field("videoId") String videoId, @Field("personId") String personId, @Field("isLike") boolean isLike);

    /**
     * 活动-关注视频播放相关的用户
     * @param personId necessary
     * @param isFollow 是否关注
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/Follow")
    Call<RootBean<String>> changeVideoFollow(@Field("personId") String personId, @Field("isFollow") boolean isFollow);

    /**
     * Paged comment fetch with page, size and videoId as form fields. An int goes out in its
     * string form, so page 0 is sent as 0.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/CommentPage")
    Call<RootBean<CommentBean>> getCommentFromVideo(@Field("page") int page,@Field("size") int size, @Field("videoId") String videoId);

    /**
     * Videos for one person, paged by page and size form fields. The reply wraps a List of
     * VideoItemBean in RootBean.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/VideoPage")
    Call<RootBean<List<VideoItemBean>>> getVideoList(@Field("personId") String personId, @Field("page") int page,@Field("size") int size);

    /**
     * A single personId form field; if it is null, Retrofit leaves the form body empty.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/PersonInfo")
    Call<RootBean<UserSpaceInfo>> getVideoUserSpaceInfo(@Field("personId") String personId);

    /**
     * Replies under one comment of one video, so both videoId and commentId are sent; a null
     * commentId is simply left out of the body.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/HomeVideoFeed/V1/ReplyPage")
    Call<RootBean<List<CommentItemBean>>> getReplyFromVideoComment(@Field("page") int page,@Field("size") int size, @Field("videoId") String videoId,@Field("commentId")String commentId);

    /**
     * 获取作弊列表
     */
    @GET("apiserv/api/outUser/getQiniuyunStatus")
    Call<JsonElement> getCheat();

    //=========================== growing start ===========================

    @GET("achievement/login/u/adAddon")
    @Headers("URL:BASE_URL")
    Call<CareerApiDataBean>getCareerADReword(@QueryMap Map<String, String> map);

    /**
     * Returns CareerApiDataBean typed to Boolean, while getCareerADReword above uses the raw
     * CareerApiDataBean type, which leaves its payload untyped.
     */
    @GET("achievement/login/u/checkAddon")
    @Headers("URL:BASE_URL")
    Call<CareerApiDataBean<Boolean>>checkCareerADAddonEnable(@QueryMap Map<String, String> map);

    //查询插件卡信息
    @GET("achievement/getRoleConfig")
    @Headers("URL:BASE_URL")
    Call<CareerTicketBean>getCareerTicketList(@QueryMap Map<String, String> map);
    //成就
    @GET("achievement/login/u/hasLastWeekPrize")
    @Headers("URL:BASE_URL")
    Call<CareerApiDataBean<Boolean>>getCareerHonorHasReword();

    /**
     * 我的页面成就
     */
    @GET("achievement/selectAchievementAndStatusByUUidAndPack")
    @Headers("URL:BASE_URL")
    Call<CareerAchievementBean> getDetailCareerAchievementList(@QueryMap Map<String,String> params);

    /**
     * 我的目标
     */
    @GET("gameScore/merge")
    @Headers("URL:BASE_URL")
    Call<CareerGameScoreBean> getDetailCareerTargetList(@QueryMap Map<String,String> params);

    /**
     * 我的奖赏（成就里的）
     */
    @GET("gameScore/obtainScoreValue")
    @Headers("URL:BASE_URL")
    Call<CareerTargetRewordBean> getDetailCareerTargetReword(@QueryMap Map<String,String> params);

    /**
     * Weekly ranking read through a login/u query-map GET.
     */
    @GET("achievement/login/u/getMyWeeklyRanking")
    @Headers("URL:BASE_URL")
    Call<CareerTalentRankBean> getTalentRank(@QueryMap Map<String, String> map);

    //成就上传信息
    @GET("achievement/login/u/getHonorPointInfo")
    @Headers("URL:BASE_URL")
    Call<CareerHonorInfoBean>getCareerHonorInfo(@QueryMap Map<String, String> map);

    /**
     * Honor point standing decoded into UserPointRankBean from a query-map GET.
     */
    @GET("achievement/login/u/getMyHonorPoint")
    @Headers("URL:BASE_URL")
    Call<UserPointRankBean> getMyPointRank(@QueryMap Map<String, String> map);

    /**
     * getLastHonorMoney and getThisHonorMoney share LastHonorInfo and differ only by LastWeek or
     * ThisWeek in the path. getObtainMoney posts to the matching last-week prize path.
     */
    @GET("achievement/login/u/getLastWeekHonorInfo")
    @Headers("URL:BASE_URL")
    Call<LastHonorInfo> getLastHonorMoney(@QueryMap Map<String, String> map);

    /**
     * Same shape as getLastHonorMoney, on the this-week route.
     */
    @GET("achievement/login/u/getThisWeekHonorInfo")
    @Headers("URL:BASE_URL")
    Call<LastHonorInfo> getThisHonorMoney(@QueryMap Map<String, String> map);

    /**
     * Prize claim made with a GET; repeating the call sends the same request again.
     */
    @GET("achievement/login/u/getLastWeekHonorPrize")
    @Headers("URL:BASE_URL")
    Call<BaseBean> getObtainMoney(@QueryMap Map<String, String> map);

    @GET
    Call<CareerApiDataBean<Double>> getCareerAddHonorScale(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<CareerApiDataBean<Boolean>> getIsAddHonorScale(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<CareerApiDataBean<String>> shareHonorScale(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<HonorAddition> honorAddition(@Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<HonorAdditionShow> honorAdditionShow(@Url String url);

    //单机游戏游玩中页面
    @GET("gameScore/getGameScoreAll")
    @Headers("URL:BASE_URL")
    Call<GameTargetInfo> getGameTargetInfo(@QueryMap Map<String, String> map);
    //点击奖励获取奖励
    @GET("gameScore/obtainScoreValue")
    @Headers("URL:BASE_URL")
    Call<TargetBoxRewardResponse> setGameTargetBoxReward(@QueryMap Map<String, String> map);

    //刮刮卡首页数据
    @GET("luck/V2/getLuckDayViewList")
    @Headers("URL:BASE_URL")
    Call<ScratcherListBean> getScratcherList(@QueryMap Map<String, String> map);

    //刮刮卡首页数据
    @GET("luck/V2/login/u/imFeelingLucky")
    @Headers("URL:BASE_URL")
    Call<LuckyResult> getScratcherResult(@QueryMap Map<String, String> map);

    //刮刮卡首页数据
    @GET("apiserv/luck/V2/login/u/imFeelingLucky")
    Call<LuckyResult> getScratcherResult(@Query("cardId") String cardId);

    //刮刮卡救助金数据
    @GET("apiserv/luck/V2/login/u/requestPrize")
    Call<BaseBean> getGudieScratcherResult(@Query("cardId") String cardId);

    /**
     * Parameterless newcomer scratch on the same noobFeelingLucky route as getScratcherGuideResult
     * below. This one goes under apiserv with no URL header and no query map.
     */
    @GET("apiserv/luck/V2/noobFeelingLucky")
    Call<LuckyResult> getGuideScratcherResult();

    /**
     * Paged by an int page query value alongside uuid; the int is sent as its decimal text.
     */
    @GET("apiserv/luck/V6/getLuckPrizeWinnerList")
    Call<PrizeResponse> getLargePrizeList(@Query("uuid") String uuid, @Query("page") int page);

    //刮刮卡新人引导数据
    @GET("luck/V2/noobFeelingLucky")
    @Headers("URL:BASE_URL")
    Call<LuckyResult> getScratcherGuideResult(@QueryMap Map<String, String> map);


    //刮刮卡新人刮开数据
    @GET("luck/V2/login/u/noobRequestPrize")
    @Headers("URL:BASE_URL")
    Call<BaseBean> scratchGuideLuck(@QueryMap Map<String, String> map);

    //刮刮卡刮开数据
    @GET("luck/V2/login/u/requestPrize")
    @Headers("URL:BASE_URL")
    Call<BaseBean> scratchLuck(@QueryMap Map<String, String> map);

    //获取弹框小红包
    @GET("event/V2/obtainRedPack")
    @Headers("URL:BASE_URL")
    Call<String> obtainRedPack(@QueryMap Map<String, String> map);

    //=========================== growing end ===========================

    //获取红包信息
    @GET
    Call<CampaignInfo> getRedPackInfo(@Url String url, @QueryMap Map<String, String> map);

    //获取弹框大红包信息
    @GET("redpacket/amount")
    @Headers("URL:BASE_URL")
    Call<RedPacketAmountBean> getRedPacketAmount(@QueryMap Map<String, String> map);

    //口令红包
    @GET("kouling/login/u/enterKouling")
    @Headers("URL:BASE_URL")
    Call<PasswordRedpacketBean> robPasswordRedpacket(@QueryMap Map<String, String> map);

    //点击广告提交页面信息
    @FormUrlEncoded
    @POST
    Call<PostRecord> sendDataToServer01(@Url String url, @FieldMap Map<String, String> params);

    //领取广告奖励
    @FormUrlEncoded
    @POST
    Call<ObtainRecord> getObtainReward(@Url String url, @FieldMap Map<String, String> params);

    //获取cps奖励
    @FormUrlEncoded
    @POST
    Call<RewardRecord> getCpsTaskList(@Url String url, @FieldMap Map<String, String> params);

    //通用接口
    @FormUrlEncoded
    @POST
    Call<BaseBean> sendDataToServer(@Url String url, @FieldMap Map<String, String> params);

    //check lockGame
    @GET("apiserv/api/gameserv/home/findUserInGameLockArea")
    Call<CheckLockGame> checkLockGame(@QueryMap Map<String, String> params);

    /**
     * Reward from a caller-given address with a query map, decoded into
     * ADPlaceHolderRandomGoldReward.
     */
    @GET
    Call<ADPlaceHolderRandomGoldReward> randomGoldReward(@Url String url, @QueryMap Map<String, String> params);

    //获取积分排行榜
    @GET("rankservice/v2/points/weeklyRankInfo")
    Call<PointWeeklyRank> getWeeklyRank(@QueryMap Map<String,String> params);

    /**
     * Shares PointWeeklyRank with getWeeklyRank but takes the address from the caller, so the
     * ranking source can change without a new method.
     */
    @GET
    Call<PointWeeklyRank> requestRanking(@Url String url,@QueryMap Map<String,String> params);

    //获取积分排行榜的对手
    @GET
    Call<PointBattlePlayer> requestOpponent(@Url String url,@QueryMap Map<String,String> params);

    /**
     * The fixed-path call decodes GameMatchBattlePlayer. getGameMatchPlayerList01 below instead
     * takes a caller address and decodes PointBattlePlayer, like requestOpponent.
     */
    @GET("rankservice/v2/points/getBattlePlayer")
    Call<GameMatchBattlePlayer> getGameMatchPlayerList(@QueryMap Map<String,String> params);
    @GET
    Call<PointBattlePlayer> getGameMatchPlayerList01(@Url String url,@QueryMap Map<String,String> params);
    /**
     * Query-map GET under event/V2, decoded into SelectRedpack.
     */
    @GET("event/V2/selectRedPack")
    @Headers("URL:BASE_URL")
    Call<SelectRedpack> selectRedPack(@QueryMap Map<String, String> param);

    /**
     * Parameterless GET with the URL header; every call sends the same request.
     */
    @GET("timeActivitiy/showTopInvitedUsers")
    @Headers("URL:BASE_URL")
    Call<ChallengeInvitationBean> promotionChallenge();

    @GET("event/getRedPackRanking")
    @Headers("URL:BASE_URL")
    Call<RankingInfo> getRankingInfo(@QueryMap Map<String, String> map);

    @GET("event/selectTagById")
    @Headers("URL:BASE_URL")
    Call<NameplateInfo> getNameplateById(@QueryMap Map<String, String> map);

    /**
     * Opens the doubleBall group: info and lastInfo read with GET query maps, while receiveAwards
     * and doubleColor write through form POSTs. All four carry the URL:BASE_URL header.
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("game/doubleBall/receiveAwards")
    Call<BaseBean> getObtainAward(@FieldMap Map<String, String> map);

    @GET("game/doubleBall/info")
    @Headers("URL:BASE_URL")
    Call<QueryLottoInfo> getQueryLottoInfo(@QueryMap Map<String, String> map);

    @GET("game/doubleBall/lastInfo")
    @Headers("URL:BASE_URL")
    Call<LastLottoInfo> getQueryLastLottoInfo(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("game/doubleBall/doubleColor")
    Call<BaseBean> getBuyLotto(@FieldMap Map<String, String> map);

    /**
     * A single activityId form field with a raw String reply; a null activityId leaves the form
     * body empty.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/BuyLive/V2/StartReturnActivity")
    Call<String> applyBuyLiveActivity(@Field("activityId") String activityId);

    /**
     * Form map posted to the CheckReturnActivity route and decoded into BuyOldUserActivityBean.
     */
    @FormUrlEncoded
    @POST("apiserv/Frontend/BuyLive/V2/CheckReturnActivity")
    Call<BuyOldUserActivityBean> getBuyOldUserActivityInfo(@FieldMap Map<String, String> params);

    /**
     * The absolute address in the annotation overrides the base URL. Unlike every other absolute
     * address in this interface, it carries no URL:NONE header.
     */
    @GET("https://rtapi.gamehub.example/rta/buylive/buyliveJudge")
    Call<BuyLiveChannelBean> getBuyliveJudge();

    /**
     * The count is passed as a String, so the caller decides how the number is formatted before it
     * is posted.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/BuyLive/V2/RecordCount")
    Call<String> sendBuyLiveCount(@Field("buyLiveCount") String buyLiveCount);

    /**
     * Two string form fields, channel and params; a null value omits that field rather than
     * sending the text null.
     */
    @FormUrlEncoded
    @Headers("URL:NONE")
    @POST("apiserv/Frontend/BuyLive/V2/Record")
    Call<BuyLiveInfoBean> sendBuyLiveInfo(@Field("buyLiveChannel") String buyLiveChannel,
                                          @Field("buyLiveParams") String buyLiveParams);

    /**
     * Reads the CPS task list. getCpsAward below posts to the sibling requestCpsPrize path, and
     * both use form maps under cps/login/u.
     */
    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("cps/login/u/getCpsMissionInfo")
    Call<RewardData> getCpsRewardTaskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("cps/login/u/requestCpsPrize")
    Call<CpsGetAward> getCpsAward(@FieldMap Map<String, String> map);

    /**
     * Binds a gift bag by sessionId, uuid and propId as three form fields; bindVoucher further
     * down sends the same three fields on a sibling path.
     */
    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/bindGiftBag")
    Call<BindGiftBean> bindGiftPack(@Field("sessionId") String sessionId,
                                    @Field("uuid") String uuid,
                                    @Field("propId") String propId);

    /**
     * The v2 route decodes BattleGameIdList, while the unversioned route below decodes
     * BattlePkgList. getCpsGameIdList and getCpsPkgList split the same way.
     */
    @GET("achievement/v2/getHonorGameAry")
    @Headers("URL:BASE_URL")
    Call<BattleGameIdList> getChallengeGameIdList();

    @GET("achievement/getHonorGameAry")
    @Headers("URL:BASE_URL")
    Call<BattlePkgList> getChallengePkgList();

    /**
     * Parameterless GET with the URL header, decoded into HonorGameListInfo.
     */
    @GET("achievement/getPerLoadHonorGame")
    @Headers("URL:BASE_URL")
    Call<HonorGameListInfo> getHonorGameList();

    /**
     * Parameterless GET without a URL header, with a raw String reply.
     */
    @GET("rankservice/v2/challenge/gameInfos")
    Call<String> getChallengeData();


    /**
     * Parameterless GET decoded into BigPrize.
     */
    @GET("apiserv/luckday/bigprize/getEvaluationList")
    Call<BigPrize> getBigPrizeList();

    @GET("apiserv/gameserv/switch/selectGameName")
    Call<SearchFilterBean> getFilterGame();

    /**
     * Unlike most form maps here, the values are Object, turned into strings with toString: an
     * Integer 3 is sent as 3 and a Boolean as true or false. A null value still throws.
     */
    @FormUrlEncoded
    @POST("apiserv/Frontend/SleepEarnGold/V1/SleepEarnGoldState")
    Call<SleepEarnGoldState> sleepEarnGoldState(@FieldMap Map<String,Object> params);

    /**
     * Start parameters for the expansion flow, fetched with no arguments.
     */
    @GET("apiserv/api/expandHonor/getHonorClassicParam2")
    Call<ExpansionStartParam>getExpansionStartParam();

    /**
     * Config, detail config and game time each come from caller-built addresses; only the detail
     * and game-time calls add a query map.
     */
    @GET
    Call<BeanExpansionConfig> getExpansionConfig(@Url String url);

    @GET
    Call<BeanExpansionDetailConfig> getExpansionDetailConfig(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<BeanExpansionGameTime> getExpansionGameTime(@Url String url, @QueryMap Map<String, String> map);

    /**
     * The last-week and this-week reads share BeanExpansionRewardItemData, mirroring the honor
     * calls above under an expandHonor prefix.
     */
    @GET("apiserv/api/expandHonor/login/u/getLastWeekHonorInfo")
    Call<BeanExpansionRewardItemData> getExpansionLastWeekReward();

    @GET("apiserv/api/expandHonor/login/u/getThisWeekHonorInfo")
    Call<BeanExpansionRewardItemData> getExpansionThisWeekReward();

    /**
     * Prize claim made through GET query parameters; each execution sends an identical request.
     */
    @GET("apiserv/api/expandHonor/login/u/getLastWeekHonorPrize")
    Call<BaseBean> receiveExpansionLastWeekReward(@QueryMap Map<String, String> map);

    /**
     * Ad-watch report sent as a GET query map under expandHonor/login/u.
     */
    @GET("apiserv/api/expandHonor/login/u/watchAd")
    Call<BaseBean> watchExpansionAd(@QueryMap Map<String, String> map);

    /**
     * Ping with two plain query strings; a null userPlayTypeEnum drops that parameter rather than
     * sending null.
     */
    @GET("apiserv/api/userPlayTime/ping")
    Call<String> refreshExpansionGameTime(@Query("entityId") String entityId,
                                          @Query("userPlayTypeEnum") String userPlayTypeEnum);

    @GET
    Call<ResponseBody> downLoadMods(@Url String fileUrl);
    /**
     * Same gameserv/home prefix and the same LockIsFun type as postLbsDetailToServer, but read
     * through GET query parameters.
     */
    @GET("apiserv/api/gameserv/home/index")
    Call<LockIsFun> checkIsFun(@QueryMap Map<String,String>params);
    /**
     * POST with no body parameters to a caller address. Retrofit sends an empty body and decodes
     * the reply as an untyped Object.
     */
    @POST
    Call<Object> requestMods(@Url String url);

    /**
     * Form update to a caller address with a raw String reply.
     */
    @FormUrlEncoded
    @POST
    Call<String> updateMods(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The Boolean is nullable: true sends control_tea_room_push=true, false sends =false, and null
     * leaves the form body empty because Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("/apiserv/Frontend/TeaRoom/V1/OfflineGoldPush")
    Call<BaseBean> OfflineGoldPush(@Field("control_tea_room_push") Boolean withNx);

    /**
     * The offline gold read decodes NextCoin. getObtainOfflineGoldPrize decodes AdOfflineGold, the
     * same type getGetUserGoldRecoverCount returns from a parameterless POST.
     */
    @FormUrlEncoded
    @POST("/apiserv/Frontend/TeaRoom/V1/OfflineGold")
    Call<NextCoin> getCurrentUserOfflineGold(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("/apiserv/Frontend/TeaRoom/V1/AcquireOfflineGoldPrize")
    Call<AdOfflineGold> getObtainOfflineGoldPrize(@FieldMap Map<String,String> params);

    @POST("/apiserv/Frontend/TeaRoom/V1/GetUserGoldRecoverCount")
    Call<AdOfflineGold> getGetUserGoldRecoverCount();

    /**
     * All three values go in one form POST. destroyStatus travels as text, so the caller chooses
     * its string form.
     */
    @FormUrlEncoded
    @POST("apiserv/front/user/changeDestroyStatus")
    Call<BaseBean> toggleDestroyStatus(@Field("destroyStatus") String destroyStatus,
                                            @Field("phone") String phone,
                                            @Field("code") String code);

    /**
     * A single phone form field; a null phone yields an empty body.
     */
    @FormUrlEncoded
    @POST("apiserv/front/user/getDestroyUserStatus")
    Call<DestroyBean> getDestroyInfo(@Field("phone") String phone);

    /**
     * Each of the three ids is URL-encoded into its own path segment, so a value containing a
     * slash becomes %2F instead of splitting the path. A null value makes Retrofit throw, since
     * path values cannot be null.
     */
    @GET("/missionservice/v2/mission/doMission/{uuid}/{sessionId}/{missionId}")
    Call<TaskDoMissionBean> doMission(@Path("uuid") String uuid,
                                      @Path("sessionId") String sessionId,
                                      @Path("missionId") String missionId);

    /**
     * Mission definitions and mission instances come from two parameterless GETs with a leading
     * slash, so both resolve from the host root.
     */
    @GET("/missionservice/v2/mission/getMissionData")
    Call<TaskNewMissionInfo> getNewTaskMissionInfoList();

    @GET("/missionservice/v2/mission/getMissionInstList")
    Call<TaskNewMissionResult> getNewTaskMissionResultList();

    /**
     * Parameterless GET with the URL header, decoded into PushHistoryBean.
     */
    @GET("pushHistory/getPushHistory")
    @Headers("URL:BASE_URL")
    Call<PushHistoryBean> getPushHistory();

    /**
     * getTaskReward and getLoginNewPersonRewardStatus share the gived path prefix and take all
     * their parameters from a query map.
     */
    @GET("gived/givedCash")
    @Headers({"URL:BASE_URL"})
    Call<NewPersonRewardResponse> getTaskReward(@QueryMap Map<String,String> params);

    @GET("gived/isFirstGivedCash")
    @Headers({"URL:BASE_URL"})
    Call<LoginPersonRewardResponse> getLoginNewPersonRewardStatus(@QueryMap Map<String,String> params);

    //领取奖励
    @GET("/missionservice/v2/mission/requestReward/{uuid}/{sessionId}/{missionStatusId}")
    Call<MissionRewardBean> receiveReward(@Path("uuid")String uuid, @Path("sessionId")String sessionId, @Path("missionStatusId")String missionStatusId);

    /**
     * The body is a MissionInfoRequest serialized by the configured converter. The path has no
     * leading slash, so it sits under the base URL's path, unlike the other missionservice calls.
     */
    @POST("missionservice/v2/mission/updateMissionCounter")
    Call<BaseBean> updateMissionCounter(@Body MissionInfoRequest missionInfoRequest);

    // SMSOT上传敏感信息页面操作事件
    @GET
    Call<String> getSmsotConfigFromCdnUrl(@Url String url);

    // teaHouse offlineTime SettingData to Server
    @GET("setting/2100003")
    @Headers("URL:BASE_URL")
    Call<SettingBean> teaRoomOfflineMakeATurnTime();

    /**
     * The setting id is fixed in the path, so this call and teaRoomOfflineMakeATurnTime differ
     * only by that value; both decode SettingBean.
     */
    @GET("setting/2100004")
    @Headers("URL:BASE_URL")
    Call<SettingBean> teaRoomOfflineMakeFullTime();

    /**
     * Parameterless POST resolved from the host root, decoded into GoldRecoverTimeConfig.
     */
    @POST("/apiserv/Frontend/TeaRoom/V1/GoldRecoverTimeConfig")
    Call<GoldRecoverTimeConfig> getGoldRecoverTimeConfig();
    //[自研分发]分发的游戏列表接口
    @GET("apiserv/Frontend/DispatcherGame/getDispatcherGameList")
    Call<DispatcherGameListInfo> getDispatcherGameList(@Query("locationId") int locationId,
                                                       @Query("reqId") String reqId,
                                                       @Query("reqCount") int reqCount,
                                                       @Query("libra") int libra);
    /**
     * Takes the same four query parameters as getDispatcherGameList above, in the same order; the
     * ints go out as decimal text.
     */
    @GET("apiserv/Frontend/Dispatcher/getOperationCardInfo")
    Call<OperationCardInfoBean> getOperationCardInfo(@Query("locationId") int locationId,
                                                     @Query("reqId") String reqId,
                                                     @Query("reqCount") int reqCount,
                                                     @Query("libra") int libra);

    /**
     * Parameterless POST with the URL header. Compare getOperationCardInfo, which reads operation
     * cards through apiserv with query values.
     */
    @Headers("URL:BASE_URL")
    @POST("operationCard/getOperationCardInfo")
    Call<OperationCardBean> getOperationCardList();

    /**
     * postDistribute sends form fields. getDistributeVersion returns an untyped JsonObject, so the
     * caller reads its fields by name.
     */
    @FormUrlEncoded
    @POST("apiserv/pluginCard/hideGames")
    Call<DistributeOptBean> postDistribute(@FieldMap Map<String, String> params);

    @GET("apiserv/pluginCard/syncVersion")
    Call<JsonObject> getDistributeVersion();

    /**
     * Two form fields, appId and ggid; a null ggid is left out of the body.
     */
    @FormUrlEncoded
    @POST("apiserv/Frontend/User/Portrait/V1/selectTagByAppIdAndUserListId")
    Call<GInsightBean> uploadFigureInfo(@Field("appId") String appId, @Field("ggid") String ggid);

    /**
     * Form map posted to a mission path with the URL header, decoded into WalletShareInfoBean.
     */
    @FormUrlEncoded
    @POST("mission/selectMissionValueByMissionId")
    @Headers({"URL:BASE_URL"})
    Call<WalletShareInfoBean> getWalletShareInfo(@FieldMap Map<String, String> params);

    /**
     * Posts a single data field with the DAAC_BASE_URL value in the URL header and decodes
     * EmptyBean from a separate library package.
     */
    @FormUrlEncoded
    @Headers("URL:DAAC_BASE_URL")
    @POST("auth/user/taobao")
    Call<EmptyBean> getDAA(@Field("data") String data);

    /**
     * The coffers pair and the scratch grand-prize pair mirror each other: a GET checks prize
     * status and a form POST confirms the award. The coffers pair goes through apiserv without the
     * URL header, while the scratch pair carries it.
     */
    @FormUrlEncoded
    @POST("apiserv/splitVault/bigprize/confirmAward")
    Call<BaseBean> postCoffersPrizeUserInfo(@FieldMap Map<String, String> params);

    @GET("apiserv/splitVault/bigprize/checkUserWithPrize")
    Call<CoffersPrizeStatus> getCoffersPrizeStatus();

    @FormUrlEncoded
    @Headers("URL:BASE_URL")
    @POST("luck/V2/login/u/confirmAward")
    Call<BaseBean> postScratchGrandPrizeUserInfo(@FieldMap Map<String, String> params);

    @GET("luck/V2/login/u/checkUserWithPrize")
    @Headers({"URL:BASE_URL"})
    Call<ScratchGrandPrizeStatus> getScratchGrandPrizeStatus();

    //员工福利发券 & 礼包
    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/getWelfareVoucher")
    Call<WelfareVoucher> getWelfareVoucher(@Field("index") int index);

    /**
     * Vouchers are listed per gid and uuid; getListgiftBag below takes the same pair for gift
     * bags.
     */
    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/listVoucher")
    Call<ListVoucher> getListVoucher(@Field("gid") String gid,
                                     @Field("uuid") String uuid);

    /**
     * Index-based fetch like getWelfareVoucher; the int index is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/getWelfareGift")
    Call<WelfareVoucherGiftList> getWelfareGift(@Field("index") int index);


    /**
     * This and postPreDownloadSize are parameterless POSTs under intermodal/game, so each gets an
     * empty request body.
     */
    @POST("apiserv/api/intermodal/game/getPreDownloadList")
    Call<PreDownloadList> postPreDownloadList();

    @POST("apiserv/api/intermodal/game/getConfig")
    Call<PreDownloadSize> postPreDownloadSize();


    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/bindVoucher")
    Call<BaseBean> bindVoucher(@Field("sessionId") String sessionId,
                               @Field("uuid") String uuid,
                               @Field("propId") String propId);

    @FormUrlEncoded
    @POST("apiserv/api/intermodal/gift/listGiftBag")
    Call<ListGiftBag> getListgiftBag(@Field("gid") String gid,
                                     @Field("uuid") String uuid);

    /**
     * One pkgName form field, decoded into PropCurrency.
     */
    @FormUrlEncoded
    @POST("apiserv/api/intermodal/checkCpCurrencyType")
    Call<PropCurrency> checkCpCurrencyType(@Field("pkgName") String pkgName);

    /**
     * App list from a caller-built address, with no other parameters.
     */
    @GET
    Call<IntermodalAppPkgBean> getIntermodalAppList(@Url String url);


    /**
     * The config read and the state upload for interaction both post form maps to fixed apiserv
     * paths.
     */
    @FormUrlEncoded
    @POST("apiserv/api/interaction/getConfigInfo")
    Call<InteractionConfigInfoBean> getInteractionGetConfigInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("apiserv/api/interaction/syncState")
    Call<InteractionSyncState> uploadInteractionSyncState(@FieldMap Map<String, String> params);

    //游戏存档
    @GET
    Call<AllArchiveBean> getAllAppArchiveAsync(@Url String url);

    /**
     * The single-archive call adds a query map to its caller address, while the archive config
     * call takes only the address.
     */
    @GET
    Call<ArchiveBean> getAppArchiveAsync(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Call<ArchiveCfgBean> getAppArchiveConfigAsync(@Url String url);

    /**
     * The leading slash again means this path resolves from the host root; packageName is the one
     * query value.
     */
    @GET("/apiserv/game/archive/listAll")
    Call<AllArchiveBean> getGameArchiveList(@Query("packageName") String packageName);

    //多级分享 start
    @GET("sharePrize/getConfig")
    @Headers({"URL:BASE_URL"})
    Call<SplitMultistageShareBean> getSplitMultiStageShareConfig();

    //参数 type：新玩家：new 活动：activities  字段值：
    //
//              object：礼包：gift，游戏 英雄榜 各个入口：game   任务：missions
//
//                  subtype: 礼包：手机号区服：001    物品id kc_game_id：002   手机号全区服（也是全游戏）：003    金字塔：004
//
//                          方式：way（way单独可以不传）  复制：copy   码   微信
    @GET("sharePrize/login/u/onShare")
    @Headers({"URL:BASE_URL"})
    Call<BaseBean> getSplitMultiStageShareSuccessReward(@Query("type") String type
            , @Query("subType") String subType, @Query("way") String way);

    //外投APP检测
    @GET
    Call<String> getOutsideApk(@Url String url);

    /**
     * The address comes from the caller and the two query parameters are appended to it. If that
     * address already has a query string, Retrofit adds these after it.
     */
    @GET
    @Headers("URL:NONE")
    Call<BaseBean> callInterfaceUrl(@Url String url, @Query("inviteuuid") String inviteUuid,
                                    @Query("inviteCode") String inviteCode);

    /**
     * The version code is passed as a String query value together with uuid, with the URL:NONE
     * header.
     */
    @GET("apiserv/api/hotfixPatch/checkRobustHotfixPatch")
    @Headers("URL:NONE")
    Call<CheckNewPatchBean> checkNewPatches(@Query("appVersionCode") String appVersionCode,
                                            @Query("uuid") String uuid);

    //第三方广告效果回传
    @GET("https://api.bianxianmao.com/dting/monitor/appActivate")
    @Headers("URL:NONE")
    Call<String> getBXM(@QueryMap Map<String, String> params);

    /**
     * Absolute outside address with URL:NONE, like getBXM above; the whole query comes from the
     * map and the reply stays raw text.
     */
    @GET("https://activity.tuia.cn/log/effect/v2")
    @Headers("URL:NONE")
    Call<String> getTA(@QueryMap Map<String, String> params);

    /**
     * postDM and postDMOrder are GETs despite their names: the query map is appended to the URL
     * and no body is sent.
     */
    @GET("https://openapi.bayimob.com/openApi/deepTranslate")
    @Headers("URL:NONE")
    Call<String> postDM(@QueryMap Map<String, String> params);

    @GET("https://openapi.bayimob.com/openApi/orderDeepTranslate")
    @Headers("URL:NONE")
    Call<String> postDMOrder(@QueryMap Map<String, String> params);

    /**
     * The sign-up info, sign-up request and addition request calls take only a caller address. The
     * two POSTs among them send empty bodies.
     */
    @GET
    Call<String> getNewSignUpUserInfo(@Url String url);

    @POST
    Call<NewRequestSignInfo> requestSignUpToServer(@Url String url);

    @POST
    Call<NewSignUpAddition> requestAdditionToServer(@Url String url);

    /**
     * POST with an empty body to a caller address; the reply decodes into BeanReplaceShareUrl.
     */
    @POST
    Call<BeanReplaceShareUrl> getRemoteScheme(@Url String url);

    /**
     * Parameterless GET without a URL header, resolved against the base URL.
     */
    @GET("logic/banner/own/banner")
    Call<BeanNewUserBanner> getNewUserBanner();

    /** The older task page: a task of a condition type (taskKey) done. */
    @GET("mission/doTask")
    @Headers("URL:BASE_URL")
    Call<BaseBean> doTask(@QueryMap Map<String, String> map);

    /** The older task page: a completed task's reward (missionStatusId) taken. */
    @GET("mission/getReward")
    @Headers("URL:BASE_URL")
    Call<com.meta.xyx.viewimpl.usertask.bean.GetRewardResponse> getMissionReward(@QueryMap Map<String, String> map);

    /** Whether a task waits for the user. */
    @GET("mission/taskRedPoint")
    @Headers("URL:BASE_URL")
    Call<com.meta.xyx.viewimpl.usertask.bean.TaskRedPointResponse> getTaskRedPoint(@QueryMap Map<String, String> map);
}
