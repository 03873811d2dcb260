package com.meta.xyx.bean.prop;

public class PropCurrency {
}
