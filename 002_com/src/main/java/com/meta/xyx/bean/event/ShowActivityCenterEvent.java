/*
 * Holds two independent flags, one for showing an icon and one for a red dot, set together at
 * construction and changeable afterwards through their setters.
 */
package com.meta.xyx.bean.event;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowActivityCenterEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean showIcon;
    private boolean showReddot;

    /**
     * Parameter order is icon first, then red; swapping arguments at a call site silently swaps
     * the two flags since both are booleans.
     */
    public ShowActivityCenterEvent(boolean icon, boolean red) {
        showReddot = red;
        showIcon = icon;
    }

    public void setShowReddot(boolean show) {
        showReddot = show;
    }

    public boolean getShowReddot() {
        return showReddot;
    }

    public void setShowIcon(boolean show) {
        showIcon = show;
    }

    public boolean getShowIcon() {
        return showIcon;
    }
}
