/*
 * Holds the analytics event keys for the onboarding guides: the red-packet login, sign-in gift,
 * task route, scratch card, two-colour ball lottery, photo wall and game guides, plus the older
 * three-page app explanation. Each key is a public static final String, and each carries a
 * MetaKindDesc annotation whose Chinese text labels the event. The class has no methods or state,
 * so callers read the constants directly. The values are compile-time constants, so Java inlines
 * them into calling classes, and a changed value only reaches callers that are recompiled.
 */
package com.meta.xyx.provider;

import com.meta.injection.metaannotation.MetaKindDesc;

/**
 * Only static constants live here, so no instance is ever needed.
 */
public class GuideAnalyticsConstants {

    /**
     * Red-packet login guide: the screen appearing, its open button, and the QQ and WeChat login
     * buttons on that page.
     */
    @MetaKindDesc("新版引导-红包界面的出现")
    public static final String EVENT_RED_LOGIN_GUIDE_SHOW = "event_red_login_guide_show";
    @MetaKindDesc("新版引导-红包界面打开按钮点击")
    public static final String EVENT_RED_LOGIN_GUIDE_OPEN_CLICK = "event_red_login_guide_open_click";
    @MetaKindDesc("新版引导-红包页面点击QQ登录")
    public static final String EVENT_RED_QQ_LOGIN_CLICK = "event_red_qq_login_click";
    @MetaKindDesc("新版引导-红包页面点击微信登录")
    public static final String EVENT_RED_WECHAT_LOGIN_CLICK = "event_red_wechat_login_click";

    /**
     * Ways of leaving the red-packet page without logging in: the close button and the "later"
     * button.
     */
    @MetaKindDesc("新版引导-红包界面关闭按钮点击")
    public static final String EVENT_RED_LOGIN_GUIDE_CLOSE_CLICK = "event_red_login_guide_close_click";
    @MetaKindDesc("新版引导-红包页面点击稍后再说")
    public static final String EVENT_RED_LOGIN_AFTER_CLICK = "event_red_login_after_click";

    /**
     * Sign-in gift guide: the gift tap, the got-it button, and the screen showing the cumulative
     * sign-in reward.
     */
    @MetaKindDesc("新版引导-签到礼物的点击")
    public static final String EVENT_SIGN_GIFT_GUIDE_CLICK = "event_sign_gift_guide_click";
    @MetaKindDesc("新版引导-签到知道了的按钮点击")
    public static final String EVENT_SIGN_GIFT_GUIDE_KNOW_CLICK = "event_sign_gift_guide_know_click";
    @MetaKindDesc("新版引导-累计签到奖励引导界面的出现")
    public static final String EVENT_SIGN_GIFT_GUIDE_SHOW = "event_sign_gift_guide_show";

    /**
     * Guide that leads into the task page: its got-it button, the highlighted task button tap, and
     * the page showing.
     */
    @MetaKindDesc("新版引导-进入任务页-我知道了按钮点击")
    public static final String EVENT_ROUTE_SCRAPING_CARD_KNOW_CLICK = "event_route_scraping_card_know_click";
    @MetaKindDesc("新版引导-进入任务页-任务按钮点击")
    public static final String EVENT_ROUTE_SCRAPING_HEIGHT_LIGHT_CLICK = "event_route_scraping_height_light_click";
    @MetaKindDesc("新版引导-进入任务页-页面显示")
    public static final String EVENT_ROUTE_SCRAPING_CARD_SHOW = "event_route_scraping_card_show";
    /**
     * Labelled as a click on the doubling button and as the doubling guide screen appearing.
     */
    @MetaKindDesc("新版引导-和翻倍按钮的点击")
    public static final String EVENT_ROUTE_SIGN_BUTTON_CLICK = "event_route_sign_button_click";
    @MetaKindDesc("新版引导-翻倍引导界面的出现")
    public static final String EVENT_ROUTE_SIGN_GUIDE_SHOW = "event_route_sign_guide_show";

