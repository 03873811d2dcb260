package com.meta.xyx.wallet.bean;

public class WithDrawResultBean {
}
