package com.meta.xyx.newdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meta.xyx.R;

/**
 * Binds the views of DetailCommentFragment (ButterKnife's form: each view is looked up once in the source view).
 */
public class DetailCommentFragment_ViewBinding implements Unbinder {
    private DetailCommentFragment target;

    @UiThread
    public DetailCommentFragment_ViewBinding(final DetailCommentFragment target, View source) {
        this.target = target;

        target.lin_detail_comment_load_more = Utils.findRequiredViewAsType(source, R.id.lin_detail_comment_load_more, "field 'lin_detail_comment_load_more'", LinearLayout.class);
        target.recycler_app_detail_comment = Utils.findRequiredViewAsType(source, R.id.recycler_app_detail_comment, "field 'recycler_app_detail_comment'", RecyclerView.class);
        target.lin_not_comment = Utils.findRequiredViewAsType(source, R.id.lin_not_comment, "field 'lin_not_comment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_detail_comment_load_more = null;
        target.recycler_app_detail_comment = null;
        target.lin_not_comment = null;
    }
}
