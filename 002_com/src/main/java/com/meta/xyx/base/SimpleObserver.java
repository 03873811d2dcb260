/*
 * Base RxJava observer whose subscribe, next and complete callbacks do nothing, so subclasses
 * override only what they need, while errors get logged by default.
 */
package com.meta.xyx.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.log.L;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SimpleObserver<T> implements Observer<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 578, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 578, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Logs only the throwable's toString under the "dev_user" tag, so the stack trace is
            // not logged.
            L.e("dev_user", new Object[]{e.toString()});
        }
    }

    @Override
    public void onComplete() {

    }
}
