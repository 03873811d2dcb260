/*
 * Connects the rating screen's three required views (the star view, the status text and the title
 * bar) from a root view into the activity's fields, and unbind nulls them again. A second unbind
 * throws, because target is cleared first.
 */
package com.meta.xyx.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.R;
import com.meta.xyx.newdetail.view.GameDetailScoreStarView;
import com.meta.xyx.widgets.TitleBarLayout;

public class GameDetailGradeStarActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameDetailGradeStarActivity target;

    @UiThread
    public GameDetailGradeStarActivity_ViewBinding(GameDetailGradeStarActivity activity) {
        // Searches from the window's decor view, so setContentView must already have run for the
        // three lookups to succeed.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailGradeStarActivity_ViewBinding(GameDetailGradeStarActivity target, View source) {
        // Each lookup throws through Utils if the id is missing or the view has the wrong type;
        // fields assigned before a failing lookup stay set.
        this.target = target;

        target.mDetailScoreStarView = Utils.findRequiredViewAsType(source, R.id.grade_star, "field 'mDetailScoreStarView'", GameDetailScoreStarView.class);
        target.mTvGradeShow = Utils.findRequiredViewAsType(source, R.id.tv_grade_show, "field 'mTvGradeShow'", TextView.class);
        target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLayout'", TitleBarLayout.class);
    }

    /**
     * No listeners are attached in this binding, so unbind only has to null the three fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameDetailGradeStarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDetailScoreStarView = null;
        target.mTvGradeShow = null;
        target.mTitleBarLayout = null;
    }
}
