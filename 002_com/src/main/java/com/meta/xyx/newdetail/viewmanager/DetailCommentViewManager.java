package com.meta.xyx.newdetail.viewmanager;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.home.CommentMessageBean;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the comments of a game page by page for the detail's comment tab.
 */
public class DetailCommentViewManager {
    private final DetailCommentDataCallback mCallback;

    public DetailCommentViewManager(DetailCommentDataCallback callback) {
        mCallback = callback;
    }

    public void getCommentData(String packageName, int pageNum, int pageSize) {
        Map<String, String> param = new HashMap<>();
        param.put("packageName", packageName);
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageNum", String.valueOf(pageNum));
        InterfaceDataManager.getComment(param, new InterfaceDataManager.Callback<CommentMessageBean>() {
            @Override
            public void success(CommentMessageBean bean) {
                mCallback.getCommentData(bean == null || bean.getComments() == null
                        ? new ArrayList<>() : ListUtils.asList(bean.getComments()));
            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                mCallback.getCommentDataFailed(errorMessage == null ? "评论加载失败" : errorMessage.getMsg());
            }
        });
    }
}
