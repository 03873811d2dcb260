/*
 * Base fragment that keeps the hosting Activity on attach, inflates a layout a subclass names,
 * binds its views with ButterKnife and unbinds them when the view is torn down. Calls arrive as
 * onAttach, then onCreateView, then onDestroyView. PatchProxy may take over any of them, returning
 * early with the patch's result. hasMultiFragment always answers false and fetchData does nothing.
 */
package com.meta.xyx.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SimpleBaseFragment extends BaseFragment {

	public static ChangeQuickRedirect changeQuickRedirect;

	protected Activity context;

	@Override
	public void onAttach(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 565,
				new Class[]{Context.class}, void.class)) {
			PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 565,
					new Class[]{Context.class}, void.class);
			return;
		}
		super.onAttach(context);
		// The cast throws ClassCastException if the fragment is attached to a Context that is not
		// an Activity.
		this.context = (Activity)context;
	}

	@Override
	public boolean hasMultiFragment() {
		return false;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
				false, 566, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
					changeQuickRedirect, false, 566,
					new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		}
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(getLayoutResource(), container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void fetchData() {

	}

	protected abstract int getLayoutResource();
	protected Unbinder unbinder;

	@Override
	public void onDestroyView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 567, null, void.class)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 567, null, void.class);
			return;
		}
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			// Clearing the reference keeps unbind from running twice and lets a later onCreateView
			// bind a fresh view while this fragment instance lives on.
			unbinder = null;
		}
	}


}
