package com.meta.xyx.bean;

public class CareerApiDataBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
