/*
 * Holds a nested share-reward configuration as plain mutable objects with no logic beyond getters
 * and setters. The outer bean wraps a DataBean, which carries an ip string, an ordered key set and
 * a ConfigBean. ConfigBean groups three sibling beans that all have the same thirteen fields. Each
 * getter returns the stored value or reference, and each setter overwrites it, so callers share
 * the nested instances. Every level may be null and must be checked before reaching further down.
 */
package com.meta.xyx.split.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.LinkedHashSet;

/**
 * Adds one payload field to BaseBean. Until setData runs, getData returns null, so a chain like
 * getData().getConfig() throws on an unset bean.
 */
public class SplitMultistageShareBean extends BaseBean {

    /**
     * Robust patch hook declared on this class; none of the accessors shown here pass it to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference without altering the old instance, so any other holder
     * of that instance keeps its values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built on its own and holds no reference to an enclosing
     * SplitMultistageShareBean.
     */
    public static class DataBean {

        /**
         * Each nested class declares its own copy of this field; it is not shared with the
         * enclosing class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private ConfigBean config;
        private String ip;
        /**
         * LinkedHashSet keeps insertion order and drops duplicates. Adding "a", "b", "a" leaves
         * two entries, iterated as a then b.
         */
        private LinkedHashSet<String> keySet;

        /**
         * Returns null when no ip has been set; setIp stores any string without checking its
         * format.
         */
        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        /**
         * Returns the live set, not a copy, so adding or removing keys through the result changes
         * this bean.
         */
        public LinkedHashSet<String> getKeySet() {
            return keySet;
        }

        /**
         * Stores the caller's set by reference, so later changes to that set show through
         * getKeySet. Null is accepted.
         */
        public void setKeySet(LinkedHashSet<String> keySet) {
            this.keySet = keySet;
        }

        /**
         * Groups three reward configurations. Each one is set independently, so any of them may be
         * null while the others are present.
         */
        public static class ConfigBean {

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * A missing entry stays null; callers must test each of these three before reading its
             * counters.
             */
            private MissionBean mission;
            private LuckyCardBean luckyCard;
            private SignBean sign;

            public MissionBean getMission() {
                return mission;
            }

            public void setMission(MissionBean mission) {
                this.mission = mission;
            }

            public LuckyCardBean getLuckyCard() {
                return luckyCard;
            }

            public void setLuckyCard(LuckyCardBean luckyCard) {
                this.luckyCard = luckyCard;
            }

            public SignBean getSign() {
                return sign;
            }

            public void setSign(SignBean sign) {
                this.sign = sign;
            }

            /**
             * One of three classes with identical fields and accessors. They share no supertype,
             * so code that treats mission, luckyCard and sign alike has to handle each class
             * separately.
             */
            public static class MissionBean {

                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * The twelve int fields combine four prefixes (qqZone, qqGroup, wxFriend, wxGroup)
                 * with three suffixes (SharePrize, ShareFeedBackPrize, ShareMaxPrizeTimes). They
                 * are declared out of order, so match both prefix and suffix when editing one.
                 */
                private int qqZone_ShareMaxPrizeTimes;
                private int wxFriend_ShareFeedBackPrize;
                private int wxFriend_SharePrize;
                private int qqGroup_ShareFeedBackPrize;
                private int wxGroup_SharePrize;
                private int qqZone_ShareFeedBackPrize;
                private int wxGroup_ShareFeedBackPrize;
                /**
                 * The only non-int field, and the only one that starts as null rather than 0.
                 */
                private String type;
                private int wxFriend_ShareMaxPrizeTimes;
                private int qqGroup_SharePrize;
                private int qqZone_SharePrize;
                private int wxGroup_ShareMaxPrizeTimes;
                private int qqGroup_ShareMaxPrizeTimes;

                /**
                 * An unset int reads as 0, so a 0 here cannot be told apart from an explicit 0.
                 */
                public int getQqZone_ShareMaxPrizeTimes() {
                    return qqZone_ShareMaxPrizeTimes;
                }

                /**
                 * No range check: zero, negative or very large values are stored as passed.
                 */
                public void setQqZone_ShareMaxPrizeTimes(int qqZone_ShareMaxPrizeTimes) {
                    this.qqZone_ShareMaxPrizeTimes = qqZone_ShareMaxPrizeTimes;
                }

                public int getWxFriend_ShareFeedBackPrize() {
                    return wxFriend_ShareFeedBackPrize;
                }

                public void setWxFriend_ShareFeedBackPrize(int wxFriend_ShareFeedBackPrize) {
                    this.wxFriend_ShareFeedBackPrize = wxFriend_ShareFeedBackPrize;
                }

