/*
 * Holds integer codes for task status, mission title group, reward kind and completion condition,
 * plus an enum of mission identifiers. The get method turns a numeric mission id into a MissionId
 * constant and falls back to UNKNOW. The getMissionTitle method turns a title group code into its
 * display text. Both are static lookups with no shared state, so they can be called in any order.
 */
package com.meta.xyx.task.model;

public class TaskMissionType {
    /**
     * Task status codes run from None at 0 to Finished at 3. Like every group below, this group
     * starts with a none value at 0 and ends with a MAX that is one above its last real value,
     * here 4.
     */
    public static final int TASK_STATUS_None = 0;
    public static final int TASK_STATUS_Accepted = 1;
    public static final int TASK_STATUS_Completed = 2;
    public static final int TASK_STATUS_Finished = 3;
    public static final int TASK_STATUS_Max = 4;
    /**
     * Title group codes, each matched to a display string in getMissionTitle, with MAX at 5.
     */
    public static final int TASK_MISSION_TITLE_TYPE_NONE = 0;
    public static final int TASK_MISSION_TITLE_TYPE_DAILY = 1;
    public static final int TASK_MISSION_TITLE_TYPE_NEWER = 2;
    public static final int TASK_MISSION_TITLE_TYPE_DAILYREDPACK = 3;
    public static final int TASK_MISSION_TITLE_TYPE_NEWERGIFT = 4;
    public static final int TASK_MISSION_TITLE_TYPE_MAX = 5;
    /**
     * Reward kind codes 0 to 3, with MAX at 4.
     */
    public static final int TASK_MISSION_REWORD_TYPE_NONE = 0;
    public static final int TASK_MISSION_REWORD_TYPE_COIN = 1;
    public static final int TASK_MISSION_REWORD_TYPE_CASH = 2;
    public static final int TASK_MISSION_REWORD_TYPE_REDPACKCASHPERCENT10 = 3;
    public static final int TASK_MISSION_REWORD_TYPE_MAX = 4;
    /**
     * Completion condition codes 0 to 10, with MAX at 11.
     */
    public static final int TASK_MISSION_CONDITION_NONE = 0;
    public static final int TASK_MISSION_CONDITION_GAMETIMES = 1;
    public static final int TASK_MISSION_CONDITION_PLAYTIME = 2;
    public static final int TASK_MISSION_CONDITION_ACHIEVEMENTTIMES = 3;
    public static final int TASK_MISSION_CONDITION_ANSWER = 4;
    public static final int TASK_MISSION_CONDITION_REMIND = 5;
    public static final int TASK_MISSION_CONDITION_SHAREGAME = 6;
    public static final int TASK_MISSION_CONDITION_SHAREEARNINGS = 7;
    public static final int TASK_MISSION_CONDITION_IMPROVINGUSERINFO = 8;
    public static final int TASK_MISSION_CONDITION_COMMITCASHORDER = 9;
    public static final int TASK_MISSION_CONDITION_OTHER = 10;
    public static final int TASK_MISSION_CONDITION_MAX = 11;

    /**
     * A constant's position in this list is not its numeric id, because get maps ids through
     * explicit cases rather than by ordinal. Reordering these constants therefore does not change
     * what get returns.
     */
    enum MissionId {
        UNKNOW,//----------未知----------
        complete_user_info,//完善资料
        game_count,//每日玩游戏时长
        new_user_answer,//新人答题
        open_notify,//开启消息推送
        share_game,//分享游戏(非邀请好友)
        share_income,//分享赚
        find_bugs,//反馈bug
        play_game_get_redpacket,//游戏大厅领红包
        one_first_meet,//一面世礼
        two_tomorrow_login,//二日再会
        three_welcome_battle,//三场连战
        withdraw_task,//提现任务
        quick_launch_task,//快速上线
        fetch_alipay_redpacket,//支付宝红包
        test_game_get_cash,//赚现金
        first_become_apprentice,//首次成为徒弟
        first_recruit_apprentice,//首次招徒弟
        first_test_game,//首次测试游戏
        second_test_game,//多次测试游戏
        love_develop,//热爱开发
        battle_game,//对战游戏
        fetch_bounty,//领取赏金
        exchange_cash,//兑换现金
        attention_wechat,//微信公众号
        attention_weibo,//微博
        attention_douyin,//抖音号
        attention_kuaishou,//快手号
        bind_account,//绑定账号
        first_scratcher,//刮卡
        fetch_target_reward,//目标奖励
        get_lucky_redpacket,//领取幸运红包
        everyday_push_game,//每日推荐游戏
        from_battle_get_ten_reward,//组队开一场游戏获得奖励
        from_battle_get_twenty_reward,//组队开两场游戏获得奖励
        play_my_game,//玩游戏
        get_apprentice_tribute,//获得徒弟的贡献
        invite_apprentice,//邀请好友
        wake_apprentice,//唤醒好友
    }

