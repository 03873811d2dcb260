package com.meta.xyx.utils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.IntermodalAppPkgBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The intermodal games (run with their own accounts, so a signed-in user is needed): the package
 * names the server lists, asked for at the first check. Until they came, no game counts as one.
 */
public class IntermodalUtil {
    private static volatile Set<String> sApps;
    private static boolean sLoading;

    public static boolean isIntermodalApp(String mark) {
        Set<String> apps = sApps;
        if (apps == null) {
            load();
            return false;
        }
        return apps.contains(mark);
    }

    private static synchronized void load() {
        if (sLoading) {
            return;
        }
        sLoading = true;
        PublicInterfaceDataManager.getIntermodalAppList(new PublicInterfaceDataManager.Callback<IntermodalAppPkgBean>() {
            @Override
            public void success(IntermodalAppPkgBean bean) {
                sApps = bean == null || bean.getData() == null ? new HashSet<>() : new HashSet<>(bean.getData());
            }

            @Override
            public void failed(ErrorMessage error) {
                sLoading = false;
            }
        });
    }
}
