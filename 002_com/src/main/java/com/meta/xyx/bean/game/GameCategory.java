package com.meta.xyx.bean.game;

public class GameCategory {
    private String categoryImageUrl;
    private String categoryName;

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
