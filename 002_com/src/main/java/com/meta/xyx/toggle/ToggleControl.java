/*
 * Keeps the registry of feature-toggle keys and resolves each toggle's value at run time. Each key
 * is a String constant, and the static block pairs most of them with a ToggleBean that holds a
 * description and a value type; getConfigKeys, getConfigValueType and getConfigDesc read those
 * beans by key. getValue takes the remote value from OldUserABTestUtil. When the flag written by
 * setIsLocalConfig is on, getValue instead returns the override stored by setLocalConfig under
 * "tea_abtest_local_" plus the key, falling back to the remote value. The override store handles
 * Boolean, String and Integer, which match the "boolean", "string" and "int" tags on the beans.
 * Most methods first offer the call to PatchProxy through changeQuickRedirect and run their own
 * body only when it declines.
 */
package com.meta.xyx.toggle;

import android.app.NotificationManager;

import bridge.call.MetaCore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.data.SharedPrefUtil;
import com.meta.xyx.utils.ab.OldUserABTestUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Has only static members, so callers pass the constants below straight to getValue,
 * setLocalConfig or the lookup methods.
 */
public class ToggleControl {
    /**
     * Registered as an int toggle: 0 keeps the old double-ball page and 1 switches to the new one.
     */
    public static final String CONTROL_LOTTO_V2 = "control_lotto_v2";
    /**
     * Registered as an int: 0 hides the personal-page flywheel and 1 shows it;
     * CONTROL_FLYWHEEL_HOME below uses the same 0/1 meaning for the home page.
     */
    public static final String CONTROL_PERSON_FLYWHEEL = "control_flywheel_person";
    public static final String CONTROL_FLYWHEEL_HOME = "control_flywheel_home";
    /**
     * Registered as an int where 0 selects the old lock-area behaviour and 1 the new one.
     */
    public static final String CONTROL_LOCK_AREA = "control_lock_area";
    //悬浮球贴片广告开关
    public static final String CONTROL_FLOAT_BALL_BANNER = "control_float_ball_banner";
    //运营卡片关闭按钮倒计时ab
    public static final String CONTROL_OPERATIVE_DIALOG = "control_operative_dialog";
    //活动中心开关
    public static final String CONTROL_ACTIVITY_CENTER = "control_activity_center";
    //下载游戏提示开关
    public static final String CONTROL_DOWNLOAD_GAME_HINT = "control_download_game_hint";
    //一键登录开关
    public static final String CONTROL_ONE_KEY_LOGIN = "control_one_key_login";
    /**
     * Registered as an int: 0 shows the other CPL provider and 1 shows this one, but only if the
     * backend has such a task.
     */
    public static final String CONTROL_TASK_CPL = "control_task_cpl";

    /**
     * 是否展示悬赏游戏页面新的改版
     */
    public static final String CONTROL_GAME_MAKE_MONEY_UPGRADE = "control_game_make_money_upgrade";

    /**
     * Registered as an int whose description gives a default row count of 2; it only matters
     * together with CONTROL_GAME_MAKE_MONEY_UPGRADE.
     */
    public static final String CONTROL_GAME_MAKE_MONEY_ROW_SIZE = "control_game_make_money_row_size";

    /**
     * Registered as an int toggle, 0 off and 1 on.
     */
    public static final String CONTROL_WITH_DRAW_RECRUIT = "control_with_draw_recruit";

    /**
     * Both tea-room keys here are registered as booleans, so callers should pass a Boolean default
     * to getValue for them.
     */
    public static final String CONTROL_IS_TEA_ROOM = "control_is_tea_room";

    public static final String CONTROL_TEA_ROOM_HAS_PLAYED_VIEW = "control_tea_room_has_played_view";
    //控制除优化支付宝绑定流程、提示绑定微信弹窗外的其他提现界面新增内容
    public static final String CONTROL_IS_OPEN_ALIPAY_8_YUAN_ACT_UI = "control_is_open_alipay_8_yuan_act_ui";
    //控制支付宝8元活动是否使用API
    public static final String CONTROL_IS_OPEN_ALIPAY_8_YUAN_ACT_INTERFACE = "control_is_open_alipay_8_yuan_act_interface";
    //控制是否打开新的茶水间离线金币
    public static final String CONTROL_TEA_ROOM_OFFLINE = "control_tea_room_offline";
    //控制是否打开新的茶水间
    public static final String CONTROL_TEA_ROOM_PAGE = "control_tea_room_page";
    //控制是否打开新的茶水间的推送开关
    public static final String CONTROL_TEA_ROOM_PUSH = "control_tea_room_push";
    /**
     * Not added to toggleBeans, so getConfigValueType and getConfigDesc return null for this key
     * even though getValue can still resolve it.
     */
    public static final String CONTROL_TEA_TASK_BANNER = "control_tea_task_banner";
    //内容库改造开关
    public static final String CONTROL_CONTENT_LIBRARY = "control_content_library";
    //是否打开悬浮窗返回图标样式开关
    public static final String CONTROL_FLOATBALL_BACK_ICON_STYLE = "control_floatball_back_icon_style";
    //游戏快捷方式触发次数
    public static final String CONTROL_GAME_SHORTCUT_TRIGGER_COUNT = "control_in_game_short_trigger_count";
    //尝试修复广告内存泄漏开关
    public static final String CONTROL_TRY_FIX_AD_MEMORY_LEAK = "control_try_fix_ad_memory_leak";
    //用于控制游戏内广告过渡页是否强制拉起的
    public static final String CONTROL_ADSWRAPPER_FORCE_PULL_UP = "control_adswrapper_force_pull_up";
    //大奖名单_ab
    public static final String CONTROL_GRAND_PRIZE = "control_grand_prize";
    /**
     * Unlike its neighbours this field is not final; toggleBeans captures whatever value it holds
     * when the static block runs, so a later reassignment would not change the registered key.
     */
    public static String CONTROL_YOUJI_BOTTOM_ICON_STYLE = "control_youji_bottom_icon_style";
    //是否打开开屏广告ab开关
    public static final String CONTROL_SPLASH_AD = "control_splash_ad";
    //刮卡冷却控制是否打开开关
    public static final String CONTROL_SCRATCH_CARD_SEE_AD = "control_scratch_card_see_ad";
    //提现优化的开关
    public static final String CONTROL_WITHDRAW_OPTIMIZATION = "control_withdraw_optimization";
    //提现提示的开关
    public static final String CONTROL_WITHDRAW_HINT_WITHDRAW = "control_withdraw_hint_withdraw";
    //云存档的开关
    public static final String CONTROL_CLOUD_ARCHIVE = "control_cloud_archive";
    //保活进程的开关
    public static final String CONTROL_SYNC_TIME = "control_sync_time";

