package com.meta.xyx.floatview.event;

/**
 * What the floating girl on the host's screens is told to do, posted on EventBus. Float type 0
 * records the guide flag {@link #getEventFlag()}; type 1 with action 12 shows {@link #getText()}.
 */
public class FloatViewEvent {
    private final int floatType;
    private final int actionType;
    private final int eventType;
    private final int eventFlag;
    private final String text;
    private final int textResId;
    private final int imageResId;

    private FloatViewEvent(Builder builder) {
        floatType = builder.floatType;
        actionType = builder.actionType;
        eventType = builder.eventType;
        eventFlag = builder.eventFlag;
        text = builder.text;
        textResId = builder.textResId;
        imageResId = builder.imageResId;
    }

    public int getFloatType() {
        return floatType;
    }

    public int getActionType() {
        return actionType;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public String getText() {
        return text;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public static class Builder {
        private int floatType;
        private int actionType;
        private int eventType;
        private int eventFlag;
        private String text;
        private int textResId;
        private int imageResId;

        public Builder floatType(int floatType) {
            this.floatType = floatType;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder eventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder eventFlag(int eventFlag) {
            this.eventFlag = eventFlag;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder imageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public FloatViewEvent build() {
            return new FloatViewEvent(this);
        }
    }
}
