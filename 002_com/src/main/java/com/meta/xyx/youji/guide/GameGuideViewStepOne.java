/*
 * Shows the first game guide step as a full-screen overlay on the activity's decor view, with a
 * bouncing hand image and a five-second "我知道了" countdown button. The static show creates at most
 * one instance at a time through mInstance; the constructor registers it as a lifecycle observer
 * and inflates the view, and the private show attaches the view, starts the countdown and
 * animation, and stores guide_game_index 1. The step ends on a click of the button or when the
 * countdown reaches zero; both paths remove the overlay, call onDestroy to release the instance
 * and invoke the callback.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.meta.analytics.core.Analytics;
import com.meta.shapemodule.widget.MetaShapeTextView;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.SpannableHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 新手引导样式1
 */
public class GameGuideViewStepOne implements LifecycleObserver {

    /**
     * Non-null while a step is showing and cleared in onDestroy; a show call made before that is
     * ignored, callback included.
     */
    private static GameGuideViewStepOne mInstance;
    private BaseActivity mActivity;
    private View mRootView;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Animator mHandAnimator;

    private GameGuideCallBack mGameGuideCallBack;

    public static void show(BaseActivity activity, GameGuideCallBack callBack) {
        if (activity == null) {
            return;
        }
        if (mInstance == null) {
            mInstance = new GameGuideViewStepOne(activity, callBack);
            mInstance.show();
        }
    }


    private GameGuideViewStepOne(BaseActivity activity, GameGuideCallBack callBack) {
        this.mActivity = activity;
        this.mGameGuideCallBack = callBack;
        // Registering here makes onDestroy run on ON_DESTROY, which clears mInstance even if the
        // user never ends the step.
        this.mActivity.getLifecycle().addObserver(this);
        mRootView = createView(activity);
    }

    private void show() {
        Analytics.kind("event_baidu_guide_slide_up_and_down_page_show").send();
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The decor view is cast to FrameLayout and the overlay covers the whole window above the
        // activity content.
        decorView.addView(mRootView, params);

        // The countdown subscription is kept in mCompositeDisposable so onDestroy can stop it.
        Disposable disposable = startCountDown(mTimerTv);  // 每隔1秒执行一次动作
        mCompositeDisposable.add(disposable);

        mHandAnimator = createHandAnimator(mHeadIv);  // 手的动画
        mHandAnimator.start();

        // Stored as soon as the overlay appears, so if the app is left now, showFirstView begins
        // at step two next time.
        SharedPrefUtil.saveInt(MetaCore.getContext(), "guide_game_index", 1);

    }

    /**
     * createView fills these fields itself with findViewById.
     */
    @BindView(R.id.iv_head)
    ImageView mHeadIv;
    @BindView(R.id.tv_des)
    TextView mDesTv;
    @BindView(R.id.tv_know)
    MetaShapeTextView mTimerTv;

    private View createView(BaseActivity activity) {
        if (LogUtil.isLog()) {
            LogUtil.d("NANXUAN_BAIDU", "createView");
        }
        // Inflated with no parent, so show supplies the MATCH_PARENT layout params when adding it.
        View rootView = activity.getLayoutInflater().inflate(R.layout.baidu_guide_game_page01, null);
        mHeadIv = rootView.findViewById(R.id.iv_head);
        mDesTv = rootView.findViewById(R.id.tv_des);
        mTimerTv = rootView.findViewById(R.id.tv_know);

        // The label reads 5 seconds before the first countdown tick arrives.
        mTimerTv.setText(String.format(Locale.CHINESE, "我知道了(%ds)", 5));

        // The root listener makes the whole overlay take touches, but onViewClicked acts only on
        // the tv_know id.
        rootView.setOnClickListener(this::onViewClicked);
        mTimerTv.setOnClickListener(this::onViewClicked);

        initDes(mDesTv);
        return rootView;
    }


    private void initDes(TextView textView) {
        textView.setText(new SpannableHelper.Builder()
                .text("向上滑动").color(0xFFFF9500)
                .text("找到更多您想玩的游戏")
                .build());
    }

    private Disposable startCountDown(TextView textView) {
        // interval emits 0 to 5, one per second starting at once; take(6) and the map 5 - n turn
        // that into 5, 4, 3, 2, 1, 0. The value 0 arrives about five seconds in and ends the step.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .map(aLong -> 5 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong <= 0) {
                        Analytics.kind("event_baidu_guide_slide_up_and_down_page_auto_next").send();
                        // On this automatic path the callback runs before onFinish; the click path
                        // calls them in the other order.
                        callNextPage();
                        onFinish();
                    } else {
                        if (LogUtil.isLog()) {
                            LogUtil.d("NANXUAN_BAIDU", "startCountDown:" + String.valueOf(aLong));
                        }
                        textView.setText(String.format(Locale.CHINESE, "我知道了(%ds)", aLong));
                    }
                });
    }

    private void callNextPage() {
        if (mGameGuideCallBack != null) {
            mGameGuideCallBack.nextStep();
        }
    }

    private Animator createHandAnimator(ImageView imageView) {

        int start = 0;
        int end = -100;
        // length is -100, so each 1000 ms cycle moves the hand from 0 to -100 pixels on Y and
        // back, while the X animator only ever targets 0.
        int length = end - start;

        float[] path = {0, length, 0};

        ObjectAnimator transX = ObjectAnimator.ofFloat(imageView, "translationX", 0);
        transX.setRepeatCount(ValueAnimator.INFINITE);
        transX.setInterpolator(new LinearInterpolator());

        ObjectAnimator transY = ObjectAnimator.ofFloat(imageView, "translationY", path);
        transY.setRepeatCount(ValueAnimator.INFINITE);
        transY.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to both child animators, and their INFINITE repeat counts
        // keep the motion going until cancelAnimator stops it.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(transX, transY);

        return animatorSet;
    }


    /**
     * The overlay is removed only while mActivity is still set; once onDestroy has cleared it, a
     * later call only repeats the cleanup.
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
        // Only tv_know reacts; clicks on the rest of the overlay do nothing.
        if (view.getId() == R.id.tv_know) {
            Analytics.kind("event_baidu_guide_slide_up_and_down_page_click_next").send();
            onFinish();
            callNextPage();
        }
    }

    private void cancelAnimator(Animator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Disposing stops the countdown, and clearing mInstance lets the next show build a new
     * instance.
     */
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
