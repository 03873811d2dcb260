package com.meta.xyx.login.bean;

/**
 * A sign-in credential to check against the signed-in guest: bindType "phone" (phone, code), "qq" (openId, code = token) or "wechat" (code).
 */
public class CheckLoginUserBody {
    private String uuid;
    private String bindType;
    private String phone;
    private String code;
    private String openId;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
