package com.meta.xyx.bean.home;

public class ThemeColor {
    private String color;
    private boolean chosen;

    public String getColor() {
        return color;
    }

    public boolean isChosen() {
        return chosen;
    }
}
