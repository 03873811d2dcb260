/*
 * Holds one page of comments for an app package: an array of comment entries together with the
 * paging values pageNum and pageSize and an end flag. Each value has a plain getter and setter
 * with no checks.
 */
package com.meta.xyx.bean.home;

import com.meituan.robust.ChangeQuickRedirect;

public class CommentMessageBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setComments runs, and the array is stored as given.
     */
    private CommentMessageBeanComments[] comments;
    private int pageSize;
    private boolean end;
    private String packageName;
    private int pageNum;

    public CommentMessageBeanComments[] getComments() {
        return comments;
    }

    public void setComments(CommentMessageBeanComments[] comments) {
        this.comments = comments;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean getEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
