/*
 * Serializable bean with six fields, whose getters and setters read and write them directly
 * without checks. Five are Strings that stay null until set.
 */
package com.meta.xyx.race.bean;

import java.io.Serializable;

public class KeyWord implements Serializable {
    private String chang_context;
    /**
     * As a primitive int, chang_id defaults to 0 when never set, so an unset id reads the same as
     * an id of 0.
     */
    private int chang_id;
    private String chang_status;
    private String tag_name;
    /**
     * id is a String and separate from the int chang_id.
     */
    private String id;
    private String pack_name;

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public String getChang_status() {
        return chang_status;
    }

    public void setChang_status(String chang_status) {
        this.chang_status = chang_status;
    }

    public int getChang_id() {
        return chang_id;
    }

    public void setChang_id(int chang_id) {
        this.chang_id = chang_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getChang_context() {
        return chang_context;
    }

    public void setChang_context(String chang_context) {
        this.chang_context = chang_context;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
