package com.meta.xyx.youji.guide;

import android.app.Activity;
import android.view.View;

import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.toggle.ToggleControl;

/**
 * The home's first-run guide: the version that runs (toggle control_main_guide_version: 1 or 2, 0 for none) and
 * the step the user reached, 0 before the guide and 8 once it is done.
 */
public class MainGuideHelper {
    private static final String KEY_GUIDE_VERSION = "control_main_guide_version";
    private static final String KEY_GUIDE_INDEX = "main_guide_index";
    private static boolean isUseGuideV1 = ToggleControl.getValue(KEY_GUIDE_VERSION, 0) == 1;

    public static boolean isIsUseGuideV1() {
        return isUseGuideV1;
    }

    public static boolean isUseGuideV2() {
        return ToggleControl.getValue(KEY_GUIDE_VERSION, 0) == 2;
    }

    public static int getLastGuideIndex() {
        return SharedPrefUtil.getInt(KEY_GUIDE_INDEX, 0);
    }

    public static void saveCurrentGuideIndex(int index) {
        SharedPrefUtil.saveInt(KEY_GUIDE_INDEX, index);
    }

    /** The V2 guide's next step: the step is stored and the view it points at is opened. */
    public static void startV2MainGuide(Activity activity, View view) {
        saveCurrentGuideIndex(getLastGuideIndex() + 1);
        view.performClick();
    }

    /** In the V2 guide's first step a scratch card leads straight to the union lotto. */
    public static boolean enableToUnionLottoByGuide() {
        return isUseGuideV2() && getLastGuideIndex() == 1;
    }

    /** The V2 guide's second step closes once a card is picked. */
    public static boolean needCloseSecondGuide() {
        return isUseGuideV2() && getLastGuideIndex() == 2;
    }
}
