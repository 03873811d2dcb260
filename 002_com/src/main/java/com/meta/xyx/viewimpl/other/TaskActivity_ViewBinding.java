/*
 * Binds the views of a TaskActivity layout into the activity's fields and connects two buttons to
 * its click methods, and undoes both in unbind. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up six views by id and assigns them
 * to the target, then attaches listeners that forward share and game clicks to the target. unbind
 * clears every field and listener, and it may run only once per binding.
 */
package com.meta.xyx.viewimpl.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    /**
     * Holds the share button so unbind can detach its listener. The field below does the same for
     * the game button.
     */
    private View view2131296405;
    private View view2131296383;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if a view with this id is missing or has the wrong
        // class, so a layout change surfaces here at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.item1 = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'item1'", LinearLayout.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.ll_item_view2, "field 'item2'", LinearLayout.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.ll_item_view3, "field 'item3'", LinearLayout.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_right_share, "field 'tvToolbarRight'", TextView.class);
        view2131296405 = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShareButton'");
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap calls onClickShareButton once.
        view2131296405.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareButton();
            }
        });
        view2131296383 = Utils.findRequiredView(source, R.id.btn_game, "method 'onClickGameButton'");
        view2131296383.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGameButton();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskActivity target = this.target;
        // A second unbind call finds target already null and fails here instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views, so any later unbind throws even if a step below
        // fails.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.tvToolbarRight = null;

        // Listeners are removed before the references are dropped, so the buttons stop holding a
        // callback into the activity.
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
    }
}
