/*
 * Drives the floating overlays a hosted game shows through the MpgCallback hooks.
 * applicationOnCreate records the package and context, and onResume takes the activity's
 * WindowManager, places the ranking hint, fetches the leaderboard and inflates the result panel.
 * While the game runs, each sendRealTimeScore call refreshes a hint window; a background Timer
 * thread then moves cursors up the percentile and ranking lists to pick the next player above the
 * live score, and posts view updates back to the UI thread. At game over the score and the shown
 * rank text are cached in shared preferences and uploaded when the user is logged in and online,
 * and the server reply fills the achievement and target lists. A panel then steps through those
 * achievements and completed targets every four seconds and ends on the next target, with an
 * animated progress bar and a shaking treasure box.
 */
package com.meta.xyx.race;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.google.gson.Gson;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.floatball.util.FloatBallUtil;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.race.bean.AchieveInfo;
import com.meta.xyx.race.bean.GameScoreInfo;
import com.meta.xyx.race.bean.GameScoreUserStatuses;
import com.meta.xyx.race.bean.GetRankingBean;
import com.meta.xyx.race.bean.NextScoreInfo;
import com.meta.xyx.race.bean.RankMine;
import com.meta.xyx.race.bean.RankingFight;
import com.meta.xyx.race.bean.SendGameBean;
import com.meta.xyx.utils.AnimatorController;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.GlideApp;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.MetaUserUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.ToastUtil;

import core.meta.metaapp.mpg.MpgCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * packName and mContext are set only in applicationOnCreate, and setDistanceYByPackName and
 * configLayoutParams dereference packName, so that hook must run before onResume or any score
 * callback.
 */
public class RaceGameFloatManager implements MpgCallback {

    private Activity mActivity;
    private String packName;
    /**
     * Shared across instances: set true on resume and on every live score, and false at game over.
     */
    public static boolean mIsInGame = true;
    private WindowManager.LayoutParams mRankingLayoutParams;
    private WindowManager mWindowManager;
    private Context mContext;
    private ImageView iv_float_rating_mine;
    private ImageView iv_float_ranking_fight;
    private RelativeLayout mRlFight;
    /**
     * Selects the top-centred layouts in initRankingList; when false, the bottom layouts with the
     * per-package gravity are used.
     */
    private boolean mIsSetTop = false;
    /**
     * True when the sorted leaderboard's top score is at or above the live score, so there is an
     * opponent to chase; false when the player leads or no ranking data is loaded.
     */
    private boolean mIsFightSingle = false;
    /**
     * Guards initRankingList so that the hint window is inflated and added once; it is cleared
     * when the window is closed, so the next call builds a fresh window.
     */
    private boolean mIsAddRankingView = false;
    private boolean isNumberOne = false;

    private int mStartTarget = 0;
    /**
     * Index into mTargetList, advanced by showTargetData's four-second timer and compared with
     * mTotalTarget to decide when to show the next target.
     */
    private int mCurrentTarget = 0;
    private int mTotalTarget = 0;
    private int mStartObtain = 0;
    /**
     * Index into mAchievementBeansList, advanced by showObtainView's timer until it reaches
     * mTotalObtain.
     */
    private int mCurrentObtain = 0;
    private int mTotalObtain = 0;
    private View mGetRankingListView;
    private ProgressBar pb_progressbar_target;
    private TextView tv_float_rating_rate_fight;
    private ImageView iv_gender_fight;
    private ImageView iv_gender_mine;
    private TextView tv_float_rating_name_fight;
    private RankMine mRankMine;
    private GameScoreUserStatuses mGameScoreUserStatuses;
    private TextView tv_float_rating_rate;
    private TextView tv_float_rating_name;
    /**
     * Game-over score, used as the numerator of target progress and in the target labels.
     */
    private long mCurrentScore;
    /**
     * Cursor into mRankingPersentList; it starts at the last, lowest-score entry and moves towards
     * index 0 as the live score passes thresholds.
     */
    private int mIndexPersentScore = 0;
    /**
     * Cursor into mRankingList, handled the same way by showRankingSort.
     */
    private int mIndexRankingsScore = 0;
    /**
     * Percentile entries, each with a percent string, sorted by descending score.
     */
    private List<RankingFight> mRankingPersentList = new ArrayList<>();
    /**
     * Leaderboard entries sorted by descending score, so index 0 is the highest.
     */
    private List<RankingFight> mRankingList = new ArrayList<>();
    private List<AchieveInfo> mAchievementBeansList = new ArrayList<>();
    /**
     * Completed targets from the last upload, shown one by one before the next target.
     */
    private List<GameScoreInfo> mTargetList = new ArrayList<>();
    private WindowManager.LayoutParams mTargetLayoutParams;
    private View mTargetView;
    private View mObtainView;
    private TextView tv_obtain_name;
    private CircleImageView iv_obtain_icon;
    private ImageView iv_float_target;
    private TextView tv_float_target_name;
    private TextView tv_target_value;
    private ImageView iv_float_gift;
    /**
     * Pending comparison for the newest live score; it is cancelled when a newer score arrives.
     */
    private TimerTask dealWidthLongTimeTask;
    private View mFloatFinishedView;
    private CountDownTimer mTimer;
    private String gameName = "";
    private int gameIcon = 0;
    /**
     * Set by setDistanceYByPackName; they stay at 0 and NO_GRAVITY for packages that are not
     * listed.
     */
    private int distanceY = 0;
    private int distanceX = 0;
    private int gravity = Gravity.NO_GRAVITY;
    public static final String MAX_TARGET_SCORE = "max_target_score";
    public static final String MAX_TARGET_VALUE = "max_target_value";
    private int availableLevel;
    private boolean isPotstraint = false;
    /**
     * Whole-number score of the first ranking entry; the first live score above it switches the
     * hint to the leader layout.
     */
    private int maxScore = 0;
    /**
     * Limits that switch to once per round; sendGameOverScore sets it back.
     */
    private boolean isFirstNumberOne = true;
    private Timer mDealWidthLongTimer;
    /**
     * Preference key under which setProgressStyle saves the last progress percentage.
     */
    private String HISTORY_PERCENT = "history_persent";
    /**
     * History score from the last successful upload; it drives the progress of the first completed
     * target.
     */
    private long mHistoryScore = 0;
    /**
     * Holds at most one entry, the next target from the upload reply.
     */
    private List<GameScoreInfo> nextTargetList = new ArrayList<>();
    // 寄存游戏分数和排名
    public static String CURRENT_SCORE = "current_score";
    public static String CURRENT_SCORE_SORT = "current_score_sort";

