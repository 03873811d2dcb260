/*
 * Wraps a single string payload on top of BaseBean and prints it together with BaseBean's return
 * code and message.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GInsightBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 626, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 626, null, String.class);
        }
        // Parts are joined without separators, so data a gives
        // GInsightBean{data='a'returnCode='...'returnMsg='...'}.
        return "GInsightBean{" +
                "data='" + data + '\'' +
                "returnCode='" + getReturn_code() + '\'' +
                "returnMsg='" + getReturn_msg() + '\'' +
                '}';
    }
}
