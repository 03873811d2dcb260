package com.meta.xyx.newhome.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of a MarqueeView from its data, one row per entry.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected MarqueeView<T, E> mMarqueeView;
    private final List<E> mDatas = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public void setData(List<E> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public List<E> getData() {
        return mDatas;
    }

    public void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        mMarqueeView = marqueeView;
    }

    public View createCurrentView(Context context, int position) {
        return generateMarqueeItemView(context, mDatas.get(position), position);
    }

    /** Drops the oldest row once it has flipped out, so the view holds the current and the next. */
    public void removeItemWhenRunning() {
        if (mMarqueeView != null && mMarqueeView.getChildCount() > 2) {
            mMarqueeView.removeViewAt(0);
        }
    }

    protected abstract View generateMarqueeItemView(Context context, E info, int position);
}
