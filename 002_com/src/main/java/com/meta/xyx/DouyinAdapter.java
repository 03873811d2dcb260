/*
 * Shows a vertical, paging RecyclerView of full-screen video pages, one per MetaAppInfo, plus one
 * end page after the last app, and picks one of two video layouts from a ConfUtil switch.
 * onBindViewHolder loads each item's proxied video into its player, wires the launch, like, share,
 * comment and play/pause controls, and stores the holder in a position map. playVideo takes the
 * new and old positions, looks both up in that map, stops the old player and starts the new one.
 * optPlayer starts, stops or toggles a player by a numeric code, and it remembers the last started
 * player so that onPause, onResume and onDestroy can act on it. Watch statistics are kept in
 * static fields: the render callbacks, the play/pause taps and setVideoTime together measure load
 * delay, play time and pause time, report them through AnalyticsHelper and reset them.
 */
package com.meta.xyx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.ScrollRecordHelper;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.utils.ConfUtil;
import com.meta.xyx.utils.DeviceUtil;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.NetworkUtil;
import com.meta.xyx.utils.NumberUtil;
import com.meta.xyx.utils.ShareUtil;
import com.meta.xyx.viewimpl.CommentActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import github.eagleweb.xyz.ijkplayer.player.MyVideoPlayer;
import github.eagleweb.xyz.ijkplayer.player.callback.OnStateListener;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DouyinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private List<MetaAppInfo> appList;
    public static final int VIDEO_VERTICAL = 1;
    public static final int VIDEO_HORIZONTAL = 2;
    public static final int VIDEO_MAOZHUA = 3;
    public static final int VIDEO_END_PLACEHOLDER = 2;
    /**
     * Maps an adapter position to the holder last bound there. Only the two video holder types are
     * put in, in onBindViewHolder. playVideo, play and setCommentNumber read it, and a position
     * that has not been bound yet gives null, which optVideo ignores.
     */
    private HashMap<Integer, RecyclerView.ViewHolder> mHolderHashMap = new HashMap<>();
    private MetaAppInfo appInfo;
    private DouyinHomePresenter mPresenter;
    private RecyclerViewPager mRecyclerView;
    /**
     * Set to true by "继续播放" in the non-WIFI dialog. After that, playAfterWifiCheck does nothing on any later
     * call, even on WIFI.
     */
    private boolean  isWifi=false;
    /**
     * The player most recently started through optPlayer case 0. onPause, onResume and onDestroy
     * work only on this one player, not on every bound player.
     */
    private MyVideoPlayer mPlayable;
    /**
     * Becomes true after "继续播放" is chosen in the mobile-data dialog. From then on,
     * playAfterWifiCheck returns without starting anything.
     */
    private Boolean isFirstIfWifi = false;
    private boolean isPlaying;
    /**
     * Set by onPause only when it actually paused a player, so that onResume restarts playback
     * only in that case.
     */
    private boolean isPlayingPause;
    private boolean first = true;
    /**
     * Starts true and is set false by "暂停播放" in the mobile-data dialog. While it is false,
     * playVideo neither reports timing nor starts the new page, and the last-item autostart in
     * onBindViewHolder is skipped.
     */
    private boolean isAccept4GPlayer = true;
    private int mOldItemposition;
    private final ScrollRecordHelper mScrollRecordHelper;
    public boolean isFistPlayRecord = true; //用来标记是否是开始播放时的记录
    /**
     * Timing state in milliseconds, static and so shared by every adapter instance. preplay is the
     * delay from a page being shown to its first frame. play and pause add up the interval
     * lengths, and the *Aglin fields hold the start of the open play or pause interval, or 0 when
     * none is open.
     */
    public static long preplay = 0, play = 0, pause = 0, preplayShow, preplayAglin, playAglin, playEnd, pauseAglin, pauseAglinEnd;
    /**
     * Counts taps that paused a playing video since the last report. When it is still 0,
     * setVideoTime clears pause before reporting.
     */
    public static int pauseNum = 0;
    /**
     * The position playVideo last moved to. setCommentNumber and the type-2 report use it, and it
     * is static, so all instances share it.
     */
    public static int mNewItemposition = 0;
    public static boolean videotype = true;
    public DouyinAdapter(Activity mContext, List<MetaAppInfo> appList, DouyinHomePresenter mPresenter, RecyclerViewPager mRecyclerView) {
        // Loads the ijk native libraries before any player in the holders is used. The profiling
        // started on the next line is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        this.mContext = mContext;
        this.appList = appList;
        this.mPresenter = mPresenter;
        this.mRecyclerView= mRecyclerView;
        // ScrollRecord 上报
        mScrollRecordHelper = ScrollRecordHelper.getInstance(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        // Any viewType other than the three handled below leaves holder null. Inflating with a
        // null parent means the root layout params of the item XML are not applied against the
        // RecyclerView.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIDEO_VERTICAL) {
            holder = new ViewHolderDouyin(LayoutInflater.from(mContext).inflate(R.layout.feed_douyin_item,null));
        }else if (viewType == VIDEO_END_PLACEHOLDER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.feed_video_end_placeholder ,null);
            holder = new ViewHolderPlaceholder(view);
        }else if (viewType == VIDEO_MAOZHUA) {
            holder = new ViewHolderMaozhua(LayoutInflater.from(mContext).inflate(R.layout.feed_douyin_itemt ,null));
        }
        return holder;
    }
    public  void getPauseTime(){
        // Closes the pause interval. A span of one hour (3,600,000 ms) or more is dropped. For
        // example, if pauseAglin is still 0, the difference is the whole current epoch time, so
        // nothing is added. Only pauseAglin is reset, so the next interval must set it again.
        long  pauseTime = pauseAglinEnd - pauseAglin ;
        if(pauseTime < 3600000) {
            pause = pause + pauseTime;
        }
        pauseAglin = 0;
    }

    public void getPlayTime(){
        long playTime =  0;
        // Adds to play only when a play interval is open. Resetting playAglin to 0 afterwards
        // means a second call before the next start adds nothing.
        if(playAglin != 0) {
            playTime = playEnd - playAglin;
        }
        play = play + playTime;
        playAglin = 0;

    }
    public void play(int position){
        // Starts the holder bound at position without any stop, timing or WIFI handling. An
        // unbound position is a no-op.
        startVideo(mHolderHashMap.get(position), position);
    }
    public void playVideo(int newItemPosition, int oldItemPosition){
        mOldItemposition = oldItemPosition;
        mNewItemposition = newItemPosition;
        // newItemPosition 等于条目总数时停止视频播放
        boolean equalItemCountSValue = newItemPosition == getItemCount();
        // Example: with 5 apps getItemCount() is 6, so only newItemPosition 6 takes this branch.
        // The end page itself sits at index 5.
        if (equalItemCountSValue) {
            if (mPlayable != null) {
                mPlayable.pause();
            }
            return;
        }

        // Marks when the new page became current. onRenderingStart later subtracts this to get
        // preplay.
        preplayShow = System.currentTimeMillis();
        RecyclerView.ViewHolder oldViewHolder = mHolderHashMap.get(oldItemPosition);
        //停止视频
        pauseVideo(oldViewHolder, oldItemPosition);
        if (isAccept4GPlayer&&newItemPosition != oldItemPosition) {
                //记录视频播放时间
                setVideoTime(1);
                startVideo(mHolderHashMap.get(newItemPosition), newItemPosition);

                // Records the item being scrolled away from. This needs appList to be non-empty,
                // and an oldItemPosition past the last app, such as the end placeholder, is skipped.
                if (appList != null && appList.size() > 0 && oldItemPosition < appList.size() && appList.get(oldItemPosition) != null) {
                    mScrollRecordHelper.scrollItem(appList.get(oldItemPosition));
                }

                // 处理新位置相邻的条目
                if (newItemPosition > 0 && newItemPosition < mHolderHashMap.size()) {
                    if (newItemPosition < mHolderHashMap.size() - 1) {
                        int nextPosition = newItemPosition + 1;
                        int previousPosition = newItemPosition - 1;
                        if (nextPosition != oldItemPosition) {
                            prepareVideo(mHolderHashMap.get(nextPosition), nextPosition);
                        }
                        if (previousPosition != oldItemPosition) {
                            prepareVideo(mHolderHashMap.get(previousPosition), previousPosition);
                        }
                    } else {
                        int previousPosition = newItemPosition - 1;
                        if (previousPosition != oldItemPosition) {
                            prepareVideo( mHolderHashMap.get(previousPosition), previousPosition);
                        }
                    }
                }
        }
    }

    private void prepareVideo(RecyclerView.ViewHolder viewHolder, int position) {

    }

    //开始播放视频
    private void startVideo(RecyclerView.ViewHolder viewHolder, int position) {
        optVideo(viewHolder, 0,position);
    }

    //停止播放视频
    private void pauseVideo(RecyclerView.ViewHolder viewHolder,int position) {
        optVideo(viewHolder, 1, position);
    }

    /**
     * which is passed to optPlayer: 0 starts and 1 stops. position must be a valid index into
     * appList, because the video URL is read before the player is touched. End-page holders fall
     * through both branches untouched.
     */
    private void optVideo(RecyclerView.ViewHolder viewHolder, int which,int position) {

        if (viewHolder == null) {
            return;
        }

        if (viewHolder instanceof  ViewHolderDouyin) {
            ViewHolderDouyin holder = (ViewHolderDouyin) viewHolder;
            startPlay(appList.get(position).getVideoUrl(), holder.mDouyinPlayer, position,which);
        }else if (viewHolder instanceof  ViewHolderMaozhua) {
            ViewHolderMaozhua holder = (ViewHolderMaozhua) viewHolder;
            startPlay(appList.get(position).getVideoUrl(), holder.mVidePlayer, position,which);
        }
    }

    public void setVideoTime(int type){
        if (appList == null || appList.size() == 0)
            return;
        // The version sent with the report is versionCode as a string. It stays the empty string
        // if the package lookup fails.
        PackageManager packageManager = mContext.getPackageManager();
        String version="";
        try {
            version=packageManager.getPackageInfo(mContext.getPackageName(), 0).versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With no pause taps since the last report, any leftover pause total is discarded.
        if(pauseNum == 0) {
            pause=0L;
        }
        // A play or pause interval still open at report time is closed at the current time so that
        // it is counted. pauseAglin > 1 serves as the "open" test, since a closed interval holds
        // 0.
        if(playAglin > 0) {
            playEnd = System.currentTimeMillis();
            getPlayTime();
        }
        if(pauseAglin > 1) {
            pauseAglinEnd = System.currentTimeMillis();
            getPauseTime();
        }
        String imei = DeviceUtil.getImei();
        // Type 1 reports the page being left and any other type the current page. An index outside
        // appList, or a failure inside AnalyticsHelper, is caught and printed, and the counters
        // below are reset anyway.
        try {
            if(type == 1){
                AnalyticsHelper.setVideoTime(mContext, imei, appList.get(mOldItemposition).packageName , appList.get(mOldItemposition).getAppName(), preplay, play, pause, pauseNum, version);
            }else {
                AnalyticsHelper.setVideoTime(mContext, imei, appList.get(mNewItemposition).packageName , appList.get(mNewItemposition).getAppName(), preplay, play, pause, pauseNum, version);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        pauseNum = 0;
        pause = 0;
        play=0;
        preplay=0;
        isFistPlayRecord = true;
    }
    /**
     * Position 0 is the only item routed here. The dialog is shown once per adapter because of
     * first. If the dialog is dismissed without a choice, the item stays idle and playAfterWifiCheck never
     * asks again.
     */
    public void  playAfterWifiCheck(final MyVideoPlayer player , final String proxyUrl , final int position) {
        if (!isFirstIfWifi) {
            // On WIFI the video starts directly on every call. Only the mobile-data path can lock
            // this method through isFirstIfWifi.
            if (! NetworkUtil.isWifiConnected()) {
               if (first) {
                   first = false;
                   AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                   builder.setMessage("是否继续播放");
                   builder.setTitle("当前为非WIFI环境");
                   //添加AlertDialog.Builder对象的setPositiveButton()方法
                   builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();

                           // startPlay with which 0 makes this player mPlayable and starts it.
                           // Setting isAccept4GPlayer back to true re-enables page-change playback
                           // in playVideo.
                           startPlay(proxyUrl , player  , position, 0);
                           isFirstIfWifi = true;
                           isAccept4GPlayer = true;
                       }
                   });
                   builder.setNegativeButton("暂停播放", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           dialog.dismiss();
                           // Only playback is blocked. isFirstIfWifi stays false, but first is
                           // already false, so a later bind at position 0 on mobile data shows no
                           // dialog and starts nothing.
                           isAccept4GPlayer = false;
                       }
                   });
                   builder.create().show();
               }
            }else {
                startPlay(proxyUrl , player  , position, 0);
            }
        }

    }

    /**
     * @param player
     * @desc 按 which 操作播放器
     */
    private void startPlay(String url ,MyVideoPlayer player  , int position,int which) {
        // Only player and which affect anything. url and position are not read here, so callers
        // may pass either the proxy or the raw address.
        if (player != null) {
            optPlayer(which, player);
        }
    }

    /**
     * Codes: 0 starts and records the player as mPlayable, 1 stops background and foreground
     * playback, 2 does nothing, and 3 toggles between pause and start. isPlaying is flipped in
     * case 3 without checking the player, so it follows the number of toggles rather than the real
     * state.
     */
    private void optPlayer(int which, MyVideoPlayer mPlayable) {
        if (mPlayable != null) {
            switch (which) {
                case 0:
                    this.mPlayable = mPlayable;
                    isPlaying = true;
                    if (!mPlayable.isPlaying()) {
                        mPlayable.start();
                    }
                    break;
                case 1:
                    // Stopping does not clear mPlayable, so after a page change mPlayable can
                    // still point at a stopped player until the next case 0.
                    mPlayable.stopBackgroundPlay();
                    mPlayable.stopPlayback();
                    isPlaying = false;
                    break;
                case 2:
                    break;
                case 3:
                    isPlaying = ! isPlaying;
                    if (mPlayable.isPlaying()) {
                        mPlayable.pause();
                    } else {
                        mPlayable.start();
                    }
            }
        }
    }

    public void onResume() {
        // Restarts only a player that onPause itself paused, and only when
        // DouyinHomeActivity.isNotfirst is true. The flag is cleared either way, so a second
        // onResume does nothing.
        if(mPlayable!=null&&isPlayingPause&& DouyinHomeActivity.isNotfirst){
            mPlayable.start();
        }
        isPlayingPause=false;
        isFistPlayRecord = true;

    }

    public void onPause(){
        if(null!= mPlayable){
            mPlayable.pause();
            isPlayingPause=true;
        }
        mScrollRecordHelper.onPause();
    }

    public void onDestroy() {

        /**
         * 停止播放控件
         */
        if (mPlayable != null) {
            // Only mPlayable is released here. Other bound players were already released when
            // their holders were rebound or stopped by playVideo. native_profileEnd pairs with
            // native_profileBegin in the constructor.
            mPlayable.pause();
            mPlayable.stopPlayback();
            mPlayable.release(true);
            mPlayable.stopBackgroundPlay();
        }

        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolderDouyin) {
            // appInfo is overwritten on every bind, so the listeners below capture the final
            // itemInfo instead. Otherwise a click would act on whichever item was bound last.
            appInfo = appList.get(position);
            final MetaAppInfo itemInfo = appInfo;
            String videoUrl = appInfo.getVideoUrl();
            videoUrl = TextUtils.isEmpty(videoUrl) ? "" : videoUrl;
            String proxyUrl = MyApp.getProxy(mContext).getProxyUrl(videoUrl);
            // An empty or null video URL gives an empty path rather than a proxy address built
            // from an empty string.
            proxyUrl = TextUtils.isEmpty(videoUrl) ? "" : proxyUrl;
            // videotype is static and records only the orientation of the most recently bound
            // vertical item.
            if(appList.get(position).getIsVideoHorizontal() ){
                videotype = true;
            }else {
                videotype = false;
            }
            mHolderHashMap.put(position, holder);
            if (LogUtil.isLog()) {
                LogUtil.d("proxyUrl", " url:" + proxyUrl);
            }
            final ViewHolderDouyin holderVertical = (ViewHolderDouyin) holder;
            holderVertical.name.setText(appInfo.getAppName());
            // The holder may be recycled and still hold the previous item's stream, so the player
            // is stopped and released before the new path is set. The background image covers the
            // view until onRenderingStart hides it.
            holderVertical.mDouyinPlayer.stopPlayback();
            holderVertical.mDouyinPlayer.stopBackgroundPlay();
            holderVertical.mDouyinPlayer.release(true);
            holderVertical.mDouyinPlayer.setVideoPath(proxyUrl);
            holderVertical.videoplayerbg.setVisibility(View.VISIBLE);
            holderVertical.mDouyinPlayer.setOnStateListener(new OnStateListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    super.onPrepared(mp);
                }

                @Override
                public void onStart(IMediaPlayer mp) {
                    super.onStart(mp);

                }

                @Override
                public void onPause(IMediaPlayer mp) {
                    super.onPause(mp);
                }

                @Override
                public void onRelease(IMediaPlayer mp) {
                    super.onRelease(mp);

                }

                @Override
                public void onVideoSizeChange(IMediaPlayer mp) {
                    super.onVideoSizeChange(mp);

                }

                @Override
                public void onRenderingStart(IMediaPlayer mp) {
                    super.onRenderingStart(mp);
                    // The first rendered frame opens a play interval and fixes preplay. Example:
                    // preplayShow 1,000 and rendering at 1,800 give preplay 800 ms.
                    preplayAglin = System.currentTimeMillis();
                    playAglin = System.currentTimeMillis();
                    preplay = preplayAglin - preplayShow;
                    holderVertical.videoplayerbg.setVisibility(View.GONE);
                }
            });
            holderVertical.mDouyinPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Restarting on completion makes the video loop. Each finished loop is
                    // recorded as one play of this package.
                    holderVertical.mDouyinPlayer.start();
                    mScrollRecordHelper.recordPlay(itemInfo.packageName);
                }
            });
            //开始游戏
            holderVertical.startDouyin.setSelected(true);
            View.OnClickListener launch = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read at click time, so after setNewData this launches whatever
                    // app now sits at the bound position.
                    mPresenter.launchAppWithInfo(appList.get(position));
                }
            };

            holderVertical.startDouyin.setOnClickListener(launch);
            holderVertical.tuijian.setOnClickListener(launch);
            holderVertical.name.setOnClickListener(launch);
            holderVertical.content.setOnClickListener(launch);
            holderVertical.imgHead.setOnClickListener(launch);
            //设置内容字符串
            if (appInfo.description.length() > 15) {
                String s = appInfo.description.substring(0, 14);
                SpannableString spannableString = new SpannableString(s + "... 查看详情");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffac0c")), 18, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new UnderlineSpan(), 18, 18 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holderVertical.content.setText(spannableString);
            } else {
                holderVertical.content.setText(appInfo.description);
            }
            //设置评论的数量
            holderVertical.comment.setText(appInfo.getCommentCount() + "");

            //点击切换播放和暂停
            final String finalProxyUrl = proxyUrl;
            holderVertical.intentDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timing bookkeeping checks the player's state before optPlayer case 3
                    // flips it. Pausing counts a tap, opens a pause interval and closes the play
                    // interval. Resuming closes the pause interval and opens a play interval.
                    if (holderVertical.mDouyinPlayer.isPlaying()){
                        pauseNum++;
                        pauseAglin = System.currentTimeMillis();
                        playEnd = System.currentTimeMillis();
                        getPlayTime();
                    }else {
                        pauseAglinEnd = System.currentTimeMillis();
                        playAglin = System.currentTimeMillis();
                        getPauseTime();
                    }
                    startPlay(finalProxyUrl, holderVertical.mDouyinPlayer, position, 3);

                }
            });

            // Selected state is what lets these TextViews with marquee ellipsizing scroll, and it
            // also picks the selected drawable states.
            holderVertical.intentDetails.setSelected(true);
            //跑马灯效果
            holderVertical.name.setSelected(true);
            holderVertical.img_comment.setSelected(true);
            holderVertical.img_collection.setSelected(true);
            holderVertical.numberOfLikes.setSelected(true);
            holderVertical.comment.setSelected(true);
            holderVertical.numberShare.setSelected(true);
            holderVertical.img_share.setSelected(true);
            //分享的数量
            long nubmberSharing = appInfo.apkSize / 56789;
            holderVertical.numberShare.setText(NumberUtil.formattedNumberString((int) nubmberSharing));
            //点赞的数量
            long numberOfLike = appInfo.apkSize / 6789;


            holderVertical.numberOfLikes.setText(NumberUtil.formattedNumberString((int) numberOfLike));
            //跳转评论页面
            View.OnClickListener Comment = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("pkg", itemInfo.packageName);
                    intent.putExtra("commentNum", "0");
                    // Request code 1000. The "commentNum" extra is always the string "0", whatever
                    // the item's comment count.
                    mContext.startActivityForResult(intent, 1000);
                    mContext.overridePendingTransition(R.anim.alpha_next_in, R.anim.alpha_next_out);
                }
            };
            holderVertical.img_comment.setOnClickListener(Comment);
            holderVertical.comment.setOnClickListener(Comment);
            //小编推荐
            SpannableString spannableString = new SpannableString("#来自小编推荐");
            // The span starts at 1, so the leading "#" keeps the view's own colour and the rest is
            // white.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holderVertical.tuijian.setText(spannableString);
            holderVertical.imgHead.setBorderWidth(3);
            holderVertical.imgHead.setBorderColor(Color.parseColor("#FFFFFF"));
            GlideUtils.getInstance().display(mContext, appInfo.getIconUrl(), holderVertical.imgHead);
            // Only position 0 can start on bind, and only after the WIFI check. Other positions
            // get code 2, which does nothing, so their playback waits for playVideo.
            if(DouyinHomeActivity.isNotfirst && appList.size() != 0) {
                if (position == 0) {
                    playAfterWifiCheck(holderVertical.mDouyinPlayer, proxyUrl, position);
                } else {
                    startPlay(proxyUrl, holderVertical.mDouyinPlayer, position, 2);
                }
            }
             //分享
            View.OnClickListener share = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.toShare(mContext, itemInfo.getAppName(), itemInfo.description, itemInfo.iconUrl, itemInfo.packageName);
                    // The share count shown after sharing is always the derived value plus 1. It
                    // is not stored, so repeated shares keep showing the same number and a rebind
                    // shows the base value again.
                    long shareCount = (itemInfo.apkSize / 56789) + 1;
                    holderVertical.numberShare.setText(NumberUtil.formattedNumberString((int) shareCount));
                }
            };
            holderVertical.img_share.setOnClickListener(share);
            holderVertical.numberShare.setOnClickListener(share);

            //点赞
            holderVertical.img_collection.setOnClickListener(new View.OnClickListener() {
                // The flag belongs to this listener, which is created on each bind, so a rebound
                // page always starts unliked.
                private boolean isLike = true;

                @Override
                public void onClick(View v) {
                    //点赞
                    if (isLike) {
                        holderVertical.img_collection.setImageResource(R.drawable.collection_red);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(scaleAnimation);
                        set.addAnimation(alphaAnimation);
                        set.setDuration(200);
                        holderVertical.img_collection.startAnimation(set);
                        // The liked count is the derived like count plus 1, and unliking shows the
                        // base value again. Example: apkSize 678,900 toggles between 101 and 100.
                        long numberOfLike = (itemInfo.apkSize / 6789) + 1;
                        holderVertical.numberOfLikes.setText(NumberUtil.formattedNumberString((int) numberOfLike));
                        isLike = false;
                    } else {
                        holderVertical.img_collection.setImageResource(R.drawable.collection);
                        isLike = true;
                        long numberOfLike = (itemInfo.apkSize / 6789);
                        holderVertical.numberOfLikes.setText(NumberUtil.formattedNumberString((int) numberOfLike));
                    }
                }
            });

        } else  if (holder instanceof  ViewHolderPlaceholder) {
            ViewHolderPlaceholder holderPlaceholder = (ViewHolderPlaceholder) holder;
            GlideUtils.getInstance().display(mContext, "http://cdn.app.example/res/h5/admin/img/new20game.png", holderPlaceholder.bgVideoEnd);
            holderPlaceholder.btnReplayAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps back to the first app page without smooth scrolling. Paging playback
                    // then depends on playVideo being called for the new position.
                    mRecyclerView.scrollToPosition(0);
                }
            });
        }else if (holder instanceof  ViewHolderMaozhua) {
            mHolderHashMap.put(position, holder);
            final MetaAppInfo myInfo = appList.get(position);
            String videoUrlmaozhua = myInfo.getVideoUrl();
            videoUrlmaozhua = TextUtils.isEmpty(videoUrlmaozhua) ? "" : videoUrlmaozhua;
            String PlayUrl = MyApp.getProxy(mContext).getProxyUrl(videoUrlmaozhua);
            // Same empty-URL rule as the vertical item: no proxy address is used when the source
            // URL is empty.
            PlayUrl = TextUtils.isEmpty(videoUrlmaozhua) ? "" : PlayUrl;
            final ViewHolderMaozhua holder2 = (ViewHolderMaozhua) holder;
            holder2.mTitle.setText(myInfo.getAppName());
            holder2.mTitle.setSelected(true);
            holder2.mContent.setText(myInfo.description);

            SpannableString spannableString = new SpannableString("#来自小编推荐");
            // As on the vertical item, the "#" keeps the default colour, while here the rest is
            // black.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder2.mTuijian.setText(spannableString);
            long numberOfLike = myInfo.apkSize / 6789;
            holder2.video_player_bg.setVisibility(View.VISIBLE);
            // Unlike the vertical item, the like count here is shown as the plain number, without
            // NumberUtil formatting.
            holder2.mNumber.setText(numberOfLike + "");
            GlideUtils.getInstance().display(mContext, myInfo.getIconUrl(), holder2.imgHeadMaozhua);
            View.OnClickListener Zan  = new View.OnClickListener() {
                private boolean isMaozhuaZan = true;

                @Override
                public void onClick(View v) {
                    // isMaozhuaZan is kept per bound item, like isLike.
                    if (isMaozhuaZan){
                        holder2.img_Score.setImageResource(R.drawable.img_zan_maozhua);
                        holder2.mNumber.setText(""+(numberOfLike+1));
                        isMaozhuaZan = false;
                    }else {
                        holder2.img_Score.setImageResource(R.drawable.maozhua_give_up);
                        holder2.mNumber.setText(""+numberOfLike);
                        isMaozhuaZan = true;
                    }
                }
            };
            holder2.img_Score.setOnClickListener(Zan);
            holder2.mNumber.setOnClickListener(Zan);
            //点击停顿
            holder2.exoStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same bookkeeping as the vertical item's play/pause tap: state is read before
                    // the toggle flips it.
                    if (holder2.mVidePlayer.isPlaying()){
                        pauseNum++;
                        pauseAglin = System.currentTimeMillis();
                        playEnd = System.currentTimeMillis();
                        getPlayTime();
                    }else {
                        pauseAglinEnd = System.currentTimeMillis();
                        playAglin = System.currentTimeMillis();
                        getPauseTime();
                    }
                    startPlay(myInfo.getVideoUrl(), holder2.mVidePlayer ,position , 3 );
                }
            });
            // The recycled player is stopped and released before the new proxied path is loaded,
            // as in the vertical branch.
            holder2.mVidePlayer.stopPlayback();
            holder2.mVidePlayer.stopBackgroundPlay();
            holder2.mVidePlayer.release(true);
            holder2.mVidePlayer.setVideoPath(PlayUrl);

            View.OnClickListener launchMaoZhua = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.launchAppWithInfo(myInfo);
                }
            };
            holder2.mbtnStarttwo.setOnClickListener(launchMaoZhua);
            holder2.mTitle.setOnClickListener(launchMaoZhua);
            holder2.mContent.setOnClickListener(launchMaoZhua);
            holder2.imgHeadMaozhua.setOnClickListener(launchMaoZhua);

            if(DouyinHomeActivity.isNotfirst && appList.size() != 0) {
                if (position == 0) {

                    // The raw video URL is passed instead of PlayUrl, which does not change
                    // playback, since startPlay does not read its url argument.
                    playAfterWifiCheck(holder2.mVidePlayer, myInfo.getVideoUrl(), position);
                } else {
                    startPlay(myInfo.getVideoUrl(), holder2.mVidePlayer, position, 2);
                }
            }
            holder2.mVidePlayer.setOnStateListener(new OnStateListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    super.onPrepared(mp);
                }

                @Override
                public void onStart(IMediaPlayer mp) {
                    super.onStart(mp);


                }

                @Override
                public void onPause(IMediaPlayer mp) {
                    super.onPause(mp);
                }

                @Override
                public void onRelease(IMediaPlayer mp) {
                    super.onRelease(mp);

                }

                @Override
                public void onVideoSizeChange(IMediaPlayer mp) {
                    super.onVideoSizeChange(mp);
                }

                @Override
                public void onRenderingStart(IMediaPlayer mp) {
                    super.onRenderingStart(mp);
                    // First frame: opens the play interval, fixes preplay against preplayShow and
                    // removes the background placeholder.
                    preplayAglin = System.currentTimeMillis();
                    playAglin = System.currentTimeMillis();
                    preplay = preplayAglin - preplayShow;
                    holder2.video_player_bg.setVisibility(View.GONE);
                }
            });
            holder2.mVidePlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Loops the video and records one play per completed loop, as the vertical
                    // item does.
                    holder2.mVidePlayer.start();
                    mScrollRecordHelper.recordPlay(myInfo.packageName);
                }
            });
            if (position == appList.size()){
                setVideoTime(1);
            }
            // The last app item is started when bound if it is already the current page.
            if ( position == appList.size() - 1 && position == mNewItemposition && position != 0 && isAccept4GPlayer){
                // Position 0 is left out because the bind above already routes it through
                // playAfterWifiCheck. isAccept4GPlayer keeps a declined mobile-data choice in
                // force.
                startPlay(PlayUrl, holder2.mVidePlayer, position, 0);
            }

        }

    }


    /**
     * Adds to the count of the item at mNewItemposition. A change of 0 is ignored. The
     * visible count is refreshed only when the holder at mNewItemposition is a vertical item.
     */
    public void setCommentNumber(int commentnumber){
        if (commentnumber!=0) {
            MetaAppInfo currentInfo = appList.get(mNewItemposition);
            // A negative change lowers the count. Example: 10 comments with commentnumber 1 become
            // 11, and with -1 become 9.
            long comment = currentInfo.getCommentCount() + commentnumber;
            currentInfo.setCommentCount(comment);
            RecyclerView.ViewHolder viewHolder = mHolderHashMap.get(mNewItemposition);
            if (viewHolder instanceof ViewHolderDouyin) {
            ((ViewHolderDouyin)viewHolder).comment.setText(currentInfo.getCommentCount() + "");
            }
        }
    }

    /**
     * Holds the views of one vertical video page, looked up once at creation so that binds do not
     * search the layout again.
     */
    class ViewHolderDouyin extends RecyclerView.ViewHolder {
        private MyVideoPlayer mDouyinPlayer;
        private TextView content;
        private TextView name;
        private ImageView startDouyin;
        private  TextView tuijian;
        private TextView intentDetails;
        private ImageView img_collection;
        private TextView  numberOfLikes;
        private TextView  comment;
        private TextView numberShare;
        private CircleImageView imgHead;
        private ImageView    img_comment;
        private ImageView img_share;
        private ImageView videoplayerbg;
        private RelativeLayout rl_right_menu;

        public ViewHolderDouyin(final View view) {
            super(view);
            mDouyinPlayer = (MyVideoPlayer) view.findViewById(R.id.dou_videoplayer);
            content=view.findViewById(R.id.row_content);
            name=view.findViewById(R.id.row_name);
            tuijian=view.findViewById(R.id.xiaobian);
            videoplayerbg = (ImageView) view.findViewById(R.id.video_player_bg);
            startDouyin=view.findViewById(R.id.btn_start);
            intentDetails = (TextView) view.findViewById(R.id.intentDetails);
            img_collection = view.findViewById(R.id.img_collection); //爱心
            numberOfLikes = view.findViewById(R.id.number_of_likes); //点赞数
            comment = view.findViewById(R.id.comment); // 评论数
            numberShare = view.findViewById(R.id.Numberofsharing);  //分享数
            imgHead = view.findViewById(R.id.img_Head);
            img_comment = (ImageView) view.findViewById(R.id.img_comment);
            img_share = (ImageView) view.findViewById(R.id.img_share);
            rl_right_menu = (RelativeLayout) view.findViewById(R.id.rl_right_menu);
        }



    }

   //毛爪
    class ViewHolderMaozhua extends RecyclerView.ViewHolder {
        private MyVideoPlayer mVidePlayer;
        private TextView mTitle;
        private TextView mContent;
        private ImageView mbtnStarttwo;
        private ImageView img_Xing;
        private TextView mNumber;
        private TextView mTuijian;
        private  CircleImageView imgSmall;
        private ImageView imgHeadMaozhua;
        private ImageView img_Score;
        private TextView mPingfen;
        private TextView exoStart;
        private ImageView video_player_bg;
        public ViewHolderMaozhua(View itemView) {
            super(itemView);
            mVidePlayer = (MyVideoPlayer) itemView.findViewById(R.id.mVidePlayer);
            mTitle=itemView.findViewById(R.id.text_itemtwo); //标题
            imgHeadMaozhua = itemView.findViewById(R.id.img_itemtwo);
            imgSmall = (CircleImageView) itemView.findViewById(R.id.img_Itemtwo_Small);
            mContent = itemView.findViewById(R.id.text_itemtwo_content);  //内容
            mNumber = itemView.findViewById(R.id.number_oftwo);  //点赞数
            mTuijian = itemView.findViewById(R.id.xiaobiantwo);      //小编
            mbtnStarttwo = itemView.findViewById(R.id.start_itemtwo);
            exoStart = (TextView) itemView.findViewById(R.id.exoStart);  //停顿
            img_Score = itemView.findViewById(R.id.img_Itemzantwo);
            video_player_bg = (ImageView) itemView.findViewById(R.id.video_player_bg);
        }

    }



    public void setNewData(List<MetaAppInfo> newItems){
        // The existing list object is refilled in place, so the list passed to the constructor, or
        // any holder of getCurrentData(), sees the new items too. No notify method is called here,
        // so RecyclerView shows the change only after one is called.
        if(this.appList!=null){
            this.appList.clear();
            this.appList.addAll(newItems);
        }else {
            this.appList = newItems;
        }
    }
    @Override
    public int getItemCount() {
        // One extra item for the end page. Example: 5 apps give 6 items (0–4 apps, 5 end page). A
        // null or empty list gives a single end page.
        return appList != null && appList.size() > 0 ? appList.size() + 1 : 1;
    }

    public List<MetaAppInfo> getCurrentData() {
        // Returns the adapter's own list, not a copy, so changes made through it change what the
        // adapter binds.
        return appList;
    }


    @Override
    public int getItemViewType(int position) {
        // The last index, which equals appList.size(), is always the end page. Every earlier index
        // uses the vertical or the alternate layout, depending on
        // ConfUtil.isMaoZhuaVersionTurnedOn, checked on each call.
        if (appList.size() != 0) {
            if (!ConfUtil.isMaoZhuaVersionTurnedOn(mContext)) {
                if (position != getItemCount() - 1) {
                    return VIDEO_VERTICAL;
                }
            }  else {
                if (position != getItemCount() - 1) {
                    return VIDEO_MAOZHUA;
                }
            }
            return VIDEO_END_PLACEHOLDER;
        }
        return VIDEO_END_PLACEHOLDER;
    }
     //最后一页
    class ViewHolderPlaceholder extends RecyclerView.ViewHolder {
        private ImageButton btnReplayAll;
        private ImageView bgVideoEnd;


        public ViewHolderPlaceholder(View itemView) {
            super(itemView);
            btnReplayAll = (ImageButton) itemView.findViewById(R.id.video_replay_all);
            bgVideoEnd = (ImageView) itemView.findViewById(R.id.video_end_bg);


        }
    }


}
