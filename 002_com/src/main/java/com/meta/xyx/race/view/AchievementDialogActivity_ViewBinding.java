/*
 * Wires AchievementDialogActivity's annotated view fields and click handler to the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it
 * straight into the activity's package-private fields. It also attaches debounced click listeners
 * that forward to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.meta.xyx.race.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AchievementDialogActivity_ViewBinding implements Unbinder {
  private AchievementDialogActivity target;

  private View btnOperationView;
  private View closeView;

  @UiThread
  public AchievementDialogActivity_ViewBinding(AchievementDialogActivity target) {
    // For an activity, the root for the lookups is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchievementDialogActivity_ViewBinding(final AchievementDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so the layout must contain
    // every id listed here.
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
    // Kept so that unbind can detach the click listener later.
    btnOperationView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.ivPortraint = Utils.findRequiredViewAsType(source, R.id.iv_achieve_icon, "field 'ivPortraint'", CircleImageView.class);
    target.tvGameState = Utils.findRequiredViewAsType(source, R.id.tv_game_state, "field 'tvGameState'", TextView.class);
    target.tvGameScore = Utils.findRequiredViewAsType(source, R.id.tv_game_score, "field 'tvGameScore'", TextView.class);
    target.tvGameSort = Utils.findRequiredViewAsType(source, R.id.tv_game_sort, "field 'tvGameSort'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_game_progress, "field 'mProgressBar'", ProgressBar.class);
    target.tvGamePercent = Utils.findRequiredViewAsType(source, R.id.tv_game_percent, "field 'tvGamePercent'", TextView.class);
    target.tvGameValue = Utils.findRequiredViewAsType(source, R.id.tv_game_value, "field 'tvGameValue'", TextView.class);
    target.rl_obtain_parent = Utils.findRequiredViewAsType(source, R.id.rl_obtain_parent, "field 'rl_obtain_parent'", RelativeLayout.class);
    target.iv_obtain_icon = Utils.findRequiredViewAsType(source, R.id.iv_obtain_icon, "field 'iv_obtain_icon'", CircleImageView.class);
    target.mRLAchieve = Utils.findRequiredViewAsType(source, R.id.rl_achieve, "field 'mRLAchieve'", RelativeLayout.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_float_gift, "field 'ivGift'", ImageView.class);
    target.mRlTarget = Utils.findRequiredViewAsType(source, R.id.rl_target, "field 'mRlTarget'", RelativeLayout.class);
    // The close button has no field of its own, only a click binding, so the view is held in
    // closeView just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_achieve_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementDialogActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields is what the activity's null check on mRlTarget relies on
    // after destroy.
    target.btnOperation = null;
    target.tvGameName = null;
    target.ivPortraint = null;
    target.tvGameState = null;
    target.tvGameScore = null;
    target.tvGameSort = null;
    target.mProgressBar = null;
    target.tvGamePercent = null;
    target.tvGameValue = null;
    target.rl_obtain_parent = null;
    target.iv_obtain_icon = null;
    target.mRLAchieve = null;
    target.ivGift = null;
    target.mRlTarget = null;

    btnOperationView.setOnClickListener(null);
    btnOperationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
