/*
 * Rotates marquee items in a ViewFlipper, taking each item's view from a MarqueeFactory. The
 * factory must be attached with setMarqueeFactory before start, because start reads its data
 * without a null check. start clears the flipper, shows the item at the given position, and flips
 * only when there are at least two items. Each finished in-animation advances the shared position
 * and wraps it to zero after the last item, which also drops the cached marquee data and requests
 * a fresh copy. It then saves the position in shared preferences and adds the next item's view.
 */
package com.meta.xyx.newhome.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MMKVManager;

public class MarqueeView<T extends View, E> extends ViewFlipper {

    public static final String MARQUEE_POSITION = "marquee_position";
    private final int DEFAULT_ANIM_RES_IN = R.anim.in_bottom;
    private final int DEFAULT_ANIM_RES_OUT = R.anim.out_top;
    /**
     * Index of the item now shown. It is written by start and by the animation listener, which
     * also persists it under MARQUEE_POSITION.
     */
    int position;
    protected MarqueeFactory<T, E> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void logDebug(String o) {
        if (LogUtil.isLog())
            LogUtil.d("<----XYZ----MARQUEE-->", o);
    }

    private void init(AttributeSet attrs) {
        // The defaults apply only when XML left either animation unset, so the duration step below
        // always has both animations to act on.
        if (getInAnimation() == null || getOutAnimation() == null) {
            setInAnimation(getContext(), DEFAULT_ANIM_RES_IN);
            setOutAnimation(getContext(), DEFAULT_ANIM_RES_OUT);
        }
        final TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        // 第一个属性为动画时长
        if (arr.hasValue(0)) {
            // The -1 fallback is not reached, since hasValue already confirmed index 0.
            final int duration = arr.getInt(0, -1);
            getInAnimation().setDuration(duration);
            getOutAnimation().setDuration(duration);
        }
        arr.recycle();
    }

    @Override
    public View getCurrentView() {
        // Lets the factory run removeItemWhenRunning each time the flipper's current view is
        // requested.
        if (factory != null) factory.removeItemWhenRunning();
        return super.getCurrentView();
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
    }

    public void start(int position) {
        removeAllViews();
        clearAnimation();
        this.position = position;
        // A position past the end falls back to the first item; for example, with three items a
        // saved position of 5 restarts at 0.
        if (this.position >= factory.getData().size()) {
            this.position = 0;
        }
        View view = factory.createCurrentView(getContext(), this.position);
        // The factory may return a view that is already attached, and adding a view that has a
        // parent throws, so it is added only when unparented.
        if (view.getParent() == null) {
            addView(view);
        }
        if (factory.getData().size() > 1) startFlipping();
        //监听动画开启
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // If a new in-animation starts while isAnimStart is still set from one that
                    // has not ended, the new one is cancelled instead of overlapping.
                    if (isAnimStart)
                        animation.cancel();
                    isAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MarqueeView.this.position++;
                    // Wrap example: with three items, position 2 becomes 3 here and is reset to 0,
                    // which clears the cached "marquee_data" entry and asks MarqueeUtils to fetch
                    // the data again.
                    if (MarqueeView.this.position >= factory.getData().size()) {
                        MarqueeView.this.position = 0;
                        MMKVManager.getMarqueeMMKV().removeValueForKey("marquee_data");
                        //重新调用一次接口，获取跑马灯数据
                        MarqueeUtils.newInstance().getMarqueeData(null);
                    }

                    // Saved after every step, so the stored index always matches the one just
                    // advanced to.
                    SharedPrefUtil.saveInt(MyApp.getAppContext(), MARQUEE_POSITION, MarqueeView.this.position);

                    View view = factory.createCurrentView(getContext(), MarqueeView.this.position);
                    if (view.getParent() == null) {
                        addView(view);
                    }

                    // Clearing the flag lets the next in-animation run without being cancelled.
                    isAnimStart = false;

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private boolean isAnimStart = false;
}