    /**
     * Red-packet login page appearances have their own key, separate from
     * EVENT_RED_LOGIN_GUIDE_SHOW above.
     */
    @MetaKindDesc("新版引导-红包登录页面出现数")
    public static final String EVENT_RED_LOGIN_PAGE_SHOW = "event_red_login_page_show";


    /**
     * 刮卡引导数据点相关key
     */
    @MetaKindDesc("刮卡引导-刮卡选择-显示")
    public static final String EVENT_SCRAPING_CARD_CHOICE_SHOW = "event_scraping_card_choice_show";
    @MetaKindDesc("刮卡引导-刮卡选择-点击卡片")
    public static final String EVENT_SCRAPING_CARD_CHOICE_CLICK = "event_scraping_card_choice_click";
    /**
     * The scratch-card page has four keys: its first and second appearance, and the first and
     * second user action. Each visit is told apart by which key is sent.
     */
    @MetaKindDesc("刮卡页面-第一次显示")
    public static final String EVENT_SCRAPING_CARD_PAGE_FIRST_SHOW = "event_scraping_card_page_first_show";
    @MetaKindDesc("刮卡页面-第一次操作")
    public static final String EVENT_SCRAPING_CARD_PAGE_FIRST_HANDLE = "event_scraping_card_page_first_handle";
    @MetaKindDesc("刮卡页面-第二次显示")
    public static final String EVENT_SCRAPING_CARD_PAGE_SECOND_SHOW = "event_scraping_card_page_second_show";
    @MetaKindDesc("刮卡页面-第二次操作")
    public static final String EVENT_SCRAPING_CARD_PAGE_SECOND_HANDLE = "event_scraping_card_page_second_handle";

    /**
     * These carry the same labels as the scratch-card choice pair above, but their string values
     * differ, so the two pairs arrive as separate events.
     */
    @MetaKindDesc("刮卡引导-刮卡选择-显示")
    public static final String EVENT_GUIDE_UNION_LOTTO_CHOICE_SHOW = "event_guide_union_lotto_choice_show";
    @MetaKindDesc("刮卡引导-刮卡选择-点击卡片")
    public static final String EVENT_GUIDE_UNION_LOTTO_CHOICE_CLICK = "event_guide_union_lotto_choice_click";

