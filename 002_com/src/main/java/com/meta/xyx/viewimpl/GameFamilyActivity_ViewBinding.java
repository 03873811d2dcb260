/*
 * Binds GameFamilyActivity's annotated fields to the views in its layout and sends clicks on the
 * back button and both move controls to onViewClicked; unbind reverses all of this. The
 * constructor looks each view up by id and fails with the descriptive message if a required view
 * is missing. unbind may run only once and clears both the fields and the listeners.
 */
package com.meta.xyx.viewimpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GameFamilyActivity_ViewBinding implements Unbinder {
  private GameFamilyActivity target;

  /**
   * The three clickable views are kept so that unbind can remove the listeners attached to them.
   */
  private View view2131296788;

  private View view2131296274;

  private View view2131296439;

  @UiThread
  public GameFamilyActivity_ViewBinding(GameFamilyActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameFamilyActivity_ViewBinding(final GameFamilyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'onViewClicked'");
    target.ib_left = Utils.castView(view, R.id.ib_left, "field 'ib_left'", ImageButton.class);
    view2131296788 = view;
    // The debouncing listener filters out clicks that come in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Onekeymove, "field 'onekeymove' and method 'onViewClicked'");
    target.onekeymove = Utils.castView(view, R.id.Onekeymove, "field 'onekeymove'", TextView.class);
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.install_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_updata, "field 'btn_updata' and method 'onViewClicked'");
    target.btn_updata = Utils.castView(view, R.id.btn_updata, "field 'btn_updata'", TextView.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ib_left_select = Utils.findRequiredViewAsType(source, R.id.ib_left_select, "field 'ib_left_select'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFamilyActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_left = null;
    target.onekeymove = null;
    target.mRecyclerView = null;
    target.btn_updata = null;
    target.ib_left_select = null;

    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
