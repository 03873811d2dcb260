package com.meta.xyx.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.dao.TaskDoMission;
import com.meta.xyx.provider.event.LoginSuccessEvent;
import com.meta.xyx.task.bean.TaskNewMission;
import com.meta.xyx.task.model.TaskMissionType;
import com.meta.xyx.task.model.TaskModel;
import com.meta.xyx.task.model.router.ADVideoTaskRouter;
import com.meta.xyx.task.model.router.CPATaskRouter;
import com.meta.xyx.task.model.router.IdentifyCertificationTaskRouterCall;
import com.meta.xyx.task.model.router.TaskRouterCall;
import com.meta.xyx.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The task tab: the missions by group, each with its reward and a button that goes to do it or
 * takes the reward once it is completed.
 */
public class TaskFragment extends SimpleBaseFragment implements TaskModel.OnTaskModelCallback {
    /** 实名认证, the mission TaskModel lists only where the real name is asked. */
    private static final int MISSION_IDENTIFY = 102;
    /** 试玩应用 */
    private static final int MISSION_CPA = 104;
    private final List<TaskNewMission.DataBean> mRows = new ArrayList<>();
    private final List<String> mHeaders = new ArrayList<>();
    private RecyclerView mList;
    private TextView mHint;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_task;
    }

    @Override
    protected String setFragmentName() {
        return "TaskFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mHint = view.findViewById(R.id.tv_task_hint);
        mList = view.findViewById(R.id.rv_task_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new MissionAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskModel.getInstance().getTaskList(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        TaskModel.getInstance().getTaskList(this);
    }

    @Override
    public void onTaskData(List<TaskNewMission> missionList) {
        mRows.clear();
        mHeaders.clear();
        for (TaskNewMission group : missionList) {
            for (TaskNewMission.DataBean row : group.getMissionInfos()) {
                mHeaders.add(row == group.getMissionInfos().get(0) ? group.getMissionTitle() : null);
                mRows.add(row);
            }
        }
        mHint.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onTaskDataError(ErrorMessage errorMessage) {
        mHint.setVisibility(View.VISIBLE);
        mHint.setText(errorMessage.getMsg());
    }

    private void onGo(TaskNewMission.DataBean row) {
        int status = row.getResult() == null ? TaskMissionType.TASK_STATUS_Accepted : row.getResult().getCurrentStatus();
        if (status == TaskMissionType.TASK_STATUS_Completed) {
            TaskModel.getInstance().receiveTaskReward(row.getResult().getMissionStatusId());
        } else if (status == TaskMissionType.TASK_STATUS_Accepted) {
            TaskRouterCall router = router(row.getInfo().getMisssionId());
            if (router != null) {
                router.router(getActivity());
            } else {
                ToastUtil.showToast("完成" + row.getInfo().getMissionName() + "后即可领取");
            }
        }
    }

    /** The missions whose 去完成 goes through a router (a page, or a reward video); null for the others. */
    private static TaskRouterCall router(int missionId) {
        switch (missionId) {
            case MISSION_IDENTIFY:
                return new IdentifyCertificationTaskRouterCall();
            case TaskDoMission.MISSION_AD_VIDEO:
                return new ADVideoTaskRouter();
            case MISSION_CPA:
                return new CPATaskRouter();
            default:
                return null;
        }
    }

    private class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_mission, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TaskNewMission.DataBean row = mRows.get(position);
            View item = holder.itemView;
            TextView header = item.findViewById(R.id.tv_task_group);
            header.setVisibility(mHeaders.get(position) == null ? View.GONE : View.VISIBLE);
            header.setText(mHeaders.get(position));
            ((TextView) item.findViewById(R.id.tv_task_name)).setText(row.getInfo().getMissionName());
            boolean cash = row.getInfo().getDropType2() == TaskMissionType.TASK_MISSION_REWORD_TYPE_CASH;
            ((TextView) item.findViewById(R.id.tv_task_reward)).setText(cash
                    ? String.format("+%.2f元", row.getInfo().getDropValue() / 100f) : "+" + row.getInfo().getDropValue() + "金币");
            int status = row.getResult() == null ? TaskMissionType.TASK_STATUS_Accepted : row.getResult().getCurrentStatus();
            TextView go = item.findViewById(R.id.tv_task_go);
            go.setText(status == TaskMissionType.TASK_STATUS_Completed ? "领取"
                    : status == TaskMissionType.TASK_STATUS_Finished ? "已领取" : "去完成");
            go.setEnabled(status != TaskMissionType.TASK_STATUS_Finished);
            go.setOnClickListener(v -> onGo(row));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