                public int getWxFriend_SharePrize() {
                    return wxFriend_SharePrize;
                }

                /**
                 * Writing one prefix's SharePrize leaves that prefix's FeedBackPrize and
                 * MaxPrizeTimes untouched; each counter is set on its own.
                 */
                public void setWxFriend_SharePrize(int wxFriend_SharePrize) {
                    this.wxFriend_SharePrize = wxFriend_SharePrize;
                }

                public int getQqGroup_ShareFeedBackPrize() {
                    return qqGroup_ShareFeedBackPrize;
                }

                public void setQqGroup_ShareFeedBackPrize(int qqGroup_ShareFeedBackPrize) {
                    this.qqGroup_ShareFeedBackPrize = qqGroup_ShareFeedBackPrize;
                }

                public int getWxGroup_SharePrize() {
                    return wxGroup_SharePrize;
                }

                public void setWxGroup_SharePrize(int wxGroup_SharePrize) {
                    this.wxGroup_SharePrize = wxGroup_SharePrize;
                }

                public int getQqZone_ShareFeedBackPrize() {
                    return qqZone_ShareFeedBackPrize;
                }

                public void setQqZone_ShareFeedBackPrize(int qqZone_ShareFeedBackPrize) {
                    this.qqZone_ShareFeedBackPrize = qqZone_ShareFeedBackPrize;
                }

                public int getWxGroup_ShareFeedBackPrize() {
                    return wxGroup_ShareFeedBackPrize;
                }

                public void setWxGroup_ShareFeedBackPrize(int wxGroup_ShareFeedBackPrize) {
                    this.wxGroup_ShareFeedBackPrize = wxGroup_ShareFeedBackPrize;
                }

                /**
                 * May return null, so a comparison should call equals on a constant string rather
                 * than on this value.
                 */
                public String getType() {
                    return type;
                }

                /**
                 * Any string, including null or empty, is stored unchanged.
                 */
                public void setType(String type) {
                    this.type = type;
                }

                public int getWxFriend_ShareMaxPrizeTimes() {
                    return wxFriend_ShareMaxPrizeTimes;
                }

                public void setWxFriend_ShareMaxPrizeTimes(int wxFriend_ShareMaxPrizeTimes) {
                    this.wxFriend_ShareMaxPrizeTimes = wxFriend_ShareMaxPrizeTimes;
                }

                public int getQqGroup_SharePrize() {
                    return qqGroup_SharePrize;
                }

                public void setQqGroup_SharePrize(int qqGroup_SharePrize) {
                    this.qqGroup_SharePrize = qqGroup_SharePrize;
                }

                public int getQqZone_SharePrize() {
                    return qqZone_SharePrize;
                }

                public void setQqZone_SharePrize(int qqZone_SharePrize) {
                    this.qqZone_SharePrize = qqZone_SharePrize;
                }

                public int getWxGroup_ShareMaxPrizeTimes() {
                    return wxGroup_ShareMaxPrizeTimes;
                }

                public void setWxGroup_ShareMaxPrizeTimes(int wxGroup_ShareMaxPrizeTimes) {
                    this.wxGroup_ShareMaxPrizeTimes = wxGroup_ShareMaxPrizeTimes;
                }

                public int getQqGroup_ShareMaxPrizeTimes() {
                    return qqGroup_ShareMaxPrizeTimes;
                }

                public void setQqGroup_ShareMaxPrizeTimes(int qqGroup_ShareMaxPrizeTimes) {
                    this.qqGroup_ShareMaxPrizeTimes = qqGroup_ShareMaxPrizeTimes;
                }
            }

            /**
             * Same twelve counters plus type as MissionBean, declared in the same order. They are
             * held in a separate class, so luckyCard values can differ from mission values.
             */
            public static class LuckyCardBean {

                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Starts at 0 like every int field here until its setter runs.
                 */
                private int qqZone_ShareMaxPrizeTimes;
                private int wxFriend_ShareFeedBackPrize;
                private int wxFriend_SharePrize;
                private int qqGroup_ShareFeedBackPrize;
                private int wxGroup_SharePrize;
                private int qqZone_ShareFeedBackPrize;
                private int wxGroup_ShareFeedBackPrize;
                private String type;
                private int wxFriend_ShareMaxPrizeTimes;
                private int qqGroup_SharePrize;
                private int qqZone_SharePrize;
                private int wxGroup_ShareMaxPrizeTimes;
                private int qqGroup_ShareMaxPrizeTimes;

                /**
                 * Reads only this LuckyCardBean's value; the same-named field in MissionBean or
                 * SignBean is a separate field.
                 */
                public int getQqZone_ShareMaxPrizeTimes() {
                    return qqZone_ShareMaxPrizeTimes;
                }

