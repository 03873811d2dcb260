package com.meta.xyx.youji;

import com.meta.xyx.toggle.ToggleControl;

/**
 * The order of the challenge page's sections (toggle control_challenge_plate_order, e.g. "B,A,C"): A the games that
 * pay for play, B the weekly challenge, C the expansion.
 */
final class ChallengePlateOrderControl {
    private ChallengePlateOrderControl() {
    }

    static String[] getPlateOrder() {
        return ToggleControl.getValue(ToggleControl.CONTROL_CHALLENGE_PLATE_ORDER, "A,B,C").split(",");
    }

    static boolean isIntermo(String plate) {
        return "A".equals(plate.trim());
    }

    static boolean isChallenge(String plate) {
        return "B".equals(plate.trim());
    }

    static boolean isExpansion(String plate) {
        return "C".equals(plate.trim());
    }
}
