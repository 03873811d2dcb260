/*
 * Decodes one integer toggle into several switches. It uses them to choose the game library
 * fragment and to answer yes/no questions about the same value. getGameLibraryFragment reads all
 * four digit groups, while isRecommend, isDistributeOpen and isShowIconTitle each test only some
 * of them.
 */
package com.meta.xyx.newhome.helper;

import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.distribute.DistributeFragment;
import com.meta.xyx.distribute.DistributeOptFragment;
import com.meta.xyx.newhome.GameLibraryFragment;
import com.meta.xyx.newhome.GameLibraryFragment2;
import com.meta.xyx.newhome.GameVideoLibraryFragment;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.LockLocationUtil;

/**
 * 根据开关值选择玩游戏页面
 */
public final class GameLibraryToggleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 按十进制位分段：百万位及以上、万位两位、百位两位、个位两位分别作为各项开关
     */
    private static final int GAME_LIBRARY_ID =
            ToggleControl.getValue("control_game_library_style", 0);


    private GameLibraryToggleHelper() {
    }

    /**
     * Returns the toggle read once when the class was initialized, since the field is static
     * final; later changes to the toggle in the same process are not seen here.
     */
    public static int getControlValue() {
        return GAME_LIBRARY_ID;
    }

    public static Fragment getGameLibraryFragment() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6854, null, Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6854, null, Fragment.class);
        }
        int controlValue = getControlValue();
        // For 1020304 this gives flag_8 = 1, flag_low_8 = 102 % 100 = 2, flag_mid_8 = 10203 % 100
        // = 3 and flag_last_8 = 4, which leads to DistributeOptFragment.
        int flag_8 = controlValue == 0 ? 0 : controlValue / 1000000;
        int flag_low_8 = controlValue == 0 ? 0 : controlValue / 10000 % 100;
        int flag_mid_8 = controlValue == 0 ? 0 : controlValue / 100 % 100;
        int flag_last_8 = controlValue == 0 ? 0 : controlValue % 100;

        // A zero top group picks GameLibraryFragment when the hundreds group is zero and
        // DistributeFragment otherwise, so a value of 0 yields GameLibraryFragment.
        if (flag_8 == 0) {
            if (flag_mid_8 == 0) {
                return GameLibraryFragment.newInstance();
            } else {
                return DistributeFragment.newInstance();
            }
        } else {
            // The classify cell is shown while this second toggle is 0 and hidden for any other
            // value.
            boolean showClassifyCell = ToggleControl.getValue("control_recommend_game_library_show_classify_cell", 0) == 0;
            if (flag_mid_8 == 0) {
                // Units 0 and 5 both go to GameLibraryFragment2, which receives the whole raw
                // value.
                if (flag_last_8 == 0 || flag_last_8 == 5) {
                    // 滑动视频和滑动图文
                    return GameLibraryFragment2.newInstance(controlValue, showClassifyCell);
                } else {
                    // Any nonzero ten-thousands group makes the horizontal list circular.
                    boolean circular = flag_low_8 != 0;
                    // 横滑时的布局种类
                    int itemViewType;
                    // Units 1 and 2 swap to view types 2 and 1, 3 and 4 keep their number, and any
                    // other unit value falls back to 2. For example, 1010002 gives circular = true
                    // and itemViewType = 1.
                    if (flag_last_8 == 1) {
                        itemViewType = 2;
                    } else if (flag_last_8 == 2) {
                        itemViewType = 1;
                    } else if (flag_last_8 == 3) {
                        itemViewType = 3;
                    } else if (flag_last_8 == 4) {
                        itemViewType = 4;
                    } else {
                        itemViewType = 2;
                    }
                    return GameVideoLibraryFragment.newInstance(controlValue, circular, itemViewType, showClassifyCell);
                }
            } else {
                // A nonzero top group together with any nonzero hundreds group opens
                // DistributeOptFragment.
                return DistributeOptFragment.newInstance(true, showClassifyCell);
            }
        }
    }

    public static boolean isRecommend() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6855, null, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6855, null, boolean.class);
        }
        // This is the same test as flag_8 != 0 in getGameLibraryFragment, so it is true exactly
        // when that method takes its outer else branch.
        return getControlValue() / 1000000 != 0;
    }

    /**
     * 判断分发开关是否开启
     */
    public static boolean isDistributeOpen() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6856, null, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6856, null, boolean.class);
        }
        int controlValue = getControlValue();
        if (controlValue == 0) {
            return false;
        }

        // Only a hundreds group of exactly 1 counts here, while getGameLibraryFragment switches to
        // a distribute fragment for any nonzero group. The location lock forces false; for
        // example, 100 gives true only when the location is not locked.
        return controlValue / 100 % 100 == 1 && !LockLocationUtil.isLockLocation();

    }

    public static boolean isShowIconTitle() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6857, null, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6857, null, boolean.class);
        }
        // The checks run in this order, so a hundreds group of 1 returns false even when the top
        // group is set. For example, 1000100 gives false, 1000001 gives true and 1000005 gives
        // false.
        if (getControlValue() / 100 % 100 == 1) {
            return false;//玩游戏走分发模式
        }
        if (!isRecommend()) {
            return false;//玩游戏走原生模式
        }
        return getControlValue() % 100 != 5;//新玩游戏排除滑动图文
    }
}
