/*
 * Base fragment that fetches data once per view lifetime and tells subclasses when its UI is shown
 * or hidden; by default the fetch waits until the page becomes visible. Three flags coordinate
 * this. isViewInitiated is set in onActivityCreated, isVisibleToUser mirrors setUserVisibleHint,
 * and isDataInitiated records that fetchData ran. onDestroyView resets the first and last, so a
 * recreated view fetches again. onStart and onStop also send TCAgent page start and end events
 * when hasMultiFragment is false and setFragmentName is non-null.
 */
package com.meta.xyx.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.MyApp;
import com.meta.xyx.utils.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
  public static ChangeQuickRedirect changeQuickRedirect;

  private boolean isViewInitiated;
  /**
   * Starts false and only setUserVisibleHint changes it, so a lazy fragment fetches only after
   * setUserVisibleHint(true) has been called.
   */
  private boolean isVisibleToUser;
  private boolean isDataInitiated;

  /**
   * 是否有多个fragment的公共页面
   */
  public abstract boolean hasMultiFragment();

  protected abstract String setFragmentName();

  public boolean isUiVisible() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 513, null, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 513, null, Boolean.TYPE)).booleanValue();
    }
    // Both are needed: a resumed page in a pager can be off-screen with the hint false, and a page
    // with the hint set may not be resumed yet.
    return isResumed() && getUserVisibleHint();
  }

  public void onActivityCreated(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 508, new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false, 508, new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    super.onActivityCreated(bundle);
    isViewInitiated = true;
    // Example in a ViewPager: an off-screen page gets here with isVisibleToUser false, so
    // prepareFetchData does nothing. When the user swipes to it, setUserVisibleHint(true) finds
    // the view ready and fetches. A page that is shown first may get the hint before its view
    // exists, and then this call does the fetch.
    if (!isLazyLoad()) {
      if (!isDataInitiated) {
        fetchData();
        isDataInitiated = true;
      }
    } else {
      prepareFetchData();
    }
  }

  public void onDestroyView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 517, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 517, null, Void.TYPE);
      return;
    }
    super.onDestroyView();
    isViewInitiated = false;
    // Reset so the next onActivityCreated or visibility change fetches again for the new view.
    isDataInitiated = false;
  }

  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 515, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 515, null, Void.TYPE);
      return;
    }
    super.onPause();
    // Runs on every pause, whether or not the UI was shown, so onUiHidden must tolerate repeated
    // or unmatched calls.
    onUiHidden();
  }

  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 514, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 514, null, Void.TYPE);
      return;
    }
    super.onResume();
    if (isUiVisible()) {
      onUiShown();
    }
  }

  public void onStart() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 512, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 512, null, Void.TYPE);
      return;
    }
    super.onStart();
    // setFragmentName is called again in onStop, so it should return the same name for the start
    // and end events to pair up.
    if (!hasMultiFragment() && setFragmentName() != null) {
      TCAgent.onPageStart(MyApp.mContext, setFragmentName());
    }
  }

  public void onStop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 516, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 516, null, Void.TYPE);
      return;
    }
    super.onStop();
    if (!hasMultiFragment() && setFragmentName() != null) {
      TCAgent.onPageEnd(MyApp.mContext, setFragmentName());
    }
  }

  protected final void prepareFetchData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 510, null, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 510, null, Void.TYPE);
    } else if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
      fetchData();
      isDataInitiated = true;
    }
  }

  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (PatchProxy.isSupport(new Object[]{new Boolean(isVisibleToUser)}, this, changeQuickRedirect, false, 509, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isVisibleToUser)}, this, changeQuickRedirect, false, 509, new Class[]{Boolean.TYPE}, Void.TYPE);
      return;
    }
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    if (isLazyLoad()) {
      prepareFetchData();
    }
    // The shown or hidden hook runs here only while the fragment is added; before that, onResume
    // reports the shown state instead.
    if (isAdded()) {
      if (isUiVisible()) {
        onUiShown();
      } else {
        onUiHidden();
      }
    }
  }

  public void toast(String message) {
    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 511, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false, 511, new Class[]{String.class}, Void.TYPE);
    } else {
      ToastUtil.showToast(message);
    }
  }

  public abstract void fetchData();

  protected boolean isLazyLoad() {
    return true;
  }

  protected void onUiHidden() {
  }

  protected void onUiShown() {
  }

  /**
   * The view made by onCreateView; only valid between onViewCreated and onDestroyView.
   */
  public final android.view.View requireView() {
    android.view.View view = getView();
    if (view == null) {
      throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
    }
    return view;
  }

  /** Opens the screen with the app's forward transition. */
  public void startThActivity(Class<?> target) {
    com.meta.xyx.utils.IntentUtil.startThActivity(getActivity(), target);
  }
}
