/*
 * ShareOutsideActivity adds no behaviour of its own to ShareActivity: onCreate hands the call to
 * PatchProxy when a redirect is installed and otherwise runs the parent's onCreate unchanged.
 */
package com.meta.xyx.viewimpl.other;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.share.ShareActivity;

public class ShareOutsideActivity extends ShareActivity {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override protected void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false,
        12806, new Class[] { Bundle.class }, Void.TYPE)) {
      PatchProxy.accessDispatchVoid(new Object[] { savedInstanceState }, this, changeQuickRedirect,
          false, 12806, new Class[] { Bundle.class }, Void.TYPE);
      return;
    }
    super.onCreate(savedInstanceState);
  }
}