                /**
                 * Overwrites the previous value with no check against the matching SharePrize or
                 * FeedBackPrize.
                 */
                public void setQqZone_ShareMaxPrizeTimes(int qqZone_ShareMaxPrizeTimes) {
                    this.qqZone_ShareMaxPrizeTimes = qqZone_ShareMaxPrizeTimes;
                }

                public int getWxFriend_ShareFeedBackPrize() {
                    return wxFriend_ShareFeedBackPrize;
                }

                public void setWxFriend_ShareFeedBackPrize(int wxFriend_ShareFeedBackPrize) {
                    this.wxFriend_ShareFeedBackPrize = wxFriend_ShareFeedBackPrize;
                }

                public int getWxFriend_SharePrize() {
                    return wxFriend_SharePrize;
                }

                public void setWxFriend_SharePrize(int wxFriend_SharePrize) {
                    this.wxFriend_SharePrize = wxFriend_SharePrize;
                }

                public int getQqGroup_ShareFeedBackPrize() {
                    return qqGroup_ShareFeedBackPrize;
                }

                public void setQqGroup_ShareFeedBackPrize(int qqGroup_ShareFeedBackPrize) {
                    this.qqGroup_ShareFeedBackPrize = qqGroup_ShareFeedBackPrize;
                }

                public int getWxGroup_SharePrize() {
                    return wxGroup_SharePrize;
                }

                public void setWxGroup_SharePrize(int wxGroup_SharePrize) {
                    this.wxGroup_SharePrize = wxGroup_SharePrize;
                }

                public int getQqZone_ShareFeedBackPrize() {
                    return qqZone_ShareFeedBackPrize;
                }

                public void setQqZone_ShareFeedBackPrize(int qqZone_ShareFeedBackPrize) {
                    this.qqZone_ShareFeedBackPrize = qqZone_ShareFeedBackPrize;
                }

                public int getWxGroup_ShareFeedBackPrize() {
                    return wxGroup_ShareFeedBackPrize;
                }

                public void setWxGroup_ShareFeedBackPrize(int wxGroup_ShareFeedBackPrize) {
                    this.wxGroup_ShareFeedBackPrize = wxGroup_ShareFeedBackPrize;
                }

                /**
                 * Null until setType runs, independent of the type values held by the sibling
                 * beans.
                 */
                public String getType() {
                    return type;
                }

                /**
                 * Stores the reference as given; no normalisation or trimming is applied.
                 */
                public void setType(String type) {
                    this.type = type;
                }

                public int getWxFriend_ShareMaxPrizeTimes() {
                    return wxFriend_ShareMaxPrizeTimes;
                }

                public void setWxFriend_ShareMaxPrizeTimes(int wxFriend_ShareMaxPrizeTimes) {
                    this.wxFriend_ShareMaxPrizeTimes = wxFriend_ShareMaxPrizeTimes;
                }

                public int getQqGroup_SharePrize() {
                    return qqGroup_SharePrize;
                }

                public void setQqGroup_SharePrize(int qqGroup_SharePrize) {
                    this.qqGroup_SharePrize = qqGroup_SharePrize;
                }

                public int getQqZone_SharePrize() {
                    return qqZone_SharePrize;
                }

                public void setQqZone_SharePrize(int qqZone_SharePrize) {
                    this.qqZone_SharePrize = qqZone_SharePrize;
                }

                public int getWxGroup_ShareMaxPrizeTimes() {
                    return wxGroup_ShareMaxPrizeTimes;
                }

                public void setWxGroup_ShareMaxPrizeTimes(int wxGroup_ShareMaxPrizeTimes) {
                    this.wxGroup_ShareMaxPrizeTimes = wxGroup_ShareMaxPrizeTimes;
                }

                /**
                 * Returns 0 for a bean whose counter was never assigned.
                 */
                public int getQqGroup_ShareMaxPrizeTimes() {
                    return qqGroup_ShareMaxPrizeTimes;
                }

                public void setQqGroup_ShareMaxPrizeTimes(int qqGroup_ShareMaxPrizeTimes) {
                    this.qqGroup_ShareMaxPrizeTimes = qqGroup_ShareMaxPrizeTimes;
                }
            }

            /**
             * Third copy of the same field layout, reached through ConfigBean's sign entry.
             */
            public static class SignBean {

                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Default 0 applies here too; the class has no constructor that sets other values.
                 */
                private int qqZone_ShareMaxPrizeTimes;
                private int wxFriend_ShareFeedBackPrize;
                private int wxFriend_SharePrize;
                private int qqGroup_ShareFeedBackPrize;
                private int wxGroup_SharePrize;
                private int qqZone_ShareFeedBackPrize;
                private int wxGroup_ShareFeedBackPrize;
                private String type;
                private int wxFriend_ShareMaxPrizeTimes;
                private int qqGroup_SharePrize;
                private int qqZone_SharePrize;
                private int wxGroup_ShareMaxPrizeTimes;
                private int qqGroup_ShareMaxPrizeTimes;

