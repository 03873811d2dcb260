package com.meta.xyx.youji.multiptype;

import android.app.Activity;

/**
 * The top of the travel-notes home: how many achievements and game targets the user completed.
 */
public class YoujiHomeTopSection {
    public Activity mActivity;
    private final int completedAchievement;
    private final int completedScores;

    public YoujiHomeTopSection(Activity activity, int completedAchievement, int completedScores) {
        mActivity = activity;
        this.completedAchievement = completedAchievement;
        this.completedScores = completedScores;
    }

    public int getCompletedAchievement() {
        return completedAchievement;
    }

    public int getCompletedScores() {
        return completedScores;
    }
}
