package com.meta.xyx.provider.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A thin bar under a sideways list whose thumb shows which part of the list is in view. */
public class HorizontalScrollBarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private RecyclerView mRecyclerView;

    public HorizontalScrollBarView(Context context) {
        this(context, null);
    }

    public HorizontalScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mRecyclerView == null) return;
        int range = mRecyclerView.computeHorizontalScrollRange();
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        if (range <= 0 || extent >= range) return;
        float thumb = getWidth() * (float) extent / range;
        float left = (getWidth() - thumb) * mRecyclerView.computeHorizontalScrollOffset() / (range - extent);
        mPaint.setColor(Color.parseColor("#FF9500"));
        mRect.set(left, 0, left + thumb, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
