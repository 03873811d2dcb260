/*
 * Combines two inherited callback interfaces with a cover-tap event that receives the full cover
 * list and the tapped position.
 */
package com.meta.xyx.newdetail;

import com.meta.xyx.newdetail.bean.DetailImageOrVideoBean;

import java.util.List;

public interface IGameDetailCallback extends IGameDetailClickStartBtnCallback, IVideoViewProvider {

    /**
     * 点击游戏封面
     */
    void onClickGameCovers(List<DetailImageOrVideoBean> covers, int position);
}
