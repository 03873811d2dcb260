package com.meta.xyx.toggle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class ToggleControlActivity_ViewBinding implements Unbinder {
  private ToggleControlActivity target;

  @UiThread
  public ToggleControlActivity_ViewBinding(ToggleControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToggleControlActivity_ViewBinding(ToggleControlActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.btnAllToggle = Utils.findRequiredViewAsType(source, R.id.btn_all_toggle, "field 'btnAllToggle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToggleControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.btnAllToggle = null;
  }
}
