package com.meta.xyx.bean.home;

public class ThemeColor {
    private int color;
    private boolean chosen;

    public int getColor() {
        return color;
    }

    public boolean isChosen() {
        return chosen;
    }
}
