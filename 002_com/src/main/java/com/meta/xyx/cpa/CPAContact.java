package com.meta.xyx.cpa;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.xyx.cpa.bean.CPAListBeanList;
import com.meta.xyx.data.SharedPrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CPA offers whose app the user started downloading and has not finished yet, kept as JSON in
 * the preferences under {@link #KEY_CPA_RUNNING_LIST}.
 */
public class CPAContact {
    public static final String KEY_CPA_RUNNING_LIST = "cpaList";
    private static final Gson GSON = new Gson();

    /** The list, or null when none was saved. */
    public static List<CPAListBeanList> getCpaRunningList() {
        return GSON.fromJson(SharedPrefUtil.getString(KEY_CPA_RUNNING_LIST, ""), new TypeToken<List<CPAListBeanList>>() {
        }.getType());
    }

    public static void saveCpaRunningList(List<CPAListBeanList> list) {
        SharedPrefUtil.saveString(KEY_CPA_RUNNING_LIST, GSON.toJson(list));
    }

    /** The running offers by package name. */
    public static Map<String, CPAListBeanList> getCpaRunningMap() {
        Map<String, CPAListBeanList> map = new HashMap<>();
        List<CPAListBeanList> list = getCpaRunningList();
        if (list != null) {
            for (CPAListBeanList bean : list) {
                map.put(bean.getPackageName(), bean);
            }
        }
        return map;
    }
}
