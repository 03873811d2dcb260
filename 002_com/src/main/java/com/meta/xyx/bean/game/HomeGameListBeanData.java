/*
 * Holds two lists of Game, common and personal, through plain accessors. It has no Gson
 * annotations, so any Gson mapping binds both lists by field name.
 */
package com.meta.xyx.bean.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeGameListBeanData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either list stays null when its key is absent, and the getters return the held lists, not
     * copies.
     */
    private List<Game> common;
    private List<Game> personal;

    public void setCommon(List<Game> common) {
        this.common = common;
    }

    public List<Game> getCommon() {
        return common;
    }

    public void setPersonal(List<Game> personal) {
        this.personal = personal;
    }

    public List<Game> getPersonal() {
        return personal;
    }
}
