package com.meta.xyx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.PublicInterfaceDataManager;
import com.meta.xyx.provider.router.HomeRouter;
import com.meta.xyx.toggle.ToggleControl;

/**
 * Opens a game's detail ("info": the MetaAppInfo). The toggle control_game_detail_ui picks the old
 * page (0) or the new one (1), and control_game_detail_recommend the new page with its recommend tab.
 */
public class ActivityGotoUtil {

    /**
     * The detail intent. isMustBackMain: back goes to the home; isContinue: the page starts the game
     * at once (action "Continue"); isYouji: the page shows its challenge tabs; isNewTask: a new task.
     */
    public static Intent getDetailActivity(Context context, MetaAppInfo info, boolean isMustBackMain,
                                           boolean isContinue, boolean isYouji, boolean isNewTask) {
        // By name, as HomeRouter does: the detail screens use many areas' classes.
        String page = "com.meta.xyx.detail.AppDetailActivity";
        if (ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_UI, 0) == 1) {
            page = ToggleControl.getValue(ToggleControl.CONTROL_GAME_DETAIL_RECOMMEND, 0) == 1
                    ? "com.meta.xyx.newdetail.GameDetailActivity" : "com.meta.xyx.newdetail.AppNewDetailActivity";
        }
        Intent intent = new Intent().setClassName(context, page);
        intent.putExtra("info", info);
        intent.putExtra("isMustBackMain", isMustBackMain);
        intent.putExtra("Youji", isYouji);
        if (isContinue) {
            intent.setAction("Continue");
        }
        if (isNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void gotoDetailActivity(Context context, MetaAppInfo info) {
        gotoDetailActivity(context, info, false, false);
    }

    /** From outside the game screens (web pages, messages): back goes to the home. */
    public static void gotoDetailActivity(Context context, MetaAppInfo info, boolean isMustBackMain) {
        gotoDetailActivity(context, info, isMustBackMain, false);
    }

    /** From a list row; the position only tells where the game stood. */
    public static void gotoDetailActivity(Context context, MetaAppInfo info, int position) {
        gotoDetailActivity(context, info);
    }

    /** From a game's floating menu: back returns to that game. */
    public static void gotoDetailActivity(Context context, MetaAppInfo info, String backGameId) {
        context.startActivity(getDetailActivity(context, info, false, false, false, false).putExtra("backGameId", backGameId));
    }

    public static void gotoDetailActivity(Context context, MetaAppInfo info, boolean isMustBackMain, boolean isContinue) {
        gotoDetailActivity(context, info, isMustBackMain, isContinue, false);
    }

    public static void gotoDetailActivity(Context context, MetaAppInfo info, boolean isMustBackMain, boolean isContinue,
                                          boolean isYouji) {
        if (!TextUtils.isEmpty(info.apkUrl) || TextUtils.isEmpty(info.getCdnUrl())) {
            context.startActivity(getDetailActivity(context, info, isMustBackMain, isContinue, isYouji, false));
            return;
        }
        // A list row holds the game's summary only: its whole record (download address, rating, pictures) comes first.
        PublicInterfaceDataManager.getMetaAppInfoCompat(info.getCdnUrl(), info.getGid(), info.packageName,
                new PublicInterfaceDataManager.Callback<MetaAppInfo>() {
                    @Override
                    public void success(MetaAppInfo record) {
                        context.startActivity(getDetailActivity(context, record, isMustBackMain, isContinue, isYouji, false));
                    }

                    @Override
                    public void failed(ErrorMessage error) {
                        context.startActivity(getDetailActivity(context, info, isMustBackMain, isContinue, isYouji, false));
                    }
                });
    }

    public static void gotoDetailActivityFromHomeActivity(Context context, MetaAppInfo info, boolean isMustBackMain,
                                                          boolean isContinue) {
        gotoDetailActivity(context, info, isMustBackMain, isContinue);
    }

    /** The login is no longer valid: forget the user and open the home. */
    public static void gotoHomeActivityAndLogout(Activity activity) {
        MetaUserUtil.outLogin();
        HomeRouter.routeToHome(activity);
    }
}
