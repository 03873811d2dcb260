/*
 * Shows one person's videos in a vertical pager, starting from videos and a position passed in
 * through fragment arguments. When the user selects the last loaded video and more may exist, the
 * next page is requested over HTTP and appended. Each new item is stamped with a follow flag, and
 * EventBus events about that person keep the flag current. While the UI is visible, the fragment
 * times the user's stay and runs a floating-ball timer, and on hide it reports the stay time.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.core.HttpRequest;
import com.meta.net.http.exception.HttpBaseException;
import com.meta.xyx.bean.RootBean;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.gamefloatball.FloatBallCallback;
import com.meta.xyx.gamefloatball.FloatingBallTiming;
import com.meta.xyx.http.HttpApi;
import com.meta.xyx.utils.IntentUtil;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.wallet.MyIncomeActivity;
import com.meta.xyx.youji.playvideo.popular.events.UpdateVideoFollowBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single-person variant of the popular-video pager. Pull-to-refresh is disabled and jumping to
 * the user's space is turned off.
 */
public class VideoPopularFragment extends BasePopularFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used both as the query id for paging and as the filter for follow events. An empty value
     * makes updateFollowState ignore every event.
     */
    private String mPersonId = "";
    /**
     * Index of the video to show first. It is applied after the list is filled.
     */
    private int initPosition = 0;
    /**
     * The total number of videos for this person. Zero means the total is unknown, so paging
     * continues whenever the end is reached.
     */
    private int videoCount = 0;

    /**
     * Follow state applied to each page loaded later. Items already in the list are left as they
     * are.
     */
    private boolean mIsFollow;

    /**
     * Packs all inputs into the arguments Bundle, with the array stored as a Serializable. The
     * values are read back in onViewCreated, not in onCreate.
     */
    public static VideoPopularFragment newInstance(String personId, boolean isFollow, int initPosition, int videoCount, VideoItemBean[] videoItemBeans) {
        if (PatchProxy.isSupport(new Object[]{personId, new Boolean(isFollow), new Integer(initPosition), new Integer(videoCount), videoItemBeans}, null, changeQuickRedirect, true, 14953, new Class[]{String.class, boolean.class, int.class, int.class, VideoItemBean[].class}, VideoPopularFragment.class)) {
            return (VideoPopularFragment) PatchProxy.accessDispatch(new Object[]{personId, new Boolean(isFollow), new Integer(initPosition), new Integer(videoCount), videoItemBeans}, null, changeQuickRedirect, true, 14953, new Class[]{String.class, boolean.class, int.class, int.class, VideoItemBean[].class}, VideoPopularFragment.class);
        }
        VideoPopularFragment fragment = new VideoPopularFragment();
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putBoolean("isFollow", isFollow);
        args.putInt("initPosition", initPosition);
        args.putInt("videoCount", videoCount);
        args.putSerializable("videoItemBeans", videoItemBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14954, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14954, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the fields keep their defaults and the fragment does not register for
        // events.
        if (getArguments() != null) {
            mPersonId = getArguments().getString("personId", "");
            initPosition = getArguments().getInt("initPosition", 0);
            videoCount = getArguments().getInt("videoCount", 0);
            mIsFollow = getArguments().getBoolean("isFollow", false);
            Serializable datas = getArguments().getSerializable("videoItemBeans");
            if (datas != null) {
                VideoItemBean[] beans = (VideoItemBean[]) datas;
                // Clearing before adding replaces whatever the base class had loaded with the
                // passed-in videos.
                mDataList.clear();
                mDataList.addAll(Arrays.asList(beans));
            }
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setEnabled(false);
        // The next page follows from the count already loaded. For example, with mPageSize 10 and
        // 20 passed-in items, 20/10+1 gives page 3.
        mCurrPage = mDataList.size() / mPageSize + 1;
        mVideoPagerAdapter.notifyDataSetChanged();
        // The position is set only after notifyDataSetChanged, so the adapter already has the
        // items that initPosition points into.
        mVerticalViewpager.setCurrentItem(initPosition);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14955, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14955, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onUiShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14956, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14956, null, Void.TYPE);
            return;
        }
        super.onUiShown();
        // The start time is recorded before the activity check, so onUiHidden can still compute a
        // duration if setup stops early.
        stayAtPageStartTime = System.currentTimeMillis();
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The timer is created once on first show and then only resumed and paused, so its
        // callback captures the first activity it saw.
        if (mFloatingBallTiming == null) {
            mFloatingBallTiming = new FloatingBallTiming(activity);
            mFloatingBallTiming.setFloatBallCallback(new FloatBallCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onProgressFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14961, null, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14961, null, Void.TYPE);
                        return;
                    }
                    Analytics.kind("event_video_float_boll_finish").send();
                }

                @Override
                public void onClickFloatBall(View floatBallView) {
                    if (PatchProxy.isSupport(new Object[]{floatBallView}, this, changeQuickRedirect, false, 14962, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{floatBallView}, this, changeQuickRedirect, false, 14962, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Tapping the floating ball opens the income screen and logs the click.
                    IntentUtil.startThActivity(activity, MyIncomeActivity.class);
                    Analytics.kind("event_video_float_boll_click").send();
                }
            });
        }
        mFloatingBallTiming.resume();
    }

    @Override
    protected void onUiHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14957, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14957, null, Void.TYPE);
            return;
        }
        super.onUiHidden();
        // Elapsed milliseconds since the last onUiShown, sent as the duration of this visit.
        long stayTime = System.currentTimeMillis() - stayAtPageStartTime;
        Analytics.kind("event_video_stay_at_video_page_time").put("duration", stayTime).send();
        // The timer may not exist if onUiShown returned early because no activity was attached.
        if (mFloatingBallTiming != null) {
            mFloatingBallTiming.pause();
        }
    }

    @Override
    protected void onVpPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14958, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14958, new Class[]{int.class}, Void.TYPE);
            return;
        }
        super.onVpPageSelected(position);
        // Disabled again on each page change, which keeps pull-to-refresh off.
        mSwipeRefreshLayout.setEnabled(false);
        // Loads more only when the user is on the last loaded item and the total is unknown or not
        // yet reached. For example, with videoCount 30, 20 items loaded and position 19, a request
        // is made; at 30 items it is not.
        if (videoCount == 0 || mDataList.size() < videoCount) {
            if (mDataList.size() - 1 == position) {
                getVideoListData();
            }
        }
    }

    @Override
    protected boolean canJumpToUserSpace() {
        return false;
    }

    @Override
    protected String setFragmentName() {
        return "fragment: 单独的视频播放";
    }

    @Override
    protected void getVideoListData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14959, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14959, null, Void.TYPE);
            return;
        }
        // Requests page mCurrPage of mPageSize videos for mPersonId. The result is appended in the
        // callback.
        HttpRequest.create(HttpApi.API().getVideoList(mPersonId, mCurrPage, mPageSize)).bind(this).call(new OnRequestCallback<RootBean<List<VideoItemBean>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(RootBean<List<VideoItemBean>> body) {
                if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, false, 14963, new Class[]{RootBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{body}, this, changeQuickRedirect, false, 14963, new Class[]{RootBean.class}, Void.TYPE);
                    return;
                }
                // An empty or null response leaves mCurrPage unchanged, so the next time the user
                // reaches the end, the same page is requested again.
                if (body == null || ListUtils.isEmpty(body.getData())) {
                    return;
                }
                // The page advances only after a non-empty response, so a failed or empty request
                // does not skip a page.
                mCurrPage++;

                // The server result carries no trusted follow flag here, so each item takes the
                // state passed in or most recently received from an event.
                for (VideoItemBean itemBean : body.getData()) { //关注状态是从提前传过来的，实时更新状态要要监听相关事件并设置状态
                    itemBean.setFollow(mIsFollow);
                }

                mDataList.addAll(body.getData());
                mVideoPagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpBaseException e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 14964, new Class[]{HttpBaseException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 14964, new Class[]{HttpBaseException.class}, Void.TYPE);
                    return;
                }
                // On failure, any refresh indicator is stopped, and the list and page are left as
                // they were.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Delivered on the main thread, so mIsFollow changes on the same thread that reads it in the
     * request callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFollowState(UpdateVideoFollowBean followBean) {
        if (PatchProxy.isSupport(new Object[]{followBean}, this, changeQuickRedirect, false, 14960, new Class[]{UpdateVideoFollowBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{followBean}, this, changeQuickRedirect, false, 14960, new Class[]{UpdateVideoFollowBean.class}, Void.TYPE);
            return;
        }
        // Events for any other user, or any event when no person id was given, are ignored.
        if (TextUtils.isEmpty(mPersonId) || !mPersonId.equals(followBean.getUid())) {
            return;
        }
        // Only the stored flag changes. It affects pages loaded after this point.
        mIsFollow = followBean.isFollow();
    }
}
