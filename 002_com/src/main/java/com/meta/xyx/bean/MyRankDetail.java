/*
 * Holds the current user's leaderboard entry (nickname, portrait, points, rank and a title)
 * together with the ranking list itself. It is a plain mutable holder with no logic.
 */
package com.meta.xyx.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 *     排行榜个人信息详情
 */

public class MyRankDetail {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String myNickname;
    private String myPortrait;
    /**
     * Points are a long, so totals beyond the int range fit without overflow.
     */
    private long myPoints;
    private int myRank;
    private String rankTitle;
    /**
     * A raw List: the element type is not fixed here, so readers must cast each entry themselves.
     */
    private List rankList;

    public String getMyNickname() {
        return myNickname;
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public String getMyPortrait() {
        return myPortrait;
    }

    public void setMyPortrait(String myPortrait) {
        this.myPortrait = myPortrait;
    }

    public long getMyPoints() {
        return myPoints;
    }

    public void setMyPoints(long myPoints) {
        this.myPoints = myPoints;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public String getRankTitle() {
        return rankTitle;
    }

    public void setRankTitle(String rankTitle) {
        this.rankTitle = rankTitle;
    }

    public List getRankList() {
        return rankList;
    }

    public void setRankList(List rankList) {
        this.rankList = rankList;
    }

}