                /**
                 * Plain read of the stored int; the value is not derived from the other counters.
                 */
                public int getQqZone_ShareMaxPrizeTimes() {
                    return qqZone_ShareMaxPrizeTimes;
                }

                /**
                 * A negative value is kept as is; nothing here clamps it to zero.
                 */
                public void setQqZone_ShareMaxPrizeTimes(int qqZone_ShareMaxPrizeTimes) {
                    this.qqZone_ShareMaxPrizeTimes = qqZone_ShareMaxPrizeTimes;
                }

                public int getWxFriend_ShareFeedBackPrize() {
                    return wxFriend_ShareFeedBackPrize;
                }

                public void setWxFriend_ShareFeedBackPrize(int wxFriend_ShareFeedBackPrize) {
                    this.wxFriend_ShareFeedBackPrize = wxFriend_ShareFeedBackPrize;
                }

                public int getWxFriend_SharePrize() {
                    return wxFriend_SharePrize;
                }

                public void setWxFriend_SharePrize(int wxFriend_SharePrize) {
                    this.wxFriend_SharePrize = wxFriend_SharePrize;
                }

                public int getQqGroup_ShareFeedBackPrize() {
                    return qqGroup_ShareFeedBackPrize;
                }

                public void setQqGroup_ShareFeedBackPrize(int qqGroup_ShareFeedBackPrize) {
                    this.qqGroup_ShareFeedBackPrize = qqGroup_ShareFeedBackPrize;
                }

                public int getWxGroup_SharePrize() {
                    return wxGroup_SharePrize;
                }

                public void setWxGroup_SharePrize(int wxGroup_SharePrize) {
                    this.wxGroup_SharePrize = wxGroup_SharePrize;
                }

                public int getQqZone_ShareFeedBackPrize() {
                    return qqZone_ShareFeedBackPrize;
                }

                public void setQqZone_ShareFeedBackPrize(int qqZone_ShareFeedBackPrize) {
                    this.qqZone_ShareFeedBackPrize = qqZone_ShareFeedBackPrize;
                }

                public int getWxGroup_ShareFeedBackPrize() {
                    return wxGroup_ShareFeedBackPrize;
                }

                public void setWxGroup_ShareFeedBackPrize(int wxGroup_ShareFeedBackPrize) {
                    this.wxGroup_ShareFeedBackPrize = wxGroup_ShareFeedBackPrize;
                }

                /**
                 * Returns null until setType is called on this SignBean.
                 */
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getWxFriend_ShareMaxPrizeTimes() {
                    return wxFriend_ShareMaxPrizeTimes;
                }

                public void setWxFriend_ShareMaxPrizeTimes(int wxFriend_ShareMaxPrizeTimes) {
                    this.wxFriend_ShareMaxPrizeTimes = wxFriend_ShareMaxPrizeTimes;
                }

                public int getQqGroup_SharePrize() {
                    return qqGroup_SharePrize;
                }

                public void setQqGroup_SharePrize(int qqGroup_SharePrize) {
                    this.qqGroup_SharePrize = qqGroup_SharePrize;
                }

                /**
                 * Independent of the QqZone FeedBackPrize and MaxPrizeTimes fields in this class;
                 * each counter is read on its own.
                 */
                public int getQqZone_SharePrize() {
                    return qqZone_SharePrize;
                }

                public void setQqZone_SharePrize(int qqZone_SharePrize) {
                    this.qqZone_SharePrize = qqZone_SharePrize;
                }

                public int getWxGroup_ShareMaxPrizeTimes() {
                    return wxGroup_ShareMaxPrizeTimes;
                }

                public void setWxGroup_ShareMaxPrizeTimes(int wxGroup_ShareMaxPrizeTimes) {
                    this.wxGroup_ShareMaxPrizeTimes = wxGroup_ShareMaxPrizeTimes;
                }

                public int getQqGroup_ShareMaxPrizeTimes() {
                    return qqGroup_ShareMaxPrizeTimes;
                }

                /**
                 * Last setter of the layout: it overwrites the stored count, and nothing here
                 * checks the value against the prize fields.
                 */
                public void setQqGroup_ShareMaxPrizeTimes(int qqGroup_ShareMaxPrizeTimes) {
                    this.qqGroup_ShareMaxPrizeTimes = qqGroup_ShareMaxPrizeTimes;
                }
            }
        }
    }
}
