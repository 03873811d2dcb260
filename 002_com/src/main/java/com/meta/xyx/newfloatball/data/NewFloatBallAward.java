/*
 * Response body for the float-ball award claim. Besides BaseBean's return fields, it holds a
 * single string payload, data, which obtainMuiltyAward requires to be non-null for success.
 */
package com.meta.xyx.newfloatball.data;

import com.meta.xyx.bean.BaseBean;

/**
 * functional：浮球靠岸悬浮窗实体类，包含金币翻倍
 */
public class NewFloatBallAward extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NewFloatBallAward{" +
                "data='" + data + '\'' +
                '}';
    }
}
