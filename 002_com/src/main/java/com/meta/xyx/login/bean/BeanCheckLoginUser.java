package com.meta.xyx.login.bean;

import com.meta.xyx.bean.BaseBean;

/**
 * The answer of a credential check: isVisitor 1 means the credential belongs to another user; leftDay is set for an account being deleted.
 */
public class BeanCheckLoginUser extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int isVisitor;
        private int leftDay;
        private LoginUserInfo user;

        public int getIsVisitor() {
            return isVisitor;
        }

        public int getLeftDay() {
            return leftDay;
        }

        public LoginUserInfo getUser() {
            return user;
        }
    }
}
