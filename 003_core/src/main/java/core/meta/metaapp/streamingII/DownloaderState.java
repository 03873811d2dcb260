/*
 * Process-wide static state behind a progress indicator shown while game resources are
 * transferred. Callers add to target and processed byte counts. While enabled and the target is
 * positive, a centred toast built from the host's "downloader_circle" layout is shown over the
 * tracked activity. onActivityResume records an activity (only when none is recorded) and calls
 * Streaming.startMonitor, and onActivityPause releases the toast and dialog when that activity
 * pauses. Counters and the activity reference are changed under a lock on the class object, and
 * toast work is posted to the activity's UI thread.
 */
package core.meta.metaapp.streamingII;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import core.meta.metaapp.clvoc.client.MetaCore;
import core.meta.metaapp.adhook.SystemHook;
import core.meta.metaapp.hqyH.FMTool;

public class DownloaderState {

    /**
     * Lock object for every counter and activity change.
     */
    private static final Class myClass = DownloaderState.class;
    private static boolean enabled = false;
    private static int targetBytes = 0;
    private static int processedBytes = 0;
    private static int finishedBytes = 0;
    private static Toast waitingToast = null;
    private static ProgressDialog waitingDialog = null;
    private static Activity recentActivity = null;
    private static boolean visible = false;

    private static void showOrHide() {
        try {
            // processedBytes plays no part in visibility. For example, enable() with a target of 0
            // keeps the toast hidden until appendDownloadTarget adds bytes.
            boolean newState = (enabled && targetBytes > 0) ? true : false;
            if (recentActivity == null) {
                return;
            }
            if (recentActivity.isFinishing()) {
                return;
            }
            // Activity.isDestroyed exists only from API 17, so older devices skip this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && recentActivity.isDestroyed()) {
                return;
            }

            refreshToast();

            if (waitingToast == null) {
                return;
            }

            // show is called again on every update while visible, which re-displays the
            // LENGTH_LONG toast after it times out.
            if (newState) {
                waitingToast.show();
            } else {
                waitingToast.cancel();
            }

            visible = newState;
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    private static void refreshToast() {

        // If SystemHook's shared view reference was cleared, the cached toast is dropped and
        // rebuilt with a freshly inflated view, which is stored back into SystemHook.
        if (SystemHook.recentDownloaderToastView == null) {
            waitingToast = null;
        }

        if (waitingToast != null) {
            return;
        }

        try {
            Context context = MetaCore.get().getContext();
            // The layout is looked up by name in the host context's package. If it is absent (id
            // 0), no toast is built and showOrHide returns before changing visible.
            int rid = context.getResources().getIdentifier("downloader_circle", "layout", context.getPackageName());
            if (rid == 0) {
                return;
            }
            // The toast is bound to the tracked activity, while its view is inflated from the host
            // context.
            waitingToast = new Toast(recentActivity);
            View tempView = View.inflate(context, rid, null);
            SystemHook.recentDownloaderToastView = tempView;
            waitingToast.setView(tempView);
            waitingToast.setDuration(Toast.LENGTH_LONG);
            waitingToast.setGravity(Gravity.CENTER, 0, 0);
            FMTool.log("new downloader toast created with view " + tempView);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
    }

    private static void refreshDialog() {
        if (waitingDialog == null) {
            waitingDialog = new ProgressDialog(recentActivity);
            waitingDialog.setTitle("正在传输游戏资源");
            waitingDialog.setMessage("请稍候...");
            waitingDialog.setIndeterminate(false);
            waitingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            waitingDialog.setProgressNumberFormat("%1dKB/%2dKB");
            waitingDialog.setCancelable(false);
            FMTool.log("new downloader dialog created");
        }
        // Values are shown in KB through a 10-bit shift; for example, 5 242 880 bytes becomes
        // 5120.
        waitingDialog.setMax(targetBytes >> 10);
        waitingDialog.setProgress(processedBytes >> 10);
    }

    public static void onActivityResume(Activity activity) {
        FMTool.log("downloaderstate: onactivity resume " + activity);
        synchronized (myClass) {
            // Only one activity is tracked at a time. Further resumes are ignored until the
            // tracked activity pauses.
            if (recentActivity != null) {
                return;
            }
            Streaming.startMonitor();
            try {
                recentActivity = activity;
                visible = false;
            } catch (Throwable t) {
                ;
            }
            return;
        }
    }

    public static void onActivityPause(Activity activity) {
        FMTool.log("downloaderstate: onactivity pause " + activity);
        synchronized (myClass) {
            // Pauses of activities other than the tracked one are ignored.
            if (activity != recentActivity) {
                return;
            }

            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }

            // Clearing both references makes the next tracked activity get a new toast and dialog
            // bound to it.
            waitingDialog = null;
            if (waitingToast != null) {
                waitingToast.cancel();
            }

            waitingToast = null;
            recentActivity = null;

            FMTool.log("waitingdialog removed~");
        }
    }

    private static void updateText() {
        try {
            synchronized (myClass) {
                if (recentActivity == null) {
                    return;
                }

                recentActivity.runOnUiThread(() -> {
                    showOrHide();
                });
            }
        } catch (Throwable t) {
            ;
        }
    }

    public static void appendDownloadProgress(int newBytes) {
        synchronized (myClass) {
            processedBytes += newBytes;
        }

        updateText();
    }

    public static void appendDownloadTarget(int target) {
        synchronized (myClass) {
            targetBytes += target;
        }

        updateText();
    }

    /**
     * This only accumulates finishedBytes; the totals shrink by that amount at the next disable.
     * For example, target 1000, processed 1000, then clearDownloadTarget(1000) and disable()
     * leaves both at 0.
     */
    public static void clearDownloadTarget(int target) {
        synchronized (myClass) {
            finishedBytes += target;
        }
    }

    /**
     * Undoes a registration by removing its target bytes and the bytes already counted as
     * processed for it.
     */
    static void cancelDownloadTarget(int target, int accessed) {
        synchronized (myClass) {
            targetBytes -= target;
            processedBytes -= accessed;
        }
    }

    public static void disable() {
        try {
            synchronized (myClass) {
                enabled = false;
                // Finished bytes are removed from both totals and the accumulator reset, so only
                // unfinished work remains counted. With the flag now false, showOrHide cancels the
                // toast.
                targetBytes -= finishedBytes;
                processedBytes -= finishedBytes;
                FMTool.log("set enabled to " + enabled);
                finishedBytes = 0;
                if (recentActivity == null) {
                    return;
                }
                recentActivity.runOnUiThread(() -> {
                    showOrHide();
                });
            }
        } catch (Throwable t) {
            ;
        }
    }

    /**
     * Counters are left unchanged. The toast appears only if targetBytes is already positive and
     * an activity is tracked.
     */
    public static void enable() {
        try {
            synchronized (myClass) {
                enabled = true;
                if (recentActivity != null) {
                    recentActivity.runOnUiThread(() -> {
                        showOrHide();
                    });
                }
                FMTool.log("set enabled to " + enabled);
            }
        } catch (Throwable t) {
            ;
        }
    }
}
