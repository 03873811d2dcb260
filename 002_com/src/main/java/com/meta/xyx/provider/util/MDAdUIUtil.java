/*
 * Static helpers that retitle screens belonging to the ad SDK. The common-task and WeChat-task
 * helpers first pass the activity and one of the class-name constants to `isCheckActivity`, and
 * return early when it is false. They then take the activity's content layout and pass a fixed
 * title to `TitleBar.a` only when the first child is a `TitleBar`. The CPL helper does not check
 * the activity; it finds the bar by id instead.
 */
package com.meta.xyx.provider.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevia.sdk.mduisdk.customview.TitleBar;
import com.meta.xyx.R;

public class MDAdUIUtil extends BaseThreeActivityUtil {

    /**
     * Despite the names, these constants hold fully qualified activity class names, which the
     * helpers pass to `isCheckActivity`.
     */
    public static final String MD_AD_CPL_TASK_ACTIVITY_PACKAGE_NAME = "com.drabevia.sdk" +
            ".mduisdk.CplWebViewActivity";
    public static final String MD_AD_COMMON_TASK_ACTIVITY_PACKAGE_NAME = "com.drabevia.sdk.mduisdk"
            + ".TaskActivity";
    public static final String MD_AD_WX_TASK_ACTIVITY_PACKAGE_NAME = "com.drabevia.sdk.mduisdk" +
            ".WechatTaskSetActivity";


    /**
     * 改变猫大人 普通（应用试玩）任务 标题
     */
    public static void changeCommonTaskToolBarTitle(Activity activity) {
        if (!isCheckActivity(activity, MD_AD_COMMON_TASK_ACTIVITY_PACKAGE_NAME)) {
            return;
        }
        ViewGroup content = getActivityContentLayout(activity);
        if (content != null) {
            // This relies on the title bar being the content layout's first child; any other view
            // there leaves the title unchanged.
            View toolBarView = content.getChildAt(0);
            if (toolBarView instanceof TitleBar) {
                ((TitleBar) toolBarView).a("应用试玩任务");
            }
        }
    }

    /**
     * 修改 猫大人 微信任务 标题
     */
    public static void changeWXTaskToolBarTitle(Activity activity) {
        if (!isCheckActivity(activity, MD_AD_WX_TASK_ACTIVITY_PACKAGE_NAME)) {
            return;
        }
        ViewGroup content = getActivityContentLayout(activity);
        if (content != null) {
            View toolBarView = content.getChildAt(0);
            if (toolBarView instanceof TitleBar) {
                ((TitleBar) toolBarView).a("微信试玩任务");
            }
        }
    }

    public static void changeCplTaskToolBarTitle(Activity activity) {
        try {
            // A missing bar, or a missing second child (`getChildAt` returns null), ends in a
            // NullPointerException, which is caught and printed, so the call does nothing.
            TitleBar quTitleBar = (TitleBar) activity.findViewById(R.id.titlebar);
            ((TextView) quTitleBar.getChildAt(1)).setText(R.string.md_title_cpl);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

}
