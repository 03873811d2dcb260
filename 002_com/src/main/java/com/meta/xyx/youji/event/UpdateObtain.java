package com.meta.xyx.youji.event;

/** Posted with whether a career-honour reward waits to be taken. */
public class UpdateObtain {
    public boolean isUpdate;

    public UpdateObtain(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
