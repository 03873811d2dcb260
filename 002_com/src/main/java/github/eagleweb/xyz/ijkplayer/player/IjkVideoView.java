package github.eagleweb.xyz.ijkplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view with ijkplayer's listener types, played by the platform's {@link VideoView} (the
 * ijkplayer native libraries are not part of this build).
 */
public class IjkVideoView extends FrameLayout {
    private final VideoView mVideoView;
    private final PlatformPlayer mPlayer = new PlatformPlayer();
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mPlayer.mediaPlayer != null && mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(mPlayer, width, height, 1, 1);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            mPlayer.mediaPlayer = mp;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mPlayer);
            }
        });
        mVideoView.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mPlayer, what, extra));
        mVideoView.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mPlayer);
            }
        });
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnVideoSizeChangeListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        mVideoView.setVideoPath(path);
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
        mPlayer.mediaPlayer = null;
    }

    /** Releases the player; the view can be given a new path afterwards. */
    public void release(boolean clearTargetState) {
        stopPlayback();
    }

    /** No playback continues in the background, so there is nothing to stop. */
    public void stopBackgroundPlay() {
    }

    public IMediaPlayer getMediaPlayer() {
        return mPlayer;
    }

    /** The platform player behind the view, under ijkplayer's player type. */
    static final class PlatformPlayer implements IMediaPlayer {
        MediaPlayer mediaPlayer;
    }
}
