package com.meta.xyx.login.bean;

/**
 * A signed-in user as the newer login calls send it; cash is in fen.
 */
public class LoginUserInfo {
    private String uuid;
    private String sessionId;
    private long userId;
    private String userName;
    private String userIcon;
    private int userGender;
    private String birth;
    private String signature;
    private long cash;
    private long gold;
    private String cashMaxRecord;
    private String qqOpenId;
    private String weChatOpenId;
    private String frontCardNo;
    private String frontRealName;
    private int age;
    private String phoneNumber;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getCashMaxRecord() {
        return cashMaxRecord;
    }

    public void setCashMaxRecord(String cashMaxRecord) {
        this.cashMaxRecord = cashMaxRecord;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    public void setWeChatOpenId(String weChatOpenId) {
        this.weChatOpenId = weChatOpenId;
    }

    public String getFrontCardNo() {
        return frontCardNo;
    }

    public void setFrontCardNo(String frontCardNo) {
        this.frontCardNo = frontCardNo;
    }

    public String getFrontRealName() {
        return frontRealName;
    }

    public void setFrontRealName(String frontRealName) {
        this.frontRealName = frontRealName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
