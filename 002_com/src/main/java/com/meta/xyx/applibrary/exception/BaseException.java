package com.meta.xyx.applibrary.exception;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 描述: 基础异常 <br>
 */

public class BaseException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructors are private, so instances come only from create() and the class cannot be
     * subclassed outside this file.
     */
    private BaseException(String message) {
        super(message);
    }

    private BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 创建异常
     *
     * @param message 异常描述
     * @return 返回异常实例
     */
    public static BaseException create(String message) {
        return new BaseException(message);
    }

    /**
     * 创建异常
     *
     * @param message 异常描述
     * @param cause   异常堆栈
     * @return 返回异常实例
     */
    public static BaseException create(String message, Throwable cause) {
        return new BaseException(message, cause);
    }
}
