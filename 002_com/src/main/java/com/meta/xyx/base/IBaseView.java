/*
 * Callbacks a view exposes for progress indicators, toast messages, its Context and reporting a
 * server failure.
 */
package com.meta.xyx.base;

import android.content.Context;

public interface IBaseView {
    void showProgress();

    void showProgress(String message);

    void cancelProgress();

    void showTheToast(String message);

    void showTheToast(int resId);

    Context getContext();

    void onServerFail(String str);
}
