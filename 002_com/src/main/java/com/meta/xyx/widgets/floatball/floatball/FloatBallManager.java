package com.meta.xyx.widgets.floatball.floatball;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meta.xyx.widgets.floatball.floatball.floatball.FloatBallCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.FloatMenuCfg;
import com.meta.xyx.widgets.floatball.floatball.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A ball floating over a screen (in that screen's window) at one edge; a tap opens its menu beside
 * it, a row of item pictures, and another tap or {@link #closeMenu()} closes it.
 */
public class FloatBallManager {
    private final WindowManager mWindowManager;
    private final Context mContext;
    private final FloatBallCfg mBallCfg;
    private final FloatMenuCfg mMenuCfg;
    private final ImageView mBall;
    private final LinearLayout mMenu;
    private final List<MenuItem> mItems = new ArrayList<>();
    private final WindowManager.LayoutParams mBallParams;
    private boolean mBallShown;
    private boolean mMenuShown;

    public FloatBallManager(WindowManager windowManager, Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        mWindowManager = windowManager;
        mContext = context;
        mBallCfg = ballCfg;
        mMenuCfg = menuCfg;
        mBall = new ImageView(context);
        mBall.setImageDrawable(ballCfg.mIcon);
        mBall.setOnClickListener(v -> {
            if (mMenuShown) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        mMenu = new LinearLayout(context);
        mMenu.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        mBallParams = params(ballCfg.mSize, ballCfg.mSize);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        String gravity = ballCfg.mGravity.name();
        mBallParams.x = gravity.startsWith("LEFT") ? 0 : width - ballCfg.mSize;
        mBallParams.y = gravity.endsWith("TOP") ? 0 : gravity.endsWith("CENTER") ? (height - ballCfg.mSize) / 2 : height - ballCfg.mSize;
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        mItems.add(item);
        return this;
    }

    /** Lays out the menu with the items added so far. */
    public void buildMenu() {
        mMenu.removeAllViews();
        for (MenuItem item : mItems) {
            ImageView view = new ImageView(mContext);
            view.setImageDrawable(item.mDrawable);
            view.setOnClickListener(v -> item.action());
            mMenu.addView(view, new LinearLayout.LayoutParams(mMenuCfg.mItemSize, mMenuCfg.mItemSize));
        }
    }

    public View getFloatBall() {
        return mBall;
    }

    public void show() {
        if (mBallShown) return;
        mWindowManager.addView(mBall, mBallParams);
        mBallShown = true;
    }

    public void hide() {
        closeMenu();
        if (!mBallShown) return;
        mWindowManager.removeView(mBall);
        mBallShown = false;
    }

    public void closeMenu() {
        if (!mMenuShown) return;
        mWindowManager.removeView(mMenu);
        mMenuShown = false;
    }

    /** This ball has no second (switch) menu, so it is never showing. */
    public boolean switchMenuIsShow() {
        return false;
    }

    public void hideSwitchMenu() {
    }

    private void openMenu() {
        WindowManager.LayoutParams params = params(mMenuCfg.mSize, mMenuCfg.mItemSize);
        boolean left = mBallCfg.mGravity.name().startsWith("LEFT");
        params.x = left ? mBallParams.x + mBallCfg.mSize : mBallParams.x - mMenuCfg.mSize;
        params.y = mBallParams.y + (mBallCfg.mSize - mMenuCfg.mItemSize) / 2;
        mWindowManager.addView(mMenu, params);
        mMenuShown = true;
    }

    private static WindowManager.LayoutParams params(int width, int height) {
        WindowManager.LayoutParams params = FloatBallUtil.getLayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.width = width;
        params.height = height;
        return params;
    }
}
