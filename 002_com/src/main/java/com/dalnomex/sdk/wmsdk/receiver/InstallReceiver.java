/*
 * One-shot receiver that waits for a custom package-added broadcast naming the configured package,
 * then notifies the listener, clears any pending handler callbacks and unregisters itself. The
 * caller registers it and must call setPackageName first; with a null or empty name nothing is
 * ever reported.
 */
package com.dalnomex.sdk.wmsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalnomex.sdk.wmsdk.utils.StringUtils;

public class InstallReceiver extends BroadcastReceiver {

    /**
     * May be null; the match still unregisters the receiver.
     */
    public InstallListener listener;
    private Handler handler;
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!StringUtils.isEmpty(action) && action.equals("com.meta.xyx.PACKAGE_ADDED")) {
            String dataString = intent.getDataString();
            // The minimum length keeps substring(8) from throwing; exactly eight characters gives
            // an empty name that never matches.
            if (!StringUtils.isEmpty(dataString) && dataString.length() >= 8) {
                try {
                    // strip the "package:" scheme prefix
                    String temp = dataString.substring(8);
                    if (!StringUtils.isEmpty(packageName)) {
                        // The match is either the text after the prefix or the text after the
                        // scheme separator. For example, "package:com.a.b" gives "com.a.b".
                        if (packageName.equals(temp) || dataString.endsWith(":" + packageName)) {
                            if (listener != null) {
                                listener.onInstalled();
                            }

                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            // Unregistering makes the match fire at most once per registration; an
                            // exception here, such as an unregistered receiver, is swallowed by
                            // the catch below.
                            context.unregisterReceiver(this);
                        }
                    }

                } catch (Exception e) {

                }


            }
        }
    }


    public interface InstallListener {
        void onInstalled();
    }
}