    //游戏详情页AB开关
    public static final String CONTROL_GAME_DETAIL_UI = "control_game_detail_ui";
    //游戏详情页的推荐页卡
    public static final String CONTROL_GAME_DETAIL_RECOMMEND = "control_game_detail_recommend";
    //游戏库风格
    public static final String CONTROL_GAME_LIBRARY_STYLE = "control_game_library_style";
    /**
     * 提现样式模板 1：大额云提现模板
     */
    public static final String TEMPLATE_WITHDRAW_INDEX = "template_withdraw_index";

    //登录次日AB
    public static final String CONTROL_LOGIN_NEXT_VIEW = "control_login_next_view";

    /**
     * 首页分金库
     */
    public static final String CONTROL_CARVEUP_COFFERS = "control_carveup_coffers";

    /**
     * 是否 打开 扩品类
     */
    public static final String CONTROL_EXPANSION_ENABLE = "control_expansion_enable";

    /**
     * 挑战 页面的板块顺序
     */
    public static final String CONTROL_CHALLENGE_PLATE_ORDER = "control_challenge_plate_order";

    /**
     * 是否打开 签到v2
     */
    public static final String CONTROL_NEW_SIGNUP_IN_TASK = "control_new_signup_in_task";

    /**
     * 是否打开 签到v3
     */
    public static final String CONTROL_SIGN_V3 = "control_sign_v3";

    /**
     * 是否打开 关闭 冰果消消乐 广告的 功能
     */
    public static final String CONTROL_GAME_SHOW_AD = "control_game_show_ad";
    /**
     * 游客登录
     */
    public static final String CONTROL_GUEST_LOGIN = "guest_login_v2";

    /**
     * 我的页面右上角客服按钮
     */
    public static final String CONTROL_PERSONAL_CENTER_FRAGMENT_CUSTOMER_SERVICE = "control_personal_center_fragment_customer_service";

    /**
     * 游戏快捷方式触发相关开关
     */
    public static final String CONTROL_GAME_SHORTCUT_IN_FLOAT_BALL = "control_game_shortcut_in_float_ball";
    /**
     * Registered as an int: 0 turns the prompt off, 1 shows it when a game is launched, 2 shows it
     * after returning to the home screen.
     */
    public static final String CONTROL_GAME_SHORTCUT_TRIGGER_TYPE = "control_game_shortcut_trigger_type";
    /**
     * Registered as an int counted in minutes, with 0 meaning off.
     */
    public static final String CONTROL_GAME_SHORTCUT_TRIGGER_DURATION = "control_game_shortcut_trigger_duration";
    /**
     * Registered as an int counted in MB, with 0 meaning off.
     */
    public static final String CONTROL_GAME_SHORTCUT_TRIGGER_FILE_SIZE = "control_game_shortcut_trigger_file_size";


    /**
     * 是否初始化个像
     */
    public static final String CONTROL_GI_OPEN = "control_gi_open";

    /**
     * 是否初始化个数
     */
    public static final String CONTROL_GS_OPEN = "control_gs_open";

    /**
     * 是否使用 WorkManager 代替 AlarmManager
     */
    public static final String CONTROL_WORK_MANAGER = "control_work_manager";
    /**
     * 是否 展示 新版签到 的 底栏图标
     */
    public static final String CONTROL_OLD_SIGN_BOTTOM = "control_old_sign_bottom";
    /**
     * 游戏库推荐形态是否展示分类导航
     */
    public static final String CONTROL_RECOMMEND_GAME_LIBRARY_SHOW_CLASSIFY_CELL = "control_recommend_game_library_show_classify_cell";
    /**
     * 游戏库使用的重构的逻辑
     */
    public static final String CONTROL_GAME_LIBRARY_REFACTOR_SHOW = "control_game_library_refactor_show";

    /**
     * 游戏内禅游控制开关
     */
    public static final String CONTROL_ZENTOUR_REDPACKET = "control_zentour_redpacket";
    /**
     * 引导安装加强开关
     */
    public static final String CONTROL_INSTALL_APP_FROM_SELF_AD = "control_install_app_from_self_ad";
    /**
     * 游戏详情页展示论坛
     */
    public static final String CONTROL_GAME_DETAIL_SMSOT = "control_game_detail_smsot";

