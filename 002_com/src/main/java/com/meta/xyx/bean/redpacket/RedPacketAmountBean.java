package com.meta.xyx.bean.redpacket;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Balance holder. Both amounts are ints and read as 0 when they were never set.
 */
public class RedPacketAmountBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cash;

    /**
     * 金币余额
     */
    private int coins;


    /**
     * @param cash the cash to set
     */
    public void setCash(int cash) {
        this.cash = cash;
    }

    /**
     * @return the cash
     */
    public int getCash() {
        return cash;
    }

    /**
     * @param coins the coins to set
     */
    public void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * @return the coins
     */
    public int getCoins() {
        return coins;
    }

}
