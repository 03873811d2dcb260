package com.meta.xyx.interactionconfiginfo;

/**
 * An interactive ad: shown when its switch is 1, with its picture; a tap jumps by its jump type to
 * its target.
 */
public class InteractionConfigInfoBeanData {
    private int id;
    private int swButton;
    private String image;
    private String jumpType;
    private String target;

    public int getId() {
        return id;
    }

    public int getSwButton() {
        return swButton;
    }

    public String getImage() {
        return image;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getTarget() {
        return target;
    }
}
