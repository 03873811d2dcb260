package com.meta.xyx.utils.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A gap below each item of a vertical list but the last. The space is in pixels. */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VerticalItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) outRect.bottom = mSpace;
    }
}
