/*
 * Holds one personal-center entry: a type code saying which function it is, a label, a drawable
 * resource id and a message count. AdapterFunctionRecyclerView reads desc, imgSrc and countMessage
 * to draw a row and hands the whole bean back on a tap. All fields are plain mutable state with no
 * checks.
 */
package com.meta.xyx.viewimpl.personalcenter.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 存储个人中心数据
 */

public class BeanFunction {

    /**
     * Distinct codes 1 to 11 for the type field. Click handlers can tell entries apart by these
     * instead of by position.
     */
    public final static int PERSONAL_GAME = 1;
    public final static int PERSOANL_TASK = 2;
    public final static int PERSONAL_CLEAN_CACHE = 3;
    public final static int PERSONAL_PASSWORD_RED_PACKET = 4;
    public final static int PERSONAL_ACCOUNT_MANAGER = 5;
    public final static int PERSONAL_REWARD_FOR_FEED = 6;
    public final static int PERSONAL_COMMON_ISSUES = 7;
    public final static int PERSONAL_HELP = 8;
    public final static int PERSONAL_CHECK_UPDATE = 9;
    public final static int PERSONAL_SPLIT = 10;//separator line
    public final static int PERSONAL_CLOUD_ARCHIVE = 11;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private String desc;
    /**
     * Drawable resource id passed straight to ImageView.setImageResource.
     */
    private int imgSrc;
    /**
     * A negative value hides the badge, zero shows it empty, and a positive value shows the
     * number.
     */
    private int countMessage ;

    public BeanFunction(int type, String desc, int imgSrc, int countMessage) {
        this.type = type;
        this.desc = desc;
        this.imgSrc = imgSrc;
        this.countMessage = countMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }


    public int getImgSrc() {
        return imgSrc;
    }

    public void setCountMessage(int countMessage) {
        this.countMessage = countMessage;
    }

    public int getCountMessage() {
        return countMessage;
    }
}
