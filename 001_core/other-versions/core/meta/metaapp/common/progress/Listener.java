/*
 * Relays the progress of a long task through the IProgressListener binder stub to registered
 * IProgressHandler objects, mapping stage-local progress onto one overall value in 0..1. Callers
 * open a stage with subRemainProgress, report within it through setSubProgressValue, or set the
 * overall value directly with setProgressValue; onProgress throttles these reports and fans them
 * out through visit. Results, completion, failures, info codes and keyed values are broadcast to
 * the same handler list. After interrupt, handlers are dropped and progress calls that check the
 * flag throw InterruptedException. Progress fields are written under setValueLock, and the handler
 * list is guarded by its own monitor.
 */
package core.meta.metaapp.common.progress;

import android.os.RemoteException;

import core.meta.metaapp.common.serialize.item.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Listener extends IProgressListener.Stub {

    /**
     * Guards uniqueHandler; addUniqueHandler holds it while taking the handlers monitor inside
     * addHandler.
     */
    private final Object uniqueLock = new Object();
    private final Object setValueLock = new Object();
    private final List<IProgressHandler> handlers = new ArrayList<>();
    /**
     * Overall value at which the current stage began, set by subProgress and cleared by reset.
     */
    private volatile float subProgressStartPosInMainProgress = 0;
    /**
     * Width of the current stage as a fraction of overall progress; the default of 1 makes
     * sub-values map straight onto the overall value when no stage is open.
     */
    private volatile float subProgressPercentInMainProgress = 1.0f;
    private volatile float mainProgressValue = 0;
    /**
     * While true, onComplete broadcasts nothing; only lockComplete changes it.
     */
    private volatile boolean lockComplete = false;
    private volatile boolean isInterrupt = false;
    private IProgressHandler uniqueHandler = null;
    /**
     * Id counter for addHandler; it is pre-incremented, so the first id is 1, and -1 marks a
     * handler as unregistered.
     */
    private int alloc = 0;
    /**
     * Last value passed to onResult, read by desc.
     */
    private Result result = null;
    /**
     * Time of the last report that passed the 200 ms throttle in onProgress.
     */
    private long lastProgressTime = 0;
    /**
     * Becomes true after the first onFailedInfo broadcast, and no shown code clears it.
     */
    private boolean isFailedReport = false;

    /**
     * Each checked call after interrupt repeats the onInterrupt broadcast to whatever handlers are
     * registered at that moment, then throws.
     */
    private void checkInterrupt() throws InterruptedException {
        if (isInterrupt) {
            onInterrupt();
            throw new InterruptedException("interrupt");
        }
    }

    public final boolean isInterrupt() {
        return isInterrupt;
    }

    @Override
    public String desc() {
        // Returns "" when no result has been set yet, because calling description on a null result
        // throws, or when description itself throws.
        try {
            return result.description();
        } catch (Throwable t) {
            return "";
        }
    }

    @Override
    public final int addHandler(IProgressHandler handler) {
        synchronized (handlers) {
            try {
                // A handler that already holds an id is taken as registered and is rejected with
                // -1; an exception from any handler call also yields -1.
                if (handler.getId() != -1) {
                    return -1;
                }
                handler.setId(++alloc);
                handler.link(this);
                handlers.add(handler);
                return handler.getId();
            } catch (Throwable e) {
                return -1;
            }
        }
    }

    /**
     * Removes every handler with the given id and resets its id to -1, so that handler can be
     * added again later.
     */
    private void removeHandler(int handlerId) {
        synchronized (handlers) {
            Iterator<IProgressHandler> iterator = handlers.iterator();
            while (iterator.hasNext()) {
                IProgressHandler next = iterator.next();
                try {
                    if (next.getId() == handlerId) {
                        iterator.remove();
                        next.setId(-1);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeAllHandler() {
        synchronized (handlers) {
            Iterator<IProgressHandler> iterator = handlers.iterator();
            while (iterator.hasNext()) {
                IProgressHandler next = iterator.next();
                try {
                    iterator.remove();
                    next.setId(-1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final int addUniqueHandler(IProgressHandler uniqueHandler) {
        // Keeps at most one handler registered through this path. Passing the current unique
        // handler returns its id; any other handler replaces it. If the old one cannot be removed,
        // this returns -1 and the new one is not added.
        if (uniqueHandler == null) {
            return -1;
        }
        synchronized (uniqueLock) {
            if (uniqueHandler == this.uniqueHandler) {
                try {
                    return uniqueHandler.getId();
                } catch (Throwable e) {
                    return -1;
                }
            }
            if (this.uniqueHandler != null) {
                try {
                    removeHandler(this.uniqueHandler.getId());
                    this.uniqueHandler = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return -1;
                }
            }
            int handlerId = addHandler(uniqueHandler);
            // The field changes only when addHandler succeeds, so a handler that is rejected after
            // the old one was removed leaves no unique handler.
            if (handlerId != -1) {
                this.uniqueHandler = uniqueHandler;
            }
            return handlerId;
        }
    }

    @Override
    public void interrupt() {
        // The flag is set first so concurrent progress calls begin to throw; handlers are then
        // told of the interrupt before they are removed.
        isInterrupt = true;
        onInterrupt();
        removeAllHandler();
        synchronized (uniqueLock) {
            uniqueHandler = null;
        }
    }

    /**
     * Clears the stage and the overall value but leaves the interrupt flag and the throttle time
     * untouched.
     */
    public final void reset() throws InterruptedException {
        checkInterrupt();
        synchronized (setValueLock) {
            subProgressStartPosInMainProgress = 0;
            mainProgressValue = 0;
            subProgressPercentInMainProgress = 1.0f;
        }
    }

    /**
     * Opens a stage at the current overall value. The width is clamped to at least 0.0001 and at
     * most what remains below 1; for example, with the overall value at 0.9 a request of 0.3
     * becomes 0.1.
     */
    private void subProgress(float subProgressPercentInMainProgress) throws InterruptedException {
        checkInterrupt();
        synchronized (setValueLock) {
            this.subProgressStartPosInMainProgress = mainProgressValue;
            float remainder = 1.0f - mainProgressValue;

            if (subProgressPercentInMainProgress < 0.0001f) {
                subProgressPercentInMainProgress = 0.0001f;
            }

            this.subProgressPercentInMainProgress = (subProgressPercentInMainProgress > remainder ? remainder : subProgressPercentInMainProgress);
        }
    }

    /**
     * Sizes the stage as a share of what remains. For example, with the overall value at 0.4 and
     * an argument of 0.5, the remainder is 0.6 and the width is 0.3; setSubProgressValue(0.5) then
     * gives 0.4 + 0.3 * 0.5 = 0.55.
     */
    public final void subRemainProgress(float subRemainPercentInRemainProgress) throws InterruptedException {
        float remainProgress = 1.0f - mainProgressValue;
        float subProgress = remainProgress * subRemainPercentInRemainProgress;
        subProgress(subProgress);
    }

    /**
     * Input is clamped to 0..1. Passing false for checkInterrupt lets a caller keep reporting
     * without being stopped by an interrupt.
     */
    public final void setSubProgressValue(float subProgress, boolean checkInterrupt) throws InterruptedException {
        if (subProgress > 1.0f) {
            subProgress = 1.0f;
        }
        if (subProgress < 0.0f) {
            subProgress = 0.0f;
        }
        synchronized (setValueLock) {
            mainProgressValue = subProgressStartPosInMainProgress + subProgressPercentInMainProgress * subProgress;
        }
        onProgress(mainProgressValue, checkInterrupt);
    }

    /**
     * Replaces the overall value without moving the stage start, so a later setSubProgressValue
     * recomputes from the stage that was already open.
     */
    public final void setProgressValue(float mainProgress) throws InterruptedException {
        if (mainProgress > 1.0f) {
            mainProgress = 1.0f;
        }
        if (mainProgress < 0.0f) {
            mainProgress = 0.0f;
        }
        synchronized (setValueLock) {
            this.mainProgressValue = mainProgress;
        }
        onProgress(mainProgressValue, true);
    }

    /**
     * The value is stored by the caller before this runs, so getProgressValue sees it even when it
     * is not broadcast. A NaN value is dropped, and so is any report within 200 ms of the last one
     * that passed.
     */
    private void onProgress(final float progress, boolean checkInterrupt) throws InterruptedException {
        if (checkInterrupt) {
            checkInterrupt();
        }
        if (Float.isNaN(progress)) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (curTime - lastProgressTime < 200) {
            return;
        }
        synchronized (setValueLock) {
            lastProgressTime = curTime;
        }
        // Values below 0.001 are not sent, yet the timestamp above was already updated, so the
        // next report within 200 ms is also dropped.
        if (progress < 0.001f) {
            return;
        }
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onProgress(progress);
            }
        });
    }

    public final void onResult(final Result result1) {
        // The result is stored before the broadcast so that desc, and the onDesc call in
        // onComplete, can read it.
        result = result1;
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onResult(result1);
            }
        });
    }

    public final void onComplete(final boolean isSuccess) {
        if (lockComplete) {
            return;
        }
        // Each handler receives onComplete and then onDesc, which carries the text of the stored
        // result.
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onComplete(isSuccess);
                handler.onDesc(isSuccess, Listener.this.desc());
            }
        });
    }

    private void onInterrupt() {
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onInterrupt();
            }
        });
    }

    /**
     * Only the first call reaches handlers; the flag is set after the broadcast.
     */
    public final void onFailedInfo(final int errorCode) {
        if (isFailedReport) {
            return;
        }
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onFailedInfo(errorCode);
            }
        });
        isFailedReport = true;
    }

    public final void onInfo(final int messageCode) {
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onInfo(messageCode);
            }
        });
    }

    public final void onKps(final float kps) {
        visit(new Visitor() {
            @Override
            public void on(IProgressHandler handler) throws RemoteException {
                handler.onKps(kps);
            }
        });
    }

    interface Visitor {
        void on(IProgressHandler handler) throws RemoteException;
    }

    /**
     * Holds the handlers monitor for the whole broadcast. A handler that throws RemoteException is
     * dropped through the iterator without its id being reset, unlike removeHandler; any other
     * throwable is printed and the handler is kept.
     */
    private void visit(Visitor visitor) {
        synchronized (handlers) {
            Iterator<IProgressHandler> it = handlers.iterator();
            while (it.hasNext()) {
                IProgressHandler next = it.next();
                try {
                    visitor.on(next);
                } catch (RemoteException e) {
                    it.remove();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * onInt and the onLong, onFloat, onDouble and onString methods below call handlers directly
     * instead of through visit, so a RemoteException here is only printed and the handler stays
     * registered.
     */
    public final void onInt(int key, int value) {
        synchronized (handlers) {
            for (IProgressHandler next : handlers) {
                try {
                    next.onValueInt(key, value);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final void onLong(int key, long value) {
        synchronized (handlers) {
            for (IProgressHandler next : handlers) {
                try {
                    next.onValueLong(key, value);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final void onFloat(int key, float value) {
        synchronized (handlers) {
            for (IProgressHandler next : handlers) {
                try {
                    next.onValueFloat(key, value);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final void onDouble(int key, double value) {
        synchronized (handlers) {
            for (IProgressHandler next : handlers) {
                try {
                    next.onValueDouble(key, value);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final void onString(int key, String value) {
        synchronized (handlers) {
            for (IProgressHandler next : handlers) {
                try {
                    next.onValueString(key, value);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final float getProgressValue() {
        return mainProgressValue;
    }

    /**
     * Inverts the stage mapping: with a start of 0.4, a width of 0.3 and an overall value of 0.55,
     * it returns (0.55 - 0.4) / 0.3 = 0.5. A zero width is replaced by 0.0001 to avoid dividing by
     * zero.
     */
    public final float getSubProgressValue() {
        float p = subProgressPercentInMainProgress == 0 ? 0.0001f : subProgressPercentInMainProgress;
        return (mainProgressValue - subProgressStartPosInMainProgress) / p;
    }

    public final void lockComplete(boolean lock) {
        lockComplete = lock;
    }
}
