package com.meta.xyx.bean.teabean;

public class AdOfflineGold {
}
