/*
 * Describes one phone or third-party account as AdapterAccountManager shows it. It holds a display
 * name for the account type, the account's own name, whether it is bound, an optional description
 * and a type code. The adapter chooses the value text from accountBind and shows accountDesc only
 * when it is non-empty. The fields are mutable and unchecked.
 */
package com.meta.xyx.viewimpl.personalcenter.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BeanUserThirdAccount {
    /**
     * Codes for the type field. The adapter never reads type, so they matter only to code that
     * builds or handles these beans.
     */
    public final static int ACCOUNT_TYPE_PHONE = 0;
    public final static int ACCOUNT_TYPE_QQ = 1;
    public final static int ACCOUNT_TYPE_WECHAT = 2;
    public final static int ACCOUNT_TYPE_ALIPAY = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    private String accountTypeName;
    private String accountName;
    /**
     * When true, accountName is shown. When false, the bind prompt replaces it and accountName is
     * not read.
     */
    private boolean accountBind;
    /**
     * Null or empty hides the hint line and shows a divider in its place.
     */
    private String accountDesc;
    private int type;

    public BeanUserThirdAccount(String accountTypeName, String accountName, boolean accountBind, String accountDesc, int type) {
        this.accountTypeName = accountTypeName;
        this.accountName = accountName;
        this.accountBind = accountBind;
        this.accountDesc = accountDesc;
        this.type = type;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isAccountBind() {
        return accountBind;
    }

    public void setAccountBind(boolean accountBind) {
        this.accountBind = accountBind;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
