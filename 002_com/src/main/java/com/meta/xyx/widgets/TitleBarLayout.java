package com.meta.xyx.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.R;

/**
 * A screen's title bar: back, the title, and on the right an optional text button
 * ({@code titleBarRightText}) and search button ({@code titleBarShowSearch}).
 */
public class TitleBarLayout extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mRightText;
    private final TextView mSearch;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = addText("返回", 0);
        mTitle = addText(null, 1);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        mRightText = addText(null, 0);
        mSearch = addText("搜索", 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        mTitle.setText(a.getString(R.styleable.TitleBarLayout_titleBarTitle));
        String rightText = a.getString(R.styleable.TitleBarLayout_titleBarRightText);
        mRightText.setText(rightText);
        mRightText.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        mSearch.setVisibility(a.getBoolean(R.styleable.TitleBarLayout_titleBarShowSearch, false) ? VISIBLE : GONE);
        a.recycle();
        // Back closes the screen unless a screen sets its own callback.
        mBack.setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) ((android.app.Activity) getContext()).finish();
        });
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackClickCallback(View.OnClickListener callback) {
        mBack.setOnClickListener(callback);
    }

    public void setSearchClickCallback(View.OnClickListener callback) {
        mSearch.setVisibility(VISIBLE);
        mSearch.setOnClickListener(callback);
    }

    public void setRightTxtClickCallback(View.OnClickListener callback) {
        mRightText.setOnClickListener(callback);
    }
}
