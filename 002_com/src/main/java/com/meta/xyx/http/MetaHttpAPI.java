package com.meta.xyx.http;

import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.coffers.bean.CoffersHeaderEntity;
import com.meta.xyx.coffers.bean.ParticipationDataEntity;
import com.meta.xyx.cps.CpsData;
import com.meta.xyx.viewimpl.personalcenter.IndexBanner;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Smaller server interfaces beside {@link API}, on the same client: F_API for the reward screens,
 * Main_API for the main challenge page.
 */
public class MetaHttpAPI {

    public static F F_API() {
        return HttpApi.create(F.class);
    }

    public static Main Main_API() {
        return HttpApi.create(Main.class);
    }

    public interface F {
        //赏金任务游戏列表
        @Headers("URL:BASE_URL")
        @POST("cps/getCpsGameList")
        Call<CpsData> getCpsGameList();

        //banner，url 为完整地址
        @GET
        Call<IndexBanner> getDataFromNet(@Url String url);

        //保险箱头部数据，url 为完整地址
        @GET
        Call<CoffersHeaderEntity> requestHeaderData(@Url String url);

        //保险箱参与者排行，url 为完整地址
        @GET
        Call<ParticipationDataEntity> requestParticipationData(@Url String url);
    }

    public interface Main {
        //周周赏金的挑战游戏，答案是数组
        @GET("rankservice/v2/challenge/gameInfos")
        Call<List<ChallengeList>> getMainChallengeData();
    }
}
