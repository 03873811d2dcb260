package com.meta.xyx.youji.playvideo.userspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.playvideo.UserSpaceInfo;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.GlideUtils;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.youji.playvideo.popular.events.UpdateVideoFollowBean;
import com.meta.xyx.youji.playvideo.popular.util.VideoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A video author's page: who they are, their likes, fans and follows, a follow button, and their
 * videos as a grid of covers, a page more each time the grid is scrolled to its end.
 */
public class VideoUserSpaceActivity extends BaseActivity {
    TextView mTvTitle;
    CircleImageView mIvAvatar;
    TextView mTvNickname;
    TextView mTvCancelFollow;
    TextView mTvTitleFollow;
    TextView mTvLikeNums;
    TextView mTvFunsNums;
    TextView mTvFollowNums;
    TextView mTvProductsCount;
    RecyclerView mRecyclerView;
    AppBarLayout mAppBarLayout;

    private static final int PAGE_SIZE = 10;
    private final List<VideoItemBean> mDataList = new ArrayList<>();
    private String mPersonId;
    private boolean mIsFollow;
    private int mCurrPage = 1;
    private boolean mLoading;

    public static void start(Context context, String personId) {
        context.startActivity(new Intent(context, VideoUserSpaceActivity.class).putExtra("personId", personId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_user_space);
        ButterKnife.bind(this);
        mPersonId = getIntent().getStringExtra("personId");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadVideos();
                }
            }
        });
        HttpRequest.create(HttpApi.API().getVideoUserSpaceInfo(mPersonId)).call(new OnRequestCallback<RootBean<UserSpaceInfo>>() {
            @Override
            public void onSuccess(RootBean<UserSpaceInfo> body) {
                if (body != null && body.getData() != null) {
                    showInfo(body.getData());
                }
            }

            @Override
            public void onFailed(HttpBaseException e) {
                toast(e.getErrorMsg());
            }
        });
    }

    private void showInfo(UserSpaceInfo info) {
        mTvTitle.setText(info.getNickname());
        mTvNickname.setText(info.getNickname());
        GlideUtils.getInstance().display(this, info.getAvatar(), mIvAvatar);
        mTvLikeNums.setText(VideoUtil.intToStr(info.getLikeCount()));
        mTvFunsNums.setText(VideoUtil.intToStr(info.getFansCount()));
        mTvFollowNums.setText(VideoUtil.intToStr(info.getFollowCount()));
        mTvProductsCount.setText("作品 " + info.getVideoCount());
        showFollow(info.isFollow());
        mRecyclerView.setAdapter(new VideoUserSpaceAdapter(mDataList, info.getVideoCount()));
        loadVideos();
    }

    private void showFollow(boolean follow) {
        mIsFollow = follow;
        mTvCancelFollow.setVisibility(follow ? View.VISIBLE : View.GONE);
        mTvTitleFollow.setVisibility(follow ? View.GONE : View.VISIBLE);
        for (VideoItemBean bean : mDataList) {
            bean.setFollow(follow);
        }
    }

    private void loadVideos() {
        if (mLoading || mRecyclerView.getAdapter() == null) {
            return;
        }
        mLoading = true;
        HttpRequest.create(HttpApi.API().getVideoList(mPersonId, mCurrPage, PAGE_SIZE)).call(new OnRequestCallback<RootBean<List<VideoItemBean>>>() {
            @Override
            public void onSuccess(RootBean<List<VideoItemBean>> body) {
                mLoading = false;
                if (body == null || ListUtils.isEmpty(body.getData())) {
                    return;
                }
                mCurrPage++;
                for (VideoItemBean bean : body.getData()) {
                    bean.setFollow(mIsFollow);
                }
                mDataList.addAll(body.getData());
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                mLoading = false;
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_title_follow || id == R.id.tv_cancel_follow || id == R.id.cl_follow_container) {
            changeFollow(!mIsFollow);
        }
    }

    /** Follows the author or stops; the video pages of the same author hear it. */
    private void changeFollow(boolean follow) {
        HttpRequest.create(HttpApi.API().changeVideoFollow(mPersonId, follow)).call(new OnRequestCallback<RootBean<String>>() {
            @Override
            public void onSuccess(RootBean<String> body) {
                showFollow(follow);
                EventBus.getDefault().post(new UpdateVideoFollowBean(mPersonId, follow));
            }

            @Override
            public void onFailed(HttpBaseException e) {
                toast(e.getErrorMsg());
            }
        });
    }

    @Override
    protected String setActName() {
        return "视频个人空间";
    }
}
