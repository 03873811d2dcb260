package com.drabevia.sdk.mduisdk.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevia.sdk.mduisdk.z;

/**
 * The ad wall screens' title bar: a back button, then the title.
 */
public class TitleBar extends LinearLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int height = z.a(context, 48f);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.parseColor("#333333"));
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        addView(back, new LayoutParams(z.a(context, 56f), height));
        titleView = new TextView(context);
        titleView.setText("任务详情");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18f);
        addView(titleView, new LayoutParams(0, height, 1f));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sets the title.
     */
    public void a(String title) {
        titleView.setText(title);
    }
}
