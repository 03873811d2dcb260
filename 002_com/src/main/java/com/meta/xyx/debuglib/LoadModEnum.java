package com.meta.xyx.debuglib;

/** Where the games' mods are loaded from, as the debug tool sets it. */
public enum LoadModEnum {
    NET("网络"),
    LOCAL("本地");

    private final String text;

    LoadModEnum(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }

    /** The mode of that number; an unknown number is the network. */
    public static LoadModEnum get(int type) {
        return type >= 0 && type < values().length ? values()[type] : NET;
    }
}