    @Override
    public void sendRealTimeScore(final Activity mActivity, final long score, long type, long time) {
        // Stored on each call because every later UI update is posted through this activity's
        // runOnUiThread.
        this.mActivity = mActivity;
        mIsInGame = true;

        // 实时分数首次超过最高分时，关闭排行榜弹窗
        if (maxScore < score && isFirstNumberOne) {
            // Closing at once and clearing mIsAddRankingView makes the next initRankingList
            // inflate the leader layout instead of the opponent layout. Example: with maxScore
            // 500, a live score of 501 triggers it, and later scores in the same round do not.
            closeView(mGetRankingListView, 0, false);
            mIsFightSingle = false;
            mIsAddRankingView = false;
            isFirstNumberOne = false;
        }

        initRankingList(score);
        // Only the newest score matters: a task for an older score that has not run yet is
        // cancelled before the new one is queued.
        if (dealWidthLongTimeTask != null) {
            dealWidthLongTimeTask.cancel();
        }
        dealWidthLongTimeTask = new TimerTask() {
            @Override
            public void run() {
                compareScore(score, mRankingPersentList, mRankingList);
            }
        };
        // A new daemon Timer is made for each score, and the task runs with zero delay on that
        // Timer's thread. compareScore must therefore post every view change through
        // runOnUiThread, and its synchronized modifier keeps runs from different timers from
        // overlapping.
        mDealWidthLongTimer = new Timer(true);
        mDealWidthLongTimer.schedule(dealWidthLongTimeTask, 0);

        // 控制排行榜动画
        try {
            // Pulses the score label by scaling it to 1.5 over 200 ms; any exception is printed
            // and ignored, so a score update never fails on the animation.
            AnimatorController.startScaleAnim(tv_float_rating_name, 1.5f, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendGameOverScore(Activity activity, long gameOverScore, long currentScore, long type) {
        LogUtil.d("racelog===gameover===========" + gameOverScore);
        mIsInGame = false;
        this.mCurrentScore = gameOverScore;
        // Clearing these lets the next round inflate a fresh hint window and detect crossing
        // maxScore again.
        mIsAddRankingView = false;
        isFirstNumberOne = true;
        // 关闭排行榜view
        closeView(mGetRankingListView, 2000, false);
        sendScore(gameOverScore);
        // sendScore already calls endGameInit with the same score, so the cursors and saved rank
        // text are reset twice with the same result.
        endGameInit(gameOverScore);
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Only place where packName and mContext are set; the package name is also saved under
        // "game_name".
        packName = application.getPackageName();
        mContext = MyApp.getApp();
        SharedPrefUtil.saveString(mContext, "game_name", packName);
    }

    @Override
    public void onResume(Activity newActivity) {
        mIsInGame = true;
        if (LogUtil.isLog()) {
            LogUtil.d("racelog:onResume");
        }
        // Replaced on each resume and then used for every addView and removeView that follows.
        mWindowManager = newActivity.getWindowManager();
        setDistanceYByPackName();
        // The request is asynchronous, so scores reported before it answers find mRankingList
        // empty, which shows the leader layout and makes compareScore return early.
        getRankingDataFromNet();
        // Removes any previous result panel and inflates a new one, so the view fields used at
        // game over belong to the newest panel.
        initTargetView();
    }

    /**
     * 控制排行榜弹框位置
     */
    private void setDistanceYByPackName() {
        // Only the listed packages move the hint to the bottom with a 15 dp offset; the default
        // case leaves distanceY and gravity as they are.
        switch (packName) {
            case "game.color.ballz.block.brick.puzzle.free.physics.balls":
            case "com.ketchapp.stack":
            case "com.brewdeangames.handbrake":
            case "com.impactbluestudios.polyforge":
                distanceY = 15;
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case "com.zplay.willhero":
                distanceY = 15;
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(Activity activity) {
        // Only logs; the windows and timers stay as they are.
        if (LogUtil.isLog()) {
            LogUtil.d("racelog:onPause");
        }
    }

    /**
     * 显示排行榜View
     */
    public void initRankingList(final long score) {
        // Example: with sorted scores [500, 400], a live score of 450 is not above 500, so
        // mIsFightSingle becomes true and the opponent layout is used; 510, or an empty list,
        // gives false and the leader layout.
        if (mRankingList.size() > 0) {
            if (score > mRankingList.get(0).getScore()) {
                mIsFightSingle = false;
            } else {
                mIsFightSingle = true;
            }
        } else {
            mIsFightSingle = false;
        }

        // 是否已添加排行榜View
        if (!mIsAddRankingView) {
            // Top placement uses fixed TOP|CENTER gravity, and bottom placement uses the
            // per-package gravity. The opponent layout is 324x48 dp and the leader layout 258x48
            // dp, both offset by distanceY.
            if (mIsSetTop) {
                if (!mIsFightSingle) {
                    isNumberOne = true;
                    mGetRankingListView = View.inflate(mContext, R.layout.float_get_rankinglist_hint, null);
                    mRankingLayoutParams = configLayoutParams(258, 48, distanceY, Gravity.TOP | Gravity.CENTER);
                } else {
                    mGetRankingListView = View.inflate(mContext, R.layout.float_get_rankinglist_hint_top, null);
                    mRankingLayoutParams = configLayoutParams(258, 48, distanceY, Gravity.TOP | Gravity.CENTER);
                }
            } else {
                if (mIsFightSingle) {
                    mGetRankingListView = View.inflate(mContext, R.layout.float_get_rankinglist_hint_bottom_fight, null);
                    mRankingLayoutParams = configLayoutParams(324, 48, distanceY, gravity);
                } else {
                    isNumberOne = true;
                    mGetRankingListView = View.inflate(mContext, R.layout.float_get_rankinglist_hint, null);
                    mRankingLayoutParams = configLayoutParams(258, 48, distanceY, gravity);
                }
            }

            // The lookups run on every inflation, so the fields always point into the window just
            // built; if a layout lacks one of these ids, findViewById leaves that field null.
            tv_float_rating_name = (TextView) mGetRankingListView.findViewById(R.id.tv_float_rating_name);
            tv_float_rating_rate = (TextView) mGetRankingListView.findViewById(R.id.tv_float_rating_rate);
            iv_float_rating_mine = (ImageView) mGetRankingListView.findViewById(R.id.iv_float_rating_mine);
            iv_gender_mine = (ImageView) mGetRankingListView.findViewById(R.id.iv_gender_mine);

            iv_float_ranking_fight = (ImageView) mGetRankingListView.findViewById(R.id.iv_float_rating_fight);
            tv_float_rating_name_fight = (TextView) mGetRankingListView.findViewById(R.id.tv_float_rating_name_fight);
            tv_float_rating_rate_fight = (TextView) mGetRankingListView.findViewById(R.id.tv_float_rating_rate_fight);
            iv_gender_fight = (ImageView) mGetRankingListView.findViewById(R.id.iv_gender_fight);

            mRlFight = (RelativeLayout) mGetRankingListView.findViewById(R.id.rl_fight);

            // A failed addView is only logged and mIsAddRankingView is still set, so nothing is
            // retried until the flag is cleared.
            try {
                mWindowManager.addView(mGetRankingListView, mRankingLayoutParams);
            } catch (Exception e) {
                LogUtil.e(e);
            }
            mIsAddRankingView = true;
        }

        // With top placement the local data is refreshed only in leader mode; otherwise it is
        // refreshed on every call.
        if (mIsSetTop) {
            if (!mIsFightSingle) {
                showNativeData(score);
            }
        } else {
            showNativeData(score);
        }
    }

    private void showNativeData(final long score) {
        // Reached from the Timer thread through compareScore and changeRankingView, so all view
        // writes are posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_float_rating_name.setText(String.valueOf(score));

                if (MetaUserUtil.isLogin()) {
                    String userGender = MetaUserUtil.getCurrentUser().getUserGender();
                    // A gender value of exactly "false" picks the girl icon and any other value
                    // the boy icon; getUserGender must not return null here.
                    iv_gender_mine.setImageResource(userGender.equals("false") ? R.drawable.girl_checked : R.drawable.man_checked);
                }
                // 我的头像
                showNativeUserIcon(iv_float_rating_mine);
                // In leader mode the rank label gets the fixed No.1 text; in opponent mode
                // compareScore or showRankingSort fills it.
                if (!mIsFightSingle) {
                    tv_float_rating_rate.setText("平台No.1");
                }
            }
        });
    }


    public void initTargetView() {

        // The old panel is removed first so that only one result panel is attached, and the fields
        // below are rebound to the new inflation.
        closeView(mFloatFinishedView, 0, false);
        mFloatFinishedView = View.inflate(mContext, R.layout.float_get_target_view, null);

        mTargetView = mFloatFinishedView.findViewById(R.id.float_view_target);
        mObtainView = mFloatFinishedView.findViewById(R.id.float_view_obtain);
        tv_obtain_name = (TextView) mFloatFinishedView.findViewById(R.id.tv_obtain_name);

        iv_obtain_icon = (CircleImageView) mFloatFinishedView.findViewById(R.id.iv_obtain_icon);
        iv_float_target = (ImageView) mFloatFinishedView.findViewById(R.id.iv_float_target);

        tv_float_target_name = (TextView) mFloatFinishedView.findViewById(R.id.tv_float_target_name);
        tv_target_value = (TextView) mFloatFinishedView.findViewById(R.id.tv_target_value);
        iv_float_gift = (ImageView) mFloatFinishedView.findViewById(R.id.iv_float_gift);
        pb_progressbar_target = (ProgressBar) mFloatFinishedView.findViewById(R.id.pb_progressbar_target);
    }

    /**
     * 添加目标视图
     */
    private void addTargetView() {

        // 无目标无成就，不显示View
        if (nextTargetList.size() == 0 && mTotalObtain == 0) {
            return;
        }

        // A half with nothing to show is hidden. The early return above checks mTotalObtain, which
        // compareObtain keeps equal to the list size.
        if (mAchievementBeansList.size() == 0) {
            mObtainView.setVisibility(View.GONE);
        } else {
            mObtainView.setVisibility(View.VISIBLE);
        }

        if (nextTargetList.size() == 0) {
            mTargetView.setVisibility(View.GONE);
        } else {
            mTargetView.setVisibility(View.VISIBLE);
        }

        try {
            // The panel is 292x128 dp at the top centre, 10 dp down. If addView throws, the two
            // show methods still run and update the detached views.
            mTargetLayoutParams = configLayoutParams(292, 128, 10, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mWindowManager.addView(mFloatFinishedView, mTargetLayoutParams);
        } catch (Exception e) {
            if (LogUtil.isLog()) {
                LogUtil.d("racelog-->error-->" + e.getMessage());
            }
        }

        // Both sequences start together and move on with their own four-second timers.
        showObtainView();
        showTargetView();
    }

    /**
     * 控制终点页面显示
     */
    private void showTargetView() {

        // Cases in order: with no completed targets the next target is shown; the first completed
        // target animates from the history percentage up to full; later completed targets show
        // full; after the last one the next target is shown. Example: two completed targets, the
        // first at 500 with history 300, show 60 rising to 100, then 100, then 800 over a next
        // target of 1000 gives 80.
        if (nextTargetList.size() == 0) {
            mTargetView.setVisibility(View.GONE);
        }else if (nextTargetList.size() != 0) {

            if (mTargetList.size() == 0) {
                GameScoreInfo sampleTarget = nextTargetList.get(0);
                // 以当前分数计算下一个目标的进度
                int progress = (int) (mCurrentScore * 100 / sampleTarget.getGame_score());
                setProgressStyle(progress, false);
                showNextScoreTargetData(sampleTarget);
            } else if (mCurrentTarget == 0) {
                // 以历史分数计算第一个已完成目标的进度
                long targetScore = mTargetList.get(0).getGameScore();
                int targetProgress = (int) (mHistoryScore * 100 / targetScore);
                setProgressStyle(targetProgress, true);
                showTargetData(mTargetList.get(mCurrentTarget), false);
            } else if (mCurrentTarget < mTotalTarget) {
                setProgressStyle(100, false);
                showTargetData(mTargetList.get(mCurrentTarget), false);
            } else {
                // 已完成目标显示完毕，显示下一个目标
                GameScoreInfo target_now = nextTargetList.get(0);
                int progress_now = (int) (mCurrentScore * 100 / target_now.getGame_score());
                setProgressStyle(progress_now, false);
                showNextScoreTargetData(target_now);
            }
        }
    }

    /**
     * 显示下一个目标的数据
     *
     * @param sampleTarget
     */
    private void showNextScoreTargetData(GameScoreInfo sampleTarget) {
        showTargetData(sampleTarget, true);
    }

    /**
     * 为View填充数据
     *
     * @param target 数据源
     */
    private void showTargetData(final GameScoreInfo target, final boolean isNexTargetData) {
        // Completed targets read getGameScore and the next target reads getGame_score. The label
        // is always the game-over score over the target score, for example 800/1000.
        String targetName = mCurrentScore + "/" + target.getGameScore();
        String showTarget = isNexTargetData ? mCurrentScore + "/" + target.getGame_score() : targetName;

        // The target row shows the player's own avatar.
        showNativeUserIcon(iv_float_target);

        tv_float_target_name.setText(showTarget);
        tv_target_value.setText(String.valueOf(target.getValue()));

        // 按等级设置宝箱图片
        int levelDrawable = 0;
        // Levels 0 to 3 map to green, blue, purple and gold closed boxes; any other level leaves
        // the id at 0.
        switch (target.getLevel()) {
            case 0:
                levelDrawable = R.drawable.box_green_close;
                break;
            case 1:
                levelDrawable = R.drawable.box_blue_close;
                break;
            case 2:
                levelDrawable = R.drawable.box_purple_close;
                break;
            case 3:
                levelDrawable = R.drawable.box_gold_close;
                break;
        }

        iv_float_gift.setImageResource(levelDrawable);
        animatorMove();
        // After four seconds a completed target advances mCurrentTarget and re-enters
        // showTargetView, giving one target every four seconds. The next target ends the chain by
        // making the target half INVISIBLE, so it still takes its space in the layout.
        mTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!isNexTargetData) {
                    mCurrentTarget++;
                    showTargetView();
                } else {
                    mTargetView.setVisibility(View.INVISIBLE);
                }
            }
        };
        mTimer.start();
    }

