/*
 * Loads the reward task list for one game as soon as the manager is constructed and reports it
 * through RewardDataCallback. On success the data is sorted and the optional header (partition)
 * task is taken out. That header is also put at the front of the task list, so the header and the
 * rows share one list. A network failure, or any exception during this processing, ends in
 * fetchError.
 */
package com.meta.xyx.newdetail.viewmanager;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.newdetail.bean.RewardData;

import java.util.List;

public class RewardManager {

    private RewardDataCallback mRewardDataCallback;

    public RewardManager(RewardDataCallback rewardDataCallback, String gameId){
        mRewardDataCallback = rewardDataCallback;
        // The request starts inside the constructor, and getDataFromNet is private. So each
        // instance fetches exactly once, and the callback must be passed in here rather than set
        // later.
        getDataFromNet(gameId);
    }


    /**
     * 从网络获取奖励任务列表
     * @param gameId gameid
     */
    private void getDataFromNet(String gameId){
        //获取数据
        InterfaceDataManager.getCpsRewardTaskList(gameId, new InterfaceDataManager.Callback<RewardData>() {
            @Override
            public void success(RewardData data) {

                // Any exception thrown while sorting or assembling is printed and reported
                // through fetchError.
                try {
                    // Sorting runs before the header is inserted, so the header stays at index 0
                    // instead of being sorted among the tasks. For example, sorted tasks [A, B]
                    // with header H become [H, A, B], and requestData(H, [H, A, B]) is called.
                    data.sortData();
                    RewardData.TaskBean taskBean = data.getPartitionData();//获取的是头部的分区游戏单独实体类

                    List<RewardData.TaskBean> taskList = data.getTaskList();//获取的是数据List,由于头部和列表是同一种样式，故而需要将头部也放入该list
                    if(taskBean != null){
                        taskList.add(0,taskBean);
                        if(mRewardDataCallback != null){
                            mRewardDataCallback.requestData(taskBean,taskList);
                        }
                    }else{
                        if(mRewardDataCallback != null){
                            // With no header, the sorted list is delivered unchanged and the first
                            // argument is null.
                            mRewardDataCallback.requestData(null,taskList);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(mRewardDataCallback != null){
                        mRewardDataCallback.fetchError();
                    }
                }

            }

            @Override
            public void failed(ErrorMessage errorMessage) {

                if(mRewardDataCallback != null){
                    mRewardDataCallback.fetchError();
                }
            }
        });
    }


    /**
     * 获取数据回调
     */
    public interface RewardDataCallback{

       /**
        * taskBean is the header task or null. When it is non-null, taskLists already contains the
        * same object at index 0.
        */
       void requestData(RewardData.TaskBean taskBean, List<RewardData.TaskBean> taskLists);

       /**
        * Carries no detail and covers both network failures and exceptions thrown while processing
        * the response.
        */
       void fetchError();
    }
}
