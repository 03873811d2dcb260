package com.meta.xyx.bean.feed;

public class BattleGameIdList {
}
