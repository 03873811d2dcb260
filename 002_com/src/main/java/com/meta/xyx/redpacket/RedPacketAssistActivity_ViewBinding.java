/*
 * Binds RedPacketAssistActivity's left button: the one-argument constructor uses the window's
 * decor view as the source. The button is found by id and cast to ImageButton, and a debounced
 * click listener passes the clicked view to onViewClicked. unbind clears the field and the
 * listener, and a second call throws.
 */
package com.meta.xyx.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class RedPacketAssistActivity_ViewBinding implements Unbinder {
  private RedPacketAssistActivity target;

  private View view2131296662;

  @UiThread
  public RedPacketAssistActivity_ViewBinding(RedPacketAssistActivity target) {
    // The decor view contains the whole content layout, so every bound id is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketAssistActivity_ViewBinding(final RedPacketAssistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAssistActivity target = this.target;
    // A null target means unbind has already run; failing here prevents a second call from
    // touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbLeft = null;

    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
