package com.meta.xyx.youji.bean;

public class BigPrize {
}
