package com.meta.xyx.youji.playvideov1.data;

import com.meta.xyx.bean.ChallengeList;

import java.util.ArrayList;
import java.util.List;

/** The challenge games that the video feed may show, as the older home's list loaded them. */
public final class VideoDataPool {
    private static final List<ChallengeList> CHALLENGE_GAMES = new ArrayList<>();

    private VideoDataPool() {
    }

    public static synchronized void addAllChallengeGame(List<ChallengeList> list) {
        CHALLENGE_GAMES.addAll(list);
    }
}
