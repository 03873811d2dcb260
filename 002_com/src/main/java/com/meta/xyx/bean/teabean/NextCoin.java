package com.meta.xyx.bean.teabean;

public class NextCoin {
}
