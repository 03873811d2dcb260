package com.meta.xyx.expansion;

import com.meta.xyx.bean.expansion.BeanExpansionConfig;

/**
 * Finds the expansion category a game belongs to, in the config last loaded.
 */
public class ExpansionUtil {

    /** The category id of the game (package name), or -1 when no category has it. */
    public static long getExpansionAppClassicId(String packageName) {
        BeanExpansionConfig config = ExpansionDataCache.getAllConfig();
        if (config != null && config.getData() != null) {
            for (BeanExpansionConfig.DataBean bean : config.getData()) {
                if (packageName != null && packageName.equals(bean.getPackageName())) {
                    return Long.parseLong(bean.getClassicId());
                }
            }
        }
        return -1;
    }
}
