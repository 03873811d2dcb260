package com.meta.xyx.utils.threadpool;

import android.os.Handler;
import android.os.Looper;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Runs tasks in the background or on the main thread. A task posted with a screen that is a
 * {@link LifecycleProvider} is dropped when that screen ends first.
 */
public class MetaThreadUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(MetaRunnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static IMetaUnregister postMainThread(MetaRunnable runnable) {
        return postDelayMainThread(0, runnable);
    }

    public static IMetaUnregister postMainThread(Object lifecycle, MetaRunnable runnable) {
        return postDelayMainThread(lifecycle, 0, runnable);
    }

    public static IMetaUnregister postDelayMainThread(int delayMillis, MetaRunnable runnable) {
        MAIN.postDelayed(runnable, delayMillis);
        return () -> MAIN.removeCallbacks(runnable);
    }

    public static IMetaUnregister postDelayMainThread(Object lifecycle, int delayMillis, MetaRunnable runnable) {
        if (!(lifecycle instanceof LifecycleProvider)) {
            return postDelayMainThread(delayMillis, runnable);
        }
        Disposable disposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(((LifecycleProvider<?>) lifecycle).bindToLifecycle())
                .subscribe(tick -> runnable.run());
        return disposable::dispose;
    }
}
