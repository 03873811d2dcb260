package com.meta.xyx.bean;

public class BeanExpansionGameTime extends BaseBean {
}
