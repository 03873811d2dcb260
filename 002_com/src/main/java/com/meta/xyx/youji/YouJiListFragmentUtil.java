package com.meta.xyx.youji;

import com.meta.xyx.toggle.ToggleControl;

/** Settings of the home's game lists. */
public class YouJiListFragmentUtil {
    /** The "games I played" view is shown (toggle control_tea_room_has_played_view). */
    public static boolean isShowUsedGame() {
        return ToggleControl.getValue(ToggleControl.CONTROL_TEA_ROOM_HAS_PLAYED_VIEW, false);
    }
}
