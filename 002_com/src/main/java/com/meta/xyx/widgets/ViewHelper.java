package com.meta.xyx.widgets;

import android.view.View;

/** Click handling for list items: a second tap within half a second of the last one is dropped. */
public class ViewHelper {
    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    public static void setOnClickListener(View view, ClickListener listener) {
        view.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            if (now - sLastClickTime < INTERVAL) return;
            sLastClickTime = now;
            listener.onClick(v);
        });
        view.setOnLongClickListener(v -> {
            listener.onLongClick(v);
            return true;
        });
    }

    public interface ClickListener {
        void onClick(View view);

        default void onLongClick(View view) {
        }
    }
}
