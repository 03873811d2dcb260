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
}
