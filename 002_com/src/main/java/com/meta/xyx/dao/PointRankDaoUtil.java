package com.meta.xyx.dao;

import com.meta.xyx.bean.MyRankDetail;
import com.meta.xyx.bean.rank.PointWeeklyRank;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.LogUtil;
import java.util.HashMap;
import retrofit2.Response;

/**
 * A player's place in a points ranking, for the web pages' bridge (called off the main thread, so it
 * asks the server synchronously). An unanswered request gives an empty detail.
 */
public class PointRankDaoUtil {
    private static final PointRankDaoUtil INSTANCE = new PointRankDaoUtil();

    public static PointRankDaoUtil getInstance() {
        return INSTANCE;
    }

    public MyRankDetail getMyRankDetail(String rankId, String uuid, int size) {
        MyRankDetail detail = new MyRankDetail();
        HashMap<String, String> params = new HashMap<>();
        params.put("rankId", rankId);
        params.put("uuid", uuid);
        params.put("size", String.valueOf(size));
        try {
            Response<PointWeeklyRank> response = HttpApi.API().getWeeklyRank(params).execute();
            PointWeeklyRank body = response.body();
            if (body != null && body.getReturn_code() == 200 && body.getData() != null) {
                PointWeeklyRank.DataBean data = body.getData();
                detail.setRankTitle(data.getRankTitle());
                detail.setMyPoints(data.getMyPoints());
                detail.setMyRank(data.getMyRank());
                detail.setRankList(data.getRankList());
            }
        } catch (Exception e) {
            LogUtil.w("PointRankDaoUtil", e);
        }
        return detail;
    }
}
