package core.meta.metaapp.progress;

import core.meta.metaapp.item.Result;

/**
 * Base with empty callbacks. An id of -1 means not registered, and Listener.addHandler takes only
 * such a handler.
 */
public class Handler extends IProgressHandler.Stub {
    private volatile int id = -1;
    private volatile IProgressListener listener = null;

    @Override
    public void link(IProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the progress this handler is registered with; nothing before it is.
     */
    public final void interrupt() {
        IProgressListener l = listener;
        if (l == null) {
            return;
        }
        try {
            l.interrupt();
            listener = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onComplete(boolean isSuccess) {
    }

    @Override
    public void onKps(float kps) {
    }

    @Override
    public void onInfo(int info) {
    }

    @Override
    public void onFailedInfo(int failedInfo) {
    }

    @Override
    public void onResult(Result result) {
    }
}
