/*
 * Plain holder for a response's numeric code, message and data string, filled in through setters.
 * Its toString labels code and msg as return_code and return_msg, and it prints data unquoted.
 */
package com.meta.android.bobtail.request;

import com.meta.android.bobtail.net.http.Callback2;

public final class Response2 implements Callback2<Response2> {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public void setMsg(String return_msg) {
        this.msg = return_msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Response{" +
                "return_code=" + code +
                ", return_msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
