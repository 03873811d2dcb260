/*
 * Renders a vertical list of task categories, each row showing a title, an icon chosen by position
 * and a nested RecyclerView of that category's tasks driven by TaskSubAdapter. New data arrives
 * through updateData, which refills the held list in place and stores a server timestamp before
 * notifying. Each bind hands that timestamp to the nested adapter, and each holder remembers the
 * timestamp its nested adapter was built with. So the first bind after a timestamp change rebuilds
 * the nested adapter, while other binds only refresh its task list.
 */
package com.meta.xyx.viewimpl.usertask;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.viewimpl.usertask.bean.TaskInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskCategoryHolder> {
    /**
     * Held by reference: updateData clears and refills this same list object, so a list passed to
     * the constructor or setMissionInfo is emptied and refilled by later updates.
     */
    private List<TaskInfoBean.MissionInfoBean> missionInfo;
    private Context mContext;

    public TaskAdapter(Context context, List<TaskInfoBean.MissionInfoBean> list) {
        this.mContext = context;
        this.missionInfo = list;
    }

    public List<TaskInfoBean.MissionInfoBean> getMissionInfo() {
        return missionInfo;
    }

    /**
     * Only swaps the reference and does not notify, so the RecyclerView shows the new rows only
     * after a later notify or rebind.
     */
    public void setMissionInfo(List<TaskInfoBean.MissionInfoBean> missionInfo) {
        this.missionInfo = missionInfo;
    }

    /**
     * Points at the nested adapter most recently created in onBindViewHolder; each rebuild
     * overwrites it.
     */
    private TaskSubAdapter mTaskSubAdapter;

    @NonNull
    @Override
    public TaskCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.task_category_layout, parent, false);
        return new TaskCategoryHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskCategoryHolder holder, int position) {

        TaskInfoBean.MissionInfoBean missionInfoBean = missionInfo.get(position);
        String mission_title = missionInfoBean.getMission_title();
        holder.task_title.setText(mission_title);
        // The icon follows row position, not title: positions 0, 1 and 2 each get their own
        // drawable, and every later row reuses the position-1 drawable.
        if (position == 0) {
            holder.task_title_icon.setImageResource(R.drawable.daily_task);
        } else if (position == 1) {
            holder.task_title_icon.setImageResource(R.drawable.task_green_hand);
        } else if (position == 2) {
            holder.task_title_icon.setImageResource(R.drawable.task_everyday);
        } else {
            holder.task_title_icon.setImageResource(R.drawable.task_green_hand);
        }
        // A recycled holder keeps its nested adapter. A new one is built when there is none or the
        // serverTime has changed since it was built. Otherwise binds only swap the task list.
        if (holder.sub_rv.getAdapter() == null || holder.subServerTime != serverTime) {
            mTaskSubAdapter = new TaskSubAdapter(mContext, missionInfoBean.getInfo(), serverTime);
            // Stores the timestamp this holder's nested adapter carries, so the check above
            // detects a later updateData with a different time.
            holder.subServerTime = serverTime;
            // Nested scrolling is off so the inner list does not dispatch nested scrolls to the
            // outer list.
            holder.sub_rv.setNestedScrollingEnabled(false);
            holder.sub_rv.setAdapter(mTaskSubAdapter);
        } else {
            ((TaskSubAdapter) holder.sub_rv.getAdapter()).updateInfoBean(missionInfoBean.getInfo());
        }
        // Rows titled "新手任务" or "新人见面礼" lose their title row and divider when the task list is
        // null or empty. Rows with other titles always show them.
        holder.task_title_ll.setVisibility(View.VISIBLE);
        // Both views are reset to visible first because a recycled holder may come from a row that
        // hid them; hiddenView only changes them for a matching title.
        holder.task_down_divider.setVisibility(View.VISIBLE);
        hiddenView("新手任务", holder, missionInfoBean, mission_title);
        hiddenView("新人见面礼", holder, missionInfoBean, mission_title);
    }

    /**
     * 如果新手任务的所有任务都已经完成了，那么就隐藏新手任务
     *
     * @param holder
     * @param mission_title
     */
    private void hiddenGreenHandView(@NonNull TaskCategoryHolder holder, TaskInfoBean.MissionInfoBean missionInfoBeans, String mission_title) {
        List<TaskInfoBean.MissionInfoBean.InfoBean> info = missionInfoBeans.getInfo();
        // isFinished ends true only if every task has complete_status 2; the first other status
        // resets it and stops the loop, so statuses [2, 2, 1] leave it false. Other titles and
        // null or empty lists leave visibility unchanged.
        if ("新手任务".equals(mission_title) && info != null && info.size() > 0) {
            boolean isFinished = false;
            for (TaskInfoBean.MissionInfoBean.InfoBean infoBean : info) {
                if (2 == infoBean.getComplete_status()) {
                    isFinished = true;
                } else {
                    isFinished = false;
                    break;
                }
            }
            if (isFinished) {
                holder.task_title_ll.setVisibility(View.GONE);
                holder.task_down_divider.setVisibility(View.GONE);
            } else {
                holder.task_title_ll.setVisibility(View.VISIBLE);
                holder.task_down_divider.setVisibility(View.VISIBLE);
            }

        }
    }

    private void hiddenView(String hiddenKey, TaskCategoryHolder holder, TaskInfoBean.MissionInfoBean missionInfoBean, String mission_title) {
        List<TaskInfoBean.MissionInfoBean.InfoBean> info = missionInfoBean.getInfo();
        // equals is called on hiddenKey, so a null mission_title simply does not match and
        // visibility stays as set by the caller.
        if (hiddenKey.equals(mission_title)) {
            if (info == null || info.size() == 0) {
                holder.task_title_ll.setVisibility(View.GONE);
                holder.task_down_divider.setVisibility(View.GONE);
            } else {
                holder.task_title_ll.setVisibility(View.VISIBLE);
                holder.task_down_divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The argument must not be null because addAll receives it directly.
     */
    public void updateData(List<TaskInfoBean.MissionInfoBean> missionInfo, long serverTime) {
        if (this.missionInfo == null) {
            this.missionInfo = new ArrayList<>();
        } else {
            this.missionInfo.clear();
        }
        this.missionInfo.addAll(missionInfo);
        // serverTime is stored before notifyDataSetChanged so that every rebind compares holders
        // against the new timestamp.
        this.serverTime = serverTime;
        notifyDataSetChanged();
    }

    /**
     * Zero until the first updateData; passed to each nested adapter that gets built.
     */
    private long serverTime;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return missionInfo == null ? 0 : missionInfo.size();
    }

    public static class TaskCategoryHolder extends RecyclerView.ViewHolder {

        private final TextView task_title;
        private final ImageView task_title_icon;
        private final RecyclerView sub_rv;
        private final LinearLayout task_title_ll;
        private final View task_down_divider;
        /**
         * Starts at 0, so even when serverTime is still 0 the first bind builds an adapter because
         * getAdapter() returns null.
         */
        private long subServerTime;

        public TaskCategoryHolder(View view) {
            super(view);
            task_title = view.findViewById(R.id.task_title);
            task_title_icon = view.findViewById(R.id.task_title_icon);
            sub_rv = view.findViewById(R.id.sub_rv);
            task_title_ll = view.findViewById(R.id.task_title_ll);
            task_down_divider = view.findViewById(R.id.task_down_divider);
            // Each holder needs its own layout manager because a RecyclerView cannot share one;
            // auto-measure lets the inner list take its content's height inside the outer row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            linearLayoutManager.setAutoMeasureEnabled(true);
            sub_rv.setLayoutManager(linearLayoutManager);
        }
    }
}
