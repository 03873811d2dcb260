package com.meta.xyx.mod.cpl;

import com.meta.xyx.bean.BaseBean;

public class ObtainRecord extends BaseBean {
}
