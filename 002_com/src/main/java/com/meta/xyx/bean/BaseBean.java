package com.meta.xyx.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: {@code return_code} 200 means success, {@code return_msg}
 * tells why not.
 */
public class BaseBean implements Serializable {
    private int return_code;
    private String return_msg;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{return_code=" + return_code + ", return_msg='" + return_msg + "'}";
    }
}
