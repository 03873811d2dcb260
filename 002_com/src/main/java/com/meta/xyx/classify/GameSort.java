package com.meta.xyx.classify;

import android.text.TextUtils;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the user's games, the one played last first.
 */
public final class GameSort {
    private GameSort() {
    }

    public static List<MetaAppInfo> sortGameByMetaApp(List<MetaAppInfo> list) {
        List<MetaAppInfo> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> Long.compare(b.getUpdateTime(), a.getUpdateTime()));
        return sorted;
    }

    /** The position of the game in the list, or -1. */
    public static int searchPostionByPackagaName(String packageName, List<MetaAppInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(packageName, list.get(i).getPackageName())) {
                return i;
            }
        }
        return -1;
    }
}
