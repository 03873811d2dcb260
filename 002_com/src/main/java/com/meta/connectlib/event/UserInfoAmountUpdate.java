/*
 * Plain mutable value object holding four int counters: an amount and a total each for cash and
 * for coin. The constructor sets all four together, and each setter changes one. Being ints, the
 * values are capped at 2147483647, and nothing checks their sign or range.
 */
package com.meta.connectlib.event;

public class UserInfoAmountUpdate {

    private int cashAmount;
    private int coinAmount;

    private int cashTotal;
    private int coinTotal;

    public UserInfoAmountUpdate(int cashAmount, int coinAmount, int cashTotal, int coinTotal) {
        this.cashAmount = cashAmount;
        this.coinAmount = coinAmount;
        this.cashTotal = cashTotal;
        this.coinTotal = coinTotal;
    }

    public int getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(int cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public int getCashTotal() {
        return cashTotal;
    }

    public void setCashTotal(int cashTotal) {
        this.cashTotal = cashTotal;
    }

    public int getCoinTotal() {
        return coinTotal;
    }

    public void setCoinTotal(int coinTotal) {
        this.coinTotal = coinTotal;
    }
}
