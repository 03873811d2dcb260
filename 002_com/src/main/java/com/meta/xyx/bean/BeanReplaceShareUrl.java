package com.meta.xyx.bean;

public class BeanReplaceShareUrl extends BaseBean {
}
