/*
 * Gets an RxLifecycle LifecycleProvider from any object: the object itself is returned when it
 * implements that interface, and null is returned otherwise.
 */
package com.meta.xyx.utils;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SimpleTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static LifecycleProvider getLifecycleProvider(Object context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 11226, new Class[]{Object.class}, LifecycleProvider.class)) {
            return (LifecycleProvider) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 11226, new Class[]{Object.class}, LifecycleProvider.class);
        }
        // instanceof is false for null, so a null context returns null without throwing.
        if (context instanceof LifecycleProvider) {
            return (LifecycleProvider) context;
        } else {
            return null;
        }
    }
}
