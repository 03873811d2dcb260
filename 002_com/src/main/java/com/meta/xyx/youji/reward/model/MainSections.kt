package com.meta.xyx.youji.reward.model

import com.meta.xyx.bean.CareerTalentRankBean
import com.meta.xyx.bean.ChallengeList
import com.meta.xyx.cps.CpsData

/** The challenge tab's row of challenge games; isFirst marks the placeholders shown before loading. */
data class MainChallengeSection(val list: List<ChallengeList>, val isFirst: Boolean)

/** The challenge tab's row of games that pay for play (CPL). */
data class MainCplSection(val list: List<CpsData.CpsBean>, val isFirst: Boolean)

/** The challenge tab's wealth ranking. */
data class MainMoneySection(val data: CareerTalentRankBean.DataBean)
