package com.meta.xyx.personal;

/** A holiday (date "yyyy-MM-dd" and its name), on which the longer daily play time applies. */
public class CertificationHolidaysBean {
    private String date;
    private String name;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
