/*
 * Holds a single string value, serthem, which the getter returns as last stored by the setter and
 * which is null until set.
 */
package com.meta.xyx.bean.event;

import com.meituan.robust.ChangeQuickRedirect;

public class RefreshPlayingGameEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String serthem;

    public String getSerthem() {
        return serthem;
    }

    public void setSerthem(String serthem) {
        this.serthem = serthem;
    }
}
