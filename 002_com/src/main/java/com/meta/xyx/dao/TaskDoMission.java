package com.meta.xyx.dao;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.dao.bean.TaskDoMissionBean;
import com.meta.xyx.dao.bean.TaskNewMissionInfo;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.MetaUserUtil;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Reports the missions that the app completes by itself (notifications turned on, an ad video
 * watched) for the signed-in user. Only missions in the server's current mission list are
 * reported; a completed one is announced with {@link TaskCompleteEvent}.
 */
public class TaskDoMission {
    /** 开启消息推送 */
    public static final int MISSION_OPEN_NOTIFY = 5;
    /** 看视频 */
    public static final int MISSION_AD_VIDEO = 103;

    private static final TaskDoMission INSTANCE = new TaskDoMission();
    private List<TaskNewMissionInfo.DataBean> missionInfoList = new ArrayList<>();

    public static TaskDoMission getInstance() {
        return INSTANCE;
    }

    public void setMissionInfoList(List<TaskNewMissionInfo.DataBean> missionInfoList) {
        this.missionInfoList = missionInfoList == null ? new ArrayList<>() : missionInfoList;
    }

    public void doNotifyMission() {
        doMission(MISSION_OPEN_NOTIFY);
    }

    public void doAdVideoMission() {
        doMission(MISSION_AD_VIDEO);
    }

    private void doMission(int missionId) {
        TaskNewMissionInfo.DataBean info = null;
        for (TaskNewMissionInfo.DataBean item : missionInfoList) {
            if (item.getMisssionId() == missionId) {
                info = item;
            }
        }
        if (info == null || !MetaUserUtil.isLogin()) {
            return;
        }
        String title = info.getMissionName();
        InterfaceDataManager.doMission(null, null, String.valueOf(missionId), new InterfaceDataManager.Callback<TaskDoMissionBean>() {
            @Override
            public void success(TaskDoMissionBean bean) {
                // data 2: the mission is now complete
                if (bean != null && bean.getData() == 2) {
                    EventBus.getDefault().post(new TaskCompleteEvent(missionId, title));
                }
            }

            @Override
            public void failed(ErrorMessage error) {
            }
        });
    }
}
