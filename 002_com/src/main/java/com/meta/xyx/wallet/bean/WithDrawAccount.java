package com.meta.xyx.wallet.bean;

import com.meta.xyx.bean.BaseBean;

public class WithDrawAccount extends BaseBean {
}
