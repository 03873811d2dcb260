package com.meta.xyx.viewimpl.usertask;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.viewimpl.usertask.bean.SignInInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The seven sign-in days with their gold; the days signed in a row stand out. */
public class SignInTaskAdapter extends RecyclerView.Adapter<SignInTaskAdapter.DayHolder> {
    private final Context mContext;
    private List<SignInInfoBean.SignBean> mDays;
    private int mTotalDay;

    public SignInTaskAdapter(Context context, List<SignInInfoBean.SignBean> days) {
        this.mContext = context;
        this.mDays = days == null ? new ArrayList<>() : days;
    }

    public void updateSignInInfoBean(SignInInfoBean bean) {
        mDays = bean.getSign() == null ? new ArrayList<>() : bean.getSign();
        mTotalDay = bean.getUserSignStatus() == null ? 0 : bean.getUserSignStatus().getTotalDay();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_in_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        boolean signed = position < mTotalDay;
        holder.day.setText(signed ? "已签" : (position + 1) + "天");
        holder.gold.setText(String.valueOf(mDays.get(position).getGold()));
        holder.itemView.setBackgroundColor(signed ? Color.parseColor("#FFD54F") : Color.parseColor("#EEEEEE"));
    }

    @Override
    public int getItemCount() {
        return mDays.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView gold;

        DayHolder(View view) {
            super(view);
            day = view.findViewById(R.id.tv_sign_in_day);
            gold = view.findViewById(R.id.tv_sign_in_gold);
        }
    }
}
