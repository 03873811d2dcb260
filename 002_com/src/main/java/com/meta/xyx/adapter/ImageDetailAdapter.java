/*
 * Pages through a list of image sources, one full-screen zoomable PinchImageView per page, with
 * each image loaded by GlideUtils. instantiateItem builds and attaches the view and returns the
 * view itself as the page key. That is why isViewFromObject compares by identity, and why
 * destroyItem removes that same object from the container. A tap on any image closes the hosting
 * screen with a fade transition, so the context passed in must be an Activity.
 */
package com.meta.xyx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.widgets.PinchImageView;

import java.util.List;

public class ImageDetailAdapter extends PagerAdapter {
  /**
   * Robust hot-patch hook: when a patch is loaded, PatchProxy.isSupport returns true and each
   * guarded method hands the call to the patch and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private Context mContext;
  private List<String> mList;

  public ImageDetailAdapter(Context context,List<String> list){
    mContext = context;
    mList = list;
  }
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 230, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 230, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE);
      return;
    }
    // Removal failures are logged and reported rather than thrown, so a bad removal does not crash
    // the pager.
    try {
      container.removeView((View) object);
    } catch (Exception e) {
      LogUtil.e(e);
      PublicInterfaceDataManager.sendException(e, ImageDetailAdapter.class.getSimpleName());
      e.printStackTrace();
    }
  }

  @Override
  public int getCount() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 228, null, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 228, null, Integer.TYPE)).intValue();
    }
    // A null list gives an empty pager, so instantiateItem is never asked for a page and never
    // reaches mList.get.
    if (mList == null){
      return 0;
    }
    return mList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 229, new Class[]{ViewGroup.class, int.class}, Object.class)) {
      return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 229, new Class[]{ViewGroup.class, int.class}, Object.class);
    }
    PinchImageView photoView = new PinchImageView(mContext);
    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // The listener casts mContext to Activity, which throws ClassCastException for any other
    // Context; the fade animation pair is applied right after finish.
    photoView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 231, new Class[]{View.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 231, new Class[]{View.class}, Void.TYPE);
          return;
        }
        ((Activity) mContext).finish();
        ((Activity) mContext).overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
      }
    });

    // MATCH_PARENT in both directions makes each page fill the pager; the view is attached before
    // the image load starts.
    container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    GlideUtils.getInstance().display(mContext, mList.get(position), photoView);
    return photoView;
  }
}
