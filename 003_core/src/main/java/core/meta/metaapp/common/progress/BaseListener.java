/*
 * Holds one optional interrupt callback; onInterrupt runs it if one is set and does nothing
 * otherwise, and setting a new one replaces the old.
 */
package core.meta.metaapp.common.progress;

import core.meta.metaapp.common.http.CallBack;

/**
 * Function: 基本的中断操作基类
 */
public class BaseListener {
    private CallBack.Interrupt interruptHandler = null;

    /**
     * 通知中断
     */
    public void onInterrupt () {
        if (interruptHandler == null) {
            return;
        }
        interruptHandler.on();
    }

    /**
     * 设置中断的回调处理
     */
    public void setInterruptHandler (CallBack.Interrupt callBack) {
        interruptHandler = callBack;
    }
}
