package com.meta.xyx.floatview;

import android.os.Handler;
import android.os.Looper;

import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.floatview.event.FloatViewEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The floating girl's guide lines on the game library: each one is said a second after it is asked
 * for (so the screen's girl is up), and the guide's flag (10000 first open, 10001 travel notes,
 * 10002 tasks) is recorded once she said it. {@link #cancelEvent()} drops what is still waiting.
 */
public class FloatViewAction {
    private static final FloatViewAction INSTANCE = new FloatViewAction();
    private static final long DELAY = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static FloatViewAction getInstance() {
        return INSTANCE;
    }

    public void cancelEvent() {
        handler.removeCallbacksAndMessages(null);
    }

    public void openAppFirstShow() {
        say(R.string.float_view_first_open, 10000);
    }

    public void showYouJI() {
        say(R.string.float_view_youji, 10001);
    }

    public void showTask() {
        say(R.string.float_view_task, 10002);
    }

    public void findLikeGame() {
        say(R.string.float_view_find_like_game, 0);
    }

    public void noPlayAndBack() {
        say(R.string.float_view_no_play_back, 0);
    }

    private void say(int textResId, int flag) {
        String text = MyApp.mContext.getString(textResId);
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new FloatViewEvent.Builder().floatType(1).actionType(12).text(text).build());
            if (flag > 0) {
                EventBus.getDefault().post(new FloatViewEvent.Builder().floatType(0).eventFlag(flag).build());
            }
        }, DELAY);
    }
}
