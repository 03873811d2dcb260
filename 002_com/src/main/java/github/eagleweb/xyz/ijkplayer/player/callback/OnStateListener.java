package github.eagleweb.xyz.ijkplayer.player.callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The states of a {@link github.eagleweb.xyz.ijkplayer.player.MyVideoPlayer}.
 */
public interface OnStateListener {
    void onPrepared(IMediaPlayer mp);

    void onStart(IMediaPlayer mp);

    void onPause(IMediaPlayer mp);

    void onRelease(IMediaPlayer mp);

    void onVideoSizeChange(IMediaPlayer mp);

    /** The first frame is on screen. */
    void onRenderingStart(IMediaPlayer mp);
}
