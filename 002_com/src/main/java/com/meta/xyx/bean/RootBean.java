package com.meta.xyx.bean;

/**
 * A server answer whose payload is {@code data}.
 */
public class RootBean<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
