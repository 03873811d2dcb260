/*
 * Holds the display data for the campaign start screen. CampaignBeginPresenterImp fills it from
 * the server response and passes it to the view, while CampaignBeginModelImp fills it with fixed
 * sample values. Every field except the flag and the countdown is a String, so values arrive
 * already formatted for display. Fields that no code path sets stay null.
 */
package com.meta.xyx.campaign.bean;

import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * 描述:活动开始界面的数据
 */
public class CampaignStartInfo {
    /**
     * 参与人数
     */
    private String peopleNumber;
    /**
     * 距离开始时间
     */
    private long campaignTimeLength;
    /**
     * 赠送的奖金
     */
    private String goldCoinNumber;
    /**
     * 赠送的红包
     */
    private String redPacketNumber;
    /**
     * 赠送现金
     */
    private String cashNumber;

    /**
     * 说明文字
     */
    private String campaignDescribe;
    /**
     * 当前活动是否开启
     */
    private boolean isCampaignState;
    /**
     * 本场活动金额
     */
    private String campaignMoney;

    /**
     * text 活动在什么时间开启
     */
    private String campaignData;

    /**
     * 活动开启有可能存在第二天
     */
    private String campaignDataTitle;
    /**
     * 我的当前排名
     */
    private String ranking;


    /**
     * 累计领取人数
     */
    private String campaignGetMoneyNumber;

    /**
     * 赠送的游戏列表
     */
    private List<MetaAppInfo> recommendGames;

    /**
     * Holds either decimal text such as the presenter's participant count or free text such as the
     * model's "130万人+".
     */
    public String getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    /**
     * The presenter stores the server time minus the current time, clamped so it is never below 0,
     * and the model stores 7,200,000.
     */
    public long getCampaignTimeLength() {
        return campaignTimeLength;
    }

    public void setCampaignTimeLength(long campaignTimeLength) {
        this.campaignTimeLength = campaignTimeLength;
    }

    /**
     * The presenter copies the server's ranking value unchanged.
     */
    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    /**
     * Gold text is a plain decimal string, for example "3698".
     */
    public String getGoldCoinNumber() {
        return goldCoinNumber;
    }

    public void setGoldCoinNumber(String goldCoinNumber) {
        this.goldCoinNumber = goldCoinNumber;
    }

    public String getRedPacketNumber() {
        return redPacketNumber;
    }

    public void setRedPacketNumber(String redPacketNumber) {
        this.redPacketNumber = redPacketNumber;
    }

    /**
     * Both writers prefix the amount with "￥", so readers get display text rather than a number.
     */
    public String getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(String cashNumber) {
        this.cashNumber = cashNumber;
    }

    /**
     * Null until set; the presenter sets it only when the campaign is open, so a closed campaign
     * reaches the view with null here.
     */
    public List<MetaAppInfo> getRecommendGames() {
        return recommendGames;
    }

    public void setRecommendGames(List<MetaAppInfo> recommendGames) {
        this.recommendGames = recommendGames;
    }

    public String getCampaignDescribe() {
        return campaignDescribe;
    }

    public void setCampaignDescribe(String campaignDescribe) {
        this.campaignDescribe = campaignDescribe;
    }

    /**
     * The getter and setter drop the field's "is" prefix; the default is false until the presenter
     * copies the server's opening flag.
     */
    public boolean isCampaignState() {
        return isCampaignState;
    }

    public void setCampaignState(boolean campaignState) {
        isCampaignState = campaignState;
    }

    public String getCampaignMoney() {
        return campaignMoney;
    }

    public void setCampaignMoney(String campaignMoney) {
        this.campaignMoney = campaignMoney;
    }

    /**
     * Holds the start time as text, for example "18:00" in the model.
     */
    public String getCampaignData() {
        return campaignData;
    }

    public void setCampaignData(String campaignData) {
        this.campaignData = campaignData;
    }

    /**
     * Set only when the ranking request succeeds; on every other path it is still null when shown.
     */
    public String getCampaignGetMoneyNumber() {
        return campaignGetMoneyNumber;
    }

    public void setCampaignGetMoneyNumber(String campaignGetMoneyNumber) {
        this.campaignGetMoneyNumber = campaignGetMoneyNumber;
    }

    /**
     * Only the presenter sets this, choosing the today or tomorrow title from the day interval;
     * the model leaves it null.
     */
    public String getCampaignDataTitle() {
        return campaignDataTitle;
    }

    public void setCampaignDataTitle(String campaignDataTitle) {
        this.campaignDataTitle = campaignDataTitle;
    }

    @Override
    public String toString() {
        // Prints all 13 fields; an unset list prints as null.
        return "CampaignStartInfo{" +
                "peopleNumber='" + peopleNumber + '\'' +
                ", campaignTimeLength=" + campaignTimeLength +
                ", goldCoinNumber='" + goldCoinNumber + '\'' +
                ", redPacketNumber='" + redPacketNumber + '\'' +
                ", cashNumber='" + cashNumber + '\'' +
                ", campaignDescribe='" + campaignDescribe + '\'' +
                ", isCampaignState=" + isCampaignState +
                ", campaignMoney='" + campaignMoney + '\'' +
                ", campaignData='" + campaignData + '\'' +
                ", campaignDataTitle='" + campaignDataTitle + '\'' +
                ", ranking='" + ranking + '\'' +
                ", campaignGetMoneyNumber='" + campaignGetMoneyNumber + '\'' +
                ", recommendGames=" + recommendGames +
                '}';
    }
}
