/*
 * ButterKnife binding for ChatRoomChatActivity. It looks up each required view in a root view,
 * assigns it to the activity's field, and attaches debounced click listeners to both title-bar
 * buttons that forward to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.meta.xyx.rongchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomChatActivity_ViewBinding implements Unbinder {
  private ChatRoomChatActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View ibLeftView;
  private View ibRightView;

  @UiThread
  public ChatRoomChatActivity_ViewBinding(ChatRoomChatActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomChatActivity_ViewBinding(ChatRoomChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onViewClicked'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCenterLogo = Utils.findRequiredViewAsType(source, R.id.iv_center_logo, "field 'mIvCenterLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "field 'mIbRight' and method 'onViewClicked'");
    target.mIbRight = Utils.castView(view, R.id.ib_right, "field 'mIbRight'", CircleImageView.class);
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomChatActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbLeft = null;
    target.mIvCenterLogo = null;
    target.mIbRight = null;
    target.mLlTitleBar = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    ibRightView.setOnClickListener(null);
    ibRightView = null;
  }
}
