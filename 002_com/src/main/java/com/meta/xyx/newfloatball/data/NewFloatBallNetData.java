/*
 * Sends the float-ball HTTP requests and routes their results to two optional listeners held in
 * fields. NewFloatBallDataCallBack receives the star count, the income interval and star-status
 * changes; NewFloatBallRewardCallBack receives the reward popup data built from the income info.
 * The boolean constructor starts requests at once, so a listener only hears a result if it is set
 * before that response arrives. The award claims use per-call callbacks instead, and the static
 * obtainAward only stores a refresh flag in shared preferences. Most success paths require
 * return_code 200.
 */
package com.meta.xyx.newfloatball.data;

import android.text.TextUtils;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.log.L;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.Constants;
import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * functional：浮球靠岸悬浮窗配套数据请求类
 */
public class NewFloatBallNetData {

    /**
     * Tag for the LogUtil debug lines in obtainMuiltyAward; the other requests log under a
     * separate literal tag.
     */
    public static final String TAG = "NANXUAN_NEWFLOATBALL";

    //浮球数据回调接口
    public interface NewFloatBallDataCallBack {

        //获取星星数量
        void starsnNum(int num);
        //获取收益时间
        void getIncomeTime(long incomeTime);
        //设置收益的状态
        void changeStarStatus(int state);
        //异常情况
        void getErrorTime(String msg);
    }

    //浮球收益信息的接口
    public interface NewFloatBallRewardCallBack{

        //获取收益信息的数据接口
        void fetchRewardData( final NewFloatBallRewawrd.NewFloatBallRewawrdBean bean,int type);

        //异常情况
        void fetchRewardError(int type);
    }

    /**
     * Receives the star and interval results; while it is null, those results are only logged.
     */
    private NewFloatBallDataCallBack mCallBack;
    /**
     * Receives the reward data from getIncomeInfo. Both of its failure paths report type 3.
     */
    private NewFloatBallRewardCallBack mNewFloatBallRewardCallBack;

 /**
  * functional：实例化数据接口（构造方法2选一）
  */
    public NewFloatBallNetData(){}

    /**
     * true fetches the config (stars and interval). false fetches the income info with no per-call
     * callback, so only the reward listener sees that result.
     */
    public NewFloatBallNetData(boolean state){
        if(state){
            getFloatBallConfig();
        }else{
            getIncomeInfo(null);
        }

    }

    /**
     * functional：获取浮球系统配置信息（不含收益弹窗）
     */
    public void getFloatBallConfig(){
        // The two requests run independently, and their responses can arrive in either order.
        getIncomeStars();
        getIncomeSecond();
    }

