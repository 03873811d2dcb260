/*
 * An abstract base activity that sets up shared behaviour in onCreate. It registers itself with
 * ActivityCollector, builds a statistics observer and a BaseFloatObserver, and applies
 * translucency unless the launching intent asks for full screen. onDestroy undoes the collector
 * registration and drops result listeners. Float-ball state and EventBus events are passed to
 * BaseFloatObserver, and status-bar and full-screen calls go to a lazily created
 * FullScreenObserver. onActivityResult hands each result to the listener registered for its
 * request code, then to the superclass. Most methods first ask Robust's PatchProxy whether a
 * replacement is registered; if one is, they return its result and skip their own body.
 */
package com.meta.xyx.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.base.observer.AllianceStatisticsObserver;
import com.meta.xyx.base.observer.BaseFloatObserver;
import com.meta.xyx.base.observer.FullScreenObserver;
import com.meta.xyx.event.OnPkgProgressEvent;
import com.meta.xyx.floatview.event.FloatViewEvent;
import com.meta.xyx.screenadapter.AdapterScreenController;
import com.meta.xyx.utils.AnalyticsIntentUtil;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity implements AdapterScreenController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callers must use this constant as the extra key. onCreate reads exactly this string, so a
     * differently spelled key is never seen.
     */
    public static final String EXTRA_IS_FULL_SCREEN = "isFullScrren";
    /**
     * Set only in onDestroy, and read by isDestroy() only on API levels below 17.
     */
    private boolean isDestroy;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected String actName;
    private FullScreenObserver mFullScreenHelper;
    protected BaseFloatObserver mBaseFloatObserver;
    /**
     * Holds one listener per request code. A second put with the same code replaces the first. The
     * initial capacity of 2 only sizes the array; it does not limit the count.
     */
    private SparseArray<OnActivityResultListener> onActivityResultListenerMap = new SparseArray<>(2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If PatchProxy reports a registered replacement, it runs instead and the body below is
        // skipped. The same guard opens most methods in this class.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 465, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 465, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // setActName runs inside the subclass's super.onCreate call. Subclass fields that are
        // assigned after that call are still unset when it runs.
        actName = setActName();
        // The observer is not stored. Any work it does must be set up by its own constructor.
        new AllianceStatisticsObserver(this, actName, getClass());
        ActivityCollector.getInstance().addActivity(this);
        mBaseFloatObserver = new BaseFloatObserver(this);
        // The extra defaults to false, so translucency is applied unless the intent explicitly
        // carries true.
        if (!getIntent().getBooleanExtra(EXTRA_IS_FULL_SCREEN, false)) {
            getFullScreenHelper().applyKitKatTranslucency();
        }

        AnalyticsIntentUtil.analyticsIntentData(this, this.getClass());
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 466, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 466, null, Void.TYPE);
            return;
        }
        // The flag is set before unregistering and before super.onDestroy, so isDestroy() already
        // reports true on old API levels during teardown.
        isDestroy = true;
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
        // Cleared after the superclass teardown, so any later result finds no listener.
        onActivityResultListenerMap.clear();

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 467, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 467, null,
                    Void.TYPE);
            return;
        }
        super.onBackPressed();
        // Runs the same IntentUtil step as backThActivity() after the default back handling.
        IntentUtil.backThActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


        if (PatchProxy.isSupport(new Object[]{new Boolean(hasFocus)}, this, changeQuickRedirect, false, 468, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(hasFocus)}, this, changeQuickRedirect, false, 468, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus is gained or lost, and reapplies translucency
        // with a black colour.
        getFullScreenHelper().applyKitKatTranslucencyWithColor(Color.BLACK);
    }

    public boolean isDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 469, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 469, null, Boolean.TYPE);
        } else {
            // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1). Older devices fall back to
            // the flag set in onDestroy.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                    super.isDestroyed() : isDestroy;
        }
    }

    /**
     * Returns the name stored in actName and given to AllianceStatisticsObserver. It is called
     * once per onCreate.
     */
    protected abstract String setActName();

    public boolean needShowFloatView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 470, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 470, null, Boolean.TYPE);
        }

        // The float view is wanted unless LockLocationUtil reports the game library as hidden.
        return !LockLocationUtil.isHideGameLib();
    }

    /**
     * @return 是否显示悬浮球的主开关
     */
    public boolean isFloatMainSwitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 471, null, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 471, null, Boolean.TYPE);
        }

        // mBaseFloatObserver is not null-checked here, so calling this before onCreate throws a
        // NullPointerException. The same holds for setFloatMainSwitch and both event handlers.
        return mBaseFloatObserver.isFloatMainSwitch();
    }

    /**
     * 设置开关
     */
    public void setFloatMainSwitch(boolean open) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(open)}, this, changeQuickRedirect, false, 472, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(open)}, this, changeQuickRedirect, false, 472, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        mBaseFloatObserver.setFloatMainSwitch(open);
    }

    /**
     * 父类处理, 调用 {@link #mBaseFloatObserver} 的公有方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(FloatViewEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 473, new Class[]{FloatViewEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 473, new Class[]{FloatViewEvent.class}, Void.TYPE);
            return;
        }

        mBaseFloatObserver.onFloatEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownLoad(OnPkgProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 474, new Class[]{OnPkgProgressEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 474, new Class[]{OnPkgProgressEvent.class}, Void.TYPE);
            return;
        }

        mBaseFloatObserver.onEventDownLoad(event);
    }

    /**
     * 显示悬浮球
     */
    public void onShowFloatBall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 475, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 475, null, Void.TYPE);
            return;
        }
        // The null check lets this run safely even before onCreate has created the observer.
        if (mBaseFloatObserver != null) {
            mBaseFloatObserver.onFloatShow();
        }
    }

    /**
     * 隐藏悬浮球
     */
    public void onHideFloatBall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 476, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 476, null, Void.TYPE);
            return;
        }
        if (mBaseFloatObserver != null) {
            mBaseFloatObserver.onFloatClose();
        }
    }


    /* -----------------------全面屏  || 异形屏  ------------------------ */

    private FullScreenObserver getFullScreenHelper() {
        // Created on first use and then reused. Both onCreate and onWindowFocusChanged go through
        // this getter.
        if (mFullScreenHelper == null) {
            mFullScreenHelper = new FullScreenObserver(this);
        }
        return mFullScreenHelper;
    }

    /**
     * 设置状态栏沉浸
     */
    public void setStatusBarTranslate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 477, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 477, null, Void.TYPE);
            return;
        }
        getFullScreenHelper().setStatusBarTranslate();
    }

    /**
     * 全屏
     */
    public void fullScreen(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Boolean(enable)}, this, changeQuickRedirect, false, 478, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(enable)}, this, changeQuickRedirect, false, 478, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        getFullScreenHelper().fullScreen(enable);
    }

    public void applyKitKatTranslucencyColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 479, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 479, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        getFullScreenHelper().applyKitKatTranslucencyColor(color);
    }

    public void applyKitKatTranslucencyWithColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 480, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 480, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        getFullScreenHelper().applyKitKatTranslucencyWithColor(color);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Only the listener registered under this requestCode runs. Codes with no listener are
        // skipped, and super is called in every case.
        if (onActivityResultListenerMap != null && onActivityResultListenerMap.size() > 0) {
            OnActivityResultListener listener = onActivityResultListenerMap.get(requestCode);
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addOnActivityResultListener(int requestCode, OnActivityResultListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), listener}, this, changeQuickRedirect, false, 482, new Class[]{Integer.TYPE, OnActivityResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), listener}, this, changeQuickRedirect, false, 482, new Class[]{Integer.TYPE, OnActivityResultListener.class}, Void.TYPE);
            return;
        }
        // The listener stays in the map until onDestroy clears it, so it receives every later
        // result with the same requestCode.
        onActivityResultListenerMap.put(requestCode, listener);
    }

    /**
     * Returns the live array itself, so changes made through it directly affect which listeners
     * onActivityResult calls.
     */
    public SparseArray<OnActivityResultListener> getOnActivityResultListenerMap() {
        return onActivityResultListenerMap;
    }

    @Override
    public boolean openDensityScreenAdapter() {
        // Opts every subclass into the density screen adapter. A subclass overrides this to return
        // false to opt out.
        return true;
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void applyKitKatTranslucency() {
        getFullScreenHelper().applyKitKatTranslucency();
    }

    public void startThActivity(Class<?> target) {
        IntentUtil.startThActivity(this, target);
    }

    public void startThActivityByIntent(Intent intent) {
        startActivity(intent);
        // Applied right after startActivity so the transition uses the next-in and next-out
        // animations.
        overridePendingTransition(com.meta.xyx.R.anim.trans_next_in, com.meta.xyx.R.anim.trans_next_out);
    }

    public void backThActivity() {
        IntentUtil.backThActivity(this);
    }

    public Context getContext() {
        return this;
    }

    /** Whether this screen shows the girl floating-ball guide; BaseFragmentActivity answers the same. */
    public boolean showGirlFloatBall() {
        // Returns false by default. Subclasses return true to show the girl float-ball guide.
        return false;
    }
}
