/*
 * Binds spacer rows whose height comes from MultiHomeSpace and which hold a loading indicator. The
 * binder keeps the last bound holder and a show/hide flag; showLoading updates both, and each bind
 * re-applies the flag.
 */
package com.meta.xyx.newhome.feed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meta.xyx.R;
import com.wang.avi.AVLoadingIndicatorView;

import me.drakeet.multitype.ItemViewBinder;

public class MultiHomeSpaceViewBinder extends ItemViewBinder<MultiHomeSpace, MultiHomeSpaceViewBinder.ViewHolder> {

    /**
     * Only the most recently bound holder; showLoading does not reach indicators in holders bound
     * earlier.
     */
    private ViewHolder mHolder;
    private boolean mShowLoading = true;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.multi_home_space_binder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MultiHomeSpace item) {
        mHolder = holder;
        mHolder.setFeedItem(item);
        // setFeedItem always shows the indicator, so when loading is off it is hidden again right
        // after; showLoading(false) then also marks it INVISIBLE.
        if (!mShowLoading) {
            mHolder.avi.hide();
            showLoading(false);
        }
    }

    /**
     * The choice also holds for later binds; hiding uses INVISIBLE so the row keeps its
     * height.
     */
    public void showLoading(boolean show) {
        mShowLoading = show;
        if (mHolder != null && mHolder.avi != null) {
            if (show) {
                mHolder.avi.setVisibility(View.VISIBLE);
            } else {
                mHolder.avi.setVisibility(View.INVISIBLE);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AVLoadingIndicatorView avi;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            avi = itemView.findViewById(R.id.avi);
        }

        private void setFeedItem(MultiHomeSpace item) {
            // Height is in pixels, e.g. mHeight 120 gives a full-width row 120 px tall.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.mHeight));
            avi.show();
        }
    }
}
