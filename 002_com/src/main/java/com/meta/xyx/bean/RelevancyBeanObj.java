package com.meta.xyx.bean;

public class RelevancyBeanObj {
}