    private void showObtainView() {
        LogUtil.d("racelog:currentObtain:" + mCurrentObtain + "\tTotalObtain:" + mTotalObtain);
        // The timer recursion shows the achievements one at a time, in list order, for four
        // seconds each, and stops once mCurrentObtain reaches mTotalObtain.
        if (mCurrentObtain >= mTotalObtain) {
            //没有数据
            mObtainView.setVisibility(View.GONE);
        } else {
            mObtainView.setVisibility(View.VISIBLE);
            AchieveInfo achievementBeans = mAchievementBeansList.get(mCurrentObtain);

            // A blank name shows as empty text. A blank icon URL shows the built-in gift icon;
            // otherwise the image loads through Glide with a placeholder.
            tv_obtain_name.setText(StringUtils.isNotBlank(achievementBeans.getAchievementName()) ? achievementBeans.getAchievementName() : "");
            String iconUrl = achievementBeans.getIconUrl();
            if (StringUtils.isBlank(iconUrl)) {
                iv_obtain_icon.setImageResource(R.drawable.icon_gift_target_start);
            } else {
                GlideApp.with(mContext).load(iconUrl).placeholder(R.drawable.achieve_icon).into(iv_obtain_icon);
            }
            mTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mObtainView.setVisibility(View.GONE);
                    mCurrentObtain++;
                    showObtainView();
                }
            }.start();
        }
    }


    private void setProgressStyle(int progress, boolean isHistory) {
        // The raw percentage is saved under HISTORY_PERCENT before the animation starts.
        SharedPrefUtil.saveInt(mContext, HISTORY_PERCENT, progress);
        // History mode animates from the percentage up to 100, the other mode from 0 up to it. The
        // duration is 20 ms per percent of the input, so 60 lasts 1200 ms in either mode and 100
        // lasts 2000 ms.
        ValueAnimator animator = isHistory ? ValueAnimator.ofInt(progress, 100) : ValueAnimator.ofInt(0, progress);
        animator.setDuration(progress * 20);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    pb_progressbar_target.setProgress((Integer) valueAnimator.getAnimatedValue());
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        });
        animator.start();
        // The progress drawable is set right after start; the listener then writes the progress on
        // each animation frame.
        pb_progressbar_target.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.float_target_progress_bg));
    }

    /**
     * 配置LayoutParams
     */
    private WindowManager.LayoutParams configLayoutParams(int width, int height, int marginTop, int gravity) {
        // Width, height and offset are given in dp and converted to pixels.
        WindowManager.LayoutParams layoutParams = FloatBallUtil.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(mContext, width);
        layoutParams.height = DensityUtil.dip2px(mContext, height);
        layoutParams.gravity = gravity;

        // For this one package marginTop becomes a horizontal dp offset and y is a fixed 15 pixels
        // with no conversion. Every other package uses marginTop as a vertical dp offset; example:
        // distanceY 15 gives x = dp(15) and y = 15.
        if (packName.equals("com.zplay.willhero")) {
            layoutParams.x = DensityUtil.dip2px(mContext, marginTop);
            layoutParams.y = 15;
        } else {
            layoutParams.y = DensityUtil.dip2px(mContext, marginTop);
        }
        return layoutParams;
    }

    /**
     * 关闭弹窗
     *
     * @param view 传进去的view
     * @param time 延迟时间
     */
    private void closeView(final View view, long time, final boolean isCloseRefresh) {
        // Removal is deferred by time milliseconds through a CountDownTimer whose onFinish runs
        // after the delay; a delay of 0 makes start call onFinish at once. The ticks do nothing.
        new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // isAttachedToWindow exists from KITKAT on, and there it skips views that were
                // never added or are already removed; earlier versions remove any non-null view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (view != null && view.isAttachedToWindow()) {
                        mWindowManager.removeView(view);

                    }
                } else {
                    if (view != null) {
                        mWindowManager.removeView(view);
                    }
                }
            }
        }.start();
    }

    /**
     * 比较实时分数与排行榜数据
     *
     * @param myScore 实时分数
     */
    private synchronized void compareScore(final long myScore, List<RankingFight> mRankingPersentList, final List<RankingFight> mRankingList) {

        // With no leaderboard data there is nothing to compare; initRankingList has already shown
        // the score.
        if (mRankingList.size() == 0) {
            return;
        }

        // In leader mode no opponent is tracked: the window is refreshed and the live score is
        // written.
        if (!mIsFightSingle) {
            // 实时显示分数
            changeRankingView(myScore);
            // The Timer field is assigned before any task is scheduled, so this check passes
            // whenever the method runs from sendRealTimeScore.
            if (mDealWidthLongTimer != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_float_rating_name.setText(String.valueOf(myScore));
                    }
                });
            }
            return;
        }
        // The lists are sorted by descending score, so the last ranking entry is the lowest.
        // Beating it puts the player inside the ranking list, which is handled by position numbers
        // instead of percentiles.
        if (myScore > mRankingList.get(mRankingList.size() - 1).getScore()) {
            showRankingSort(myScore);
            return;
        }
        if (mIndexPersentScore >= 0) {
            // The cursor only moves towards higher scores and is reset only by endGameInit or
            // getRankingData. Example: scores [300, 200, 100] with the cursor at 2 and a live
            // score of 250: it passes 100 and 200, stops at 0, and 300 becomes the opponent.
            while (mIndexPersentScore >= 0 && myScore > mRankingPersentList.get(mIndexPersentScore).getScore()) {
                mIndexPersentScore--;
            }
            RankingFight valueFight = null;
            RankingFight keyFight = null;
            if (mIndexPersentScore >= 0) {
                keyFight = mRankingPersentList.get(mIndexPersentScore);
            }
            valueFight = keyFight;
            if (valueFight != null) {
                final String scoreFight = valueFight.getScore() + "";
                final String percent = valueFight.getPercent();
                String currentName = tv_float_rating_name_fight.getText().toString();
                final String substring = getFightScore(valueFight);
                final int sex = valueFight.getSex();
                final String pichurl = valueFight.getPortrait();
                // The slide animation plays only when the opponent label will change and the live
                // score is still below the new opponent's score; a live score of exactly 1 never
                // triggers it.
                if (!TextUtils.isEmpty(scoreFight) && myScore != 1 && !currentName.equals(getFightScore(valueFight))) {
                    if (myScore < Long.parseLong(getFightScore(valueFight))) {
                        mActivity.runOnUiThread(() -> AnimatorController.startTransAnim(mRlFight, 1000, 800));
                    }
                }

                if (mDealWidthLongTimer != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_float_rating_name_fight.setText(substring);
                            // The opponent label is the fixed prefix plus the entry's percent
                            // string, and the player's own label is that percent raised by
                            // returnMyGains.
                            tv_float_rating_rate_fight.setText(String.format("%s%s", "平台前", percent));
                            if (!mIsSetTop) {
                                tv_float_rating_rate.setText(returnMyGains(percent, true));

                            }
                            // 设置男女
                            iv_gender_fight.setImageResource(sex == 0 ? R.drawable.girl_checked : R.drawable.man_checked);
                            // 设置头像
                            GlideApp.with(mContext).load(pichurl).placeholder(R.mipmap.ic_launcher).into(iv_float_ranking_fight);
                        }
                    });
                }
            }


        }
        // A cursor below 0 means every percentile threshold has been passed, so ranking positions
        // take over; otherwise the hint window is refreshed.
        if (mIndexPersentScore < 0) {
            showRankingSort(myScore);
        } else {
            changeRankingView(myScore);
        }

    }

    /**
     * 前端计算排行名次
     */
    private void showRankingSort(final long myScore) {
        // Unlike the percentile walk, only positions above 0 become the opponent, and reaching the
        // top falls through to changeRankingView. Example: rankings [500, 400, 300] with the
        // cursor at 2 and a live score of 350: the cursor moves to 1 and 400 is shown with its
        // getNumber value.
        if (mIndexRankingsScore > 0) {
            while (mIndexRankingsScore >= 0 && myScore > mRankingList.get(mIndexRankingsScore).getScore()) {
                mIndexRankingsScore--;
            }
            RankingFight valueFight = null;
            RankingFight keyFight = null;
            if (mIndexRankingsScore > 0) {
                keyFight = mRankingList.get(mIndexRankingsScore);
            }
            valueFight = keyFight;
            if (valueFight != null) {
                // The entry's position number as text; returnMyGains shows the player one place
                // below it, so 2 gives No.3.
                final String percent = String.valueOf(valueFight.getNumber());
                String currentName = tv_float_rating_name_fight.getText().toString();
                final String substring = getFightScore(valueFight);
                final int sex = valueFight.getSex();
                final String pichurl = valueFight.getPortrait();
                // This condition needs a non-empty current opponent label, so the first opponent
                // shown does not slide in.
                if (!TextUtils.isEmpty(currentName) && myScore != 1 && !currentName.equals(getFightScore(valueFight))) {
                    if (myScore < Long.parseLong(getFightScore(valueFight))) {
                        mActivity.runOnUiThread(() -> AnimatorController.startTransAnim(mRlFight, 1000, 800));
                    }
                }

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        tv_float_rating_name_fight.setText(substring);
                        if (!TextUtils.isEmpty(percent)) {
                            tv_float_rating_rate_fight.setText(String.format("%s%s", "平台No.", percent));
                        }
                        if (!mIsSetTop) {
                            tv_float_rating_rate.setText(returnMyGains(percent, false));
                        }
                        iv_gender_fight.setImageResource(sex == 0 ? R.drawable.girl_checked : R.drawable.man_checked);
                        // 设置头像
                        GlideApp.with(mContext).load(pichurl).placeholder(R.drawable.avatar_default_boy).into(iv_float_ranking_fight);
                    }
                };
                mActivity.runOnUiThread(runnable);
            } else {
                changeRankingView(myScore);
            }
        } else {
            changeRankingView(myScore);
        }

    }

    @NonNull
    private String getFightScore(RankingFight valueFight) {
        // DecimalFormat("0") rounds to a whole number with half-even rounding, so 123.6 gives
        // "124" and 2.5 gives "2"; the result is both shown and parsed back with Long.parseLong.
        double temp = valueFight.getScore();
        return new DecimalFormat("0").format(temp);
    }

    /**
     * 改变排行榜数据
     */
    private void changeRankingView(long myScore) {
        // Delegates to initRankingList, which re-decides leader or opponent mode and rebuilds the
        // window if it was closed; it is reached from the Timer thread through compareScore.
        initRankingList(myScore);
    }

    private void getRankingDataFromNet() {
        // The cache key "ranking" does not include packName, so the fallback in failed() uses it
        // only when the saved package name matches this game.
        InterfaceDataManager.getRankingData(packName, "1", new InterfaceDataManager.Callback<GetRankingBean>() {
            @Override
            public void success(GetRankingBean getRankingBean) {
                if (LogUtil.isLog()) {
                    LogUtil.d("racelog", "ranking->" + new Gson().toJson(getRankingBean));
                }
                // 缓存排行榜数据
                SharedPrefUtil.saveString(mContext, "ranking", new Gson().toJson(getRankingBean));
                SharedPrefUtil.saveString(mContext, "ranking_pack", packName);
                // An empty ranking list leaves the earlier lists as they were and forces leader
                // mode.
                if (getRankingBean.getRankings().size() != 0) {
                    getRankingData(getRankingBean);
                } else {
                    mIsFightSingle = false;
                    if (LogUtil.isLog()) {
                        ToastUtil.showToast("服务器排行榜数据为空");
                    }
                }

            }

            @Override
            public void failed(ErrorMessage errorMessage) {
                LogUtil.d("racelog:failed" + errorMessage.getMsg());
                if (LogUtil.isLog()) {
                    ToastUtil.showToast("排行榜：接口异常");
                }
                // 错误信息含 Exception 时不使用缓存的排行榜
                if (errorMessage.getMsg().contains("Exception")) {
                    mIsFightSingle = false;
                } else {
                    String string = SharedPrefUtil.getString(mContext, "ranking", "");
                    // The cache is used only when it is non-empty and was saved for this same
                    // package; otherwise leader mode is forced and the ranking list is cleared,
                    // while the percentile list keeps its contents.
                    GetRankingBean getRankingBean = TextUtils.isEmpty(string) || !packName.equals(SharedPrefUtil.getString(mContext, "ranking_pack", "")) ? null : new Gson().fromJson(string, GetRankingBean.class);
                    if (getRankingBean != null && getRankingBean.getRankings().size() != 0) {
                        mIsFightSingle = true;
                        // 使用缓存的排行榜数据
                        getRankingData(getRankingBean);
                    } else {
                        mIsFightSingle = false;
                        mRankingList.clear();
                    }
                }
            }
        });
    }

    private void compareObtain() {

        // 缓存最后一个成就
        String uuid = MetaUserUtil.getCurrentUser().getUuId();
        // The key joins the user id, the package and a suffix, so each user and game keeps one
        // saved achievement, the last one in the list.
        String achieve_data = uuid + packName + "achieve_data";
        if (mAchievementBeansList.size() != 0) {
            SharedPrefUtil.saveString(mContext, achieve_data, new Gson().toJson(mAchievementBeansList.get(mAchievementBeansList.size() - 1)));
        }

        // mTotalObtain bounds showObtainView's sequence, and the cursor starts again at the first
        // achievement.
        mTotalObtain = mAchievementBeansList.size();
        mCurrentObtain = 0;
    }

    /**
     * 剔除用过的目标
     */
    private void removeSameTargetData(List<GameScoreInfo> oldTarget, List<GameScoreInfo> targetList) {
        // Builds the old targets that are absent from the new list by adding both and then
        // removing the new ones; example: old {A, B, C} and new {B} leave {A, C}. Matching uses
        // GameScoreInfo equality and hashing, and the HashSet drops order and duplicates.
        mTargetList.clear();
        HashSet<GameScoreInfo> targetSet = new HashSet<>();
        targetSet.addAll(oldTarget);
        targetSet.addAll(targetList);
        targetSet.removeAll(targetList);
        mTargetList.addAll(targetSet);
    }

    private void showNativeUserIcon(ImageView iv) {
        // Logged-in users get their icon URL or the default avatar as the image, and a null
        // current user leaves the view unchanged. Logged-out users get the default as the
        // background, which leaves any image set earlier in place.
        if (MetaUserUtil.isLogin()) {
            MetaUserInfo currentUser = MetaUserUtil.getCurrentUser();
            if (currentUser != null) {
                if (!TextUtils.isEmpty(currentUser.getUserIcon())) {
                    GlideApp.with(mContext).load(currentUser.getUserIcon()).placeholder(R.drawable.avatar_default_boy).into(iv);
                } else {
                    iv.setImageResource(R.drawable.avatar_default_boy);
                }
            }
        } else {
            iv.setBackgroundResource(R.drawable.avatar_default_boy);
        }
    }

    private void getRankingData(GetRankingBean getRankingBean) {
        mRankingPersentList.clear();
        mRankingPersentList.addAll(getRankingBean.getPercent());
        // The cursors start at the last index, which is the lowest score once sorted, so each
        // round walks upward from the bottom.
        mIndexPersentScore = getRankingBean.getPercent().size() - 1;

        mRankingList.clear();
        mRankingList.addAll(getRankingBean.getRankings());
        mIndexRankingsScore = mRankingList.size() - 1;

        mRankMine = getRankingBean.getRank();
        // Read from the first ranking entry as received, before the sort below, and rounded to a
        // whole number.
        maxScore = Integer.parseInt(new DecimalFormat("0").format(mRankingList.get(0).getScore()));

        // The comparators return the score difference rounded to an int, which gives descending
        // order: comparing 120 with 80 returns -40, so 120 comes first.
        Collections.sort(mRankingPersentList, (o1, o2) -> Integer.parseInt(new DecimalFormat("0").format(o2.getScore() - o1.getScore())));
        Collections.sort(mRankingList, (o1, o2) -> Integer.parseInt(new DecimalFormat("0").format(o2.getScore() - o1.getScore())));
    }

    private String returnMyGains(String percent, boolean isPersent) {
        String mPercent = percent;
        if (!TextUtils.isEmpty(percent)) {
            // 排名鼓励，百分比加5
            if (percent.contains("%")) {
                // Example: "10%" becomes 15 and shows as the prefix plus 15 and "%", or No.15 in
                // position mode; "97%" becomes 100; with an empty percentile list "10%" becomes
                // 11.
                int mNumber = Integer.parseInt(percent.substring(0, percent.length() - 1));
                // 百分比列表没有数据时加1
                if (mRankingPersentList.size() == 0) {
                    mNumber = mNumber + 1;
                } else {
                    // 百分比加5，最大为100
                    if (mNumber <= 95) {
                        mNumber += 5;
                    } else {
                        mNumber = 100;
                    }
                }
                if (isPersent) {
                    mPercent = String.format("%s%s%s", "平台前", mNumber, "%");
                } else {
                    mPercent = String.format("%s%s", "平台No.", mNumber);
                }
            } else {
                // A plain number is a rank position and is shown one place lower: "2" gives No.3.
                mPercent = String.format("%s%s", "平台No.", Integer.parseInt(percent) + 1);
            }
        }
        return mPercent;
    }

    /**
     * 往服务器发送游戏分数
     */
    private void sendScore(long gameOverScore) {

        // 将真实分数缓存到本地的记录中
        SharedPrefUtil.saveLong(mContext, CURRENT_SCORE, gameOverScore);

        try {
            // In opponent mode the rank text is read from the hint label built by returnMyGains,
            // otherwise the leader text is used. If the hint window was never built the read
            // throws, and only the score is saved.
            boolean mIsFightSingle = this.mIsFightSingle;
            String scoreRank = mIsFightSingle ? tv_float_rating_rate.getText().toString() : "平台No.1";
            SharedPrefUtil.saveString(mContext, CURRENT_SCORE_SORT, scoreRank);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload is asynchronous, so endGameInit runs at once without waiting for the reply.
        sendScoreToServer(gameOverScore);
        endGameInit(gameOverScore);
    }

    /**
     * 上传分数到服务器
     */
    private void sendScoreToServer(long gameOverScore) {
        // When either check fails no request is sent and the result panel is not shown. The
        // not-logged-in toast and visitor event appear even when the cause is being offline.
        if (MetaUserUtil.isLogin() && NetworkUtil.isConnected()) {
            InterfaceDataManager.sendGameOverScore(packName, gameOverScore, new InterfaceDataManager.Callback<SendGameBean>() {
                @Override
                public void success(SendGameBean sendGameBean) {
                    AnalyticsHelper.recordYouJiViewEvent("event_login_user_update_score_success");
                    ToastUtil.showToast("分数上传成功");
                    if (LogUtil.isLog()) {
                        LogUtil.d("racelog:sendGameReturnData:" + new Gson().toJson(sendGameBean));
                    }
                    // 解析数据
                    mHistoryScore = sendGameBean.getHistoryScore();
                    // 成就数据
                    List<AchieveInfo> completed_game_achievements = sendGameBean.getCompletedGameAchievements();
                    // An empty achievement list leaves the earlier list and counters in place.
                    if (completed_game_achievements.size() != 0) {
                        mAchievementBeansList.clear();
                        mAchievementBeansList.addAll(completed_game_achievements);
                        compareObtain();
                    } else {
                        if (LogUtil.isLog()) {
                            ToastUtil.showToast("成就后台数据为空");
                        }
                    }
                    // 下一级目标数据
                    NextScoreInfo nextScoreValue = sendGameBean.getNextScoreValue();

                    // The next target always becomes the single element of nextTargetList.
                    // Completed targets are replaced only when the reply has some, otherwise the
                    // earlier ones stay.
                    if (nextScoreValue != null) {
                        // 目标数据
                        GameScoreInfo nextGameScore = nextScoreValue.getNextGameScore();
                        nextTargetList.clear();
                        nextTargetList.add(nextGameScore);
                        List<GameScoreInfo> completed_game_scores = sendGameBean.getCompletedGameScores();
                        if (completed_game_scores.size() != 0) {
                            mTargetList.clear();
                            mTargetList.addAll(completed_game_scores);
                        } else {
                            if (LogUtil.isLog()) {
                                ToastUtil.showToast("目标后台数据为空");
                            }

                        }
                    } else {
                        nextTargetList.clear();
                        mTargetList.clear();
                        if (LogUtil.isLog()) {
                            ToastUtil.showToast("下一级目标数据后台是为空的");
                        }
                    }
                    // The counters are reset before the panel is rebuilt; closeView with zero
                    // delay removes the old panel before addTargetView adds the same view again.
                    mTotalTarget = mTargetList.size();
                    mCurrentTarget = 0;
                    closeView(mFloatFinishedView, 0, false);
                    addTargetView();
                }

                @Override
                public void failed(ErrorMessage errorMessage) {
                    // On failure the panel is removed and nothing else is shown.
                    closeView(mFloatFinishedView, 0, false);
                    if (LogUtil.isLog()) {
                        ToastUtil.showToast("分数上传失败");
                    }
                    AnalyticsHelper.recordYouJiViewEvent("event_login_user_update_score_fail");
                }
            });
        } else {
            // 未登录，分数上传失败
            ToastUtil.showToast("用户未登录，分数上传失败");
            AnalyticsHelper.recordYouJiViewEvent("event_visitor_update_score_fail");
        }
    }

    /**
     * 结束游戏时初始化的一些变量
     */
    private void endGameInit(long gameOverScore) {
        // 下一局游戏排行榜动态变化的排行
        mIndexPersentScore = this.mRankingPersentList.size() - 1;
        // 下一局游戏排行榜动态变化的排行
        mIndexRankingsScore = this.mRankingList.size() - 1;
        try {
            // Saves the rank label's text per package under packName plus "percent" when it is
            // non-empty; a missing hint window throws and is ignored.
            if (!TextUtils.isEmpty(this.tv_float_rating_rate.getText().toString())) {
                SharedPrefUtil.saveString(mContext, packName + "percent", this.tv_float_rating_rate.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animatorMove() {

        TranslateAnimation go = new TranslateAnimation(10, -10, 0, 0); // 10表示开始的X坐标，-10表示结束的X坐标

        go.setInterpolator(new OvershootInterpolator()); // 先向正方向运动在向反方向运动，有些回弹效果

        go.setRepeatCount(3); // -1表示无限循环，0表示运行1次，1-无穷都表示运行1+该数字的次数
        go.setDuration(1500); //执行单向移动的所需时间

        // These calls replace the overshoot interpolator and repeat count set above, so the box
        // bounces from side to side with no end while its animation stays set.
        go.setInterpolator(new BounceInterpolator());
        go.setRepeatCount(ValueAnimator.INFINITE);
        go.setRepeatMode(ValueAnimator.REVERSE);
        iv_float_gift.startAnimation(go);
    }

}
