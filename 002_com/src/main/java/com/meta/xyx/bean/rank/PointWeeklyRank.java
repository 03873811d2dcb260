package com.meta.xyx.bean.rank;

public class PointWeeklyRank {
}
