/*
 * Response type that adds nothing to the fields of BaseBean.
 */
package com.meta.xyx.split.bean;

import com.meta.xyx.bean.BaseBean;

public class SplitResponseResult extends BaseBean {
}
