/*
 * Carries the fields of a single comment entry through plain getters and setters, such as the
 * nickname, portrait, content, score, timestamps and links. Its values arrive as strings, so any
 * numeric or date handling belongs to the caller.
 */
package com.meta.xyx.bean.home;

import com.meituan.robust.ChangeQuickRedirect;

public class CommentMessageBeanComments {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the only field with a non-default start value: each new entry begins at 2 until
     * setMaxLine changes it. No range is enforced, so zero or negative values are kept as given.
     */
    private int maxLine = 2;
    private String VersionCode;
    /**
     * Timestamp, Score and DownloadTime are held as text, and nothing here parses or validates
     * them, so each can be null or any string.
     */
    private String Timestamp;
    private String Score;
    private String ParentUrl;
    private String Url;
    private String PackageName;
    private String DownloadTime;
    private String NickName;
    private String Content;
    /**
     * Defaults to 0 when never set, so this class alone cannot tell 0 apart from a missing id.
     */
    private int id;
    private String Portrait;

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getDownloadTime() {
        return DownloadTime;
    }

    public void setDownloadTime(String DownloadTime) {
        this.DownloadTime = DownloadTime;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getParentUrl() {
        return ParentUrl;
    }

    public void setParentUrl(String ParentUrl) {
        this.ParentUrl = ParentUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
