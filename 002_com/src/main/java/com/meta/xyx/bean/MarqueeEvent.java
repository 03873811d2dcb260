package com.meta.xyx.bean;

import java.util.List;

/**
 * The marquee lines of the home: each names its template, its text and the game it links to.
 */
public class MarqueeEvent extends BaseBean {
    private MarqueeEventBean data;

    public MarqueeEventBean getData() {
        return data;
    }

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
        private List<EventList> eventList;

        public List<EventList> getEventList() {
            return eventList;
        }
    }
}
