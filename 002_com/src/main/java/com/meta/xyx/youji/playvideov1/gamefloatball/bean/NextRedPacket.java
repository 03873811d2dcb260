/*
 * Wraps a response whose data part holds next_redpack_time and expireTime, on top of whatever
 * BaseBean already carries.
 */
package com.meta.xyx.youji.playvideov1.gamefloatball.bean;

import com.meta.xyx.bean.BaseBean;

public class NextRedPacket extends BaseBean {
    private NextRedPacketBean data;

    public NextRedPacketBean getData() {
        return data;
    }

    public void setData(NextRedPacketBean data) {
        this.data = data;
    }

    /**
     * Nested static, so it can be built without a NextRedPacket instance; both fields stay 0 until
     * set.
     */
    public static class NextRedPacketBean {
        private int next_redpack_time;
        private long expireTime;

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getNext_redpack_time() {
            return next_redpack_time;
        }

        public void setNext_redpack_time(int next_redpack_time) {
            this.next_redpack_time = next_redpack_time;
        }
    }
}
