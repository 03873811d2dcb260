/*
 * Wraps one RobustHotFixInfo under a data field on top of BaseBean, with plain get/set access and
 * a toString that a loaded patch can replace.
 */
package com.meta.xyx.bean.robust;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

public class CheckNewPatchBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RobustHotFixInfo data;

    public RobustHotFixInfo getData() {
        return data;
    }

    public void setData(RobustHotFixInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 724, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 724, null, String.class);
        } else {
            // Appends data through its own toString, so a missing payload prints as data=null.
            final StringBuilder sb = new StringBuilder("CheckNewPatchBean{");
            sb.append("data=").append(data);
            sb.append('}');
            return sb.toString();
        }
    }
}
