/*
 * Base progress receiver that a Listener registers: it carries the registration id and a reference
 * to the linked listener, through which its owner can read the listener's description or interrupt
 * it. Every event callback is empty, so subclasses override only the events they need.
 */
package core.meta.metaapp.common.progress;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.common.serialize.item.Result;

public class Handler extends IProgressHandler.Stub {

    // 注意，id必须是volatile的，否则可能多个线程出现访问脏数据
    public volatile int id = -1;

    private volatile IProgressListener listener = null;

    @Override
    public void link(IProgressListener listener) {
        this.listener = listener;
    }

    /**
     * If no listener is linked, or the call fails, the caught exception's stack trace text is
     * returned in place of a description.
     */
    public final String desc() {
        try {
            return listener.desc();
        } catch (Throwable e) {
            return Log.getStackTraceString(e);
        }
    }

    /**
     * The link is dropped only after listener.interrupt() returns normally; if it throws, the
     * reference is kept and the error is only printed.
     */
    public final void interrupt() {
        if (null == listener)
            return;
        try {
            listener.interrupt();
            listener = null;
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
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

    // 以下回调默认为空实现，由子类按需覆盖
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
    public void onError(long code, String desc) {

    }

    @Override
    public void onDesc(boolean isSuccess, String desc) {
    }

    @Override
    public void onKps(float kps) {

    }

    @Override
    public void onInfo(int info){

    }

    @Override
    public void onFailedInfo(int failedInfo){

    }

    @Override
    public void onResult(Result result) {

    }

    @Override
    public void onValueDouble(int key, double value) {

    }

    @Override
    public void onValueFloat(int key, float value) {

    }

    @Override
    public void onValueInt(int key, int value) {

    }

    @Override
    public void onValueLong(int key, long value) {

    }

    @Override
    public void onValueString(int key, String value) {

    }
}
