/*
 * Stores a flat set of int, long and String values plus one nested LuckRedPackBean, which in turn
 * holds int and String values and a linked Game object. The getters and setters only store and
 * return what they are given, with no checks, defaults or copies. A field that is never set reads
 * as null, or as 0 for numbers.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.game.Game;

public class CollarRedClickBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int coinsOneDay;
    /**
     * A single nested object, not a list. getLuckRedPack returns this same reference, so changes
     * made through it show up here.
     */
    private LuckRedPackBean luckRedPack;
    private int num;
    /**
     * Kept as a long, unlike the int counters, so values beyond the int range fit.
     */
    private long downTime;
    private String luckNumber;
    private String returnType;

    public String getLuckNumber() {
        return luckNumber;
    }

    public void setLuckNumber(String luckNumber) {
        this.luckNumber = luckNumber;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public int getCoinsOneDay() {
        return coinsOneDay;
    }

    public void setCoinsOneDay(int coinsOneDay) {
        this.coinsOneDay = coinsOneDay;
    }

    public LuckRedPackBean getLuckRedPack() {
        return luckRedPack;
    }

    public void setLuckRedPack(LuckRedPackBean luckRedPack) {
        this.luckRedPack = luckRedPack;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    /**
     * Static nested class, so it can be built without a CollarRedClickBean instance.
     */
    public static class LuckRedPackBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int valueType;
        private int value;
        private String game_content;
        /**
         * ChangeContext and LuckContext start with a capital letter. Their lowercase setter
         * parameters therefore do not shadow them, and the setters can assign without this.
         */
        private String ChangeContext;
        /**
         * Holds a whole Game object rather than an id.
         */
        private Game gameLink;
        private String game_title;
        private String picUrl;
        private String LuckContext;

        public String getGame_content() {
            return game_content;
        }

        public void setGame_content(String game_content) {
            this.game_content = game_content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLuckContext() {
            return LuckContext;
        }

        public void setLuckContext(String luckContext) {
            LuckContext = luckContext;
        }

        public String getChangeContext() {
            return ChangeContext;
        }

        public void setChangeContext(String changeContext) {
            ChangeContext = changeContext;
        }

        public Game getGameLink() {
            return gameLink;
        }

        public void setGameLink(Game gameLink) {
            this.gameLink = gameLink;
        }

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public String getGame_title() {
            return game_title;
        }

        public void setGame_title(String game_title) {
            this.game_title = game_title;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }
}
