package com.meta.xyx.bean;

import com.google.gson.JsonObject;

/**
 * The global config: {@code data} maps each remote toggle ("control_*") to its value.
 */
public class ConfigBean extends BaseBean {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
