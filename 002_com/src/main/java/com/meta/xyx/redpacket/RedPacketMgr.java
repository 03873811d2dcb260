/*
 * Keeps a per-day quota for automatic red packet grabbing, saves it in SharedPreferences, and
 * starts or pauses the grabber through InterfaceForDominus as the quota allows. One lazily created
 * instance loads or resets the counters when it is built, then registers RedPacketCaptureReceiver
 * for two intent actions named by InterfaceForDominus. The capture, share, WeChat launch and
 * toggle callbacks update the in-memory counters and save them. They also post RobRedpacketEvent
 * so listeners can refresh. A successful share switches the quota to the 9999 sentinel for the
 * rest of the day.
 */
package com.meta.xyx.redpacket;

import android.content.Context;
import android.content.IntentFilter;

import com.meta.metalibrary.utils.DateUtils;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.event.RobRedpacketEvent;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NotificationsUtils;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;

import core.meta.metaapp.clvoc.app.AppHolder;
import core.meta.metaapp.shareMemory.InterfaceForDominus;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信自动抢红包的次数管理：每日默认次数，分享之后不限次数
 */
public class RedPacketMgr {
    public static final String TAG = "RedPacketMgr";
    // SharedPref key
    public static final String KEY_TODAY_ROB_REDPACKET_COUNT = "today_rob_redpacket_count";
    public static final String KEY_TOTAL_ROB_REDPACKET_COUNT = "total_rob_redpacket_count";
    public static final String KEY_WECHAT_AUTO_ROB_REDPACKET_COUNT = "wechat_auto_rob_redpacket_count";
    public static final String KEY_TODAY_SHARED_COUNT = "today_shared_count";
    public static final String KEY_DEFAULT_ROB_COUNT = "default_wechat_rob_count";
    public static final String KEY_DEFAULT_ADD_ROB_COUNT = "default_share_add_wechat_rob_count";
    public static final String KEY_IS_SHOW_KEEP_NOTIFY = "is_show_keep_notify";

    /**
     * Sentinel, not a real count: while mLeftRobRedpacketCount equals it, onCapturedRedpacket
     * skips the decrement, so after a share the figure stays at 9999 however many packets are
     * caught.
     */
    public final int UMLIMMTED_ROB_COUNT = 9999;//分享之后的抢红包次数（无限次）
    private static RedPacketMgr sInstance;
    private Context mCtx;
    /**
     * The -1 lasts only until initRedpacketCountInfo runs, and the constructor calls it, so
     * callers see 0 or a saved value.
     */
    private int mTodayCapturedRpCount = -1;// 今日已经抢到的红包个数
    private int mTotalCapturedRpCount = 0;// 历史总共抢到的红包个数
    private int mLeftRobRedpacketCount;// 当前允许抢的红包个数
    private int mTodaySharedCount;//今日分享次数
    private int mAddRobRedpacketCountAfterShared;// 分享给好友之后增加的解锁个数
    /**
     * Only loaded in the new-day branch of initRedpacketCountInfo, from KEY_DEFAULT_ROB_COUNT with
     * 20 when unset.
     */
    private int mRodCountForEachDay;// 今日可以抢红包的总个数

    private String mHintText;// 禁止抢红包时的提示文本
    private boolean mWechatIsLogin = false;
    private boolean mEnableRobRedPacket = true;// 是否允许抢红包

    private RedPacketCaptureReceiver mRedPacketCaptureReceiver;

    private RedPacketMgr() {
        // MyApp.mContext must already be set before the first getInstance call, because it becomes
        // the context for all preference access and receiver registration.
        mCtx = MyApp.mContext;
        init();
    }

    /**
     * Synchronized so that two threads cannot each build an instance and register two receivers.
     */
    public static synchronized RedPacketMgr getInstance() {
        if (sInstance == null) {
            sInstance = new RedPacketMgr();
        }
        return sInstance;
    }

    public void init() {
        initRedpacketCountInfo();
        initBroadCastReceiver();
    }

    /**
     * Each call registers another receiver and overwrites the field, so it must run only once;
     * init already calls it from the constructor.
     */
    public void initBroadCastReceiver() {
        mRedPacketCaptureReceiver = new RedPacketCaptureReceiver();
        IntentFilter intentFilter = new IntentFilter(InterfaceForDominus.getSlaveLuckyMoneyNotificationIntentName());
        intentFilter.addAction(InterfaceForDominus.getSlaveLoggedInNotificationIntentName());
        mCtx.registerReceiver(mRedPacketCaptureReceiver, intentFilter);
    }

