package com.meta.xyx.bean;

public class MarqueeEvent {

    public static class EventList {
        private String rendering;
        private String templateType;
        private String packName;

        public String getRendering() {
            return rendering;
        }

        public String getTemplateType() {
            return templateType;
        }

        public String getPackName() {
            return packName;
        }
    }

    public static class MarqueeEventBean {
        private String eventList;

        public String getEventList() {
            return eventList;
        }
    }
}
