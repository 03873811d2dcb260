package com.meta.xyx.bean;

import com.meta.xyx.bean.game.Game;

/**
 * One game's list entry; its cdnUrl names the full detail record.
 */
public class SinglePackageInfoBean extends BaseBean {
    private Game data;

    public Game getData() {
        return data;
    }
}
