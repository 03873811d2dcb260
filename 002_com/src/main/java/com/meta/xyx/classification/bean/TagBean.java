package com.meta.xyx.classification.bean;

/**
 * A tag inside a game category.
 */
public class TagBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
