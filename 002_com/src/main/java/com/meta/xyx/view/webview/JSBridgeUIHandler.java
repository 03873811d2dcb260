/*
 * Runs callbacks on an activity's main thread while holding that activity only through a weak
 * reference. runOnUiThread posts a lambda to this handler. When the lambda runs, it reads the
 * reference again and passes the activity to the callback only if the reference has not been
 * cleared. A null call or a collected activity means nothing runs.
 */
package com.meta.xyx.view.webview;

import android.app.Activity;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class JSBridgeUIHandler<T extends Activity> extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WeakReference<T> mWeakReference;
    public JSBridgeUIHandler(T activity) {
        // Binding to the activity's main looper makes every post run on the UI thread, whichever
        // thread calls runOnUiThread.
        super(activity.getMainLooper());
        mWeakReference = new WeakReference<>(activity);
    }

    public void runOnUiThread(onJsRunOnUiCall<T> call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 12197, new Class[]{onJsRunOnUiCall.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{call}, this, changeQuickRedirect, false, 12197, new Class[]{onJsRunOnUiCall.class}, Void.TYPE);
        } else if (call != null) {
            post(() -> {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 12198, new Class[]{onJsRunOnUiCall.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call}, this, changeQuickRedirect, false, 12198, new Class[]{onJsRunOnUiCall.class}, Void.TYPE);
                } else if (mWeakReference.get() != null) {
                    call.onRunUiCall(mWeakReference.get());
                }
            });
        }

    }

    public interface onJsRunOnUiCall<T extends Activity> {
        void onRunUiCall(T activity);
    }

}