    /**
     * Maps a numeric mission id to its MissionId through an explicit switch, so the mapping does
     * not depend on enum order. For example, get(12) returns one_first_meet and get(40) returns
     * wake_apprentice. Ids 3, 9 and 10 return UNKNOW, as do 0, negative values and anything above
     * 40. Callers therefore must treat UNKNOW as no match, since no exception is thrown.
     */
    public static MissionId get(int i) {
        switch (i) {
            case 1:
                return MissionId.complete_user_info;
            case 2:
                return MissionId.game_count;
            case 3:
                // Ids 3, 9 and 10 have explicit cases that still yield UNKNOW, the same result as
                // the default branch.
                return MissionId.UNKNOW;
            case 4:
                return MissionId.new_user_answer;
            case 5:
                return MissionId.open_notify;
            case 6:
                return MissionId.share_game;
            case 7:
                return MissionId.share_income;
            case 8:
                return MissionId.find_bugs;
            case 9:
                return MissionId.UNKNOW;
            case 10:
                return MissionId.UNKNOW;
            case 11:
                return MissionId.play_game_get_redpacket;
            case 12:
                return MissionId.one_first_meet;
            case 13:
                return MissionId.two_tomorrow_login;
            case 14:
                return MissionId.three_welcome_battle;
            case 15:
                return MissionId.withdraw_task;
            case 16:
                return MissionId.quick_launch_task;
            case 17:
                return MissionId.fetch_alipay_redpacket;
            case 18:
                return MissionId.test_game_get_cash;
            case 19:
                return MissionId.first_become_apprentice;
            case 20:
                return MissionId.first_test_game;
            case 21:
                return MissionId.second_test_game;
            case 22:
                return MissionId.love_develop;
            case 23:
                return MissionId.battle_game;
            case 24:
                return MissionId.fetch_bounty;
            case 25:
                return MissionId.exchange_cash;
            case 26:
                return MissionId.attention_wechat;
            case 27:
                return MissionId.attention_weibo;
            case 28:
                return MissionId.attention_douyin;
            case 29:
                return MissionId.attention_kuaishou;
            case 30:
                return MissionId.bind_account;
            case 31:
                return MissionId.first_scratcher;
            case 32:
                return MissionId.fetch_target_reward;
            case 33:
                return MissionId.get_lucky_redpacket;
            case 34:
                return MissionId.everyday_push_game;
            case 35:
                return MissionId.from_battle_get_ten_reward;
            case 36:
                return MissionId.from_battle_get_twenty_reward;
            case 37:
                return MissionId.play_my_game;
            case 38:
                return MissionId.get_apprentice_tribute;
            case 39:
                return MissionId.invite_apprentice;
            case 40:
                return MissionId.wake_apprentice;
            default:
                return MissionId.UNKNOW;
        }
    }

    /**
     * Returns the display title for a title group code. NONE, MAX and any code outside 0 to 5 all
     * return an empty string, so an empty result means no title rather than an error. For example,
     * getMissionTitle(2) returns the NEWER group's title, while getMissionTitle(7) returns empty.
     */
    public static String getMissionTitle(int type) {
        switch (type) {
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_NONE:
                return "";
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_DAILY:
                return "每日任务";
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_NEWER:
                return "新手任务";
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_DAILYREDPACK:
                return "日常红包";
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_NEWERGIFT:
                return "新人见面礼";
            // MAX shares the default branch, so it gets the same empty string as an unknown code.
            case TaskMissionType.TASK_MISSION_TITLE_TYPE_MAX:
            default:
                return "";

        }
    }
}
