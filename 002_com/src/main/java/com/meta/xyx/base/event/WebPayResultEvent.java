/*
 * Carries the outcome of a web payment as an order id and a success flag; both are set in the
 * constructor, can be changed through setters, and are never checked for null.
 */
package com.meta.xyx.base.event;

import com.meituan.robust.ChangeQuickRedirect;

public class WebPayResultEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mOrderId;
    private boolean mSuccess;

    public WebPayResultEvent(String id, boolean success) {
        mOrderId = id;
        mSuccess = success;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }
}