    /**
     * Swipe guide: a tap or swipe on the screen, and the page showing.
     */
    @MetaKindDesc("引导-滑动引导-点击/滑动屏幕")
    public static final String EVENT_GUIDE_SCRAPING_CARD_SCROLL_CLICK = "event_guide_scraping_card_scroll_click";
    @MetaKindDesc("引导-滑动引导-页面显示")
    public static final String EVENT_GUIDE_SCRAPING_CARD_SCROLL_SHOW = "event_guide_scraping_card_scroll_show";
    /**
     * First scratcher reward dialog: the got-it, close and withdraw taps, then the dialog popping
     * up. The popup key's value is event_scratcher_show_first_bingo_dialog, and that string is the
     * key value.
     */
    @MetaKindDesc("刮刮乐-首次弹出奖励弹框-点击知道了按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_KNOW_CLICK = "event_scratcher_first_reward_know_click";
    @MetaKindDesc("刮刮乐-首次弹出奖励弹框-点击关闭按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_DIALOG_CLOSE_CLICK = "event_scratcher_first_reward_dialog_close_click";
    @MetaKindDesc("刮刮乐-首次弹出奖励弹框-点击知道了按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_WITHDRAW_CLICK = "event_scratcher_first_reward_withdraw_click";
    @MetaKindDesc("刮刮乐首次奖励弹窗弹出")
    public static final String EVENT_SCRATCHER_SHOW_FIRST_REWARD_DIALOG = "event_scratcher_show_first_bingo_dialog";


    /**
     * The _C2 keys mirror the first-reward set above. Their annotations describe the second reward
     * dialog, although the names keep FIRST.
     */
    @MetaKindDesc("刮刮乐-第二次弹出奖励弹框-点击知道了按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_KNOW_CLICK_C2 = "event_scratcher_first_reward_know_click_c2";
    @MetaKindDesc("刮刮乐-第二次弹出奖励弹框-点击关闭按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_DIALOG_CLOSE_CLICK_C2 = "event_scratcher_first_reward_dialog_close_click_c2";
    @MetaKindDesc("刮刮乐-第二次弹出奖励弹框-点击知道了按钮")
    public static final String EVENT_SCRATCHER_FIRST_REWARD_KNOW_WITHDRAW_C2 = "event_scratcher_first_reward_know_withdraw_c2";
    @MetaKindDesc("刮刮乐第二次奖励弹窗弹出")
    public static final String EVENT_SCRATCHER_SHOW_FIRST_REWARD_DIALOG_C2 = "event_scratcher_show_first_reward_dialog_c2";

    /**
     * First scratcher guide dialog: the dialog shown, and its start button tapped.
     */
    @MetaKindDesc("刮刮乐首次引导弹窗弹出")
    public static final String EVENT_SCRATCHER_SHOW_GUIDE_DIALOG = "event_scratcher_show_guide_dialog";
    @MetaKindDesc("刮刮乐首次引导弹窗点击开始")
    public static final String EVENT_SCRATCHER_GUIDE_DIALOG_CLICK_START = "event_scratcher_guide_dialog_click_start";

    /**
     * Two-colour ball explanation window and its start-now button. The start key's value begins
     * with event__guide (two underscores), so a search for event_guide_union_lotto will not find
     * it.
     */
    @MetaKindDesc("双色球说明-窗口出现")
    public static final String EVENT_GUIDE_UNION_LOTTO_HINT_SHOW = "event_guide_union_lotto_hint_show";
    @MetaKindDesc("双色球说明-立即开始按钮点击")
    public static final String EVENT_GUIDE_UNION_LOTTO_HINT_START_VIEW_CLICK = "event__guide_union_lotto_hint_start_view_click";
    /**
     * Two-colour ball draw-hint dialog: the dialog shown, and its confirm button tapped.
     */
    @MetaKindDesc("双色球开奖提示页面-页面展示")
    public static final String EVENT_GUIDE_RUN_A_LOTTERY_HINT_DIALOG_SHOW = "event_guide_run_a_lottery_hint_dialog_show";
    @MetaKindDesc("双色球开奖提示页面-确定按钮点击")
    public static final String EVENT_GUIDE_RUN_A_LOTTERY_HINT_DIALOG_CONFIRM_VIEW_CLICK = "event_guide_run_a_lottery_hint_dialog_confirm_view_click";
    /**
     * Number-picking screen: the screen shown, a number picked, the dice button, the form button
     * (labelled as sent only while it can be tapped), and the next and back buttons.
     */
    @MetaKindDesc("双色球-选择数字界面-显示")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_PAGE_SHOW = "event_guide_choice_lotto_page_show";
    @MetaKindDesc("双色球-选择数字界面-数字选择")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_CHOICE_NUMBER = "event_guide_choice_lotto_choice_number";
    @MetaKindDesc("双色球-选择数字界面-骰子按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_DICE_VIEW_CLICK = "event_guide_choice_lotto_dice_view_click";
    @MetaKindDesc("双色球-选择数字界面-表按钮单击（不可点击的时候不发送该事件）")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_FORM_VIEW_CLICK = "event_guide_choice_lotto_form_view_click";
    @MetaKindDesc("双色球-选择数字界面-下一步按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_NEXT_VIEW_CLICK = "event_guide_choice_lotto_next_view_click";
    @MetaKindDesc("双色球-选择数字界面-返回按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_BACK_VIEW_CLICK = "event_guide_choice_lotto_back_view_click";

    /**
     * The _P2 set repeats the picking-screen keys for the screen labelled (2). Each value ends in
     * _p2, which keeps it distinct from the first set.
     */
    @MetaKindDesc("双色球-选择数字界面(2)-显示")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_PAGE_SHOW_P2 = "event_guide_choice_lotto_page_show_p2";
    @MetaKindDesc("双色球-选择数字界面(2)-数字选择")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_CHOICE_NUMBER_P2 = "event_guide_choice_lotto_choice_number_p2";
    @MetaKindDesc("双色球-选择数字界面(2)-骰子按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_DICE_VIEW_CLICK_P2 = "event_guide_choice_lotto_dice_view_click_p2";
    @MetaKindDesc("双色球-选择数字界面(2)-表按钮单击（不可点击的时候不发送该事件）")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_FORM_VIEW_CLICK_P2 = "event_guide_choice_lotto_form_view_click_p2";
    @MetaKindDesc("双色球-选择数字界面(2)-下一步按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_NEXT_VIEW_CLICK_P2 = "event_guide_choice_lotto_next_view_click_p2";
    @MetaKindDesc("双色球-选择数字界面(2)-返回按钮点击")
    public static final String EVENT_GUIDE_CHOICE_LOTTO_BACK_VIEW_CLICK_P2 = "event_guide_choice_lotto_back_view_click_p2";


    /**
     * Number display page: the page shown, the back button, and the waiting-for-draw button.
     */
    @MetaKindDesc("双色球-号码展示页面-页面显示")
    public static final String EVENT_GUIDE_NUMBERS_PAGE_SHOW = "event_guide_numbers_page_show";
    @MetaKindDesc("双色球-号码展示页面-返回按钮点击")
    public static final String EVENT_GUIDE_NUMBERS_PAGE_BACK_VIEW_CLICK = "event_guide_numbers_page_back_view_click";
    @MetaKindDesc("双色球-号码展示页面-待开奖按钮点击")
    public static final String EVENT_GUIDE_NUMBERS_PAGE_WAIT_VIEW_CLICK = "event_guide_numbers_page_wait_view_click";

    /**
     * Photo wall: the wall shown, and the start-game button tapped.
     */
    @MetaKindDesc("照片墙-展示")
    public static final String EVENT_GUIDE_PHOTO_WALL_SHOW = "event_guide_photo_wall_show";
    @MetaKindDesc("照片墙-开始游戏点击")
    public static final String EVENT_GUIDE_PHOTO_WALL_START_CLICK = "event_guide_photo_wall_start_click";

    /**
     * New game guide: the page shown, the got-it button, and a tap anywhere on the screen.
     */
    @MetaKindDesc("新版引导-游戏引导-页面展示")
    public static final String EVENT_GAME_GUIDE_PAGE_SHOW = "event_game_guide_page_show";
    @MetaKindDesc("新版引导-游戏引导-知道了按钮点击")
    public static final String EVENT_GAME_GUIDE_KNOW_CLICK = "event_game_guide_know_click";
    @MetaKindDesc("新版引导-游戏引导-屏幕点击")
    public static final String EVENT_GAME_GUIDE_FILL_CLICK = "event_game_guide_fill_click";

    /**
     * Old post-login guide of three explanation dialogs. Each page has a next-tap key and a shown
     * key, numbered page01 to page03 in the values.
     */
    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面1-下一步点击")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE01_NEXT_VIEW_CLICK = "event_guide_old_app_explain_page01_next_view_click";
    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面1-显示")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE01_SHOW = "event_guide_old_app_explain_page01_show";

    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面2-下一步点击")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE02_NEXT_VIEW_CLICK = "event_guide_old_app_explain_page02_next_view_click";
    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面2-显示")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE02_SHOW = "event_guide_old_app_explain_page02_show";

    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面3-下一步点击")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE03_NEXT_VIEW_CLICK = "event_guide_old_app_explain_page03_next_view_click";
    @MetaKindDesc("老版引导-登录后-App说明三个弹框-页面3-显示")
    public static final String EVENT_GUIDE_OLD_APP_EXPLAIN_PAGE03_SHOW = "event_guide_old_app_explain_page03_show";

}
