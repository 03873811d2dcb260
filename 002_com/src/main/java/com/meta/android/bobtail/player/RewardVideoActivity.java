package com.meta.android.bobtail.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * Plays the reward video full screen: its end earns the reward, a tap is the ad's click, leaving closes it.
 */
public class RewardVideoActivity extends Activity {
    private VideoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = VideoPlayer.showing;
        if (player == null || player.adInfo.getVideoFile() == null) {
            finish();
            return;
        }
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnPreparedListener(mp -> player.onShow());
        videoView.setOnCompletionListener(mp -> player.onComplete());
        videoView.setOnErrorListener((mp, what, extra) -> {
            player.onError(what);
            finish();
            return true;
        });
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                player.onClick();
            }
            return true;
        });
        videoView.setVideoPath(player.adInfo.getVideoFile().getAbsolutePath());
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onClose();
        }
    }
}
