package com.meta.xyx.home;

import com.meta.xyx.toggle.ToggleControl;

/** The sign-in v3: its sign cash counts in the balance. */
public class SignV3Util {
    /** On when control_sign_v3 is on together with the sign-in v2 toggle, as its description says. */
    public static boolean isToggle() {
        return ToggleControl.getValue(ToggleControl.CONTROL_SIGN_V3, false)
                && ToggleControl.getValue(ToggleControl.CONTROL_NEW_SIGNUP_IN_TASK, false);
    }
}