    /**
     * functional：获取收益信息 game/income/info
     */
    public void getIncomeInfo(PublicInterfaceDataManager.Callback<NewFloatBallRewawrd> callback){
        HttpRequest.create(HttpApi.API().getRedPacket())
                .call(new OnRequestCallback<NewFloatBallRewawrd>() {
                    @Override
                    public void onSuccess(NewFloatBallRewawrd response) {
                        // The per-call callback gets the raw response whatever its return_code. It
                        // runs before the reward listener processes the same response.
                        if (callback != null) {
                            callback.success(response);
                        }

                        activityMenuIncomeInfo(response);

                    }
                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showInterfaceError("game/income/info", true);
                        }
                        if(mNewFloatBallRewardCallBack != null){
                            mNewFloatBallRewardCallBack.fetchRewardError(3);
                        }

                        if (callback != null) {
                            // The try covers building the ErrorMessage and calling failed, so an
                            // exception thrown by the callback is printed instead of propagating.
                            try {
                                ErrorMessage errorMessage = new ErrorMessage();
                                errorMessage.setMsg(e.getErrorMsg());
                                callback.failed(errorMessage);
                            }catch (Exception ce){
                                ce.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * functional：获取收益信息之后，准备数据showType，1：金币，2：现金，3：活动奖励
     */
    private void activityMenuIncomeInfo(NewFloatBallRewawrd response){
        if(mNewFloatBallRewardCallBack != null) {
            // A non-200 code or missing data is reported as fetchRewardError(3) instead of reward
            // data.
            if(response.getReturn_code() == 200 && response.getData() != null){
                int showType;
                NewFloatBallRewawrd.NewFloatBallRewawrdBean redPacketBean =
                        response.getData();
                int show = redPacketBean.getShow();//0:因为添加限制而不显示1：显示最新奖励
                // If show is 1, a non-zero showGold gives type 1. Otherwise a non-zero showCash
                // gives type 2, and if both are zero the type is 0. Any other show value gives
                // type 3. For example, show=1, showGold=0, showCash=5 gives 2.
                if(show == 1){
                    if(redPacketBean.getShowGold() != 0){
                        showType = 1;
                    }else if(redPacketBean.getShowCash() != 0){
                        showType = 2;
                    }else{
                        showType = 0;
                    }
                }else {
                    showType = 3;
                }
                mNewFloatBallRewardCallBack.fetchRewardData(redPacketBean,showType);
            }else{
                mNewFloatBallRewardCallBack.fetchRewardError(3);
            }

        }
    }
    /**
     * functional：获取浮球星星的数量 game/income/stars
     */
    private void  getIncomeStars(){
        L.d("anxin_fb", "getIncomeStars: ");
        HttpRequest.create(HttpApi.API().getIncomeStars(Constants.BASE_NEW_URL+"game/income/stars",new HashMap<>()))
                .call(new OnRequestCallback<NewFloatBallStars>() {
                    @Override
                    public void onSuccess(NewFloatBallStars response) {
                        L.d("anxin_fb", "getIncomeStars: ", "success: ",
                                response.getReturn_code(), response.getData(), response.getReturn_msg()) ;
                        // A non-200 response is dropped with no error callback, unlike
                        // getIncomeSecond.
                        if (mCallBack != null && response.getReturn_code() == 200){
                            mCallBack.starsnNum(response.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        L.d("anxin_fb", "getIncomeStars: ", "failed: ", e) ;
                        // On failure, a toast appears only when logging is enabled; mCallBack is
                        // not notified.
                        if (LogUtil.isLog()) {
                            ToastUtil.showInterfaceError("game/income/stars", true);
                        }

                    }
                });
    }

    /**
     * functional：获取浮球产生收益的时间间隔 game/income/interval
     */
    private void getIncomeSecond(){
        L.d("anxin_fb", "getIncomeSecond: ");
        HttpRequest.create(HttpApi.API().getIncomeSecond(Constants.BASE_NEW_URL+"game/income/interval",new HashMap<>()))
                .call(new OnRequestCallback<NewFloatBallTime>() {
                    @Override
                    public void onSuccess(NewFloatBallTime response) {
                        L.d("anxin_fb", "getIncomeSecond: ", "success: ",
                                response.getReturn_code(), response.getData(), response.getReturn_msg());
                        if (mCallBack != null){
                            if (response.getReturn_code() == 200){
                                mCallBack.getIncomeTime(response.getData()) ;
                            }else{
                                // A non-200 response is reported through getErrorTime, with a null
                                // or empty return_msg turned into "".
                                mCallBack.getErrorTime(TextUtils.isEmpty(response.getReturn_msg())?"":response.getReturn_msg());
                            }

                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        L.d("anxin_fb", "getIncomeSecond: ", "failed: ");
                        if (mCallBack != null){
                            // A transport failure passes the exception's message to the same error
                            // method.
                            mCallBack.getErrorTime(e.getErrorMsg());
                        }

                    }
                });
    }

   /**
    * functional：增加浮球星星数量
    */
    public void updateStatus(){
        L.d("anxin_fb","updateStatus: ");
        HttpRequest.create(HttpApi.API().addStar())
                .call(new OnRequestCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        L.d("anxin_fb", "updateStatus: ", "success: ",
                                response.getReturn_code(), response.getReturn_msg());
                        // After a successful add, the star count is re-requested so that starsnNum
                        // receives the new total. changeStarStatus(0) is called as soon as that
                        // request is issued, not after it returns.
                        if (response.getReturn_code() == 200){
                            getIncomeStars();
                            if (mCallBack != null) {
                                mCallBack.changeStarStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        L.d("anxin_fb", "updateStatus: ", "failed: ", e);
                    }
                });
    }

    /**
     * functional：领取当前固定的奖励，成功后标记需要刷新个人数据
     */
    public static void obtainAward(){
        // Static, so no listener is involved. The flag is saved on any onSuccess, without checking
        // return_code.
        HttpRequest.create(HttpApi.API().receiveAward())
                .call(new OnRequestCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        // Stores true under the "refresh_person_data" key in shared preferences
                        // through the core context.
                        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "refresh_person_data",true);
                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if (LogUtil.isLog()) {
                            ToastUtil.showInterfaceError("game/income/login/u/awardInfo", true);
                        }

                    }
                });
    }

    /**
     * functional：领取最新的奖励，会有金币翻倍
     */
    public void obtainMuiltyAward(final PublicInterfaceDataManager.Callback<NewFloatBallAward> callback){

        Map<String,String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        HttpRequest.create(HttpApi.API().obtainMuiltyAward(Constants.BASE_NEW_URL + "game/income/login/u/awardInfo", params))
                .call(new OnRequestCallback<NewFloatBallAward>() {
                    @Override
                    public void onSuccess(NewFloatBallAward response) {
                        if(LogUtil.isLog()){
                            LogUtil.d(TAG, "翻倍的接口=》" + response.getData());
                        }
                        // Success needs a callback, return_code 200 and non-null data. Any other
                        // response is reported as failed with the message "领取失败". For example,
                        // code 200 with null data still goes to failed.
                        if (callback != null && response.getReturn_code() == 200 && response.getData() != null) {
                            callback.success(response);
                        }else{
                            ErrorMessage errorMessage = new ErrorMessage();
                            errorMessage.setMsg("领取失败");
                            if (callback != null) {
                                callback.failed(errorMessage);
                            }
                        }

                    }

                    @Override
                    public void onFailed(HttpBaseException e) {
                        if(LogUtil.isLog()){
                            LogUtil.d(TAG, "翻倍的接口=》" + e.getErrorMsg());
                            ToastUtil.showInterfaceError("game/income/login/u/awardInfo", true);
                        }

                        if (callback != null){
                            // A transport failure passes null instead of an ErrorMessage, so the
                            // callback's failed method must handle a null argument.
                            callback.failed(null);
                        }

                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of star and interval results.
     */
    public void setNewFloatBallDataCallBack(NewFloatBallDataCallBack callBack){
        mCallBack = callBack;
    }

    /**
     * Replaces any earlier reward listener; passing null means getIncomeInfo skips building
     * showType.
     */
    public void setNewFloatBallRewardCallBack( NewFloatBallRewardCallBack callBack){
        mNewFloatBallRewardCallBack = callBack;
    }
}
