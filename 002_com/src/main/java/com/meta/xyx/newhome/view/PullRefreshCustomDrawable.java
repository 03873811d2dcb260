package com.meta.xyx.newhome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.RefreshDrawable;
import com.meta.xyx.newhome.feed.NewHomeSpaceViewBinder;

/**
 * Refresh drawable of the game-library list: it draws nothing itself and shows the loading
 * indicator of the feed's top spacer while the list refreshes.
 */
public class PullRefreshCustomDrawable extends RefreshDrawable {
    private NewHomeSpaceViewBinder mAdapter;
    private boolean running;

    public PullRefreshCustomDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
    }

    public void setAdapter(NewHomeSpaceViewBinder adapter) {
        mAdapter = adapter;
    }

    @Override
    public void start() {
        running = true;
        if (mAdapter != null) {
            mAdapter.showLoading(true);
        }
    }

    @Override
    public void stop() {
        running = false;
        if (mAdapter != null) {
            mAdapter.showLoading(false);
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
