package com.meta.xyx.gametrace.target;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.gametrace.bean.GameTargetInfo;
import com.meta.xyx.gametrace.bean.TargetBean;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.util.LaunchAppAnimHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the targets list: level, score to reach, reward and the game's download progress; a
 * tap opens the game's detail.
 */
public class TraceTargetAdapter extends RecyclerView.Adapter<TraceTargetAdapter.ViewHolder> {
    public LaunchAppAnimHelper mLaunchAppAnimHelper;
    private final Activity mActivity;
    private final List<TargetBean> mList = new ArrayList<>();

    public TraceTargetAdapter(Activity activity, List<TargetBean> list) {
        mActivity = activity;
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void updateData(List<TargetBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trace_target, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TargetBean bean = mList.get(position);
        GameTargetInfo.GameScoreBean score = bean.getGameScoreBean();
        holder.title.setText(String.format(Locale.CHINA, "第%d关 %d分", score.getLevel(), score.getGame_score()));
        holder.reward.setText(String.format(Locale.CHINA, "+%d金币", score.getValue()));
        holder.progress.setText(bean.getOnPkgProgressEvent() == null ? ""
                : String.format(Locale.CHINA, "%d%%", (int) (bean.getOnPkgProgressEvent().getProgress() * 100)));
        holder.itemView.setOnClickListener(v -> ActivityRouter.gotoDetailActivity(mActivity, score.getPack_name()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView reward;
        final TextView progress;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_target_title);
            reward = itemView.findViewById(R.id.tv_target_reward);
            progress = itemView.findViewById(R.id.tv_target_progress);
        }
    }
}
