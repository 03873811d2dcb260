/*
 * Activity whose onCreate only calls super and inflates activity_scratcher_main, unless PatchProxy
 * takes over call 8319.
 */
package com.meta.xyx.scratchers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;

public class ScratcherMainActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8319, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8319, new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips both super.onCreate and setContentView.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratcher_main);
    }
}
