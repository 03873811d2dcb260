package com.meta.xyx.provider.bean;

public class RecommendPkgBean {
}
