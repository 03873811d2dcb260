package com.meta.xyx.newdetail.viewmanager;

import com.meta.xyx.bean.DispatcherGameListInfo;
import com.meta.xyx.bean.model.MetaAppInfo;

import java.util.List;

/**
 * The lists GameDetailViewManager loads for the detail screen.
 */
public interface GameDetailDataCallback {
    void getMayLikeData(List<MetaAppInfo> list);

    void getDispatchGameList(List<DispatcherGameListInfo.GameBean> list);
}
