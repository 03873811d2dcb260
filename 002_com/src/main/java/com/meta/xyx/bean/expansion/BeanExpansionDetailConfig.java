/*
 * Models a nested result: the outer bean extends BaseBean and holds one DataBean, which carries
 * per-user counters plus two lists of row beans, MissionRankListBean and PointRankListBean. Every
 * member is a plain getter and setter pair with no validation, so ints and longs read 0 and
 * references read null until set. Callers reach rows by going through getData, then
 * getMissionRankList or getPointRankList, checking each step for null.
 */
package com.meta.xyx.bean.expansion;

import com.meituan.robust.ChangeQuickRedirect;
import com.meta.xyx.bean.BaseBean;

import java.util.List;

public class BeanExpansionDetailConfig extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData is called; getData does not substitute an empty DataBean, so callers must
     * null-check before reading any counter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance and holds no reference back to
     * BeanExpansionDetailConfig.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int missionRank;
        private int canWatchAd;
        private int watchedAd;
        private int todaysPoint;
        private int totalPoint;
        /**
         * userPlayTime and canAcquirePrize are long while the other counters are int; keep that
         * width when copying them, since narrowing to int would cut off values above 2147483647.
         */
        private long userPlayTime;
        private long canAcquirePrize;
        /**
         * Both lists are stored exactly as handed to the setter, with no copy and no empty-list
         * default, so a null or a list later changed by its owner passes straight through.
         */
        private List<MissionRankListBean> missionRankList;
        private List<PointRankListBean> pointRankList;

        public int getMissionRank() {
            return missionRank;
        }

        public void setMissionRank(int missionRank) {
            this.missionRank = missionRank;
        }

        public int getCanWatchAd() {
            return canWatchAd;
        }

        public void setCanWatchAd(int canWatchAd) {
            this.canWatchAd = canWatchAd;
        }

        public int getWatchedAd() {
            return watchedAd;
        }

        public void setWatchedAd(int watchedAd) {
            this.watchedAd = watchedAd;
        }

        public int getTodaysPoint() {
            return todaysPoint;
        }

        public void setTodaysPoint(int todaysPoint) {
            this.todaysPoint = todaysPoint;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public void setTotalPoint(int totalPoint) {
            this.totalPoint = totalPoint;
        }

        public long getUserPlayTime() {
            return userPlayTime;
        }

        public void setUserPlayTime(long userPlayTime) {
            this.userPlayTime = userPlayTime;
        }

        public long getCanAcquirePrize() {
            return canAcquirePrize;
        }

        public void setCanAcquirePrize(long canAcquirePrize) {
            this.canAcquirePrize = canAcquirePrize;
        }

        public List<MissionRankListBean> getMissionRankList() {
            return missionRankList;
        }

        public void setMissionRankList(List<MissionRankListBean> missionRankList) {
            this.missionRankList = missionRankList;
        }

        public List<PointRankListBean> getPointRankList() {
            return pointRankList;
        }

        public void setPointRankList(List<PointRankListBean> pointRankList) {
            this.pointRankList = pointRankList;
        }

        /**
         * One row of the mission rank list with four int fields; its missionRank is separate from
         * the DataBean field of the same name.
         */
        public static class MissionRankListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int classicId;
            private int missionRank;
            private int timeRank;
            private int honorPoint;

            public int getClassicId() {
                return classicId;
            }

            public void setClassicId(int classicId) {
                this.classicId = classicId;
            }

            public int getMissionRank() {
                return missionRank;
            }

            public void setMissionRank(int missionRank) {
                this.missionRank = missionRank;
            }

            public int getTimeRank() {
                return timeRank;
            }

            public void setTimeRank(int timeRank) {
                this.timeRank = timeRank;
            }

            public int getHonorPoint() {
                return honorPoint;
            }

            public void setHonorPoint(int honorPoint) {
                this.honorPoint = honorPoint;
            }
        }

        /**
         * One row of the point rank list; no ordering is enforced between point1 and point2, so a
         * row may hold point1 greater than point2.
         */
        public static class PointRankListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int point1;
            private int point2;
            private int prizePool;

            public int getPoint1() {
                return point1;
            }

            public void setPoint1(int point1) {
                this.point1 = point1;
            }

            public int getPoint2() {
                return point2;
            }

            public void setPoint2(int point2) {
                this.point2 = point2;
            }

            public int getPrizePool() {
                return prizePool;
            }

            public void setPrizePool(int prizePool) {
                this.prizePool = prizePool;
            }
        }
    }
}
