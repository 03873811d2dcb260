package com.meta.xyx.bean;

/**
 * One game of this week's challenge: its prize pool (fen) and how many play it.
 */
public class ChallengeList implements com.meta.xyx.bean.playvideo.MoreItemType {
    private long gameId;
    private String packageName;
    private String appName;
    private String iconUrl;
    private String cdnUrl;
    private long prize;
    private int players;
    private int position;

    public long getGameId() {
        return gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public long getPrize() {
        return prize;
    }

    public int getPlayers() {
        return players;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getViewType() {
        return TYPE_CHALLENGE;
    }
}
