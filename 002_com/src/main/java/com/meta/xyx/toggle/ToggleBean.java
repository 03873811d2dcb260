package com.meta.xyx.toggle;

/**
 * One remote toggle: its key, what it does, its value type ("int", "string" or "boolean") and, on the
 * debug screen, its current value. Toggles are equal when their keys are.
 */
public class ToggleBean {
    private String key;
    private String desc;
    private String type;
    private String value;

    public ToggleBean() {
    }

    public ToggleBean(String key, String desc, String type) {
        this.key = key;
        this.desc = desc;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ToggleBean && key != null && key.equals(((ToggleBean) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
