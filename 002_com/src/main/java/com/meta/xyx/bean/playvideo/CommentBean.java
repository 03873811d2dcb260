package com.meta.xyx.bean.playvideo;

import java.util.List;

/**
 * A page of a video's comments and how many it has in all.
 */
public class CommentBean {
    private int total;
    private List<CommentItemBean> list;

    public int getTotal() {
        return total;
    }

    public List<CommentItemBean> getList() {
        return list;
    }
}
