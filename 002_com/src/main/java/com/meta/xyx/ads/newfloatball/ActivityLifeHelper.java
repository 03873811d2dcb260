/*
 * Holds process-wide static state: a task-card-ad flag plus references to the float-ball menu and
 * scratcher game activities.
 */
package com.meta.xyx.ads.newfloatball;

import com.meta.xyx.mod.NewFloatBallMenuActivity;
import com.meta.xyx.scratchers.ScratcherGameActivity;

public class ActivityLifeHelper {

    public static boolean isShowTaskCardAd;

    public static NewFloatBallMenuActivity newFloatBallMenuActivity;

    public static ScratcherGameActivity scratcherGameActivity;
}
