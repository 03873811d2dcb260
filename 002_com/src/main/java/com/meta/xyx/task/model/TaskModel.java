/*
 * Loads mission definitions and the user's mission progress from the server, merges them into
 * grouped lists for display, and handles reward claims and notification-permission checks.
 * getTaskList fetches definitions once into missionInfoList. refreshTask then fetches progress
 * into missionResultList, and taskClassifyAndMergeResult sorts and filters the definitions, pairs
 * each with its progress and groups them by missionType2 before handing the groups to the single
 * stored OnTaskModelCallback. Claiming a reward or receiving a TaskCompleteEvent repeats the
 * progress fetch. Most methods first ask PatchProxy whether a replacement is registered in
 * changeQuickRedirect and, if so, dispatch to it instead of running their own body.
 */
package com.meta.xyx.task.model;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.util.SparseBooleanArray;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.net.http.core.HttpRequest;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.dao.TaskCompleteEvent;
import com.meta.xyx.dao.TaskDoMission;
import com.meta.xyx.dao.TaskErrorEvent;
import com.meta.xyx.dao.bean.TaskNewMissionInfo;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.personal.IdentifyCertificationUtil;
import com.meta.xyx.provider.event.UserWalletChangeEvent;
import com.meta.xyx.task.MissionInfoRequest;
import com.meta.xyx.task.bean.TaskNewMission;
import com.meta.xyx.task.bean.TaskNewMissionResult;
import com.meta.xyx.task.model.event.TaskReceiveRewardEvent;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.EmptyUtils;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.viewimpl.usertask.bean.MissionRewardBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskModel {

    /**
     * Mission id compared against both definitions and progress results; it is hidden from the
     * list when IdentifyCertificationUtil says not to show it, and its status is synced by
     * syncIdentifyCertificationTask.
     */
    private static final int IDENTIFY_CERTIFICATION_USER_TASK = 102; //绑定身份证任务

    /**
     * Read by every PatchProxy.isSupport call in this class; when it holds a replacement for a
     * method, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so the constructor and its EventBus registration run
     * once for the single shared instance.
     */
    private static TaskModel instance = new TaskModel();

    /**
     * Only one listener is kept; each getTaskList call replaces it, and the asynchronous replies
     * report to whichever listener is stored when they arrive.
     */
    private OnTaskModelCallback mOnTaskModelCallback;

    /**
     * Grouped result handed to the listener; rebuilt on every successful progress fetch.
     */
    private List<TaskNewMission> missionList = new ArrayList<>();
    /**
     * Server progress per mission, searched by mission id in getTaskMissionResult and cleared at
     * the start of each refresh.
     */
    private List<TaskNewMissionResult.DataBean> missionResultList = new ArrayList<>();
    /**
     * Mission definitions; once non-empty, getTaskList stops reloading them.
     * taskClassifyAndMergeResult sorts this list in place.
     */
    private List<TaskNewMissionInfo.DataBean> missionInfoList = new ArrayList<>();

    //任务列表是否展开
    private SparseBooleanArray contentExpand = new SparseBooleanArray();

    /**
     * The isRegistered check avoids the exception EventBus throws when the same subscriber
     * registers twice; registration is what lets onEvent receive TaskCompleteEvent.
     */
    private TaskModel() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static TaskModel getInstance() {
        return instance;
    }

    /**
     * Definitions are needed before progress can be merged, so when none are cached the definition
     * request runs first and chains into refreshTask; otherwise only progress is fetched. Results
     * arrive later through the callback.
     */
    public void getTaskList(OnTaskModelCallback callback) {
        // When PatchProxy finds a replacement for this method, the call and its arguments go there
        // and the body below does not run; the same guard opens the other guarded methods.
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 9627, new Class[]{OnTaskModelCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callback}, this, changeQuickRedirect, false, 9627, new Class[]{OnTaskModelCallback.class}, Void.TYPE);
            return;
        }
        mOnTaskModelCallback = callback;
        if (checkMissionInfoIsEmpty()) {
            getInterfaceTaskInfoList();
        } else {
            refreshTask();
        }
    }

    /**
     * Fetches mission definitions; a non-empty reply is stored, shared with TaskDoMission and
     * followed by a progress fetch. A null or empty reply stops here without calling the listener,
     * so definitions stay unloaded and the next getTaskList requests them again.
     */
    private void getInterfaceTaskInfoList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9628, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 9628, null, Void.TYPE);
            return;
        }
        InterfaceDataManager.getNewTaskMissionInfoList(new InterfaceDataManager.Callback<TaskNewMissionInfo>() {
            @Override
            public void success(TaskNewMissionInfo data) {

                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9646, new Class[]{TaskNewMissionInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9646, new Class[]{TaskNewMissionInfo.class}, Void.TYPE);
                    return;
                }

                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    missionInfoList = data.getData();
                    TaskDoMission.getInstance().setMissionInfoList(missionInfoList);
                    refreshTask();
                }
            }

            @Override
            public void failed(ErrorMessage error) {

                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 9647, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 9647, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                // Only failures reach the listener from this request; a null listener means the
                // error is dropped.
                if (mOnTaskModelCallback != null) {
                    mOnTaskModelCallback.onTaskDataError(error);
                }
            }
        });
    }

    /**
     * Fetches the user's mission progress and rebuilds the grouped list. Without a logged-in user
     * it returns silently and the listener hears nothing.
     */
    private void refreshTask() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9629, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{}, this, changeQuickRedirect, false, 9629, null, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            return;
        }
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            return;
        }
        // Cleared before the request, so lookups made while it is in flight find no progress and
        // getTaskMissionResult returns null.
        missionList.clear();
        missionResultList.clear();
        InterfaceDataManager.getNewTaskMissionResultList(user.getUuId(), user.getSessionId(), new InterfaceDataManager.Callback<TaskNewMissionResult>() {
            @Override
            public void success(TaskNewMissionResult data) {

                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9648, new Class[]{TaskNewMissionResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9648, new Class[]{TaskNewMissionResult.class}, Void.TYPE);
                    return;
                }

                // A null or empty progress reply leaves both lists empty and the listener
                // uncalled.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    missionResultList = data.getData();
                    // Must follow the assignment above, because the merge looks up each mission's
                    // progress in missionResultList.
                    missionList = taskClassifyAndMergeResult();

                    if (mOnTaskModelCallback != null) {
                        mOnTaskModelCallback.onTaskData(missionList);
                    }
                }
            }

            @Override
            public void failed(ErrorMessage error) {

                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 9649, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 9649, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                if (mOnTaskModelCallback != null) {
                    mOnTaskModelCallback.onTaskDataError(error);
                }
            }
        });
    }


    //任务分类和合并
    private List<TaskNewMission> taskClassifyAndMergeResult() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9630, null, List.class)) {
            return (List<TaskNewMission>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 9630, null, List.class);
        }

        // Groups live in a LinkedHashMap keyed by missionType2, so they keep the order in which
        // their first member is met after sorting. Example: sorted A(type 1), B(type 2), C(type 1)
        // gives groups [1: A, C] then [2: B].
        List<TaskNewMission> taskMissionList = new ArrayList<>();
        Map<Integer, TaskNewMission> missionMap = new LinkedHashMap<>();

        // Sorts missionInfoList itself by descending visibleWeight, so weights 3, 9, 5 become 9,
        // 5, 3 and heavier missions lead their groups.
        Collections.sort(missionInfoList, (o1, o2) -> {

            if (PatchProxy.isSupport(new Object[]{o1, o2}, null, changeQuickRedirect, true, 9645, new Class[]{TaskNewMissionInfo.DataBean.class, TaskNewMissionInfo.DataBean.class}, Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[]{o1, o2}, null, changeQuickRedirect, true, 9645, new Class[]{TaskNewMissionInfo.DataBean.class, TaskNewMissionInfo.DataBean.class}, Integer.TYPE);
            }

            return Integer.compare(o2.getVisibleWeight(),
                    o1.getVisibleWeight());
        });

        for (TaskNewMissionInfo.DataBean info : missionInfoList) {

            //隐藏绑定身份证任务
            if (!IdentifyCertificationUtil.INSTANCE.showIdentifyCertification()
                    && info.getMisssionId() == IDENTIFY_CERTIFICATION_USER_TASK) {
                continue;
            }

            // Reads toggle control_task_cpl: at 0 mission 100 is dropped, otherwise mission 18 is
            // dropped, so at most one of the two ever appears.
            boolean filterCpl = isNeedFilterTaskMidongCpl();
            // 需要过滤时隐藏任务100，否则隐藏任务18
            if (info.getMisssionId() == 100 && filterCpl
                    || info.getMisssionId() == 18 && !filterCpl) {
                continue;
            }

            // Null when the user has no progress for this mission.
            TaskNewMissionResult.DataBean taskResult = getTaskMissionResult(info.getMisssionId());
            // Runs before the result is stored in a group, so any status change it makes already
            // shows in this list.
            syncIdentifyCertificationTask(taskResult);

            // An existing group gets the mission appended; a new type creates the group. Type 4
            // missions without progress are skipped entirely, so a type 4 group exists only if at
            // least one of its missions has progress.
            if (missionMap.containsKey(info.getMissionType2())) {

                if (info.getMissionType2() == 4) {

                    // 类型4的任务只在有任务结果时显示
                    if (null != taskResult) {
                        addTaskNewMissionItem(info, missionMap);
                    }

                } else {
                    addTaskNewMissionItem(info, missionMap);
                }

            } else {
                if (info.getMissionType2() == 4) {
                    if (null != taskResult) {
                        addTaskNewMission(info, taskResult, missionMap);
                    }
                } else {
                    addTaskNewMission(info, taskResult, missionMap);
                }

            }

            //任务开启推送通知
            if (TaskMissionType.get(info.getMisssionId()) == TaskMissionType.MissionId.open_notify) {
                int showType = info.getDropType2();
                int showValue = info.getDropValue();
                SharedPrefUtil.saveInt(MyApp.mContext, "task_notify_reward_type", showType);
                SharedPrefUtil.saveInt(MyApp.mContext, "task_notify_reward_value", showValue);
            }
        }

        for (Map.Entry<Integer, TaskNewMission> entry : missionMap.entrySet()) {
            taskMissionList.add(entry.getValue());
        }
        return taskMissionList;
    }

    /**
     * Acts only on the identity mission: when the server reports status 1 but the current user
     * already has a front card number, the status is moved to 2 on the shared result object and an
     * updateMissionCounter request is sent with the user's uuid. Any other mission, a missing
     * result or a user without uuid changes nothing.
     */
    private void syncIdentifyCertificationTask(TaskNewMissionResult.DataBean taskResult) {

        if (PatchProxy.isSupport(new Object[]{taskResult}, this, changeQuickRedirect, false, 9631, new Class[]{TaskNewMissionResult.DataBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{taskResult}, this, changeQuickRedirect, false, 9631, new Class[]{TaskNewMissionResult.DataBean.class}, Void.TYPE);
            return;
        }

        MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
        if (taskResult == null || taskResult.getMissionId() != IDENTIFY_CERTIFICATION_USER_TASK || currentUser == null
                || EmptyUtils.isEmpty(currentUser.getUuId())) {
            return;
        }

        //如果本地已经输入过身份证任务完成,则同步任务状态到服务器
        if (taskResult.getCurrentStatus() == 1
                && EmptyUtils.isNotEmpty(currentUser.getFrontCardNo())) {

            taskResult.setCurrentStatus(2);
            HttpApi api = HttpApi.API();
            // No callback is attached, so the local status change stands whatever the request's
            // outcome.
            HttpRequest.create(
                    api.updateMissionCounter(new MissionInfoRequest(currentUser.getUuId())))
                    .async();
        }

    }


    /**
     * @return 是否需要过滤掉任务中的米动
     */
    private boolean isNeedFilterTaskMidongCpl() {
        // True when ToggleControl yields 0 for control_task_cpl, the same value passed as the
        // default.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9632, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 9632, null, Boolean.TYPE);
        }

        int values = ToggleControl.getValue("control_task_cpl", 0);
        return values == 0;
    }

    private boolean isNeedFilterTaskZalreLiaCpl() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9633, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 9633, null, Boolean.TYPE);
        }

        int values = ToggleControl.getValue("control_task_cpl", 0);
        return values == 0;
    }

    //任务分类添加
    private void addTaskNewMission(TaskNewMissionInfo.DataBean info, TaskNewMissionResult.DataBean result,
            Map<Integer, TaskNewMission> missionMap) {

        if (PatchProxy.isSupport(new Object[]{info, result, missionMap}, this, changeQuickRedirect, false, 9634, new Class[]{TaskNewMissionInfo.DataBean.class, TaskNewMissionResult.DataBean.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, result, missionMap}, this, changeQuickRedirect, false, 9634, new Class[]{TaskNewMissionInfo.DataBean.class, TaskNewMissionResult.DataBean.class, Map.class}, Void.TYPE);
            return;
        }

        // Starts a new group titled by TaskMissionType for the type, holding this mission and its
        // progress as the first entry; put would replace any group already stored under that type.
        TaskNewMission taskNewMission = new TaskNewMission();
        taskNewMission.setMissionType(info.getMissionType2());
        taskNewMission.setMissionTitle(TaskMissionType.getMissionTitle(info.getMissionType2()));

        TaskNewMission.DataBean taskNewMissionData = new TaskNewMission.DataBean();
        taskNewMissionData.setInfo(info);
        taskNewMissionData.setResult(result);

        List<TaskNewMission.DataBean> taskNewMissionInfos = new ArrayList<>();
        taskNewMissionInfos.add(taskNewMissionData);

        taskNewMission.setMissionInfos(taskNewMissionInfos);

        missionMap.put(info.getMissionType2(), taskNewMission);
    }

    //任务分类添加子任务
    private void addTaskNewMissionItem(TaskNewMissionInfo.DataBean info, Map<Integer, TaskNewMission> missionMap) {

        if (PatchProxy.isSupport(new Object[]{info, missionMap}, this, changeQuickRedirect, false, 9635, new Class[]{TaskNewMissionInfo.DataBean.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{info, missionMap}, this, changeQuickRedirect, false, 9635, new Class[]{TaskNewMissionInfo.DataBean.class, Map.class}, Void.TYPE);
            return;
        }

        // Expects the group to exist, which the caller ensures with containsKey. Progress is
        // looked up again here rather than passed in.
        TaskNewMission taskNewMission = missionMap.get(info.getMissionType2());
        List<TaskNewMission.DataBean> taskNewMissionInfos = taskNewMission.getMissionInfos();

        TaskNewMission.DataBean taskNewMissionData = new TaskNewMission.DataBean();
        taskNewMissionData.setInfo(info);
        taskNewMissionData.setResult(getTaskMissionResult(info.getMisssionId()));

        taskNewMissionInfos.add(taskNewMissionData);
    }

    /**
     * Linear search by mission id; if the server lists an id twice the first match wins, and null
     * means no progress for it or an empty list.
     */
    private TaskNewMissionResult.DataBean getTaskMissionResult(int missionId) {
        if (PatchProxy.isSupport(new Object[]{missionId}, this, changeQuickRedirect, false, 9636, new Class[]{int.class}, TaskNewMissionResult.DataBean.class)) {
            return (TaskNewMissionResult.DataBean) PatchProxy.accessDispatch(new Object[]{missionId}, this, changeQuickRedirect, false, 9636, new Class[]{int.class}, TaskNewMissionResult.DataBean.class);
        }

        if (!checkMissionResultIsEmpty()) {
            for (TaskNewMissionResult.DataBean result : missionResultList) {
                if (result.getMissionId() == missionId) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Same search over definitions, used to attach the definition to a reward reply; null when
     * definitions are not loaded or the id is unknown.
     */
    public TaskNewMissionInfo.DataBean getTaskMissionInfo(int missionId) {

        if (PatchProxy.isSupport(new Object[]{missionId}, this, changeQuickRedirect, false, 9637, new Class[]{int.class}, TaskNewMissionInfo.DataBean.class)) {
            return (TaskNewMissionInfo.DataBean) PatchProxy.accessDispatch(new Object[]{missionId}, this, changeQuickRedirect, false, 9637, new Class[]{int.class}, TaskNewMissionInfo.DataBean.class);
        }

        if (!checkMissionInfoIsEmpty()) {
            for (TaskNewMissionInfo.DataBean info : missionInfoList) {
                if (info.getMisssionId() == missionId) {
                    return info;
                }
            }
        }
        return null;
    }

    private boolean checkMissionInfoIsEmpty() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9638, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 9638, null, Boolean.TYPE);
        }

        // A null list also counts as empty, which makes getTaskList load definitions.
        return missionInfoList == null || missionInfoList.size() <= 0;
    }

    private boolean checkMissionResultIsEmpty() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 9639, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 9639, null, Boolean.TYPE);
        }

        return missionResultList == null || missionResultList.size() <= 0;
    }

    /**
     * Claims the reward for one mission. Success is broadcast rather than sent to the listener: a
     * TaskReceiveRewardEvent carrying the reply with its definition attached, a
     * UserWalletChangeEvent, then a progress refresh that updates the listener. Failure is posted
     * as a TaskErrorEvent, and nothing is sent when no user is logged in.
     */
    public void receiveTaskReward(final int missionId) {
        if (PatchProxy.isSupport(new Object[]{missionId}, this, changeQuickRedirect, false, 9640, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{missionId}, this, changeQuickRedirect, false, 9640, new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (!MetaUserUtil.isLogin()) {
            return;
        }
        MetaUserInfo user = MetaUserUtil.getCurrentUser();
        if (user == null) {
            return;
        }

        // The id is sent as a decimal string, so 102 becomes "102".
        InterfaceDataManager.receiveReward(user.getUuId(), user.getSessionId(), missionId + "", new InterfaceDataManager.Callback<MissionRewardBean>() {
            @Override
            public void success(MissionRewardBean data) {

                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9650, new Class[]{MissionRewardBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 9650, new Class[]{MissionRewardBean.class}, Void.TYPE);
                    return;
                }

                data.setInfo(getTaskMissionInfo(missionId));
                EventBus.getDefault().post(new TaskReceiveRewardEvent(data));
                EventBus.getDefault().post(new UserWalletChangeEvent());
                refreshTask();
            }

            @Override
            public void failed(ErrorMessage error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 9651, new Class[]{ErrorMessage.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{error}, this, changeQuickRedirect, false, 9651, new Class[]{ErrorMessage.class}, Void.TYPE);
                    return;
                }

                EventBus.getDefault().post(new TaskErrorEvent(error));
            }
        });
    }

    public boolean isExpand(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 9641, new Class[]{int.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 9641, new Class[]{int.class}, Boolean.TYPE);
        }

        // True only when the position was stored and set true; a position such as 3 that never
        // went through setExpand reads as collapsed.
        return !(contentExpand.indexOfKey(position) < 0 || !contentExpand.get(position));
    }

    public void setExpand(int position, boolean value) {
        if (PatchProxy.isSupport(new Object[]{position, value}, this, changeQuickRedirect, false, 9642, new Class[]{int.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{position, value}, this, changeQuickRedirect, false, 9642, new Class[]{int.class, boolean.class}, Void.TYPE);
            return;
        }
        // Keys are list positions, not mission types, so stored states stay with positions if the
        // group order changes.
        contentExpand.put(position, value);
    }

    /**
     * Receives the grouped list, or a request error, from getTaskList and every later refresh.
     */
    public interface OnTaskModelCallback {
        void onTaskData(List<TaskNewMission> missionList);

        void onTaskDataError(ErrorMessage errorMessage);
    }

    /**
     * One-shot check after the user was sent to enable notifications: the can_check_notify_mission
     * flag is cleared before the permission is read, so each setting of the flag allows a single
     * check. With notifications enabled, TaskDoMission completes the notification mission, and an
     * analytics event is sent when open_notify_dialog_from holds a non-zero source.
     */
    public void checkTaskIsComplete(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 9643, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 9643, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        boolean canCheckMission = SharedPrefUtil.getBoolean(context, "can_check_notify_mission", false);
        if (canCheckMission) {
            SharedPrefUtil.saveBoolean(context, "can_check_notify_mission", false);
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean enabled = manager.areNotificationsEnabled();
            if (enabled) {
                TaskDoMission.getInstance().doNotifyMission();
                int from = SharedPrefUtil.getInt(context, "open_notify_dialog_from", 0);
                if (from != 0) {
                    NotificationsUtils.analyticsNotifyGuide(from, 5);
                }
            }
        }
    }

    /**
     * Called on the main thread for each TaskCompleteEvent; it refetches progress and redelivers
     * the list to the stored listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskCompleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 9644, new Class[]{TaskCompleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 9644, new Class[]{TaskCompleteEvent.class}, Void.TYPE);
            return;
        }
        refreshTask();
    }
}
