package com.meta.xyx.newdetail.viewmanager;

import com.meta.xyx.bean.home.CommentMessageBeanComments;

import java.util.List;

/**
 * A page of a game's comments, or why it could not be had.
 */
public interface DetailCommentDataCallback {
    void getCommentData(List<CommentMessageBeanComments> data);

    void getCommentDataFailed(String failedMsg);
}
