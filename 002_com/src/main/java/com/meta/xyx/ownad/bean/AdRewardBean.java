package com.meta.xyx.ownad.bean;

public class AdRewardBean {
}
