package com.meta.xyx.youji.multiptype;

import com.meta.xyx.bean.ChallengeList;

import java.util.List;

/** The older home's section of the challenge games. */
public class YoujiHomeUsedGameSection {
    public final List<ChallengeList> list;

    public YoujiHomeUsedGameSection(List<ChallengeList> list) {
        this.list = list;
    }
}
