/*
 * Describes one menu entry: a display name, a drawable resource id for its icon, and an int kind
 * drawn from the TYPE_ constants.
 */
package com.meta.xyx.newuser.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BeanNewUserMenu {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kinds run from 0 to 7; nothing here checks that type is one of them.
     */
    public static final int TYPE_MY_GAME = 0;
    public static final int TYPE_MY_PACK = 1;
    public static final int TYPE_MARKET = 2;
    public static final int TYPE_RED_PACK = 3;
    public static final int TYPE_ACCOUNT = 4;
    public static final int TYPE_CLEAR = 5;
    public static final int TYPE_QUESTION = 6;
    public static final int TYPE_CHECK_UPDATE = 7;

    private String menuName;
    private int menuResIcon;
    private int type;

    /**
     * Leaves type at its default of 0, which equals TYPE_MY_GAME. So getType cannot tell entries
     * built this way apart from real my-game entries.
     */
    public BeanNewUserMenu(String menuName, int menuResIcon) {
        this.menuName = menuName;
        this.menuResIcon = menuResIcon;
    }
    public BeanNewUserMenu(String menuName, int menuResIcon,int type) {
        this.menuName = menuName;
        this.menuResIcon = menuResIcon;
        this.type = type;
    }


    public String getMenuName() {
        return menuName;
    }

    public int getMenuResIcon() {
        return menuResIcon;
    }

    public int getType() {
        return type;
    }
}
