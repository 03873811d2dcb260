package com.meta.xyx.bean.more;

public class MoreListBean {
}
