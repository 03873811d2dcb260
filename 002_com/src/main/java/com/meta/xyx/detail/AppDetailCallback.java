package com.meta.xyx.detail;

import com.meta.xyx.bean.home.CommentMessageBeanComments;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * What AppDetailViewManager hands back to the detail screen.
 */
public interface AppDetailCallback {
    void fetchCommentSuccess(List<CommentMessageBeanComments> list);

    void fetchCommentFailed();

    void youLikeInfo(List<MetaAppInfo> list);
}
