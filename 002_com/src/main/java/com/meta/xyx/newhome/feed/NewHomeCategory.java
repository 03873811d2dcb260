package com.meta.xyx.newhome.feed;

import com.meta.xyx.classify.bean.CollectBean;

import java.util.List;

/**
 * The category cell of the game-library feed.
 */
public class NewHomeCategory {
    public final List<CollectBean> list;

    public NewHomeCategory(List<CollectBean> list) {
        this.list = list;
    }
}
