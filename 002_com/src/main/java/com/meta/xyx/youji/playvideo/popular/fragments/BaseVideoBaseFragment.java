package com.meta.xyx.youji.playvideo.popular.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.youji.playvideo.popular.util.VideoUtil;
import com.meta.xyx.youji.playvideo.userspace.VideoUserSpaceActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One page of the vertical video feed: the author, the text, and the like, comment and share
 * buttons that every item has. The author opens their page when the feed allows it.
 */
public abstract class BaseVideoBaseFragment extends SimpleBaseFragment {
    FrameLayout mFlVideoLayout;
    CircleImageView mIvAvatar;
    TextView mTvNickname;
    TextView mTvDescription;
    ImageView mIvLike;
    TextView mTvLike;
    TextView mTvComment;
    TextView mTvShare;

    protected VideoItemBean mBean;
    protected boolean mCanJumpToUserSpace;
    private boolean mLikeRequesting;

    protected static Bundle args(VideoItemBean bean, boolean canJumpToUserSpace) {
        Bundle args = new Bundle();
        args.putSerializable("videoItemBean", bean);
        args.putBoolean("canJumpToUserSpace", canJumpToUserSpace);
        return args;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBean = (VideoItemBean) getArguments().getSerializable("videoItemBean");
        mCanJumpToUserSpace = getArguments().getBoolean("canJumpToUserSpace");
        GlideUtils.getInstance().display(view.getContext(), mBean.getAvatar(), mIvAvatar);
        mTvNickname.setText(mBean.getNickname());
        mTvDescription.setText(mBean.getDescription());
        mTvComment.setText(VideoUtil.intToStr(mBean.getCommentCount()));
        showLike();
    }

    private void showLike() {
        mIvLike.setSelected(mBean.isLike());
        mTvLike.setText(VideoUtil.intToStr(mBean.getLikeCount()));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_avatar || id == R.id.tv_nickname) {
            if (mCanJumpToUserSpace) {
                VideoUserSpaceActivity.start(v.getContext(), mBean.getUid());
            }
        } else if (id == R.id.iv_like || id == R.id.tv_like) {
            changeLike();
        } else if (id == R.id.iv_comment || id == R.id.tv_comment) {
            CommentBottomSheetDialogFragment.newInstance(mBean.getVideoId()).show(getChildFragmentManager(), "comment");
        } else if (id == R.id.iv_share || id == R.id.tv_share) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, mBean.getDescription() + " " + mBean.getVideoUrl());
            startActivity(Intent.createChooser(share, mTvShare.getText()));
        }
    }

    /** Likes the video, or takes the like back; the count follows once the server took it. */
    private void changeLike() {
        if (mLikeRequesting) {
            return;
        }
        mLikeRequesting = true;
        final boolean like = !mBean.isLike();
        HttpRequest.create(HttpApi.API().changeLikeVideo(mBean.getVideoId(), mBean.getUid(), like)).call(new OnRequestCallback<RootBean<String>>() {
            @Override
            public void onSuccess(RootBean<String> body) {
                mLikeRequesting = false;
                mBean.setLike(like);
                mBean.setLikeCount(mBean.getLikeCount() + (like ? 1 : -1));
                if (mTvLike != null) {
                    showLike();
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                mLikeRequesting = false;
                toast(e.getErrorMsg());
            }
        });
    }
}
