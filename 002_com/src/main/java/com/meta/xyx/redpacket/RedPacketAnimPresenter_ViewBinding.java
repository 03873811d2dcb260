/*
 * Connects RedPacketAnimPresenter to its views; ButterKnife.bind in the presenter's constructor
 * reaches this class. The constructor looks up each view by id in source, casts it and assigns it
 * to the target's field, and attaches click listeners to the open and close buttons that forward
 * to didClickOpenButton and didClickCloseButton. unbind reverses all of this and may run only
 * once.
 */
package com.meta.xyx.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meta.xyx.R;

public class RedPacketAnimPresenter_ViewBinding implements Unbinder {
	private RedPacketAnimPresenter target;

	/**
	 * These two clickable views are kept so that unbind can detach their listeners.
	 */
	private View view2131296920;

	private View view2131296987;

	@UiThread
	public RedPacketAnimPresenter_ViewBinding(final RedPacketAnimPresenter target, View source) {
		this.target = target;

		// findRequiredView throws if the id is absent from source; the description string appears
		// in that error message.
		target.rootView = Utils.findRequiredView(source, R.id.redpacket_root, "field 'rootView'");
		View view;
		view = Utils.findRequiredView(source, R.id.open_redpackage_button, "field 'openButton' and method 'didClickOpenButton'");
		target.openButton = Utils.castView(view, R.id.open_redpackage_button, "field 'openButton'", Button.class);
		view2131296920 = view;
		// The debouncing listener ignores rapid repeat clicks, so one burst of taps triggers a
		// single open.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.didClickOpenButton();
			}
		});
		target.imagePackageOpen = Utils.findRequiredViewAsType(source, R.id.package_open, "field 'imagePackageOpen'", ImageView.class);
		target.imagePackageNotOpen = Utils.findRequiredViewAsType(source, R.id.package_not_open, "field 'imagePackageNotOpen'", ImageView.class);
		target.packageMain = Utils.findRequiredViewAsType(source, R.id.package_main, "field 'packageMain'", ImageView.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.red_packet_title, "field 'titleTextView'", TextView.class);
		target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.red_packet_subtitle, "field 'subtitleTextView'", TextView.class);
		target.amountTextView = Utils.findRequiredViewAsType(source, R.id.red_packet_amount, "field 'amountTextView'", TextView.class);
		target.redPacketRoot = Utils.findRequiredViewAsType(source, R.id.rl_double_redpacket, "field 'redPacketRoot'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.red_packet_close, "field 'closeButton' and method 'didClickCloseButton'");
		target.closeButton = Utils.castView(view, R.id.red_packet_close, "field 'closeButton'", ImageButton.class);
		view2131296987 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.didClickCloseButton();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		RedPacketAnimPresenter target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.openButton = null;
		target.imagePackageOpen = null;
		target.imagePackageNotOpen = null;
		target.packageMain = null;
		target.titleTextView = null;
		target.subtitleTextView = null;
		target.amountTextView = null;
		target.redPacketRoot = null;
		target.closeButton = null;

		// Removing the listeners drops their references to the presenter held by the views.
		view2131296920.setOnClickListener(null);
		view2131296920 = null;
		view2131296987.setOnClickListener(null);
		view2131296987 = null;
	}
}
