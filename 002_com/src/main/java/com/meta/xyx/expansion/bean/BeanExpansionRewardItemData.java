package com.meta.xyx.expansion.bean;

public class BeanExpansionRewardItemData {
}
