package com.meta.xyx.coffers.callback;

/** The exchange card screen, as its manager knows it. */
public interface ExchangeCallBack {
}
