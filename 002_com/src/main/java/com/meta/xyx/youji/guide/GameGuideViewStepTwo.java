/*
 * Shows the second and last game guide step as a full-screen overlay pointing at search, with a
 * bouncing hand and a five-second countdown button. Like step one, it keeps a single instance in
 * mInstance, registers for the activity's ON_DESTROY, attaches its view to the decor view and
 * stores guide_game_index 2. A click on the button or the end of the countdown removes the overlay
 * and releases the instance. It has no callback, so no further step follows.
 */
package com.meta.xyx.youji.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bridge.call.MetaCore;

import butterknife.OnClick;

import com.meta.analytics.core.Analytics;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.SpannableHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 新手引导样式二
 */
public class GameGuideViewStepTwo implements LifecycleObserver {

    /**
     * Non-null while this step is showing; a show call made before onDestroy clears it does
     * nothing.
     */
    private static GameGuideViewStepTwo mInstance;
    private BaseActivity mActivity;
    private View mRootView;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Animator mHandAnimator;


    public static void show(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        if (mInstance == null) {
            mInstance = new GameGuideViewStepTwo(activity);
            mInstance.show();
        }
    }


    private GameGuideViewStepTwo(BaseActivity activity) {
        this.mActivity = activity;
        // Registering makes onDestroy run when the activity is destroyed, so mInstance is cleared
        // even if the overlay is never dismissed.
        this.mActivity.getLifecycle().addObserver(this);
        mRootView = createView(activity);
    }

    private void show() {
        Analytics.kind("event_baidu_guide_search_page_show").send();

        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(mRootView, params);

        Disposable disposable = startCountDown(mTimerTv);  // 每隔1秒执行一次动作
        mCompositeDisposable.add(disposable);

        mHandAnimator = createHandAnimator(mHeadIv);  // 手的动画
        mHandAnimator.start();

        // Stored on display; showFirstView has no branch for 2, so the game guide is not shown
        // again after this.
        SharedPrefUtil.saveInt(MetaCore.getContext(), "guide_game_index", 2);
    }

    /**
     * Plain fields filled by createView with findViewById.
     */
    ImageView mHeadIv;
    TextView mDesTv;
    MetaShapeTextView mTimerTv;
    private CircleImageView iv_search;

    private View createView(BaseActivity activity) {
        if (LogUtil.isLog()) {
            LogUtil.d("NANXUAN_BAIDU", "createView");
        }
        // Inflated with no parent, so show supplies the MATCH_PARENT layout params when adding it.
        View rootView = activity.getLayoutInflater().inflate(R.layout.baidu_guide_game_page02, null);
        mHeadIv = rootView.findViewById(R.id.iv_head);
        mDesTv = rootView.findViewById(R.id.tv_des);
        mTimerTv = rootView.findViewById(R.id.tv_know);
        iv_search = rootView.findViewById(R.id.iv_search);
        // The root listener makes the whole overlay take touches, but only the tv_know id ends the
        // step.
        rootView.setOnClickListener(this::onViewClicked);
        mTimerTv.setOnClickListener(this::onViewClicked);

        initDes(mDesTv);
        return rootView;
    }


    private void initDes(TextView textView) {
        textView.setText(new SpannableHelper.Builder()
                .text("点击搜索\n").color(0xFFFF9500)
                .text("可以搜到您想要的游戏")
                .build());
    }

    private Disposable startCountDown(TextView textView) {
        // Emits 5, 4, 3, 2, 1, 0 at one-second steps starting at once, so the first value sets the
        // label right away and 0 ends the step about five seconds later.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(aLong -> 5 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong <= 0) {
                        Analytics.kind("event_baidu_guide_search_auto_next").send();
                        // No next step follows, so only the overlay is removed.
                        onFinish();
                    } else {
                        textView.setText(String.format(Locale.CHINESE, "我知道了(%ds)", aLong));
                    }
                });
    }

    private Animator createHandAnimator(ImageView imageView) {

        int start = 0;
        // -50 gives a smaller motion than step one: each 1000 ms cycle moves the hand 0 to -50
        // pixels on Y and back, while X stays at 0.
        int end = -50;
        int length = end - start;

        float[] path = {0, length, 0};

        ObjectAnimator transX = ObjectAnimator.ofFloat(imageView, "translationX", 0);
        transX.setRepeatCount(ValueAnimator.INFINITE);
        transX.setInterpolator(new LinearInterpolator());

        ObjectAnimator transY = ObjectAnimator.ofFloat(imageView, "translationY", path);
        transY.setRepeatCount(ValueAnimator.INFINITE);
        transY.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.playTogether(transX, transY);

        return animatorSet;
    }

    /**
     * The overlay is removed only while mActivity is set; after onDestroy a later call only
     * repeats the cleanup.
     */
    private void onFinish() {
        if (mActivity != null) {
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            decorView.removeView(mRootView);
        }
        this.onDestroy();
    }


    @OnClick({R.id.tv_know})
    public void onViewClicked(View view) {
        // Clicks on anything but tv_know are taken by the overlay and ignored.
        if (view.getId() == R.id.tv_know) {
            Analytics.kind("event_baidu_guide_search_click_next").send();
            onFinish();
        }
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        cancelAnimator(mHandAnimator);
        mActivity = null;
        mInstance = null;
    }


}
