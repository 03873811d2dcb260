/*
 * Base activity that sets the layout a subclass names and binds its views with ButterKnife on
 * create, then releases that binding on destroy. Each lifecycle method first asks PatchProxy
 * whether a patch handles the call; if so, it delegates to the patch and returns before the normal
 * body runs.
 */
package com.meta.xyx.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SimpleBaseActivity extends BaseActivity {

	public static ChangeQuickRedirect changeQuickRedirect;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 563,
				new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 563,
					new Class[]{Bundle.class}, void.class);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResource());
		// Binding must follow setContentView, since ButterKnife looks up views in the layout that
		// call installs.
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 564, null, void.class)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 564, null, void.class);
			return;
		}
		super.onDestroy();
		// unbinder is set only by the normal onCreate body, so it can still be null here.
		if(unbinder != null) {
			unbinder.unbind();
		}
	}

	protected abstract int getLayoutResource();
}
