package com.meta.xyx.split.bean;

public class SplitApprenticeReward {
}
