package com.meta.xyx.gametrace.bean;

public class TargetBoxRewardResponse {
}
