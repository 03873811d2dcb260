/*
 * An activity that shows nothing and finishes as soon as it reaches onResume, so launching it only
 * passes through the lifecycle once.
 */
package com.meta.xyx.viewimpl;

import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BuyLiveEmptyActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12372, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12372, null, Void.TYPE);
            return;
        }
        super.onResume();
        // finish follows super.onResume so the base class's resume still completes first.
        finish();
    }
}
