package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class HttpLogActivity_ViewBinding implements Unbinder {
    private HttpLogActivity target;

    @UiThread
    public HttpLogActivity_ViewBinding(HttpLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HttpLogActivity_ViewBinding(HttpLogActivity target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HttpLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
