/*
 * Tracks one progress fraction between 0 and 1 and fans progress, result, completion, interrupt,
 * failure, info and rate events out to registered handlers, acting as the local side of
 * IProgressListener. The main value can be set directly, or through a sub-range: subProgress
 * reserves a slice starting at the current value, and the sub-progress setters map 0..1 inside
 * that slice onto the main value. Interruption is a one-way flag: interrupt() notifies the
 * handlers and drops them, and later progress calls that check the flag throw
 * InterruptedException. Most methods lock this object, while handler removal locks the list
 * itself.
 */
package core.meta.metaapp.progress;

import core.meta.metaapp.item.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Listener extends IProgressListener.Stub {

    private volatile float subProgressStartPosInMainProgress = .0f;
    /**
     * Defaults to 1 so that, before any subProgress call, sub-progress setters cover the whole
     * main range.
     */
    private volatile float subProgressPercentInMainProgress = 1.0f;
    private volatile float mainProgressValue = .0f;

    private volatile boolean lockComplete = false;
    private volatile boolean isInterrupt = false;

    /**
     * Additions and event dispatch hold the lock on this object, while removeHandler and
     * removeAllHanlder lock the list instead.
     */
    private final List<IProgressHandler> handlers = new ArrayList<>();
    private IProgressHandler uniqueHandler = null;
    /**
     * Ids are handed out from 1 upward; -1 marks a handler that is not registered.
     */
    private int alloc = 0;

    private Result result = null;

    /**
     * Never cleared, so onFailedInfo reaches handlers at most once per Listener.
     */
    private boolean isFailedReport = false;

    @Override
    public String desc() {
        String result = "";
        try {
            // If no result has been stored, the null access throws, is swallowed, and the empty
            // string is returned.
            result = this.result.description();
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Each time this fires, handlers are notified again before the exception is thrown.
     */
    private void checkInterrupt() throws InterruptedException {
        if (isInterrupt) {
            onInterrupt();
            throw new InterruptedException("!!!");
        }
    }

    public final boolean isInterrupt() {
        return isInterrupt;
    }

    @Override
    public final int addHandler(IProgressHandler handler) {
        int res = -1;
        synchronized (this) {
            try {
                // A handler whose id is not -1 counts as already registered and is rejected with
                // -1; remote failures are swallowed and also yield -1.
                if (handler.getId() == -1) {
                    handler.setId(++alloc);
                    handler.link(this);
                    handlers.add(handler);
                    res = handler.getId();
                }
            } catch (Throwable ignored) {
            }
        }

        return res;
    }

    private void removeHandler(int id) {
        synchronized (handlers) {
            Iterator<IProgressHandler> it = handlers.iterator();
            //noinspection WhileLoopReplaceableByForEach
            while (it.hasNext()) {
                IProgressHandler handler = it.next();
                try {
                    if (handler.getId() == id) {
                        it.remove();
                        // Resetting the id to -1 lets the same handler be registered again later.
                        handler.setId(-1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeAllHanlder() {
        synchronized (handlers) {
            Iterator<IProgressHandler> it = handlers.iterator();
            //noinspection WhileLoopReplaceableByForEach
            while (it.hasNext()) {
                IProgressHandler handler = it.next();
                try {
                    it.remove();
                    handler.setId(-1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final synchronized int addUniqueHandler(IProgressHandler handler) {
        // The previous unique handler is removed first, so at most one is ever tracked; if
        // registering the new one fails, the old one is still gone.
        removeUniqueHandler();
        int res = addHandler(handler);
        if (res != -1) {
            uniqueHandler = handler;
        }

        return res;
    }

    private synchronized void removeUniqueHandler() {
        if (uniqueHandler != null) {
            try {
                removeHandler(uniqueHandler.getId());
                uniqueHandler = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void interrupt() {
        // Handlers are told about the interrupt before the list is cleared, otherwise they would
        // never receive it.
        isInterrupt = true;
        onInterrupt();
        removeAllHanlder();
        uniqueHandler = null;
    }

    public final synchronized void reset() throws InterruptedException {
        // Throws once interrupted; reset does not clear the interrupt flag.
        checkInterrupt();
        subProgressStartPosInMainProgress = .0f;
        mainProgressValue = .0f;
        subProgressPercentInMainProgress = 1.0f;
    }

    /**
     * Example: main 0.4 and subProgress(0.8) leaves 0.6 remaining, so the slice is clamped to
     * start 0.4 with width 0.6. The minimum of 0.0001 keeps the width non-zero unless main is
     * already 1.
     */
    public final synchronized void subProgress(float value) throws InterruptedException {
        checkInterrupt();
        subProgressStartPosInMainProgress = mainProgressValue;
        if (value < .0001f) {
            value = .0001f;
        }

        float mainProgressRemainingValue = 1.0f - mainProgressValue;
        if (value > mainProgressRemainingValue) {
            value = mainProgressRemainingValue;
        }

        subProgressPercentInMainProgress = value;
    }

    public final synchronized void subRemainProgress(float value) throws InterruptedException {
        // The argument is a share of what remains: main 0.4 with value 0.5 calls subProgress(0.3).
        subProgress(value * (1.0f - mainProgressValue));
    }

    public final synchronized void addSubProgressValue(float value) throws InterruptedException {
        addSubProgressValue(value, true);
    }

    public final synchronized void addSubProgressValue(float value, boolean checkInterrupt) throws InterruptedException {
        setSubProgressValue(getSubProgressValue() + value, checkInterrupt);
    }

    public final synchronized void setSubProgressValue(float value) throws InterruptedException {
        setSubProgressValue(value, true);
    }

    public final synchronized void setSubProgressValue(float value, boolean checkInterrupt) throws InterruptedException {
        // Clamping to 0..1 keeps the main value inside the reserved slice; with start 0.4 and
        // width 0.6, an input of 0.5 gives 0.7.
        value = value > 1.0f ? 1.0f : value;
        value = value < .0f ? .0f : value;

        mainProgressValue = subProgressStartPosInMainProgress + value * subProgressPercentInMainProgress;
        onProgress(mainProgressValue, checkInterrupt);
    }

    public final synchronized void addProgressValue(float value) throws InterruptedException {
        addProgressValue(value, true);
    }

    public final synchronized void addProgressValue(float value, boolean checkInterrupt) throws InterruptedException {
        setProgressValue(getProgressValue() + value, checkInterrupt);
    }

    public final synchronized void setProgressValue(float value) throws InterruptedException {
        setProgressValue(value, true);
    }

    public final synchronized void setProgressValue(float value, boolean checkInterrupt) throws InterruptedException {
        value = value > 1.0f ? 1.0f : value;
        value = value < .0f ? .0f : value;

        mainProgressValue = value;
        onProgress(mainProgressValue, checkInterrupt);
    }

    public final synchronized void onProgress(float value, boolean checkInterrupt) throws InterruptedException {
        if (checkInterrupt) {
            checkInterrupt();
        }

        // Values below 0.001 are not forwarded, so a reset to zero produces no progress event.
        if (value < .001f) {
            return;
        }

        for (IProgressHandler handler : handlers) {
            try {
                // A failing handler is logged and the remaining handlers are still notified.
                handler.onProgress(value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void onResult(Result result) {
        // Kept so that desc can describe the latest result.
        this.result = result;
        for (IProgressHandler handler : handlers) {
            try {
                handler.onResult(result);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void onComplete(boolean isSuccess) {
        // While locked, completion calls are dropped rather than deferred.
        if (lockComplete) return;

        for (IProgressHandler handler : handlers) {
            try {
                handler.onComplete(isSuccess);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also called from checkInterrupt while the caller already holds this lock; Java locks are
     * reentrant, so this does not block.
     */
    private synchronized void onInterrupt() {
        for (IProgressHandler handler : handlers) {
            try {
                handler.onInterrupt();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void onFailedInfo(int failedInfo) {
        if(isFailedReport) return;

        for (IProgressHandler handler : handlers) {
            try {
                handler.onFailedInfo(failedInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        isFailedReport = true;
    }

    public final synchronized void onInfo(int info) {
        for (IProgressHandler handler : handlers) {
            try {
                handler.onInfo(info);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized void onKps(float kps) {
        for (IProgressHandler handler : handlers) {
            try {
                handler.onKps(kps);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final float getProgressValue() {
        return mainProgressValue;
    }

    public final float getSubProgressValue() {
        // With start 0.4, width 0.6 and main 0.7, this returns 0.5; a zero width is replaced by
        // 0.0001 to avoid division by zero.
        return (mainProgressValue - subProgressStartPosInMainProgress) / (subProgressPercentInMainProgress == .0f ? .0001f : subProgressPercentInMainProgress);
    }

    public final synchronized void lockComplete(boolean isLocked) {
        lockComplete = isLocked;
    }
}
