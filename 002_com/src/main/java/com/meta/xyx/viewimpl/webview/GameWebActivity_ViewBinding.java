/*
 * Looks up GameWebActivity's five widget fields from a root view and routes clicks on the back
 * image to onViewClicked through a debouncing listener. unbind undoes this once, clearing the
 * fields and that listener.
 */
package com.meta.xyx.viewimpl.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class GameWebActivity_ViewBinding implements Unbinder {

    private GameWebActivity target;
    /**
     * Kept only so that unbind can detach the back image's listener.
     */
    private View view2131755681;

    @UiThread
    public GameWebActivity_ViewBinding(GameWebActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameWebActivity_ViewBinding(final GameWebActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // back is both a field and a click source, so it is found once, cast to ImageView, and
        // that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131755681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameWebActivity target = this.target;
        // target becomes null on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTvTitle = null;
        target.webview = null;
        target.back = null;
        target.iv_title = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view2131755681.setOnClickListener(null);
        view2131755681 = null;
    }
}
