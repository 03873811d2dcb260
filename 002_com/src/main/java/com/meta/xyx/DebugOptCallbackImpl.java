/*
 * Implements the debug-tool callbacks mostly as stubs: the query methods return null and most
 * actions do nothing. Only setLoadModType does work. It stores the chosen mod loading mode in
 * shared preferences under "is_load_local_mod" and sends a confirmation text back through
 * MessageC2S.
 */
package com.meta.xyx;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.debuglib.DebugCallback;
import com.meta.xyx.debuglib.LoadModEnum;
import com.meta.xyx.debuglib.control.MessageC2S;

import java.util.HashMap;

public class DebugOptCallbackImpl implements DebugCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null rather than an empty map, so callers must handle null.
     */
    @Override
    public HashMap<String, HashMap<String, Object>> queryAllSp() {
        return null;
    }

    @Override
    public Object querySp(String key) {
        return null;
    }

    @Override
    public void setSp(int mode, String key, Object value) {

    }

    @Override
    public void mockInterface(int opt) {

    }

    @Override
    public void catchIntent() {

    }

    @Override
    public void setAdControl(int type, String value) {

    }

    @Override
    public String queryApkMd5(String ver) {
        return null;
    }

    @Override
    public void copyAllData() {
    }

    @Override
    public void copyAppData(String packageName) {
    }

    @Override
    public void setLoadModType(int type) {
        // Robust patch check with index 10; a matching patch replaces the body.
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 10, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type}, this, changeQuickRedirect, false, 10, new Class[]{int.class}, Void.TYPE);
            return;
        }
        SharedPrefUtil.saveInt(MyApp.mContext, "is_load_local_mod", type);
        // The Chinese text reports that the mod load mode was set to the mode's text.
        MessageC2S.sendStr("设置Mod加载模式为" + LoadModEnum.get(type).text() + "成功.");
    }

    @Override
    public void getAllThreadStacktrace() {

    }

    @Override
    public void clearUserData() {

    }

    @Override
    public void loadApk(String apkPath) {

    }

}
