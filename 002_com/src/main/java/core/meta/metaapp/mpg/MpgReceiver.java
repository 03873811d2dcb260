/*
 * Turns score broadcasts into MpgCallback calls and forwards activity lifecycle events. It
 * remembers the last resumed or paused activity so that scores can be attributed to it. Each
 * broadcast must name this app's package as its game id. Real-time scores are sent only when they
 * change, with a start time fixed at the first change and reset by a game-over broadcast.
 */
package core.meta.metaapp.mpg;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MpgReceiver extends BroadcastReceiver {
    public static final String MPG_BATTLE_BROADCAST = "com.meta.mpg.BATTLE";
    public static final String MPG_BATTLE_BROADCAST_PROTECT = "_META_protected_com.meta.mpg.BATTLE";
    private static final String MPG_LEADERBOARD = "META_LEADERBOARD";
    private static final String MPG_KEY_SCORE = "meta_max_score";
    private static final String MPG_GAME_ID = "mpg_game_id";
    private static final String MPG_BATTLE_TYPE = "mpg_battle_type";
    private static final String MPG_BATTLE_VALUE = "mpg_battle_value";
    private final int TYPE_REAL_TIME = 0;
    private final int TYPE_GAME_OVER = 1;

    private MpgCallback mMpgCallback;

    /**
     * Both resume and pause overwrite this, so it holds whichever activity reported last; it is
     * null until the first event.
     */
    private Activity mCurrentActivity;

    public MpgReceiver(MpgCallback callback) {
        mMpgCallback = callback;
    }

    public void applicationOnCreate(Application application) {
        if (mMpgCallback != null) {
            mMpgCallback.applicationOnCreate(application);
        }
    }

    public void setResumeActivity(Activity activity) {
        mCurrentActivity = activity;
        if (mMpgCallback != null) {
            mMpgCallback.onResume(mCurrentActivity);
        }
    }

    public void setPauseActivity(Activity activity) {
        mCurrentActivity = activity;
        if (mMpgCallback != null) {
            mMpgCallback.onPause(mCurrentActivity);
        }
    }

    /**
     * "-1" marks that no real-time score has arrived since the last game over, so a first value of
     * "-1" itself is dropped as unchanged.
     */
    private String mLastRealTimeLValue = "-1";
    private long mStartTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is only checked for null; which actions arrive depends on the filter used at
        // registration.
        if (intent != null && intent.getAction() != null) {
            String gameId = intent.getStringExtra(MPG_GAME_ID);
            if (gameId != null && gameId.equals(context.getPackageName())) {
                int battleType = intent.getIntExtra(MPG_BATTLE_TYPE, -1);
                String battleValue = intent.getStringExtra(MPG_BATTLE_VALUE);
                switch (battleType) {
                    case TYPE_REAL_TIME:
                        // Example: the values "10", "10", "25" produce two callbacks, for 10 and
                        // 25, both carrying the start time taken when "10" arrived.
                        if (mLastRealTimeLValue != null && !mLastRealTimeLValue.equals(battleValue)) {
                            if (mStartTime == 0) {
                                mStartTime = System.currentTimeMillis();
                            }
                            long endTime = System.currentTimeMillis();
                            mLastRealTimeLValue = battleValue;
                            if (mMpgCallback != null) {
                                mMpgCallback.sendRealTimeScore(mCurrentActivity, Long.parseLong(battleValue), mStartTime, endTime);
                            }
                        }
                        break;
                    case TYPE_GAME_OVER:
                        // Reset first so that the next round's first real-time value is reported
                        // even if it equals this final score.
                        mLastRealTimeLValue = "-1";
                        if (mMpgCallback != null) {
                            long endTime = System.currentTimeMillis();
                            // If no real-time score came before this, the start time passed here
                            // is still 0.
                            mMpgCallback.sendGameOverScore(mCurrentActivity, Long.parseLong(battleValue), mStartTime, endTime);
                        }
                        // Cleared so that the next real-time change starts a new round's clock.
                        mStartTime = 0;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void submitLocalMaxScore(Context context) {
    }

    private void saveLocal(Context context, long score) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(MPG_LEADERBOARD, Context.MODE_PRIVATE);
        long maxScore = sharedPreferences.getLong(MPG_KEY_SCORE, 0);
        if (score > maxScore) {
            sharedPreferences.edit().putLong(MPG_KEY_SCORE, score).apply();
        }
    }
}