    /**
     * 游戏内悬浮球菜单展示论坛
     */
    public static final String CONTROL_GAME_FLOAT_BALL_MENU_SMSOT = "control_game_float_ball_menu_smsot";
    /**
     * 保活，广播
     */
    public static final String CONTROL_SYNC_BROADCAST_OPEN = "control_sync_broadcast_open";
    /**
     * 保活，账号同步
     */
    public static final String CONTROL_DAEMON_SYNC_ACCOUNT = "control_daemon_sync_account";
    /**
     * 保活，JobScheduler
     */
    public static final String CONTROL_SYNC_JOB_SCHEDULER = "control_sync_job_scheduler";
    /**
     * 保活，主进程服务
     */
    public static final String CONTROL_LOCAL_SERVICE_OPEN = "control_local_service_open";
    /**
     * 保活，一像素activity
     */
    public static final String CONTROL_ONE_PIX_ACTIVITY_OPEN = "control_one_pix_activity_open";
    /**
     * 权限提示，在引导之前
     */
    public static final String CONTROL_PERMISSION_BEFORE_GUIDE = "control_permission_before_guide";
    /**
     * 通知重要程度
     */
    public static final String CONTROL_NOTIFICATION_IMPORTANCE = "control_notification_importance";

    /**
     * 公示榜跑马灯banner
     */
    public static final String CONTROL_PRIZE_BANNER = "control_large_prize_banner_v1";
    /**
     * 游戏内悬浮窗版本控制
     */
    public static final String CONTROL_GAME_FLOAT_WINDOW = "control_game_float_window";

    /**
     * 游戏内社区开关
     */
    public static final String CONTROL_GAME_FLOAT_WINDOW_SHEQU = "control_game_float_window_shequ";
    /**
     * 刮卡V3
     */
    public static final String CONTROL_SCRATCHER_V3 = "control_scratcher_v3";

    /**
     * 新的预下载开关
     */
    public static final String CONTROL_PRE_DOWNLOAD = "control_pre_download";

    /**
     * 刮卡V8
     */
    public static final String CONTROL_SCRATCH_V8 = "control_scratch_v8";

    /**
     * 账号注销
     */
    public static final String CONTROL_ACCOUNT_DESTROY_OPEN = "control_account_destroy_open";

    /**
     * 保活，使用前台服务中转拉起保活服务
     */
    public static final String CONTROL_SYNC_START_BY_TRANSFER = "control_sync_start_by_transfer";

    /**
     * 实名认证
     */
    public static final String CONTROL_IDENTIFY_CERTIFICATION = "control_identify_certification";

    /**
     * Registered as an int: 0 counts play time across all games, 1 counts it per game.
     */
    public static final String CONTROL_IDENTIFY_CERTIFICATION_GAME_MODEL = "control_identify_certification_game_model";

    /**
     * 茶水间飞轮
     */
    public static final String CONTROL_TEA_ROOM_FLY_WHEEL = "control_tea_room_fly_wheel";
    /**
     * Neither this key nor CONTROL_TEA_PERSON_BANNER below is added to toggleBeans, so the debug
     * lookups return null for both.
     */
    public static final String CONTROL_TEA_FLYWHEEL = "control_tea_flywheel";
    public static final String CONTROL_TEA_PERSON_BANNER = "control_tea_person_banner";
    /**
     * 合作商提现的通道
     */
    public static final String CONTROL_TEA_PARTNER_WITHDRAW_PASSAGE = "control_tea_partner_withdraw_passage";
    /**
     * 合作商的兑换比率
     */
    public static final String CONTROL_TEA_PARTNER_CURRENCY_EXCHANGE = "control_tea_partner_currency_exchange";
    /**
     * 点击我玩过的游戏打开游戏/或跳转到游戏详情页 false 为打开 游戏 true 游戏详情页
     */
    public static final String CONTROL_CLICK_MY_PLAYED_GAME_GO = "control_click_my_played_game_go";

    /**
     * 悬浮球位置 右上/ 左上 默认右上
     */
    public static final String CONTROL_FLOAT_BALL_INIT_LOCATION = "control_float_ball_init_location";

    /**
     * 游戏内点击物理返回键
     */
    public static final String CONTROL_CLICK_BACK_IN_GAME = "control_click_back_in_game";

    /**
     * 间隔几个视频显示一个广告
     */
    public static final String CONTROL_VIDEO_AD_SHOW_INTERVAL = "control_video_ad_show_interval";

    /**
     * 视频版本开关
     */
    public static final String CONTROL_VIDEO_VERSION = "control_video_version";

    /** 青少年模式开关*/
    public static final String CONTROL_YOUNGSTERS_MODE = "control_youngsters_mode";

    /**
     * 红包下分发游戏列表开关 0： 关 1:开
     */
    public static final String CONTROL_WALLET_DISPATCHER_GAMES = "control_wallet_dispatcher_games";

    /**
     * 钱包下分发游戏列表开关 0： 关 1:开
     */
    public static final String CONTROL_INCOME_DISPATCHER_GAMES = "control_income_dispatcher_games";

    /**
     * 游戏详情分发的游戏列表开关 0： 关 1:开
     */
    public static final String CONTROL_DETAIL_DISPATCHER_GAMES = "control_detail_dispatcher_games";

    /**
     * 金币兑换成功后弹窗开关 0： 关 1:开
     */
    public static final String CONTROL_INCOME_OPERATION_POPUP = "control_income_operation_popup";

    /**
     * 红包窗消失后弹窗开关 0： 关 1:开
     */
    public static final String CONTROL_WALLET_OPERATION_POPUP = "control_wallet_operation_popup";

    /**
     * Registered as an int toggle, 0 off and 1 on, with 0 as the stated default.
     */
    public static final String CONTROL_NEW_FENFA_RECOMMEND_SHOW = "control_new_fenfa_recommend_show";

    /**     * 是否展示低耗版悬浮球 true：新版 false:老版      */
    public static final String CONTROL_SHOW_LOW_COST_EDITION = "control_show_low_cost_edition";

    //游戏库页的活动中心入口
    public static final String CONTROL_GAME_LIBRARY_USED_ACTIVITY_ENTRANCE = "control_game_library_used_activity_entrance";
    /**
     * Registered as a boolean, like CONTROL_GAME_LIBRARY_USED_ACTIVITY_ENTRANCE above it.
     */
    public static final String CONTROL_GAME_LIBRARY_CATEGORY_ACTIVITY_ENTRANCE = "control_game_library_category_activity_entrance";

