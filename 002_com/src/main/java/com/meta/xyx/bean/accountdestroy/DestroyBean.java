/*
 * Holds an account status reply on top of BaseBean: the payload gives an integer status code plus
 * two long time values, and a constant gives status value 2 for comparison with getUserStatus().
 */
package com.meta.xyx.bean.accountdestroy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

/**
 * 用户当前账号的状态信息 ，销毁BEAN
 */
public class DestroyBean extends BaseBean {
    public static final int DESTROY_USER_STATUS_DESTROYING = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    private DestroyInfoBean data;

    /**
     * The accessor pair is named InfoBean but reads and writes the field data; it returns null
     * until set.
     */
    public DestroyInfoBean getInfoBean() {
        return data;
    }

    public void setInfoBean(DestroyInfoBean data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing DestroyBean and must be
     * created through one, as outer.new DestroyInfoBean().
     */
    public class DestroyInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int userStatus;
        private long remainTime;
        private long serverTime;

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }
    }
}
