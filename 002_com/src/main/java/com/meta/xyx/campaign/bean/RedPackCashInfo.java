package com.meta.xyx.campaign.bean;

public class RedPackCashInfo {
    private String type;
    private int amount;
    private String returnType;
    private String returnMsg;
    private boolean hasNext;

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    private long expireTime;
    private int next_redpack_time;
    private int goldDouble;

    public void setType(String type) {
        this.type = type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setNext_redpack_time(int next_redpack_time) {
        this.next_redpack_time = next_redpack_time;
    }

    public void setGoldDouble(int goldDouble) {
        this.goldDouble = goldDouble;
    }
}
