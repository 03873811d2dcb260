package com.meta.xyx.floatview.event;

/**
 * Posted on EventBus when the floating girl is tapped while she carries a click type (100 opens
 * the travel-notes tab, 101 the task tab, 102 and 103 the game-library hints).
 */
public class FloatViewClickEvent {
    private final int clickType;

    private FloatViewClickEvent(int clickType) {
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public static class Builder {
        private int clickType;

        public Builder clickType(int clickType) {
            this.clickType = clickType;
            return this;
        }

        public FloatViewClickEvent build() {
            return new FloatViewClickEvent(clickType);
        }
    }
}
