package com.meta.xyx.bean.more;

import com.meta.xyx.bean.BaseBean;
import com.meta.xyx.bean.game.Game;
import java.util.List;

/** One page of the "more" game list (common/moreList). */
public class MoreListBean extends BaseBean {
    private List<Game> data;

    public List<Game> getData() {
        return data;
    }
}
