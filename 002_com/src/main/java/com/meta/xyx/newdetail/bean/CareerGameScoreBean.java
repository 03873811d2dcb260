package com.meta.xyx.newdetail.bean;

public class CareerGameScoreBean {
}
