package com.meta.xyx.bean.accountdestroy;

public class CommonBean {

    public static class FailedBean {
        private String errMsg;

        public FailedBean(String errMsg) {
            this.errMsg = errMsg;
        }

        public String getErrMsg() {
            return errMsg;
        }

        /** 1: errMsg is the server's own message. */
        private int type;

        public FailedBean(String errMsg, int type) {
            this(errMsg);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class SuccessBean {
    }
}