    /**
     * 是否打开CPL的开关
     */
    public static final String CONTROL_OPEN_CPL_MENU = "control_open_cpl_menu";

    /**
     * Registered as an int: 0 keeps the old video detail page and 1 uses the new one.
     */
    public static final String CONTROL_MEDIA_DETAIL_PAGE_UI = "control_media_detail_page_ui";

    /**
     * 闲玩拆货币
     */
    public static final String CONTROL_CASH_ZALRELIA = "control_cash_zalrelia";
    /**
     * Registered as a boolean for the cloud-account variant; CONTROL_CASH_ZALRELIA_MIN_MONEY below
     * is an int amount in fen with a stated default of 100.
     */
    public static final String CONTROL_CASH_ZALRELIA_YUN = "control_cash_zalrelia_yun";
    public static final String CONTROL_CASH_ZALRELIA_MIN_MONEY = "control_cash_zalrelia_min_money";

    /**
     * 监控端到端接口
     */
    public static final String CONTROL_API_MONITOR = "control_api_monitor";

    /**
     * 广告自循环 允许内部安装
     */
    public static final String CONTROL_AD_INNER_INSTALL = "control_ad_inner_install";

    /**
     * Starts as null; each patchable method below passes it to PatchProxy.isSupport before running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled once by the static block when the class initialises; getConfigKeys and find scan it,
     * so a bean added here is what makes a key visible to the type and description lookups.
     */
    public static HashSet<ToggleBean> toggleBeans = new HashSet<>();

