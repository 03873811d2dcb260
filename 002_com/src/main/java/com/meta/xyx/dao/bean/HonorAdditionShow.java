package com.meta.xyx.dao.bean;

import com.meta.xyx.bean.BaseBean;

public class HonorAdditionShow extends BaseBean {
}
