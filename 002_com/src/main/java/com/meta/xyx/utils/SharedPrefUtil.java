/*
 * Wraps one MMKV store in multi-process mode behind static typed get/save helpers keyed by the
 * string constants below. Every typed accessor first asks getSpX for a remote store and, if that
 * is null or throws, falls back to the MMKV store, creating it on first use through init; the
 * parcelable helpers skip the remote step and go straight to MMKV. init also moves any data left
 * in the legacy SharedPreferences file of the same name into MMKV before publishing the store.
 * Arrays and lists are joined with SEPARATOR, and maps are written as Gson JSON, each inside a
 * single string value.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meta.xyx.xserver.ISharedPreferenceX;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * sp 使用工具类
 */
public class SharedPrefUtil {
    /**
     * Used both as the MMKV instance id and as the name of the legacy SharedPreferences file read
     * by importOldData, so changing it changes both the store opened and the old file imported.
     */
    public static final String SP_NAME = "meta_app";
    private static String tag = "SharedPrefUtil";

    private static ISharedPreferenceX spX;
    private static boolean spXConnecting;
    /**
     * Volatile because accessors read it without holding the lock. Null means init has not
     * finished, and each accessor calls init whenever it sees null.
     */
    private static volatile MMKV sp;

    /**
     * 初始化
     */
    public static synchronized void init(Context context) {
        // Re-checked under the class lock. Two threads that both saw sp as null in an accessor
        // enter one at a time, and the second finds the store already set and skips setup.
        if (sp == null) {
            MMKV.initialize(context);
            // MULTI_PROCESS_MODE lets other processes of the app open the same store id and share
            // its contents.
            MMKV kv = MMKV.mmkvWithID(SP_NAME, MMKV.MULTI_PROCESS_MODE);
            // sp is assigned only after the import, so readers never see the store before it.
            importOldData(context, kv);
            sp = kv;
        }
    }

    /**
     * Re-runs the legacy import into the current store and should only be called after init. If sp
     * is still null, the import fails inside the try block and the error is only printed, so
     * nothing is imported.
     */
    public static void importOldData(Context context) {
        importOldData(context, sp);
    }

    private static void importOldData(Context context, MMKV target) {
        try {
            SharedPreferences oldData = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            // Copies the legacy entries into MMKV, then clears the old file with a synchronous
            // commit. Since init imports again on every process start, an uncleared file would be
            // copied in again each time.
            target.importFromSharedPreferences(oldData);
            oldData.edit().clear().commit();
        } catch (Exception ex) {
            // Failures are printed and swallowed, so init still publishes the store. If the copy
            // itself failed, the clear was never reached and the legacy file keeps its data.
            ex.printStackTrace();
        }
    }

    /**
     * Thin readers over getBoolean and getString with fixed keys. A missing key yields false, or
     * the empty string for getLastTaskGame.
     */
    public static boolean isShowingForceLogin(Context context) {
        return getBoolean(context, KEY_IS_SHOWING_FORCE_LOGIN, false);
    }


    public static boolean getCurrentIsGame(Context context) {
        return getBoolean(context, KEY_CURRENT_TASK_IS_GAME, false);
    }

    public static boolean getLastTaskIsGame(Context context) {
        return getBoolean(context, KEY_LAST_TASK_IS_GAME, false);
    }

    public static String getLastTaskGame(Context context) {
        return getString(context, KEY_LAST_GAME_NAME, "");
    }

