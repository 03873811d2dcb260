/*
 * Central progress source for one task: it keeps a main progress value in [0,1], a list of
 * registered IProgressHandler receivers and an interrupt flag. Workers push values through
 * setProgressValue or setSubProgressValue, which map them into main progress, honor the interrupt
 * flag and broadcast through visit at most once per 150 ms of Lazy.time(). Handlers get ids from a
 * counter when added. interrupt sets the flag, notifies every handler and unregisters them all,
 * after which each checked progress call throws InterruptedException.
 */
package core.meta.metaapp.common.progress;

import android.os.RemoteException;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.progress.interfaces.IInterrupt;
import core.meta.metaapp.common.serialize.item.Result;
import core.meta.metaapp.common.utils.Lazy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Function:默认的进度监听者
 */
public class Listener extends IProgressListener.Stub implements IInterrupt {

    /**
     * uniqueLock guards uniqueHandler; setValueLock is taken only by reset, so its three writes
     * happen together.
     */
    private final Object uniqueLock = new Object();
    private final Object setValueLock = new Object();

    //进度值
    private volatile float subProgressStartPosInMainProgress = 0;//子进度在主进度条中的起点位置
    private volatile float subProgressPercentInMainProgress = 1;//子进度在主进度条中占比进度的多少
    private volatile float mainProgressValue = 0;//主进度
    private volatile boolean isInterrupt = false;//检测是否中断的点
    /**
     * Keeps registration order and is also the monitor that every add, remove and broadcast
     * synchronizes on.
     */
    private final List<IProgressHandler> handlers = new ArrayList<>();
    private IProgressHandler uniqueHandler = null;

    //计数器
    private int alloc = 0;

    /**
     * Last result passed to onResult; desc() reads its description.
     */
    private Result result = null;
    private long lastProgressTime = 0;
    /**
     * Set after the first onFailedInfo broadcast and cleared nowhere in this class, so later
     * failure infos are dropped.
     */
    private boolean isFailedReport = false;

    /**
     * 检测上一级是否中断
     */
    private void checkInterrupt() throws InterruptedException {
        // Each time the flag is found set, onInterrupt is sent again to any handlers still
        // registered, before the exception is thrown.
        if (isInterrupt) {
            onInterrupt();
            throw new InterruptedException("interrupt");
        }
    }

    /**
     * Resets progress, the interrupt flag, the id counter (only when no handlers remain) and the
     * result. It leaves handlers,
     * uniqueHandler, the failed-report flag and the progress timer as they are.
     */
    public final void initForFake() {
        subProgressStartPosInMainProgress = 0;//子进度在主进度条中的起点位置
        subProgressPercentInMainProgress = 1;//子进度在主进度条中点比进度
        mainProgressValue = 0;//主进度
        isInterrupt = false;//检测是否中断的点
        //id的计数器
        synchronized (handlers) {
            // Ids restart from 1 only when no handler is registered, so a live handler's id can't
            // be handed out twice.
            if (handlers.isEmpty())
                alloc = 0;
        }
        result = null;
    }


    @Override
    public final boolean isInterrupt() {
        return isInterrupt;
    }