    private void initRedpacketCountInfo() {
        // 初始化当天已抢总数
        int lastDay = SharedPrefUtil.getInt(mCtx, "date_day_of_year", 0);
        // Only the stored day of year is compared, so the daily reset below happens on the first
        // init after the day changes.
        int day = DateUtils.dayOfYear();
        if (lastDay != day) {
            // New day: today's capture and share counts are zeroed, the left count is reset to the
            // configured default, and the total is resynced from InterfaceForDominus; each value
            // is saved so a restart on the same day reads it back.
            SharedPrefUtil.saveInt(mCtx, "date_day_of_year", day);
            mTodayCapturedRpCount = 0;
            SharedPrefUtil.saveInt(mCtx, KEY_TODAY_ROB_REDPACKET_COUNT, 0);
            mTodaySharedCount = 0;
            SharedPrefUtil.saveInt(mCtx, KEY_TODAY_SHARED_COUNT, 0);
            mRodCountForEachDay = SharedPrefUtil.getInt(mCtx, KEY_DEFAULT_ROB_COUNT, 20);
            SharedPrefUtil.saveInt(mCtx, KEY_WECHAT_AUTO_ROB_REDPACKET_COUNT, mRodCountForEachDay);
            mLeftRobRedpacketCount = mRodCountForEachDay;
            mTotalCapturedRpCount = InterfaceForDominus.getCaughtLuckyMoneyPacketCount();
            SharedPrefUtil.saveInt(mCtx, KEY_TOTAL_ROB_REDPACKET_COUNT, mTotalCapturedRpCount);
        } else {
            // Same day: the values are read back. A share count above 0 restores the 9999
            // sentinel, because onSharedSuccessed saves only the share count and never the
            // sentinel itself.
            mLeftRobRedpacketCount = SharedPrefUtil.getInt(mCtx, KEY_WECHAT_AUTO_ROB_REDPACKET_COUNT, 0);
            mTodayCapturedRpCount = SharedPrefUtil.getInt(mCtx, KEY_TODAY_ROB_REDPACKET_COUNT, 0);
            mTodaySharedCount = SharedPrefUtil.getInt(mCtx, KEY_TODAY_SHARED_COUNT, 0);
            if (mTodaySharedCount > 0) {
                mLeftRobRedpacketCount = UMLIMMTED_ROB_COUNT;
            }
            mTotalCapturedRpCount = SharedPrefUtil.getInt(mCtx, KEY_TOTAL_ROB_REDPACKET_COUNT, 0);
        }

        // Only when the helper is switched on in config is the grabber synced with the quota:
        // resumed while any count is left, paused at 0.
        if (ConfUtil.isWechatHelperTurnedOn(MyApp.mContext)) {
            if (mLeftRobRedpacketCount > 0) {
                InterfaceForDominus.resumeAutoLuckyMoney();
            } else {
                InterfaceForDominus.pauseAutoLuckyMoney();
            }
        }
    }

