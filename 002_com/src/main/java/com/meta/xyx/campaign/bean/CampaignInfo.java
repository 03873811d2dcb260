package com.meta.xyx.campaign.bean;

/**
 * The red-packet campaign: its pool, time window, the user's standing and its games.
 */
public class CampaignInfo {
    private String numOfParticipants;
    private long cash;
    private String redpackNum;
    private String gold;
    private long time;
    private long curtime;
    private String bonus;
    private boolean opening;
    private String ranking;
    private String game;
    private String returnType;
    private String returnMsg;
    private String target;

    public String getNumOfParticipants() {
        return numOfParticipants;
    }

    public long getCash() {
        return cash;
    }

    public String getRedpackNum() {
        return redpackNum;
    }

    public String getGold() {
        return gold;
    }

    public long getTime() {
        return time;
    }

    public long getCurtime() {
        return curtime;
    }

    public String getBonus() {
        return bonus;
    }

    public boolean isOpening() {
        return opening;
    }

    public String getRanking() {
        return ranking;
    }

    public String getGame() {
        return game;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTarget() {
        return target;
    }
}
