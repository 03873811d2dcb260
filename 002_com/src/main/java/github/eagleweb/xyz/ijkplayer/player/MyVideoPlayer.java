/*
 * Wraps the IjkVideoView player and relays its playback events to a single OnStateListener.
 * setOnStateListener stores the listener and installs prepared, video-size and info callbacks on
 * the parent class. The start, pause and release overrides call the parent first and then notify
 * the listener. Every relay reads the mOnStateListener field, so replacing or nulling the listener
 * redirects or silences later events without reinstalling the callbacks. The callbacks are
 * installed only when setOnStateListener runs, so the prepared, size and rendering events reach a
 * listener only after that call.
 */
package github.eagleweb.xyz.ijkplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import github.eagleweb.xyz.ijkplayer.player.callback.OnStateListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MyVideoPlayer extends IjkVideoView {

    /**
     * Null until setOnStateListener runs, and every relay checks it first, so events that happen
     * while no listener is set are dropped.
     */
    private OnStateListener mOnStateListener;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public void setOnStateListener(OnStateListener mOnStateListener) {

        this.mOnStateListener = mOnStateListener;

        //准备好后第一次播放时调用
        setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (MyVideoPlayer.this.mOnStateListener != null) {
                    // Hands the listener the view's current player from getMediaPlayer() rather
                    // than the mp argument.
                    MyVideoPlayer.this.mOnStateListener.onPrepared(getMediaPlayer());
                }
            }
        });

        //每次画面大小改变时候回调
        setOnVideoSizeChangeListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                if (MyVideoPlayer.this.mOnStateListener != null) {
                    // The width, height and sample aspect ratio are not passed on, so the listener
                    // must read them from mp if it needs them.
                    MyVideoPlayer.this.mOnStateListener.onVideoSizeChange(mp);
                }
            }
        });

        // 开启渲染
        setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        System.out.println("MyVideoPlayer_onInfo MEDIA_INFO_VIDEO_RENDERING_START");
                        if (MyVideoPlayer.this.mOnStateListener != null) {
                            MyVideoPlayer.this.mOnStateListener.onRenderingStart(mp);
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START://视频缓存中
                        System.out.println("MyVideoPlayer_onInfo MEDIA_INFO_BUFFERING_START");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END://视频缓存结束
                        System.out.println("MyVideoPlayer_onInfo MEDIA_INFO_BUFFERING_END");
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                        System.out.println("MyVideoPlayer_onInfo MEDIA_INFO_VIDEO_TRACK_LAGGING");
                        break;
                }
                // Returning false for every code reports the info event as unhandled, including
                // the rendering-start case.
                return false;
            }
        });


    }


    @Override
    public void start() {
        // The parent runs first, so the listener is notified only after the start request has been
        // issued.
        super.start();
        if (mOnStateListener != null) {
            mOnStateListener.onStart(getMediaPlayer());
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mOnStateListener != null) {
            mOnStateListener.onPause(getMediaPlayer());
        }
        System.out.println("MyVideoPlayer_onInfo pause");
    }

    @Override
    public void release(boolean clearTargetState) {
        super.release(clearTargetState);
        if (mOnStateListener != null) {
            mOnStateListener.onRelease(getMediaPlayer());
        }
        System.out.println("MyVideoPlayer_onInfo release");
    }
}
