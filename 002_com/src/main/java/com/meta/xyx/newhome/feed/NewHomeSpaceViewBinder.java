package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the top spacer; the pull-to-refresh drawable shows its loading indicator while refreshing.
 */
public class NewHomeSpaceViewBinder extends ItemViewBinder<NewHomeSpace, NewHomeSpaceViewBinder.ViewHolder> {
    private ViewHolder mHolder;
    private boolean mLoading;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_space_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewHomeSpace item) {
        mHolder = holder;
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.mHeight));
        holder.avi.setVisibility(mLoading ? View.VISIBLE : View.INVISIBLE);
    }

    public void showLoading(boolean show) {
        mLoading = show;
        if (mHolder != null && mHolder.avi != null) {
            mHolder.avi.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AVLoadingIndicatorView avi;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avi = itemView.findViewById(R.id.avi);
        }
    }
}
