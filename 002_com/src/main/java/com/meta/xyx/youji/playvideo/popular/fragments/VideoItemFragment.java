package com.meta.xyx.youji.playvideo.popular.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.youji.playvideo.popular.events.UpdateVideoFollowBean;
import com.meta.xyx.youji.playvideo.popular.viewmodel.VideoViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * A video page: the video plays while the page is shown and a tap pauses or resumes it; the author
 * can be followed from here.
 */
public class VideoItemFragment extends BaseVideoBaseFragment {
    ConstraintLayout mClRootContainer;
    ImageView mIvCover;
    FrameLayout mFlPlayPause;
    ImageView mIvPlayPause;
    TextView mTvFollow;
    LottieAnimationView mLottieAnimationView;
    TextView mTvLikeGuide;
    View mViewProgressTop;

    private VideoView mVideoView;

    public static VideoItemFragment newInstance(VideoItemBean bean, boolean canJumpToUserSpace) {
        VideoItemFragment fragment = new VideoItemFragment();
        fragment.setArguments(args(bean, canJumpToUserSpace));
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video_item;
    }

    @Override
    protected String setFragmentName() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GlideUtils.getInstance().display(view.getContext(), mBean.getVideoCover(), mIvCover);
        mTvFollow.setVisibility(mBean.isFollow() ? View.GONE : View.VISIBLE);
        mVideoView = new VideoView(view.getContext());
        mFlVideoLayout.addView(mVideoView);
        if (mBean.getVideoUrl() != null) {
            mVideoView.setVideoURI(Uri.parse(mBean.getVideoUrl()));
        }
        mVideoView.setOnCompletionListener(mp -> mVideoView.start());
    }

    @Override
    protected void onUiShown() {
        super.onUiShown();
        play(true);
    }

    @Override
    protected void onUiHidden() {
        super.onUiHidden();
        play(false);
    }

    private void play(boolean play) {
        if (mVideoView == null || getActivity() == null) {
            return;
        }
        if (play) {
            mVideoView.start();
        } else {
            mVideoView.pause();
        }
        mIvCover.setVisibility(play ? View.GONE : View.VISIBLE);
        mIvPlayPause.setVisibility(play ? View.GONE : View.VISIBLE);
        ViewModelProviders.of(getActivity()).get(VideoViewModel.class).getIsPlayLiveData().setValue(play);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == getView() || id == R.id.fl_play_pause || id == R.id.iv_play_pause) {
            play(mIvPlayPause.getVisibility() == View.VISIBLE);
        } else if (id == R.id.tv_follow) {
            follow();
        } else {
            super.onClick(v);
        }
    }

    /** Follows the author; the other pages of the same author hear it. */
    private void follow() {
        HttpRequest.create(HttpApi.API().changeVideoFollow(mBean.getUid(), true)).call(new OnRequestCallback<RootBean<String>>() {
            @Override
            public void onSuccess(RootBean<String> body) {
                mBean.setFollow(true);
                if (mTvFollow != null) {
                    mTvFollow.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new UpdateVideoFollowBean(mBean.getUid(), true));
            }

            @Override
            public void onFailed(HttpBaseException e) {
                toast(e.getErrorMsg());
            }
        });
    }
}
