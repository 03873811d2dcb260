package com.meta.xyx.youji.guide;

import com.meta.xyx.toggle.ToggleControl;

/** Which layout the home takes. */
public class PageChangeUtil {
    /** The tea-room home (toggle control_is_tea_room). */
    public static boolean isTeaRoom() {
        return ToggleControl.getValue(ToggleControl.CONTROL_IS_TEA_ROOM, false);
    }
}
