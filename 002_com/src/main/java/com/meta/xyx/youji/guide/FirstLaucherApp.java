/*
 * Drives two newbie guide flows whose progress is stored as ints in SharedPrefUtil, with -1
 * counted as finished. showFirstView reads GUIDE_GAME_INDEX after a 2-second delay and shows game
 * step one, which chains step two through its callback, or step two alone; the step views advance
 * the stored index themselves. showCardVGuideiew reads GUIDE_CARD_INDEX and moves one stage per
 * call through card, login, double-color-ball and list. Both methods return early while
 * LockLocationUtil reports a lock, and the isFinish methods only test for -1.
 */
package com.meta.xyx.youji.guide;

import android.app.Activity;

import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.permission.MetaPermission;
import com.meta.xyx.provider.router.ActivityRouter;
import com.meta.xyx.provider.router.LoginRouter;
import com.meta.xyx.scratchers.event.GuideClickTwoColorBall;
import com.meta.xyx.scratchers.event.ScratcherGuideFinishEvent;
import com.meta.xyx.scratchers.event.ScrollScratchListEvent;
import com.meta.xyx.utils.LockLocationUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.threadpool.MetaRunnable;
import com.meta.xyx.utils.threadpool.MetaThreadUtil;
import com.meta.xyx.youji.YoujiActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 新手引导流程控制
 */
public class FirstLaucherApp {

    /**
     * Stages of GUIDE_CARD_INDEX; each call to showCardVGuideiew acts on the current stage and
     * usually stores the next one.
     */
    public static final int BAIDU_GUIDE_CARD = 0;
    public static final int BAIDU_GUIDE_LOGIN = 1;
    public static final int BAIDU_GUIDE_DOUBLE_COLOR = 2;
    public static final int BAIDU_GUIDE_LIST = 3;
    /**
     * GUIDE_GAME_INDEX is the same key that the two game guide step classes write when they
     * appear.
     */
    public static final String GUIDE_CARD_INDEX = "guide_card_index";
    public static final String GUIDE_GAME_INDEX = "guide_game_index";


    public static void showFirstView(YoujiActivity context) {

        if (LockLocationUtil.isLockLocation()) {
            return;
        }

        if (context == null) {
            return;
        }
        // The delayed task is posted only when the activity is a LifecycleProvider; otherwise
        // nothing is shown.
        if (context instanceof LifecycleProvider) {
            MetaThreadUtil.postDelayMainThread(context, 2000, new MetaRunnable() {
                @Override
                public void metaRun() {
                    // The index is read when the task runs, 2000 ms later. 0 shows step one, then
                    // step two through the callback; 1 shows step two only; other values, such as
                    // the 2 that step two stores, show nothing.
                    int guideIndex = SharedPrefUtil.getInt(GUIDE_GAME_INDEX, 0);
                    if (LogUtil.isLog()) {
                        LogUtil.d("NANXUAN_GUIDE", "showFirstViewx:" + guideIndex);
                    }
                    if (guideIndex == -1) {
                        return;
                    }
                    if (guideIndex == 0) {
                        GameGuideViewStepOne.show(context, () -> GameGuideViewStepTwo.show(context));
                    } else if (guideIndex == 1) {
                        GameGuideViewStepTwo.show(context);
                    }
                }
            });
        }

    }


    public static void showCardVGuideiew(Activity context) {
        if (LockLocationUtil.isLockLocation()) {
            return;
        }
        int index = SharedPrefUtil.getInt(GUIDE_CARD_INDEX, 0);
        if (LogUtil.isLog()) {
            LogUtil.d("NANXUAN_GUIDE", "index:" + index);
        }
        if (index == -1) {
            return;
        }
        // Stage 0 opens the scratch card screen and stores stage 1 at once, so the next call
        // handles login.
        if (index == BAIDU_GUIDE_CARD) {
            ActivityRouter.startScratchCardActivity(true, context);
            SharedPrefUtil.saveInt(GUIDE_CARD_INDEX, BAIDU_GUIDE_LOGIN);
        } else if (index == BAIDU_GUIDE_LOGIN) {
            // Not logged in, or logged in as guest: permissions come first, and if they were
            // missing the stage stays 1 so a later call retries.
            if (!MetaUserUtil.isLogin() || MetaUserUtil.isGuestLogin()) {
                if (LogUtil.isLog()) {
                    LogUtil.d("NANXUAN_GUIDE", "isGuestLogin:");
                }
                if (requestPermission(context)) {
                    return;
                }
                // Stage 2 is stored right after login is launched, without waiting for its result.
                LoginRouter.login(context, "login_type_index_tea_room");
                SharedPrefUtil.saveInt(GUIDE_CARD_INDEX, BAIDU_GUIDE_DOUBLE_COLOR);

            } else { //如果已经登录
                if (LogUtil.isLog()) {
                    LogUtil.d("NANXUAN_GUIDE", "guideDoubleColorBall:");
                }
                // Already logged in: the same permission gate, then guideDoubleColorBall moves
                // straight to stage 3, skipping stage 2.
                if (requestPermission(context)) {
                    return;
                }
                guideDoubleColorBall();
            }
        } else if (index == BAIDU_GUIDE_DOUBLE_COLOR) {
            guideDoubleColorBall();
        } else if (index == BAIDU_GUIDE_LIST) {
            EventBus.getDefault().postSticky(new ScratcherGuideFinishEvent());
            EventBus.getDefault().postSticky(new ScrollScratchListEvent());
        }

    }

    /**
     * Returns true when the permissions were missing and a runtime request was started, telling
     * callers to stop this step; returns false when they are already granted.
     */
    private static boolean requestPermission(Activity context) {
        if (!MetaPermission.hasPermissions(context, MetaPermission.EXTERNAL_STORAGE_AND_READ_PHONE_STATE)) {
            MetaPermission.with(context).runtime().permissions(MetaPermission.EXTERNAL_STORAGE_AND_READ_PHONE_STATE)
                    .start();
            return true;
        }
        return false;
    }

    private static void guideDoubleColorBall() {
        // A plain post reaches only subscribers registered at that moment, unlike the sticky posts
        // of stage 3.
        EventBus.getDefault().post(new GuideClickTwoColorBall());
        SharedPrefUtil.saveInt(GUIDE_CARD_INDEX, BAIDU_GUIDE_LIST);
    }

    /**
     * 检测是不是完成刮刮卡引导
     *
     * @return 是否完成引导
     */
    public static boolean isFinishCardGuide() {
        // The default 0 makes a fresh install count as unfinished.
        return SharedPrefUtil.getInt(GUIDE_CARD_INDEX, 0) == -1;
    }

    /**
     * 检测是不是完成游戏引导
     *
     * @return 是否完成引导
     */
    public static boolean isFinishGameGuide() {
        return SharedPrefUtil.getInt(GUIDE_GAME_INDEX, 0) == -1;
    }

    /**
     * 检测是不是完成所有引导
     *
     * @return 是否完成引导
     */

    public static boolean isFinishAllGuide() {
        return isFinishCardGuide() && isFinishGameGuide();
    }
}
