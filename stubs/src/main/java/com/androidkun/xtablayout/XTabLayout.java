// Stand-in for XTabLayout (com.androidkun.xtablayout), which no registry serves: hands on to the support
// library's TabLayout, with its own Tab type.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Tab newTab() {
        return (Tab) super.newTab();
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    public static class Tab extends TabLayout.Tab {
        @Override
        public Tab setText(CharSequence text) {
            super.setText(text);
            return this;
        }
    }
}
