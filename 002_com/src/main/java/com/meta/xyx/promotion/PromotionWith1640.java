package com.meta.xyx.promotion;

import com.meta.xyx.toggle.ToggleControl;

/**
 * The 1.6.40 promotion: while its toggle is on, inviting friends goes to the challenge-invitation
 * promotion page instead of the split page.
 */
public class PromotionWith1640 {
    public static final String CONTROL_CHALLENGE_INVITATION_PROMOTION = "control_challenge_invitation_promotion";

    public static boolean isChangeSplit() {
        return ToggleControl.getValue(CONTROL_CHALLENGE_INVITATION_PROMOTION, 0) == 1;
    }
}
