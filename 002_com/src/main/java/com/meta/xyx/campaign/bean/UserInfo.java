package com.meta.xyx.campaign.bean;

/**
 * One row of the campaign's bonus ranking, as shown: name, gold and cash (yuan) won, avatar.
 */
public class UserInfo {
    private String nickName;
    private String gold;
    private String cash;
    private String headImageUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
}
