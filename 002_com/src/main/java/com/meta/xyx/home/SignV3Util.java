package com.meta.xyx.home;

import com.meta.xyx.toggle.ToggleControl;

/**
 * The third sign-in version: with it on, the sign-in cash counts in the user's balance.
 */
public class SignV3Util {

    public static boolean isToggle() {
        return ToggleControl.getValue(ToggleControl.CONTROL_SIGN_V3, false);
    }
}
