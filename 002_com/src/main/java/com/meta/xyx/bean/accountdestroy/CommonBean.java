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
    }

    public static class SuccessBean {
    }
}
