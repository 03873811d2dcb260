/*
 * Holds a relevancy query response: a success flag, a RelevancyBeanObj payload, and message,
 * paging and count values typed as Object. It is a mutable Serializable holder with no logic.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RelevancyBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These Object fields keep whatever value was set, so callers must check the runtime type
     * before casting it to a number or string.
     */
    private Object msg;
    private Object pageContext;
    private Object total;
    private RelevancyBeanObj obj;
    private boolean success;
    private Object count;
    private Object pageSize;

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits to the class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 6496404661070960928L;

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Object getPageContext() {
        return pageContext;
    }

    public void setPageContext(Object pageContext) {
        this.pageContext = pageContext;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public RelevancyBeanObj getObj() {
        return obj;
    }

    public void setObj(RelevancyBeanObj obj) {
        this.obj = obj;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }


}