    /**
     * sp保存操作
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        // Pattern shared by every typed accessor below: try the remote store first and return on
        // success. Any Throwable from it is swallowed and the call falls through to the local MMKV
        // store, so a failed remote write lands locally instead.
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.saveBoolean(key, value);
                return;
            } catch (Throwable t) {
            }
        }
        // Lazy init: a call made before init ran creates the store here with the caller's context.
        // The context matters only for this first call; once sp is set it is ignored.
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().putBoolean(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.saveString(key, value);
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        // When logging is on, logs the key and full value of every string written through the
        // local path. Writes that succeed through the remote store are not logged.
        if (LogUtil.isLog()) {
            LogUtil.d(" 这是底层SP保存数据的地方： key：" + key + "   value:" + value);
        }
        sp.edit().putString(key, value).apply();
    }

    /**
     * On the local path this wipes every key in the store, covering all the constants below and
     * anything imported from the legacy file, not just one feature's data.
     */
    public static void clear(Context context) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.clear();
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().clear().apply();
    }

    /**
     * After removal, local reads of this key return whatever default the caller passes.
     */
    public static void remove(Context context, String key) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.remove(key);
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().remove(key).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.saveLong(key, value);
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().putLong(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.saveInt(key, value);
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().putInt(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                spX.saveFloat(key, value);
                return;
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * defCons is returned whenever the key is absent. The array, list and map readers pass an
     * empty string here, so to them an absent key and a stored empty string look the same.
     */
    public static String getString(Context context, String key, String defCons) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                return spX.getString(key, defCons);
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.getString(key, defCons);
    }

    public static int getInt(Context context, String key, int defCons) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                return spX.getInt(key, defCons);
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.getInt(key, defCons);
    }

    public static long getLong(Context context, String key, long defCons) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                return spX.getLong(key, defCons);
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.getLong(key, defCons);
    }

    public static float getFloat(Context context, String key, float defCons) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                return spX.getFloat(key, defCons);
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.getFloat(key, defCons);
    }

    public static boolean getBoolean(Context context, String key, boolean defCons) {
        ISharedPreferenceX spX = getSpX();
        if (spX != null) {
            try {
                return spX.getBoolean(key, defCons);
            } catch (Throwable t) {
            }
        }
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.getBoolean(key, defCons);
    }

    /**
     * Goes straight to MMKV without trying the remote store first, so parcelables are only read
     * from and written to the local store.
     */
    public static void saveParcelable(Context context, String key, Parcelable value) {
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        sp.encode(key, value);
    }

    /**
     * clazz names the Parcelable class used to rebuild the bytes stored under key, and defCons
     * comes back when nothing is stored there.
     */
    public static Parcelable getParcelable(Context context, String key, Class clazz, Parcelable defCons) {
        if (sp == null) {
            SharedPrefUtil.init(context);
        }
        return sp.decodeParcelable(key, clazz, defCons);
    }

    /**
     * String.split treats SEPARATOR as a regex and drops trailing empty pieces. So "a######b"
     * gives [a, b], an array saved as {a, "", ""} reads back as [a], and {""} is stored as the
     * empty string and reads back as defCons.
     */
    public static String[] getStringArray(Context context, String key, String[] defCons) {
        String valueString = getString(context, key, "");
        if ("".equals(valueString)) {
            return defCons;
        }
        return valueString.split(SEPARATOR);
    }

    /**
     * A null array writes nothing and keeps the old value, unlike saveStringList, which stores an
     * empty string for null. An element that itself contains SEPARATOR comes back as several
     * elements.
     */
    public static void saveStringArray(Context context, String key, String[] values) {
        if (values != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                builder.append(values[i]);
                if (i != (values.length - 1)) {
                    builder.append(SEPARATOR);
                }
            }
            saveString(context, key, builder.toString());
        }
    }

    /**
     * A missing or empty value returns defCons. Otherwise the JSON written by saveStringHashMap is
     * parsed by Gson, which throws on malformed JSON rather than returning the default.
     */
    public static HashMap<String, String> getStringHashMap(Context context, String key, HashMap<String, String> defCons) {
        String valueString = getString(context, key, "");
        if (TextUtils.isEmpty(valueString)) {
            return defCons;
        }
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap = new Gson().fromJson(valueString, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return stringStringHashMap;
    }

    /**
     * A null map is stored as an empty string, which getStringHashMap then reads back as its
     * default.
     */
    public static void saveStringHashMap(Context context, String key, HashMap<String, String> values) {
        if (values != null) {
            saveString(context, key, new Gson().toJson(values));
        } else {
            saveString(context, key, "");
        }
    }

    /**
     * Decodes the same way as getStringArray and copies the pieces into a new ArrayList the caller
     * may change; "x######y" gives [x, y].
     */
    public static List<String> getStringList(Context context, String key, List<String> defCons) {
        String valueString = getString(context, key, "");
        if ("".equals(valueString)) {
            return defCons;
        }
        String[] values = valueString.split(SEPARATOR);
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Puts SEPARATOR only between items, so [x, y] becomes "x######y". A null or empty list stores
     * an empty string, which the readers return as their default.
     */
    public static void saveStringList(Context context, String key, List<String> values) {
        if (values != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                builder.append(values.get(i));
                if (i != (values.size() - 1)) {
                    builder.append(SEPARATOR);
                }
            }
            saveString(context, key, builder.toString());
        } else {
            saveString(context, key, "");
        }
    }

    /**
     * Keeps the larger of the stored and the new score, treating a stored 0 or a missing key as no
     * score. With 120 stored, 80 keeps 120 and 150 writes 150; a stored 0 is always replaced, even
     * by a negative score.
     */
    public static void saveHistoryScore(Context context, String key, long currentScore) {
        long historyScore = getLong(context, key, 0);
        if (historyScore != 0) {
            if (historyScore > currentScore) {
                saveLong(context, key, historyScore);

            } else {
                saveLong(context, key, currentScore);

            }
        } else {
            saveLong(context, key, currentScore);
        }
    }

    public static long getHistoryScore(Context context, String key) {
        return getLong(context, key, 0);
    }

    /**
     * The key joins the current user's uuid, the achievement id and the suffix "achieve", so uuid
     * "u1" and id "7" give "u17achieve" and each user keeps separate statuses.
     */
    public static void saveAchieveStutas(Context context, String achieveID, String achieveStutas) {
        saveString(context, MetaUserUtil.getCurrentUser().getUuId() + achieveID + "achieve", achieveStutas);
    }

    /**
     * Reads the same per-user key that saveAchieveStutas writes; an empty string means no status
     * is stored.
     */
    public static String getAchieveStutas(Context context, String achieveID) {
        return getString(context, MetaUserUtil.getCurrentUser().getUuId() + achieveID + "achieve", "");
    }

    /**
     * Returns null here, so every typed accessor goes directly to the local MMKV store.
     */
    private static ISharedPreferenceX getSpX() {
        return null;
    }

    /**
     * sp的键值
     */
    public static final String KEY_RONG_TOKEN = "rongyun_token";
    /**
     * The values from here on are the literal stored keys. Changing a value leaves existing data
     * under the old key unread, and two constants with equal values would share one entry.
     */
    public static final String KEY_INSTALL_GAME_TIMESTAMP = "install_game_timestamp";
    public static final String KEY_DOWNLOAD_GAME_TIMESTAMP = "download_game_timestamp";
    public static final String KEY_LAUNCH_GAME_TIMESTAMP = "launch_game_timestamp";
    public static final String KEY_USER_ENTRY_CHATROOM_COUNT = "user_entry_chatroom_count";
    public static final String KEY_PLAY_DAYS = "use_days";
    public static final String KEY_DATE = "date_day_of_year";
    public static final String KEY_FIRST_LAUNCH_DAY_OF_YEAR = "first_launch_day_of_year";
    public static final String KEY_DAYS_SINCE_FIRST_LAUNCH = "days_since_first_launch";
    public static final String KEY_ON_INSTALL = "on_install";
    public static final String KEY_WECHAT_UNREAD_MSG = "wechat_unread_msg";
    public static final String KEY_IS_RECEIVE_REWARD = "is_receive_reward";
    public static final String KEY_IS_NEED_REVEIVE_MONEY = "is_need_reveive_money";
    public static final String KEY_NEED_REVEIVE_CASH = "need_reveive_cash";
    public static final String KEY_NEED_REVEIVE_GOLD = "need_reveive_gold";
    public static final String KEY_IS_OPEN_WECHAT = "is_open_wechat";
    public static final String KEY_IS_JOIN_GROUP = "is_join_group";
    public static final String KEY_IS_FIRST_GUIDE_WECHAT = "is_first_guide_wechat";
    public static final String KEY_IS_FIRST_GUIDE_HOME_SCROLL = "is_first_guide_home_scroll";
    public static final String KEY_SEARCH_HISTORY = "key_search_history";
    public static final String KEY_THE_LAST_OPEN_GAME_PACKAGENAME = "the_last_open_game_packagename"; //正在玩的游戏的包名
    public static final String KEY_THE_LAST_OPEN_GAME_APPNAME = "play_game_appname";
    public static final String KEY_DELETED_APP_PKG_NAMES = "deleted_pkg";
    public static final String KEY_IS_TO_SHARE_GAME = "is_to_share_game";
    public static final String KEY_IS_TO_SHARE_INCOME = "is_to_share_income";
    public static final String KEY_IS_SHOW_RED_ICON = "is_show_red_icon";
    public static final String KEY_DAY_SHARE_GAME_FINISH = "key_day_share_game_finish";
    public static final String KEY_DAY_SHARE_INCOME_FINISH = "key_day_share_income_finish";
    public static final String KEY_IS_SHOW_SELECT_BASEURL = "is_show_select_baseurl";
    public static final String KEY_IS_RECEIVE_FIRST_NOTICE = "is_receive_first_notice";
    public static final String KEY_IS_SHOW_ROB_NOTIFY = "is_show_rob_notify";
    public static final String KEY_IS_START_DEBUG = "is_start_debug";
    public static final String KEY_SHOWED_LAUNCHER_TIME_RECORD = "showed_launcher_time_record";
    public static final String KEY_IS_SHOW_THREE_GAME = "is_show_three_game";
    public static final String KEY_IS_SHOW_SECOND_ENTRY = "is_show_second_entry";
    public static final String KEY_IS_DEBUG_TO_NOTIFY = "is_debug_to_notify";
    public static final String KEY_IS_ENTER_OPEN_NOTICE = "is_enter_open_notice";
    public static final String KEY_IS_SHOW_TEN_MINUTES = "is_show_ten_minutes";
    public static final String KEY_IS_SHOW_FIRST_BADGER = "key_is_show_first_badger";
    //首次渠道包登录
    public static final String KEY_FIRST_LAUNCH_PLUGIN = "is_first_launch_plugin";
    public static final String KEY_FIRST_INSTALL_PLUGIN = "is_first_install_plugin";
    public static final String KEY_LOCAL_IP_INFO = "local_ip_info";

    public static final String KEY_REWARD_VIDEO_EVERYDAY_LIMIT = "key_reward_video_everyday_limit";
    public static final String KEY_REWARD_VIDEO_EVERYDAY_DATE = "key_reward_video_everyday_date";
    public static final String KEY_REWARD_VIDEO_LOAD_DATE = "key_reward_video_load_date";
    public static final String KEY_IS_NEED_SHOW_DESKTOP = "is_need_show_desktop";
    public static final String KEY_SHOW_DESKTOP_DATE = "show_desktop_date";

    //开屏时间戳
    public static final String KEY_LAST_SPLASH_TIME = "key_last_splash_time";
    //开屏控制参数
    public static final String KEY_SPLASH_INTERVAL = "key_splash_interval";
    //新系统消息控制
    public static final String KEY_NEW_SYSTEM_MESSAGE_TIME = "key_new_system_message_time";
    //无Root清理缓存
    public static final String KEY_LAST_CLEAR_CACHE = "key_last_clear_cache";

    //用于 首次注册登陆分享口令记录
    public static final String KEY_MOD_SHARE_TAOBAO_AUTH = "mod_share_taobao_auth";

    public static final String KEY_PHYSICS_BALLS_SCORE = "physics_balls_score";
    public static final String GAME_NAME = "game_name";
    public static final String GAME_ICON = "game_icon";
    public static final String IS_SHOW_TOAST = "is_show_toast";
    public static final String KEY_AD_SPLASH_CONFIG = "key_ad_splash_config";
    public static final String KEY_AD_VIDEO_CONFIG = "key_ad_video_config";

    public static final String KEY_IS_ROOT = "key_is_root";
    public static final String KEY_ALIYUN_OS_VERSION = "key_aliyun_os_version";

    public static final String KEY_IS_LOGIN_AGO = "is_login_ago";
    public static final String KEY_LOGIN_AGO_GUEST_LOGIN = "login_ago_guest_login";
    public static final String IS_SHOW_GAME_LIB_TAB = "is_show_game_lib_tab";
    public static final String IS_SHOW_SCRATCHER_TAB = "is_show_scratcher_tab";
    public static final String HATCH_LUCKY_RED_LOCATION = "hatch_lucky_red_location";
    public static final String LUCK_SHARE_PROTECT_NUMBER = "luck_share_protect_number";
    public static final String IS_FIRST_LAUNCH_LUCK_DAY_VERSION = "is_first_launch_luck_day_version";

    /**
     * 是否显示任务红点
     */
    public static final String IS_SHOW_TASK_RED_POINT = "is_show_task_red_point";

    public static final String IS_GUIDE_REFUSE_PERMISSION = "is_guide_refuse_permission";

    /**
     * 引导留言板红点
     */
    public static final String KEY_FLOAT_BALL_GUIDE_YOUJI = "key_float_ball_guide_youji";
    public static final String IS_SHOW_YOUJI_RED_POINT = "is_show_youji_red_point";
    public static final String KEY_FLOAT_VIEW_DOWNLOAD_HISTORY = "key_float_view_download_history";

    public static final String FLOAT_GAME_VIEW_FIRST_DOWNLOAD_HINT = "float_game_view_first_download_hint_text";

    public static final String KEY_DID_SHOW_FLOAT_GUIDE = "did_show_float_guide";
    public static final String KEY_DID_SHOW_FLOAT_GAME_NOT_TOUCH = "key_did_show_float_game_not_touch";

    public static final String KEY_FIRST_ENTRY_TIME = "first_entry_time";
    // 进入游戏次数
    public static final String KEY_ENTRY_GAME_COUNT = "entry_game_count";
    // 广告是否开始给游戏接口
    public static final String KEY_CAMPAIGN_IS_START = "campaign_is_start";
    public static final String KEY_CAMPAIGN_SHOW_TIME = "campaign_show_time";


    public static final String LOADING_NETWORK_SPEED_TWENTY = "loading_network_speed_twenty";
    public static final String LOADING_NETWORK_SPEED_FIFTY = "loading_network_speed_fifty";


    //是否需要引导提现弹窗引导去首页提现
    public static final String IS_NEED_CLICK_SCRATCHER_GUIDE = "is_need_click_scratcher_guide";

    //列表游戏下载成功以后是否显示引导领取奖励卡片
    public static final String IS_SCRATCHER_GUIDE_CARD = "is_scratcher_guide_card";

    // 弹窗首页推荐 新人留存率
    public static final String UNLOGIN_IS_SHOW_NEW_PERSON_DIALOG = "unLogin_is_show_new_person_dialog";
    public static final String UNLOGIN_RED_HINT_IS_SHOW = "unlogin_red_hint_is_show";
    // 回流用户
    public static final String LOGIN_IS_NOT_SHOW_NEW_PERSON_DIALOG = "login_is_not_show_new_person_dialog";
    public static final String LOGIN_RED_HINT_IS_SHOW = "login_red_hint_is_show";

    //生涯数据转化登录打点
    public static final String CAREER_TO_LOGIN_DATE = "career_to_login_date";
    public static final String IS_SHOW_CAREER_TO_LOGIN_DIALOG = "is_show_career_to_login_dialog";
    //顶部线上折叠时间
    public static final String IS_SHOW_COLLARRED_TIME = "is_show_collarred_time";

    //开始游戏成功
    public static final String PLAYGAMEISSUCCESS = "playgame_is_success";
    //推荐游戏成功
    public static final String RECOMMENDGAMENAME = "recommendgamename";
    public static final String RECOMMENDGAMEICON = "recommendgameicon";
    public static final String RECOMMENDPKGNAME = "recommendpkgname";
    //推荐游戏进度
    public static final String RECOMMEND_SUCCESS = "recommend_success";
    //预定游戏已通知
    public static final String IS_DID_NOTIFY_MISSION = "is_did_notify_mission";
    //预定游戏任务消息可以发送
    public static final String CAN_CHECK_NOTIFY_MISSION = "can_check_notify_mission";
    //预定游戏任务消息是否取过奖励
    public static final String IS_GET_NOTIFY_REWARD = "is_get_notify_reward";
    //用于屏蔽预定部分功能
    public static final String IS_LOCK_LOCATION = "is_lock_location";

    public static final String USER_INFO = "meta_user_info";

    /**
     * 记录用户打开过的游戏，游戏转化率打点
     */
    public static final String KEY_DID_FIRST_SEE_GAL_GAME = "key_first_gal_game";
    /**
     * 记录今日是否已经添加额外任务
     */
    public static final String KEY_DID_FINISH_TASK_TODAY = "did_finish_task_today";
    public static final String KEY_DID_SHOW_TASK_TAB_TODAY = "did_show_task_tab_today";
    public static final String KEY_LOGIN_RED_PACKET_OPENED = "did_open_login_red_packet";
    public static final String KEY_SHARE_RED_PACKET_OPENED = "did_open_share_red_packet";
    /**
     * KEY_TODAY_YESTODAY and KEY_TODAY_YESTERDAY hold different strings, so data written under one
     * is not visible through the other.
     */
    public static final String KEY_TODAY_YESTODAY = "today_yestoday";
    public static final String KEY_TODAY_YESTERDAY = "today_yesterday";
    public static final String KEY_HAS_PERMISSION = "has_permission";
    public static final String KEY_HAS_PERMISSION_AUDIO = "has_permission_audio";
    //首页任务tips
    public static final String KEY_MYGAME_SHOW_TIPS = "key_mygame_show_tips";
    //是否显示登陆弹窗后的重登的弹窗
    public static final String KEY_IS_SHOW_RELOGIN_DIALOG = "is_show_relogin_dialog";
    /**
     * 是否显示显桌/签到弹窗
     * 用于记录显桌弹窗已经提示过一次，第二次点击签到不再提示
     */
    public static final String KEY_IS_SHOWED_LAUNCHER = "is_showed_launcher";
    /**
     * 悬浮球引导相关，是否首次引导，用于记录用户第一次是否已经引导过，不用反复引导
     */
    public static final String KEY_FLOAT_BALL_GUIDE_FIRST = "is_float_ball_guide_first";
    /**
     * 悬浮球引导相关，引导打开游戏详情的步骤
     */
    public static final String KEY_FLOAT_BALL_GUIDE_OPEN_DETAIL = "is_float_ball_guide_open_detail";
    /**
     * 悬浮球引导相关，引导打开游戏的日期
     */
    public static final String KEY_FLOAT_BALL_GUIDE_OPEN_GAME_DATE = "float_ball_guide_open_game_date";
    /**
     * 记录用户本次是否在登录弹窗后登录
     */
    public static final String KEY_IS_SHOWED_FORCE_LOGIN =  "is_showed_force_login";

    public static final String KEY_IS_SHOWING_FORCE_LOGIN = "is_showing_force_login";
    /**
     * 悬浮球引导相关，引导到打卡的步骤
     */
    public static final String KEY_FLOAT_BALL_GUIDE_TASK = "key_float_ball_guide_task";
    /**
     * 悬浮球引导相关，是否检查了强制登录
     */
    public static final String KEY_FLOAT_BALL_GUIDE_CHECK_FORCE_LOGIN= "key_float_ball_guide_check_force_login";

    /**
     * 悬浮球引导相关，引导到游戏详情页面提示游戏没安装的步骤
     */
    public static final String KEY_FLOAT_BALL_GUIDE_DETAIL_NOT_DOWNLOAD= "key_float_ball_guide_detail_not_download";
    /**
     * 悬浮球引导相关，引导到游戏详情页面提示邀请挑战规则的步骤
     */
    public static final String KEY_FLOAT_BALL_GUIDE_DETAIL_CHALLENGE_RULE= "key_float_ball_guide_detail_challenge_rule";
    /**
     * 悬浮球引导相关，引导到游戏详情页面提示开通会员免广告但下载完成再安装的步骤
     */
    public static final String KEY_FLOAT_BALL_GUIDE_DETAIL_DOWNLOADING_BACK= "key_float_ball_guide_detail_downloading_back";

    /**
     * The stored key is the literal string "packageName", not a package name supplied at runtime.
     */
    public static final String KEY_HISTORY_SCORE = "packageName";

    public static final String KEY_LAST_TASK_IS_GAME = "last_task_is_game";

    public static final String KEY_CURRENT_TASK_IS_GAME = "current_task_is_game";

    public static final String KEY_LAST_GAME_NAME = "last_game_name";

    public static final String SCRATCHER_REFRESH_TIME_LIST = "scratcher_refresh_time_list";

    public static final String KEY_PUSH_HISTORY_ID_LIST = "push_history_id_list";
    public static final String CAMPAIGN_SHOW_LIST_ID = "campaign_show_list_id";
    public static final String CAMPAIGN_CAN_SHOW = "campaign_can_show";

    public static final String CAMPAIGN_SHOW_ONE_TIME = "campaign_show_one_time";
    public static final String GUIDE_GET_FAIL = "guide_get_fail";

    public static final String isFirstLoadGameLib = "isFirstLoadGameLib";

    public static final String CAMPAIGN_SHOW_NEW_FLAG = "campaign_show_new_flag";

    public static final String FIRSTINSTALLTIME = "firstinstalltime";
    public static final String ISFIRSTRETURN = "isfirstreturn";
    public static final String ISSHOWLOADING = "isshow_loading";
    public static final String IS_URL_RECORD = "is_url_record";
    public static final String PUSH_MEMORY_SPACE_LASTTIME = "push_memory_space_lasttime";
    public static final String SHOWDIALOGLASTTIME = "open_app_lastime";
    public static final String WX = "wxdelect";

    // 字符串数组/列表存储时的分隔符
    public static final String SEPARATOR = "######";
}
