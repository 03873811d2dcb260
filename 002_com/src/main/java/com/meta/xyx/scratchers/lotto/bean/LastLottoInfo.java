package com.meta.xyx.scratchers.lotto.bean;

public class LastLottoInfo {
}
