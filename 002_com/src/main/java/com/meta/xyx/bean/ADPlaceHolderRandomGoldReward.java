package com.meta.xyx.bean;

public class ADPlaceHolderRandomGoldReward extends BaseBean {
}
