package com.meta.xyx.provider.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.GlideUtils;

/**
 * While a game starts: a dim layer over the screen with the game's icon turning and "正在启动" and its
 * name; a tap on the layer does nothing.
 */
public class LaunchAppAnimHelper {
    private final Activity mActivity;
    private final ViewGroup mParent;
    private final FrameLayout mMask;
    private final ImageView mIcon;
    private final TextView mName;

    public LaunchAppAnimHelper(Activity activity, ViewGroup parent, String iconUrl, String appName) {
        mActivity = activity;
        mParent = parent;
        mMask = new FrameLayout(activity);
        mMask.setBackgroundColor(Color.argb(0xb0, 0, 0, 0));
        mMask.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int size = DensityUtil.dip2px(activity, 64);
        mIcon = new ImageView(activity);
        box.addView(mIcon, new LinearLayout.LayoutParams(size, size));
        mName = new TextView(activity);
        mName.setTextColor(Color.WHITE);
        box.addView(mName);
        mMask.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setInfo(iconUrl, appName);
    }

    public void setInfo(String iconUrl, String appName) {
        GlideUtils.getInstance().display(mActivity, iconUrl, mIcon);
        mName.setText("正在启动" + (appName == null ? "" : appName));
    }

    public void showRotateAnim() {
        if (mMask.getParent() == null) {
            mParent.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mIcon.startAnimation(rotate);
    }

    public void hideRotateAnim() {
        mIcon.clearAnimation();
        mParent.removeView(mMask);
    }
}
