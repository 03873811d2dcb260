package com.meta.xyx.bean;

public class ResponseBean<T> {
}
