/*
 * Runs queued bridge requests one at a time on a dedicated worker thread. run() takes a request
 * from the shared blocking queue, registers a Messenger for its context and posts executeCurrent
 * to the main thread, then waits on this object's monitor. When the Messenger calls onCallback or
 * onDestroyCallback, the callback unregisters it, clears the current request and calls notify, so
 * run() can take the next one. Requests whose context is a LifecycleOwner already in the DESTROYED
 * state are skipped without their callback being called.
 */
package com.meta.xyx.permission.proxy.fix.bridge;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;

public final class RequestExecutor extends Thread implements Messenger.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the producer that created this executor; take() blocks the worker while the queue
     * is empty.
     */
    private final BlockingQueue<BridgeRequest> mQueue;
    /**
     * Bound to the main looper so that executeCurrent, which starts BridgeActivity, runs on the UI
     * thread rather than on this worker thread.
     */
    private Handler mHandler;

    /**
     * RequestExecutor ctor.
     *
     * @param queue queue.
     */
    public RequestExecutor(BlockingQueue<BridgeRequest> queue) {
        this.mQueue = queue;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Non-null only from registration until the next onCallback or onDestroyCallback, which
     * unregister it and set it to null.
     */
    @Nullable
    private Messenger mMessenger;

    /**
     * The request being served; set by run(), cleared by the callbacks.
     */
    @Nullable
    private BridgeRequest mRequest;

    @Override
    public void run() {
        // When a Robust patch is installed for this method, PatchProxy runs the patch and the body
        // is skipped; the same guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7412, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7412, null, void.class);
            return;
        }
        while (true) {
            // The monitor is held across take() and released only inside wait(), which is when the
            // callbacks can enter their synchronized blocks.
            synchronized (this) {
                try {
                    mRequest = mQueue.take();
                } catch (InterruptedException e) {
                    // An interrupt while waiting on the queue only retries the take; the loop has
                    // no exit.
                    continue;
                }

                Context context = mRequest.getSource().getContext();
                // Activity已死，不需要在排队。
                if (context instanceof LifecycleOwner
                        && ((LifecycleOwner) context).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    continue;

                try {
                    // The Messenger gets this executor as its callback, so the result of the
                    // bridge activity reaches onCallback or onDestroyCallback.
                    mMessenger = new Messenger(context, this);
                    mMessenger.register();
                    // The lambda reads mRequest when it runs on the main thread, not when it is
                    // posted.
                    mHandler.post(() -> {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7416, null, void.class)) {
                            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7416, null, void.class);
                            return;
                        }
                        executeCurrent(mRequest);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Blocks until one of the callbacks calls notify. An interrupt is printed and
                    // the loop goes on to take the next request.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void executeCurrent(BridgeRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 7413, new Class[]{BridgeRequest.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 7413, new Class[]{BridgeRequest.class}, void.class);
            return;
        }
        try {
            // Each type maps to one BridgeActivity launcher for the request's source; a type
            // matching no case launches nothing.
            switch (request.getType()) {
                case BridgeRequest.TYPE_PERMISSION:
                    BridgeActivity.requestPermission(request.getSource(), request.getPermissions());
                    break;
                case BridgeRequest.TYPE_INSTALL:
                    BridgeActivity.requestInstall(request.getSource());
                    break;
                case BridgeRequest.TYPE_NOTIFY:
                    BridgeActivity.requestNotify(request.getSource());
                    break;
                case BridgeRequest.TYPE_NOTIFY_LISTENER:
                    BridgeActivity.requestNotificationListener(request.getSource());
                    break;
                case BridgeRequest.TYPE_APP_DETAILS:
                    BridgeActivity.requestAppDetails(request.getSource());
                    break;
                case BridgeRequest.TYPE_ALERT_WINDOW:
                    BridgeActivity.requestAlertWindow(request.getSource());
                    break;
                case BridgeRequest.TYPE_WRITE_SETTING:
                    BridgeActivity.requestWriteSetting(request.getSource());
                    break;
                case BridgeRequest.TYPE_OVERLAY:
                    BridgeActivity.requestOverlay(request.getSource());
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any throwable while launching finishes the request at once, so the caller still gets
            // its callback and the worker is woken.
            onCallback();
        }
    }

    /**
     * Callback when the activity has a result.
     */
    @Override
    public void onCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7414, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7414, null, void.class);
            return;
        }
        // The lock is required for notify(), which would otherwise throw
        // IllegalMonitorStateException, and it keeps the reset ordered with run().
        synchronized (this) {
            if (mMessenger != null) {
                mMessenger.unRegister();
                mMessenger = null;
            }

            if (mRequest != null) {
                // The caller's callback runs while this lock is held, before the worker is woken.
                mRequest.getCallback().onCallback();
                mRequest = null;
            }
            notify();
        }
    }

    /**
     * Manually destroying the activity to call this method.
     */
    @Override
    public void onDestroyCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7415, null, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7415, null, void.class);
            return;
        }
        synchronized (this) {
            if (mMessenger != null) {
                mMessenger.unRegister();
                mMessenger = null;
            }

            // Unlike onCallback, the request's own callback is not called here; the request is
            // dropped and the worker moves on.
            if (mRequest != null) {
                mRequest = null;
            }
            notify();
        }
    }
}
