/*
 * Plain mutable holder for six values: a bingo flag, three int amounts (bonus, prize, bigPrize)
 * and two type strings. Each has a direct getter and setter with no checks, so unset ints read 0
 * and unset strings null.
 */
package com.meta.xyx.bean.lucky;

import com.meituan.robust.ChangeQuickRedirect;

public class LuckyResultData {
    /**
     * Patch slot for PatchProxy; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int bonus;

    private String prizeType;

    private int prize;

    private boolean bingo;

    private String bonusType;

    private int bigPrize;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public boolean isBingo() {
        return bingo;
    }

    public void setBingo(boolean bingo) {
        this.bingo = bingo;
    }

    public String getBonusType() {
        return bonusType;
    }

    public void setBonusType(String bonusType) {
        this.bonusType = bonusType;
    }

    public int getBigPrize() {
        return bigPrize;
    }

    public void setBigPrize(int bigPrize) {
        this.bigPrize = bigPrize;
    }
}
