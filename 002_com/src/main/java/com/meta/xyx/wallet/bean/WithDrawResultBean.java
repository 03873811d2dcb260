package com.meta.xyx.wallet.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * The answer to a withdraw confirmed with the SMS code; return_code tells whether it was accepted.
 */
public class WithDrawResultBean extends BaseBean {
}
