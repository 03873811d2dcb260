package com.meta.xyx.expansion;

import com.google.gson.Gson;
import com.meta.xyx.bean.expansion.BeanExpansionConfig;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * The expansion-reward config as last loaded, kept in the preferences: the whole list, and each
 * entry under its classic id.
 */
public class ExpansionDataCache {
    private static final String KEY_ALL = "expansion_config_all";
    private static final String KEY_ONE = "expansion_config_";
    private static final Gson GSON = new Gson();

    public static void saveAllConfig(BeanExpansionConfig config) {
        SharedPrefUtil.saveString(KEY_ALL, GSON.toJson(config));
    }

    public static void saveConfig(String classicId, BeanExpansionConfig.DataBean config) {
        SharedPrefUtil.saveString(KEY_ONE + classicId, GSON.toJson(config));
    }

    /** The whole list as last saved, or null. */
    public static BeanExpansionConfig getAllConfig() {
        return GSON.fromJson(SharedPrefUtil.getString(KEY_ALL, ""), BeanExpansionConfig.class);
    }
}
