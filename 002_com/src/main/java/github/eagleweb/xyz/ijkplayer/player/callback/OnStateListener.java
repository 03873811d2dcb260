package github.eagleweb.xyz.ijkplayer.player.callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The states of a {@link github.eagleweb.xyz.ijkplayer.player.MyVideoPlayer}; a listener overrides the ones it needs.
 */
public abstract class OnStateListener {
    public void onPrepared(IMediaPlayer mp) {
    }

    public void onStart(IMediaPlayer mp) {
    }

    public void onPause(IMediaPlayer mp) {
    }

    public void onRelease(IMediaPlayer mp) {
    }

    public void onVideoSizeChange(IMediaPlayer mp) {
    }

    /** The first frame is on screen. */
    public void onRenderingStart(IMediaPlayer mp) {
    }
}
