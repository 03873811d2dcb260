/*
 * Holds a response whose data field carries a nested record of reward numbers (gold, multiplys,
 * showGold, showCash, show, cash), with plain getters and setters and a toString for logging. Gson
 * can fill the nested record because its field names match the JSON keys. Both toString methods
 * and objectFromData first ask Robust's PatchProxy whether a replacement is registered for that
 * method id. If one is, they return the replacement's result instead of running the body.
 */
package com.meta.xyx.newfloatball.data;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.BaseBean;

public class NewFloatBallRewawrd extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until set or deserialized, and toString then prints data=null.
     */
    private NewFloatBallRewawrdBean data;

    public NewFloatBallRewawrdBean getData() {
        return data;
    }

    public void setData(NewFloatBallRewawrdBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6290, null, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6290, null, String.class);
        }
        return "NewFloatBallRewawrd{" +
                "data=" + data +
                '}';
    }

    /**
     * This is an inner (non-static) class, so creating one from Java code needs an enclosing
     * NewFloatBallRewawrd instance.
     */
    public class NewFloatBallRewawrdBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Parses str into a new object and leaves this one unchanged, so the receiver is only a
         * way to call the method. Gson returns null for a null or empty str and throws
         * JsonSyntaxException on malformed JSON.
         */
        public NewFloatBallRewawrdBean objectFromData(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, 6291, new Class[]{String.class}, NewFloatBallRewawrdBean.class)) {
                return (NewFloatBallRewawrdBean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, 6291, new Class[]{String.class}, NewFloatBallRewawrdBean.class);
            }

            return new Gson().fromJson(str, NewFloatBallRewawrdBean.class);
        }

        /**
         * Field names double as the JSON keys Gson reads, and a key missing from the input leaves
         * its field at 0 or 0.0.
         */
        private int gold;
        private int multiplys;
        private int showGold;
        private double showCash;
        private int show;
        private double cash;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getMultiplys() {
            return multiplys;
        }

        public void setMultiplys(int multiplys) {
            this.multiplys = multiplys;
        }

        public int getShowGold() {
            return showGold;
        }

        public void setShowGold(int showGold) {
            this.showGold = showGold;
        }

        public double getShowCash() {
            return showCash;
        }

        public void setShowCash(double showCash) {
            this.showCash = showCash;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public double getCash() {
            return cash;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6292, null, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6292, null, String.class);
            }
            return "NewFloatBallRewawrdBean{" +
                    "gold=" + gold +
                    ", multiplys=" + multiplys +
                    ", showGold=" + showGold +
                    ", showCash=" + showCash +
                    ", show=" + show +
                    ", cash=" + cash +
                    '}';
        }
    }
}