    /**
     * Grants unlimited grabbing for the rest of the day without calling start, so a paused grabber
     * stays paused until it is toggled.
     */
    public void onSharedSuccessed() {
        // update the rob counts here.
        mLeftRobRedpacketCount = UMLIMMTED_ROB_COUNT;
        mTodaySharedCount++;
        SharedPrefUtil.saveInt(mCtx, KEY_TODAY_SHARED_COUNT, mTodaySharedCount);

        EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.SHARED_REDPACKET));
    }

    public void onWechatLogin() {
        mWechatIsLogin = true;
        AnalyticsHelper.recordWechatAndShareEvent("login_wechat_success");
    }

    public void onCapturedRedpacket() {
        AnalyticsHelper.recordWechatAndShareEvent("rob_redpacket");

        // 免费抢红包达到上限了
        // 禁用微信助手
        if (mLeftRobRedpacketCount < 1) {
            ToastUtil.showInAppNotifyToast("抢红包次数已用尽，分享后继续搞起来", true);
            stop(false);
        } else {
            // Example: with the default of 20, the 20th capture takes the count from 1 to 0 and
            // raises the today and total counts. The check below then pauses the grabber at once,
            // instead of waiting for the next capture.
            if (UMLIMMTED_ROB_COUNT != mLeftRobRedpacketCount) {//当不是无限次数的状态要减去次数
                mLeftRobRedpacketCount--;
                SharedPrefUtil.saveInt(mCtx, KEY_WECHAT_AUTO_ROB_REDPACKET_COUNT, mLeftRobRedpacketCount);
            }
            mTodayCapturedRpCount++;
            SharedPrefUtil.saveInt(mCtx, KEY_TODAY_ROB_REDPACKET_COUNT, mTodayCapturedRpCount);
            mTotalCapturedRpCount++;
            SharedPrefUtil.saveInt(mCtx, KEY_TOTAL_ROB_REDPACKET_COUNT, mTotalCapturedRpCount);

            if (SharedPrefUtil.getBoolean(mCtx, "is_show_rob_notify", true)) {
                ToastUtil.showInAppNotifyToast("微信红包助手今日为你抢了"+mTodayCapturedRpCount+"个红包啦", false);
            }
            if (mLeftRobRedpacketCount < 1) {
                ToastUtil.showInAppNotifyToast("抢红包次数已用尽，分享后继续搞起来", true);
                stop(false);
            }
        }
        //防止大家没有权限,无法正常使用,我们代为提醒!!
        if (!NotificationsUtils.isNotificationEnabled()) {
            RedpacketNotificationUtil.showKeepNotification();
            ToastUtil.toastOnUIThreadLong("233红包消息无法正常通知您，请检查下通知展示权限是否正常呢");
        }
        if (LogUtil.isLog()) {
            LogUtil.d("准备去更新UI啦  抢到咯");
        }
        // Posted in both branches, including when the quota was already used up, so UI listeners
        // refresh after every capture call.
        EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.CAPTURED_REDPACKET));
    }

    public void onWechatLaunch() {
        // Pauses with analytics and notifies listeners only when no count is left; otherwise the
        // grabber's state is left unchanged.
        if (mLeftRobRedpacketCount < 1) {
            stop();
            EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.STOP_ROB));
        }
    }

    /**
     * User toggle: with no count left it only pauses and posts no event; otherwise it flips
     * between running and paused and posts START_ROB or STOP_ROB to match.
     */
    public void onTriggerRobRedpacket() {
        if (mLeftRobRedpacketCount < 1) {
            stop();
        } else {
            if (isInRobbing()) {
                stop();
                EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.STOP_ROB));
            } else {
                start();
                EventBus.getDefault().post(new RobRedpacketEvent(RobRedpacketEvent.START_ROB));
            }
        }
    }

    public boolean isEnableRob() {
        return mEnableRobRedPacket;
    }

    public String getHintMessageWhenDisableRob() {
        return mHintText;
    }

    public int getTodaySharedCount() {
        return mTodaySharedCount;
    }

    public int getTodayCapturedRedPacketCount() {
        return mTodayCapturedRpCount;
    }

    /**
     * Cached total, raised on each capture and synced with InterfaceForDominus only on a new day;
     * getTotalCapturedRpCount below asks InterfaceForDominus directly instead.
     */
    public int getTotalCapturedRedPacketCount() {
        return mTotalCapturedRpCount;
    }
    public int getTotalCapturedRpCount() {
        return InterfaceForDominus.getCaughtLuckyMoneyPacketCount();
    }
    public int getLeftRedPacketCount() {
        return mLeftRobRedpacketCount;
    }

    public void start() {
        start(true);
    }

    /**
     * record chooses whether the rob_continue analytics event is logged; the no-argument form
     * always logs it.
     */
    public void start(boolean record) {
        InterfaceForDominus.resumeAutoLuckyMoney();
        if(record){
            AnalyticsHelper.recordWechatAndShareEvent("rob_continue");
        }
    }

    public void stop() {
        stop(true);
    }

    /**
     * record chooses whether rob_pause is logged; the quota-exhausted paths in onCapturedRedpacket
     * pass false.
     */
    public void stop(boolean record) {
        InterfaceForDominus.pauseAutoLuckyMoney();
        if(record){
            AnalyticsHelper.recordWechatAndShareEvent("rob_pause");
        }
    }

    public boolean isInRobbing() {

        // The running state is read from InterfaceForDominus rather than kept here, so it reflects
        // pauses made by any caller.
        return !InterfaceForDominus.isAutoLuckyMoneyPaused();
    }

    public void launchWeChatIfInstalled() {
        // Only logs: it returns early when com.tencent.mm is not installed; otherwise it logs and
        // returns without launching anything.
        if (!AppHolder.getInstance().isAppInstalled("com.tencent.mm")) {
            LogUtil.i(TAG, "Wechat not installed, return");
            return;
        }
        LogUtil.i(TAG, "Wechat is alive, return");
    }

    public void hideRedPacketNotification() {
        // Saving false makes showKeepNotification skip later displays; 180119 is the id
        // doShowNotification posts under, so the visible notification is removed too.
        SharedPrefUtil.saveBoolean(mCtx, RedPacketMgr.KEY_IS_SHOW_KEEP_NOTIFY, false);
        NotificationsUtils.cancelNotification(180119);
    }
}
