package com.meta.xyx.bean.rewardvideo;

public class AdVideoReward {
}
