/*
 * Reads which operative-dialog plan the toggle system selects, with an optional debug log and
 * toast of the value.
 */
package com.meta.xyx.abtest;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.toggle.ToggleControl;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.ToastUtil;

public class OperativeDialogTeaUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    //运营弹窗方案
    public static int getOperativeDialogPlan() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 184, null, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 184, null, Integer.TYPE);
        }
        // Looks up the control_operative_dialog toggle, passing 0 as the default to ToggleControl.
        return ToggleControl.getValue("control_operative_dialog", 0);
    }

    public static int getOperativeDialogTime() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 185, null, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 185, null, Integer.TYPE);
        }
        // Returns the same number as getOperativeDialogPlan; the only extra work, when
        // LogUtil.isLog() is true, is logging the plan and showing it in a toast on MetaCore's
        // context.
        int plan = getOperativeDialogPlan();
        if (LogUtil.isLog()) {
            LogUtil.d("OperativeDialogTea", "头条配置运营位的方案：" + plan);
            ToastUtil.show(MetaCore.getContext(), "头条配置运营位的方案：" + plan);
        }
        return plan;
    }
}
