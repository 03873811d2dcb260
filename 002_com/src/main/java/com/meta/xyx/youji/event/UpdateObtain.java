package com.meta.xyx.youji.event;

/**
 * Posted with the answer whether the user has something new to obtain (the challenge header's
 * red point).
 */
public class UpdateObtain {
    public boolean isUpdate;

    public UpdateObtain(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
