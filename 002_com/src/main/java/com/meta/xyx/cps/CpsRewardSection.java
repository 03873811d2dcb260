package com.meta.xyx.cps;

import java.util.List;

/** The older home's section of the games that pay for play (at most six). */
public class CpsRewardSection {
    public final List<CpsData.CpsBean> list;

    public CpsRewardSection(List<CpsData.CpsBean> list) {
        this.list = list;
    }
}
