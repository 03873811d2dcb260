package com.meta.xyx.newhome.event;

/**
 * Open a category from the feed: the whole classify page when nextLevel is empty or "0", else the
 * games of tagType.
 */
public class GotoClassifyClickEvent {
    private String title;
    private String tagType;
    private String nextLevel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }
}
