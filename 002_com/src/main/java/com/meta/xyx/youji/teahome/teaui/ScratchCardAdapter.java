package com.meta.xyx.youji.teahome.teaui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.bean.ScratcherListBeanData;
import com.meta.xyx.scratchers.ScratcherListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky section's cards; a tapped card goes to the home, which opens it as the lucky tab does.
 */
public class ScratchCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private final List<ScratcherListBeanData> mData = new ArrayList<>();

    public ScratchCardAdapter(Activity activity) {
        mActivity = activity;
    }

    public List<ScratcherListBeanData> getData() {
        return mData;
    }

    public void setNewData(List<ScratcherListBeanData> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void toCardDetail(ScratcherListBeanData item) {
        if (mActivity instanceof ScratcherListFragment.OnListFragmentInteractionListener) {
            ((ScratcherListFragment.OnListFragmentInteractionListener) mActivity).onListFragmentInteraction(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 32, 32, 32);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScratcherListBeanData card = mData.get(position);
        ((TextView) holder.itemView).setText(String.format("刮刮卡 · 最高%d%s", card.getPrize(),
                "CASH".equals(card.getPrizeType()) ? "分" : "金币"));
        holder.itemView.setOnClickListener(v -> toCardDetail(card));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
