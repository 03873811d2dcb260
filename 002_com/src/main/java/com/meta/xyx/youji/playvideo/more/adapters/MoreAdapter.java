package com.meta.xyx.youji.playvideo.more.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.bean.ChallengeList;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.bean.playvideo.MoreItemType;
import com.meta.xyx.cps.CpsData;
import com.meta.xyx.newhome.NewHomePresenter;
import com.meta.xyx.youji.playvideo.more.beans.MoreChallengeBean;
import com.meta.xyx.youji.playvideo.more.beans.MorePlayGameMakeMoneyBean;
import com.meta.xyx.youji.playvideo.more.beans.MoreTopBean;

import java.util.List;

/**
 * The "more" page's mixed list: the games on this device (a tap starts one through the home's
 * presenter), the expansion entries, the play-for-money games, and the challenges with their header.
 */
public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MoreItemType> mDataList;
    private final NewHomePresenter mPresenter;

    public MoreAdapter(List<MoreItemType> dataList, NewHomePresenter presenter) {
        mDataList = dataList;
        mPresenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        MoreItemType item = mDataList.get(position);
        if (item instanceof MoreTopBean) {
            for (MetaAppInfo game : ((MoreTopBean) item).getGames()) {
                TextView view = addText(row, game.getAppName());
                view.setOnClickListener(v -> mPresenter.launchRecentAppWithInfo(game));
            }
        } else if (item instanceof MorePlayGameMakeMoneyBean) {
            for (CpsData.CpsBean game : ((MorePlayGameMakeMoneyBean) item).getGames()) {
                addText(row, game.getAppName());
            }
        } else if (item instanceof MoreChallengeBean) {
            addText(row, ((MoreChallengeBean) item).isHasPoint() ? "大闯关 •" : "大闯关");
        } else if (item instanceof ChallengeList) {
            ChallengeList game = (ChallengeList) item;
            addText(row, game.getAppName() + " " + game.getPrize());
        } else if (item instanceof BeanExpansionConfig.DataBean) {
            addText(row, TextUtils.join("/", ((BeanExpansionConfig.DataBean) item).getClassicName()));
        }
    }

    private TextView addText(LinearLayout row, String text) {
        TextView view = new TextView(row.getContext());
        view.setPadding(0, 0, 24, 0);
        view.setText(text);
        row.addView(view);
        return view;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