    /**
     * 结果描述
     * 获取失败时，默认为empty
     */
    @Override
    public String desc() {
        try {
            // With no result stored yet, the NullPointerException is caught and an empty string is
            // returned.
            return result.description();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 添加一个子监听事件的响应者
     *
     * @return 返回Id，若为-1，则失败
     */
    @Override
    public final int addHandler(IProgressHandler handler) {
        //处理已经添加过的handler
        synchronized (handlers) {
            try {
                // A handler whose id is not -1 counts as already registered and is rejected;
                // removeHandler resets the id to -1, so the handler can be added again.
                if (-1 != handler.getId())
                    return -1;
                // Pre-increment makes ids start at 1: after a counter reset the first handler gets
                // ++0 = 1.
                handler.setId(++alloc);
                handler.link(this);
                handlers.add(handler);
                return handler.getId();
            } catch (Throwable e) {
                // Any exception from the handler's own methods makes the call return -1.
                return -1;
            }
        }
    }

    /**
     * 移除一个子监听事件的响应者
     */
    private void removeHandler(int id) {
        synchronized (handlers) {
            Iterator<IProgressHandler> iter = handlers.iterator();
            while (iter.hasNext()) {
                IProgressHandler handler = iter.next();
                try {
                    if (id == handler.getId()) {
                        iter.remove();
                        handler.setId(-1);
                    }
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 移除所有的子监听事件的响应者
     */
    private void removeAllHandler() {
        synchronized (handlers) {
            Iterator<IProgressHandler> iter = handlers.iterator();
            while (iter.hasNext()) {
                IProgressHandler handler = iter.next();
                try {
                    iter.remove();
                    handler.setId(-1);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 添加唯一的子监听事件的响应者，替换之前添加的唯一响应者
     *
     * @return 返回Id，若为-1，则失败
     */
    @Override
    public final int addUniqueHandler(IProgressHandler handler) {
        if (null == handler)
            return -1;

        synchronized (uniqueLock) {
            int id = -1;
            // Re-adding the current unique handler returns its existing id without touching the
            // list.
            if (handler == uniqueHandler) {
                try {
                    id = handler.getId();
                } catch (Throwable e) {
                }
                return id;
            }

            if (null != uniqueHandler) {
                try {
                    // The previous unique handler is unregistered first; if reading its id throws,
                    // -1 is returned and the old one stays in place.
                    removeHandler(uniqueHandler.getId());
                    uniqueHandler = null;
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                    return -1;
                }
            }

            // Lock order here is uniqueLock, then handlers inside addHandler; other paths must not
            // take them in reverse order.
            id = addHandler(handler);
            if (-1 != id)
                uniqueHandler = handler;
            return id;

        }
    }

    /**
     * 中断
     */
    @Override
    public void interrupt() {
        // The flag is set before handlers are notified and removed, so a worker running at the
        // same time throws at its next checked progress update.
        isInterrupt = true;
        //通知子监听者取消
        onInterrupt();
        //移除所有的监听事件的响应者
        removeAllHandler();

        synchronized (uniqueLock) {
            uniqueHandler = null;
        }
    }

    /**
     * 重置下上一级任务的进度，即整体的进度
     *
     * @apiNote 注意，子进度完整覆盖了父进度
     */
    public final void reset() throws InterruptedException {
        // Throws before touching any value if already interrupted.
        checkInterrupt();
        synchronized (setValueLock) {
            subProgressStartPosInMainProgress = 0;
            mainProgressValue = 0;
            subProgressPercentInMainProgress = 1;
        }
    }

    /**
     * 设置子进度条的进度值
     */
    public final void setSubProgressValue(float value, boolean isReport) throws InterruptedException {
        // Clamps to [0,1], then maps into main progress: with start 0.2 and share 0.5, a sub value
        // of 0.4 gives 0.2 + 0.5 * 0.4 = 0.4. Passing isReport false skips only the interrupt
        // check; the value is still broadcast.
        if (value > 1) value = 1;
        if (value < 0) value = 0;
        //把当前的子进度转成主进度
        mainProgressValue = subProgressStartPosInMainProgress + subProgressPercentInMainProgress * value;
        //回调自己的进度
        onProgress(mainProgressValue, isReport);
    }

    /**
     * 设置主进度条的进度值
     */
    public final void setProgressValue(float value) throws InterruptedException {
        // Always checks the interrupt flag, unlike setSubProgressValue called with isReport false.
        if (value > 1) value = 1;
        if (value < 0) value = 0;
        //主进度更新
        mainProgressValue = value;
        //回调自己的进度
        onProgress(mainProgressValue, true);
    }

    /**
     * 回调进度
     *
     * @param v [0-1.0]
     */
    private void onProgress(float v, boolean check) throws InterruptedException {
        if (check)
            checkInterrupt();
        // NaN is logged and dropped and negative values are dropped silently; values coming from
        // the two setters are already clamped.
        if (Float.isNaN(v)) {
            ThrowableExtension.printStackTrace(new Throwable("progress value is NaN!"));
            return;
        }

        //规避发小于0的进度出现的奇怪情况
        if (v < 0) {
            return;
        }

        long currTime = Lazy.time();
        // Updates inside the 150 ms window are dropped, not deferred, so the last value of a
        // burst, even 1.0, may never reach handlers, while mainProgressValue still holds it.
        if ((currTime - lastProgressTime) < 150) {
            //每0.15秒回调一次进度
            return;
        }
        //重置时间
        lastProgressTime = currTime;

        visit(handler -> handler.onProgress(v));
    }

    public final void onResult(Result result) {
        this.result = result;
        visit(h -> h.onResult(result));
    }

    public final void onComplete(boolean isSuccess) {
        visit(h -> {
            h.onComplete(isSuccess);
            // Each handler also gets the text from desc(), which stays empty until onResult has
            // stored a result.
            h.onDesc(isSuccess, desc());
        });
    }

    private void onInterrupt() {
        visit(IProgressHandler::onInterrupt);
    }

    public final void onFailedInfo(int failedInfo) {
        if(isFailedReport) {
            return;
        }
        visit(h->h.onFailedInfo(failedInfo));
        isFailedReport = true;
    }

    public final void onInfo(int errorInfo) {
        visit(h->h.onInfo(errorInfo));
    }

    public final void onKps(float asFloat) {
        visit(h->h.onKps(asFloat));
    }

    /**
     * Shared broadcast loop: a RemoteException removes that handler from the list without
     * resetting its id, while other exceptions are only printed, so one failing handler doesn't
     * stop the rest.
     */
    private void visit(Visitor visitor) {
        synchronized (handlers) {
            Iterator<IProgressHandler> iter = handlers.iterator();
            while (iter.hasNext()) {
                IProgressHandler h = iter.next();
                try {
                    visitor.on(h);
                } catch (RemoteException re) {
                    iter.remove();
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * 通过数值的方式回调
     */
    public final void onInt(int key, int value) {
        // Unlike visit, these value broadcasts keep a handler after any exception, including a
        // remote failure; each failure is only printed.
        synchronized (handlers) {
            for (IProgressHandler h : handlers) {
                try {
                    h.onValueInt(key, value);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public final void onLong(int key, long value) {
        synchronized (handlers) {
            for (IProgressHandler h : handlers) {
                try {
                    h.onValueLong(key, value);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public final void onFloat(int key, float value) {
        synchronized (handlers) {
            for (IProgressHandler h : handlers) {
                try {
                    h.onValueFloat(key, value);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public final void onDouble(int key, double value) {
        synchronized (handlers) {
            for (IProgressHandler h : handlers) {
                try {
                    h.onValueDouble(key, value);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public final void onString(int key, String value) {
        synchronized (handlers) {
            for (IProgressHandler h : handlers) {
                try {
                    h.onValueString(key, value);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }


    /**
     * 获取主进度的值
     */
    public final float getProgressValue() {
        return mainProgressValue;
    }

    /**
     * 获取子进度的值
     *
     * @apiNote 注意，子进度完整覆盖了父进度
     */
    public final float getSubProgressValue() {
        // Inverse of the mapping in setSubProgressValue, with a zero share replaced by 0.0001 to
        // avoid dividing by zero; main 0.4, start 0.2 and share 0.5 give (0.4 - 0.2) / 0.5 = 0.4.
        return (mainProgressValue - subProgressStartPosInMainProgress) / (subProgressPercentInMainProgress == 0 ? 0.0001f : subProgressPercentInMainProgress);
    }

    /**
     * Lets the lambdas passed to visit throw RemoteException, which visit uses to drop handlers.
     */
    interface Visitor {
        void on(IProgressHandler handler) throws RemoteException;
    }
}