    static {
        // Each ToggleBean takes the key, a human-readable description of the allowed values, and a
        // type tag of "int", "string" or "boolean", which matches the Integer, String and Boolean
        // defaults the override store accepts.
        toggleBeans.add(new ToggleBean(CONTROL_LOTTO_V2, "双色球变现\n" + "0:老双色球\n" + "1:新双色球变现", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_PERSON_FLYWHEEL, "个人页飞轮\n" + "0:不展示\n" + "1:展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_FLYWHEEL_HOME, "首页飞轮\n" + "0:不展示\n" + "1:展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_LOCK_AREA, "新锁区\n" + "0:老锁区\n" + "1:新锁区", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_FLOAT_BALL_BANNER, "悬浮球贴片广告\n" + "0:展示\n" + "1:不展示", "int"));
        // The int picks the countdown before the close button appears: 0 shows the button at once,
        // and 1, 2 or 3 delay it by that many seconds.
        toggleBeans.add(new ToggleBean(CONTROL_OPERATIVE_DIALOG, "运营卡片关闭按钮321秒\n" + "0:关闭按钮\n" + "1:1秒\n" + "2:2秒\n" + "3:3秒", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_ACTIVITY_CENTER, "活动中心\n" + "0:不展示\n" + "1:展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_DOWNLOAD_GAME_HINT, "下载提示\n" + "0:不展示\n" + "1:展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_ONE_KEY_LOGIN, "一键登录\n" + "0:没有\n" + "1:有", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_TASK_CPL, "幂动的CPL\n" + "0:不展示幂动，展示闲玩\n" + "1:展示幂动，不展示闲玩(如果后台有这个任务的话)", "int"));
        // Registered under a literal key rather than a constant. The string value is read by
        // position: "1,1,1,0" shows the feed on the scratch card, game box and personal pages and
        // hides it on the challenge page.
        toggleBeans.add(new ToggleBean("feedconfig", "推荐feed流\n" + "\"1,1,1,0\"类似的字符串，分别代表每个页面的开关：刮卡，游戏盒，我的，挑战\n" + "（1：显示，0：不显示）", "string"));
        toggleBeans.add(new ToggleBean("csvid", "读表的CsvId\n" + "联系王小明", "string"));
        toggleBeans.add(new ToggleBean(CONTROL_FLOATBALL_BACK_ICON_STYLE, "悬浮窗返回样式\n" + "0:X\n" + "1:房子", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_GRAND_PRIZE, "大奖名单\n" + "0:不展示\n" + "1:展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_YOUJI_BOTTOM_ICON_STYLE, "挑战改赚钱并加红点开关\n" + "0:挑战样式\n" + "1:赚钱样式", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_OPEN_CPL_MENU, "是否打开CPL的开关\n" + "0:关闭\n" + "1:打开", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_CONTENT_LIBRARY, "内容库改造开关\n" + "0:关闭\n" + "1:打开(数据统计添加gameId，通过gameId判断cps和挑战游戏)", "int"));
        // Boolean toggles take "false" and "true" as their values in the description, unlike the
        // 0/1 int toggles around them.
        toggleBeans.add(new ToggleBean(CONTROL_TRY_FIX_AD_MEMORY_LEAK, "是否打开尝试修复广告内存泄漏的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_ADSWRAPPER_FORCE_PULL_UP, "是否打开游戏内广告过渡页强制拉起的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_MAKE_MONEY_UPGRADE, "是否展示悬赏游戏页面新的改版的开关，默认不展示新版\n"
                + "false:关闭\n" + "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_MAKE_MONEY_ROW_SIZE, "展示悬赏游戏页面新的改版的行数，默认2," , "int"));
        toggleBeans.add(new ToggleBean(CONTROL_WITH_DRAW_RECRUIT, "是否打开提现邀请 \n" + "0:关闭\n" +
                "1:打开", "int"));
        // Example: a value of 3 triggers the shortcut prompt after three occurrences, and 0 leaves
        // it off.
        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHORTCUT_TRIGGER_COUNT, "游戏快捷方式触发次数\n" + "0:默认关闭\n" + "n:n次", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_SPLASH_AD, "是否打开开屏广告\n" +
                "0:关闭\n" +
                "1:打开", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_SCRATCH_CARD_SEE_AD, "是否打开刮卡冷却控制开关" + "0:关闭\n" +
                "1:打开", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_WITHDRAW_OPTIMIZATION, "是否开启提现优化的开关\n" + "0:关闭\n" +
                "1:打开", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_WITHDRAW_HINT_WITHDRAW, "是否开启0.5元提现提示的开关\n" + "0:关闭\n" + "1:打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_CLOUD_ARCHIVE, "是否打开云存档的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_SYNC_TIME, "是否打开保活进程的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_SHOW_LOW_COST_EDITION, "是否展示低耗版悬浮球\n" +
                "false:展示老版\n" +
                "true:展示新版", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_DETAIL_UI, "游戏详情页AB开关\n" +
                "0:旧页面\n" +
                "1:新页面", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_DETAIL_RECOMMEND, "游戏详情页的推荐页卡\n" +
                "0:没有\n" +
                "1:有", "int"));
        // Although the description speaks of an 8-digit code, the type is int, so leading zeros
        // are lost. For example, "01000000" for recommend is stored as 1000000, and "00000100" for
        // distribution is stored as 100. Read the digits in pairs from the left after padding back
        // to eight.
        toggleBeans.add(new ToggleBean(CONTROL_GAME_LIBRARY_STYLE, "游戏库列表样式" +
                "\n使用8位数 00000000来表示" +
                "\n前两位: 00:默认 01:推荐" +
                "\n第三，四位: 00:瀑布流旧UI 01:瀑布流新UI" +
                "\n第五，六位: 00:默认 01分发" +
                "\n第七，八位: 00:无 01:轮播 02:全播 03:点播 04:全动Gif 05:icon分类标题不展示 06:分发插卡展示" +
                "\n默认为0" +
                "\n默认推荐01000000" +
                "\n分发100" +
                "\n分发推荐01000100", "int"));
        // Int template index: 0 selects the first template and 1 the large cloud-withdrawal
        // template.
        toggleBeans.add(new ToggleBean(TEMPLATE_WITHDRAW_INDEX, "提现样式模板\n" + "0:第一套\n" + "1:大额云提现模板", "int"));


        toggleBeans.add(new ToggleBean(CONTROL_LOGIN_NEXT_VIEW, "是否打开次日登录的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_CARVEUP_COFFERS, "首页分金库入口\n" +
                "0:不展示\n" +
                "1:展示", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_EXPANSION_ENABLE, "是否打开扩品类的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));

        // A string toggle: the value "B,A,C" puts the weekly-challenge block first, then the
        // play-to-earn block, then the expansion block, separated by ASCII commas.
        toggleBeans.add(new ToggleBean(CONTROL_CHALLENGE_PLATE_ORDER, "挑战页面的板块顺序\n" +
                "A:玩游戏赚钱(联运)\n" +
                "B:挑战(周赛)\n" +
                "C:欢乐大比拼(扩品类)\n" +
                "顺序控制类似：A,B,C。使用英文逗号分隔开", "string"));

        // Sign-in v2 is a boolean and must also be on for CONTROL_SIGN_V3 on the next registration
        // to take effect, according to that description.
        toggleBeans.add(new ToggleBean(CONTROL_NEW_SIGNUP_IN_TASK, "是否打开签到v2的功能\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_SIGN_V3, "签到v3开关  \n" +
                "true \u5f00(需要同时打开签到v2开关), false \u5173", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHOW_AD, "是否打开关闭冰果消消乐看广告的功能\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));

        // This key is "guest_login_v2" rather than a control_ prefixed name, so lookups must go
        // through the constant, not a guessed string.
        toggleBeans.add(new ToggleBean(CONTROL_GUEST_LOGIN, "游客登录\n" +
                "0:没有游客\n" +
                "1:有游客登录", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_PERSONAL_CENTER_FRAGMENT_CUSTOMER_SERVICE, "是否显示我的页面右上角的客服按钮\n" +
                "true:显示\n" +
                "false:不显示", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHORTCUT_IN_FLOAT_BALL, "游戏快捷方式悬浮球入口开关\n" +
                "0:关\n" +
                "1:开", "int"));

        // Int with three states: 0 off, 1 prompt when the game is launched, 2 prompt after
        // returning home.
        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHORTCUT_TRIGGER_TYPE, "游戏快捷方式弹窗触发时机类型\n" +
                "0:关\n" +
                "1:拉起游戏弹提示框\n" +
                "2:返回主页后弹提示框", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHORTCUT_TRIGGER_DURATION, "游戏快捷方式触发时长\n" +
                "0:关\n" +
                "n:n分钟", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_SHORTCUT_TRIGGER_FILE_SIZE, "游戏快捷方式触发大小\n" +
                "0:关\n" +
                "n:nMB", "int"));

        // CONTROL_GI_OPEN and CONTROL_GS_OPEN are both booleans that decide whether those
        // components are initialised.
        toggleBeans.add(new ToggleBean(CONTROL_GI_OPEN, "是否初始化个像\n" +
                "true:显示\n" +
                "false:不显示", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_GS_OPEN, "是否初始化个数\n" +
                "true:显示\n" +
                "false:不显示", "boolean"));

        // Boolean: true schedules work through WorkManager, false keeps AlarmManager.
        toggleBeans.add(new ToggleBean(CONTROL_WORK_MANAGER, "是否使用WorkManager代替AlarmManager\n" +
                "true:是\n" +
                "false:否", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_OLD_SIGN_BOTTOM, "是否展示新版签到底栏图标\n" +
                "true:显示\n" +
                "false:不显示", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_IS_TEA_ROOM, "是否打开茶水间的开关\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_TEA_ROOM_HAS_PLAYED_VIEW, "是否展示我玩过的视图\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_IS_OPEN_ALIPAY_8_YUAN_ACT_UI, "控制除优化支付宝绑定流程、提示绑定微信弹窗外的其他提现界面新增内容\n" +
                "false:关闭则不显示相关内容\n" +
                "true:开启显示相关内容", "boolean"));
        // Boolean: false pushes the guide to every user without calling the external API, and true
        // calls the API and pushes only to users it approves.
        toggleBeans.add(new ToggleBean(CONTROL_IS_OPEN_ALIPAY_8_YUAN_ACT_INTERFACE, "控制支付宝8元活动是否使用API开关\n" +
                "false:关闭则不调用阿里的API，向所有用户推送支付宝引导\n" +
                "true:开启则调用阿里的API，仅向符合条件的用户推送", "boolean"));
        // The int meaning here is inverted against most 0/1 toggles: 0 shows the category
        // navigation and 1 hides it.
        toggleBeans.add(new ToggleBean(CONTROL_RECOMMEND_GAME_LIBRARY_SHOW_CLASSIFY_CELL, "游戏库推荐形态是否展示分类导航\n" +
                "0:展示\n1:不展示", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_MEDIA_DETAIL_PAGE_UI, "游戏视频详情页新老开关\n" +
                "0:旧页面\n" + "1:新页面", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_TEA_ROOM_OFFLINE, "是否打开新的茶水间离线金币的开关" + "\n" +
                "false:关闭\n" + "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_TEA_ROOM_PAGE, "是否打开新的茶水间的开关" + "\n" +
                "false:关闭\n" + "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_TEA_ROOM_PUSH, "是否打开新的茶水间推送的开关" + "\n" +
                "false:关闭\n" + "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_INSTALL_APP_FROM_SELF_AD, "引导安装加强开关" + "\n" +
                ",false:关闭" + "\n" +
                "true:打开", "boolean"));
        // The keep-alive toggles registered from here down are ints using 0 for off and 1 for on,
        // while CONTROL_SYNC_TIME above is a boolean.
        toggleBeans.add(new ToggleBean(CONTROL_DAEMON_SYNC_ACCOUNT, "保活-账号同步" + "\n" +
                "0:关" + "\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_LOCAL_SERVICE_OPEN, "保活-主进程服务" + "\n" +
                "0:关" + "\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_PERMISSION_BEFORE_GUIDE, "权限提示-在引导之前,默认是关" + "\n" +
                "0:关" + "\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_ONE_PIX_ACTIVITY_OPEN, "保活-一像素activity" + "\n" +
                "0:关" + "\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_SYNC_BROADCAST_OPEN, "保活-广播" +
                "0:关" + "\n" +
                "1:开", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_CASH_ZALRELIA, "闲玩拆货币" + "\n" +
                "true 打开\n" + "false 关闭", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_CASH_ZALRELIA_YUN, "闲玩拆货币云账户" + "\n" +
                "true 打开\n" + "false 关闭", "boolean"));
        // Example: the stated default 100 is in fen, so a stored 250 sets the minimum to 2.5 yuan.
        toggleBeans.add(new ToggleBean(CONTROL_CASH_ZALRELIA_MIN_MONEY, "闲玩拆货币--最小额度 \n" +
                "默认100 int 单位: 分", "int"));


        toggleBeans.add(new ToggleBean(CONTROL_TEA_PARTNER_WITHDRAW_PASSAGE, "是否打开合作商提现的通道" + "\n" +
                "false:关闭\n" + "true:打开", "boolean"));

        // Example from the description: 100 means 1 yuan exchanges for 100 units of the partner
        // currency.
        toggleBeans.add(new ToggleBean(CONTROL_TEA_PARTNER_CURRENCY_EXCHANGE, "合作商的兑换比率" + "\n" +
                "b 比如100意思1元=100", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_SYNC_JOB_SCHEDULER, "保活-JobScheduler" + "\n" +
                "关:0\n开:1", "int"));
        // The description embeds the platform's NotificationManager importance constants, so the
        // int to enter is the platform value for low, default or high, not a 0/1 flag.
        toggleBeans.add(new ToggleBean(CONTROL_NOTIFICATION_IMPORTANCE, "通知重要程度" + "\n" +
                "默认:low\n" +
                "low:" + NotificationManager.IMPORTANCE_LOW + "\n" +
                "default:" + NotificationManager.IMPORTANCE_DEFAULT + "\n" +
                "high:" + NotificationManager.IMPORTANCE_HIGH, "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_DETAIL_SMSOT, "游戏详情页展示论坛 默认0 \n" +
                "0：不展示\n" +
                "1：展示", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_FLOAT_BALL_MENU_SMSOT, "游戏内悬浮球菜单展示论坛 默认0 \n" +
                "0：不展示\n" +
                "1：展示", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_ACCOUNT_DESTROY_OPEN, "账号注销\n" +
                "0:关\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_SCRATCH_V8, "刮卡V8\n" +
                "0:关\n" +
                "1:开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_IDENTIFY_CERTIFICATION_GAME_MODEL, "游戏是累积计时还是单个游戏计时\n" +
                "0:累积玩游戏\n" +
                "1:单个游戏", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_SYNC_START_BY_TRANSFER, "保活-使用前台服务中转拉起保活服务\n" +
                "0:关\n" +
                "1:开", "int"));

        // Example: 3 inserts one ad after every three videos. Values below 1 or above 99, such as
        // 0 or 120, make the CSV table value apply instead.
        toggleBeans.add(new ToggleBean(CONTROL_VIDEO_AD_SHOW_INTERVAL, "间隔几个视频显示一个广告\n" +
                "b 填几就代表隔几个视频插入 1 次广告\n" +
                "当该值小于 1 或大于 99 时，则读取CSV表数值，其他情况该值优先级高于CSV表", "int"));

        // Int with three states: 0 is the build without video, 1 and 2 select video versions V1
        // and V2.
        toggleBeans.add(new ToggleBean(CONTROL_VIDEO_VERSION, "控制视频版本\n" +
                " 0: dev的版本，没有视频\n" +
                "1: 视频 V1 版本\n" +
                "2: 视频 V2 版本", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_IDENTIFY_CERTIFICATION, "实名认证\n" +
                "0:关\n" +
                "1:开", "int"));

        // Boolean whose description states it defaults to on; the real default is whatever the
        // caller passes to getValue.
        toggleBeans.add(new ToggleBean(CONTROL_API_MONITOR, "监控端到端接口默认打开\n" +
                "true：开\n" +
                "false：关", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_SCRATCHER_V3, "刮卡V3\n" +
                "关:0\n" +
                "开:1", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_PRIZE_BANNER, "公示榜跑马灯banner\n" +
                "关:0\n" +
                "开:1", "int"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_LIBRARY_CATEGORY_ACTIVITY_ENTRANCE, "是否打开游戏库页游戏分类的活动中心入口\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_GAME_LIBRARY_USED_ACTIVITY_ENTRANCE, "是否打开游戏库页最近玩的活动中心入口\n" +
                "false:关闭\n" +
                "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_TEA_ROOM_FLY_WHEEL, "是否打开茶水间的飞轮默认0 \n" +
                "0：不展示\n" +
                "1：展示", "int"));

        // Boolean: false opens the played game directly, true opens its detail page.
        toggleBeans.add(new ToggleBean(CONTROL_CLICK_MY_PLAYED_GAME_GO, "点击我玩过的游戏直接打开游戏或者跳转到游戏详情页 \n" +
                "false:直接打开app \n" +
                "true:打开对应的详情页", "boolean"));

        // Boolean: false keeps the float ball at the top right, true moves it to the top left.
        toggleBeans.add(new ToggleBean(CONTROL_FLOAT_BALL_INIT_LOCATION, "悬浮球位置右上和左上，默认右上 \n" +
                "false:右上 \n" +
                "true:左上", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_CLICK_BACK_IN_GAME, "游戏内点击物理返回键 \n" +
                "false:关闭 默认关闭 \n" +
                "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_FLOAT_WINDOW, "游戏内悬浮窗版本控制 \n" +
                "0: 老版 \n" +
                "1: 新版", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_FLOAT_WINDOW_SHEQU, "游戏内悬浮窗社区开关 \n" +
                "0: 关闭 \n" +
                "1: 打开", "int"));

        // Boolean for the new pre-download behaviour, off by default.
        toggleBeans.add(new ToggleBean(CONTROL_PRE_DOWNLOAD, "李华新的预下载 \n" +
                "true 打开, false 关闭 默认关闭", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_YOUNGSTERS_MODE, "青少年模式开关，默认打开 \n" +
                "false:关闭 \n" +
                "true:打开", "boolean"));

        toggleBeans.add(new ToggleBean(CONTROL_WALLET_DISPATCHER_GAMES, "红包下分发游戏列表开关 默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_INCOME_DISPATCHER_GAMES, "钱包下分发游戏列表开关默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_DETAIL_DISPATCHER_GAMES, "游戏详情分发的游戏列表开关 默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_INCOME_OPERATION_POPUP, "金币兑换成功后弹窗开关 默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_WALLET_OPERATION_POPUP, "红包窗消失后弹窗开关 默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_NEW_FENFA_RECOMMEND_SHOW, "分发游戏 默认0 \n" +
                "0：关闭\n" +
                "1：打开", "int"));

        toggleBeans.add(new ToggleBean(CONTROL_GAME_LIBRARY_REFACTOR_SHOW, "默认游戏库是否使用的重构的 默认false \n" +
                "false:原来的\n" +
                "true:重构的", "boolean"));
        toggleBeans.add(new ToggleBean(CONTROL_ZENTOUR_REDPACKET, "游戏内禅游控制开关  默认关 \n" +
                "0:关闭\n" +
                "1打开", "int"));
        // Boolean: true installs the advertised app internally, false hands it to an external
        // installer.
        toggleBeans.add(new ToggleBean(CONTROL_AD_INNER_INSTALL, "广告自循环 允许内部安装 默认 false关闭 \n" +
                " true  内部安装, false 外部安装", "boolean"));

    }

    /** The keys of every registered toggle, for the debug screen. */
    public static Set<String> getConfigKeys() {
        // A TreeSet returns the keys in alphabetical order regardless of the HashSet's iteration
        // order, and collapses repeated keys to one entry.
        Set<String> keys = new TreeSet<>();
        for (ToggleBean bean : toggleBeans) {
            keys.add(bean.getKey());
        }
        return keys;
    }

    /** "int", "string" or "boolean"; null for a key that is not registered. */
    public static String getConfigValueType(String key) {
        // Delegates to find, so the lookup costs one linear scan of toggleBeans.
        ToggleBean bean = find(key);
        return bean == null ? null : bean.getType();
    }

    /**
     * Returns the description given to the bean when it was registered, or null when find has no
     * bean for the key.
     */
    public static String getConfigDesc(String key) {
        ToggleBean bean = find(key);
        return bean == null ? null : bean.getDesc();
    }

    /**
     * Linear search; the first bean whose key equals the argument wins, and a null argument or an
     * unregistered key returns null.
     */
    private static ToggleBean find(String key) {
        for (ToggleBean bean : toggleBeans) {
            // Calls equals on the bean's key, so a null argument compares false instead of
            // throwing.
            if (bean.getKey().equals(key)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Flips every later getValue call between the remote value and the locally stored override;
     * the flag is read again on each call, so no restart is needed.
     */
    public static void setIsLocalConfig(boolean isLocal) {
        // When PatchProxy reports that changeQuickRedirect handles this method, the call is
        // dispatched there and the flag is not written here.
        if (PatchProxy.isSupport(new Object[]{new Boolean(isLocal)}, null, changeQuickRedirect, true, 9719, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isLocal)}, null, changeQuickRedirect, true, 9719, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Stored under a fixed preference key separate from the "tea_abtest_local_" overrides, so
        // clearLocalKey never resets it.
        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "abtest_toggle_is_read_local_config", isLocal);
    }

    public static boolean isLocalConfig() {
        // The dispatched result comes back as an Object and is unboxed as a Boolean.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9720, null, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9720, null, Boolean.TYPE)).booleanValue();
        }
        // Defaults to false, so getValue uses remote values until setIsLocalConfig(true) has been
        // called.
        return SharedPrefUtil.getBoolean(MetaCore.getContext(), "abtest_toggle_is_read_local_config", false);
    }

    /**
     * The default's runtime class decides which value is acceptable, so callers must pass a
     * non-null Boolean, String or Integer matching the key's registered type.
     */
    public static <T> T getValue(String key, T defaultValue) {
        // The redirected result is cast to T without a check, so the redirect must return the
        // caller's type.
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9721, new Class[]{String.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9721, new Class[]{String.class, Object.class}, Object.class);
        }
        // Stays null if OldUserABTestUtil.get throws, in which case the catch returns the caller's
        // default.
        Object object = null;
        try {
            // This is read before the local check, so in local mode it becomes the fallback for
            // the stored override when its class matches the default's. A null or mismatched
            // value is replaced by the caller's default as that fallback.
            object = OldUserABTestUtil.get(key, defaultValue);
            // The local branch returns without the class check below, so the fallback it passes
            // is checked here instead.
            if (isLocalConfig()) {
                // Example: default Integer 1, remote Integer 0: the fallback is 0, so
                // getLocalConfig returns the stored override if any, otherwise 0. Against a remote
                // String "0" the fallback is the default 1 instead.
                return (T) getLocalConfig(key, object != null && defaultValue.getClass().getName().equalsIgnoreCase(object.getClass().getName()) ? object : defaultValue);
            }
            // only accept the remote value when its type matches the default
            if (defaultValue.getClass().getName().equalsIgnoreCase(object.getClass().getName())) {
                // Class names are compared in full, so an Integer default rejects a remote Long
                // even when the number is the same.
                return (T) object;
            }
        } catch (Exception e) {
            // Outside local mode, a null remote value or a null defaultValue makes getClass()
            // throw here, and both cases end as defaultValue.
            e.printStackTrace();
            return defaultValue;
        }
        // Reached when the remote value's class name differs from the default's.
        return defaultValue;
    }

    /**
     * Despite its parameter name, the second argument is the override value to store, and its
     * runtime type decides which typed setter runs.
     */
    public static <T> void setLocalConfig(String key, T defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9722, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9722, new Class[]{String.class, Object.class}, Void.TYPE);
            return;
        }
        // Any type other than Boolean, String or Integer, such as a Long, falls through every
        // branch and nothing is stored.
        if (defaultValue instanceof Boolean) {
            SharedPrefUtil.saveBoolean(MetaCore.getContext(), "tea_abtest_local_" + key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            SharedPrefUtil.saveString(MetaCore.getContext(), "tea_abtest_local_" + key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            SharedPrefUtil.saveInt(MetaCore.getContext(), "tea_abtest_local_" + key, (Integer) defaultValue);
        }
    }

    /**
     * Reads the override with the argument as the default, so the result is either the stored
     * value or defaultValue, typed by the default's class.
     */
    public static <T> T getLocalConfig(String key, T defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9723, new Class[]{String.class, Object.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 9723, new Class[]{String.class, Object.class}, Object.class);
        }
        try {
            // The branch order matches setLocalConfig, so an override is read back with the same
            // typed getter that wrote it.
            if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(SharedPrefUtil.getBoolean(MetaCore.getContext(), "tea_abtest_local_" + key, (Boolean) defaultValue));
            } else if (defaultValue instanceof String) {
                return (T) SharedPrefUtil.getString(MetaCore.getContext(), "tea_abtest_local_" + key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(SharedPrefUtil.getInt(MetaCore.getContext(), "tea_abtest_local_" + key, (Integer) defaultValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read resets the override through clearLocalKey and then stores the reset
            // value of the type read, so the next read starts from it. This call still returns the
            // default.
            clearLocalKey(key);
            // An Integer default gets no extra write here, so the int reset from clearLocalKey is
            // the last value stored for it.
            if (defaultValue instanceof Boolean) {
                setLocalConfig(key, false);
            } else if (defaultValue instanceof String) {
                setLocalConfig(key, "");
            }
        }
        // Returned after a failed read, and also for defaults of any other type or a null default,
        // since no branch above matches them.
        return defaultValue;
    }

    /**
     * Used only by getLocalConfig after a failed read; it does not touch the local-mode flag.
     */
    private static void clearLocalKey(String key) {
        // Even this private helper routes through PatchProxy, so a redirect can replace how
        // overrides are reset.
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 9724, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{key}, null, changeQuickRedirect, true, 9724, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Writes a reset value of each type setLocalConfig can store, in the order boolean,
        // string, int, because the type of the override that failed to read is not known here.
        SharedPrefUtil.saveBoolean(MetaCore.getContext(), "tea_abtest_local_" + key, false);
        SharedPrefUtil.saveString(MetaCore.getContext(), "tea_abtest_local_" + key, "");
        SharedPrefUtil.saveInt(MetaCore.getContext(), "tea_abtest_local_" + key, 0);
    }

}
