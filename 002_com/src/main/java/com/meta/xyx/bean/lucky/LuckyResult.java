package com.meta.xyx.bean.lucky;

public class LuckyResult {
}
