/*
 * Lazily creates a single process-wide manager whose constructor starts one RequestExecutor thread
 * on a shared queue. add() only enqueues, so requests are served in insertion order, one at a
 * time, by that thread.
 */
package com.meta.xyx.permission.proxy.fix.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RequestManager sManager;

    public static RequestManager get() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 7417, null, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 7417, null, RequestManager.class);
        }
        if (sManager == null) {
            synchronized (RequestManager.class) {
                // Checked again inside the lock so that two threads racing on the first call
                // create only one manager and one executor thread.
                if (sManager == null) {
                    sManager = new RequestManager();
                }
            }
        }
        return sManager;
    }

    /**
     * Unbounded, so add() never blocks the caller; the executor is the only consumer.
     */
    private final BlockingQueue<BridgeRequest> mQueue = new LinkedBlockingQueue<>();

    /**
     * RequestManager ctor.
     */
    private RequestManager() {
        final RequestExecutor executor = new RequestExecutor(mQueue);
        // Started once, together with the manager, and never stopped, because its loop has no
        // exit.
        executor.start();
    }

    public void add(BridgeRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 7418, new Class[]{BridgeRequest.class}, void.class)) {
            PatchProxy.accessDispatchVoid(new Object[]{request}, this, changeQuickRedirect, false, 7418, new Class[]{BridgeRequest.class}, void.class);
            return;
        }
        // LinkedBlockingQueue rejects a null element with NullPointerException.
        mQueue.add(request);
    }

}
