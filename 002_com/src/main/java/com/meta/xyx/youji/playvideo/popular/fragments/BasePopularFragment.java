/*
 * Base for screens that page through videos vertically: a VerticalViewPager shows a
 * VideoPagerAdapter built over mDataList, and subclasses fill the data and react through hooks for
 * page selection, scrolling, data loading and whether the adapter may open a user space.
 * onViewCreated first connects to an activity-scoped VideoViewModel, whose is-play LiveData starts
 * and stops an optional floating-ball timer, and then sets up the pager. onUiShown and onUiHidden
 * keep isUiShown current. onDestroyView detaches the observer and listeners and drops the list,
 * which initViewPager recreates when the view is built again.
 */
package com.meta.xyx.youji.playvideo.popular.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.SimpleBaseFragment;
import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.gamefloatball.FloatingBallTiming;
import com.meta.xyx.widgets.VerticalViewPager;
import com.meta.xyx.youji.playvideo.popular.adapter.VideoPagerAdapter;
import com.meta.xyx.youji.playvideo.popular.viewmodel.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopularFragment extends SimpleBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.vs_guide)
    ViewStub mDragViewStub;
    @Nullable
    protected FloatingBallTiming mFloatingBallTiming;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.vertical_viewpager)
    VerticalViewPager mVerticalViewpager;
    protected VideoPagerAdapter mVideoPagerAdapter;
    private VideoViewModel mVideoViewModel;
    /**
     * The adapter is built over this list object, with room for 50 items before it grows.
     */
    protected List<VideoItemBean> mDataList = new ArrayList<>(50);
    /**
     * Paging counters for subclasses; no code in this class reads or changes them.
     */
    protected int mCurrPage = 1;
    protected int mPageSize = 10;
    /**
     * Starts at -1 so the first selection counts as moving forward: selecting page 0 gives 0 > -1,
     * so isToUp is true.
     */
    protected int mCurrPosition = -1;
    protected long stayAtPageStartTime = 0;
    protected boolean isUiShown = false;
    // Starts or stops the floating ball progress as video playback starts or stops
    private Observer<Boolean> mVideoIsPlayObserver = new Observer<Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(@Nullable Boolean bool) {
            if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, 14806, new Class[]{Boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{bool}, this, changeQuickRedirect, false, 14806, new Class[]{Boolean.class}, Void.TYPE);
            } else if (bool != null && BasePopularFragment.this.mFloatingBallTiming != null) {
                if (bool.booleanValue()) {
                    BasePopularFragment.this.mFloatingBallTiming.startProgress();
                } else {
                    BasePopularFragment.this.mFloatingBallTiming.stopProgress();
                }
            }
        }
    };

    /**
     * Hook for subclasses to load videos; the base does nothing.
     */
    protected void getVideoListData() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14800, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14800, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // initViewPager dereferences mVerticalViewpager, so the base setup in super must already
        // have bound the views; the view model is wired before the pager exists.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initViewPager();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14801, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14801, null, Void.TYPE);
            return;
        }
        super.onDestroyView();
        // The observer was registered with the activity as lifecycle owner, so without this
        // removal it would keep receiving play changes after this fragment's view is gone.
        if (this.mVideoViewModel != null) {
            this.mVideoViewModel.getIsPlayLiveData().removeObserver(this.mVideoIsPlayObserver);
        }
        if (this.mFloatingBallTiming != null) {
            // The timer's callback is cleared before the reference is dropped, so the timer no
            // longer calls back into this fragment.
            this.mFloatingBallTiming.setFloatBallCallback(null);
            this.mFloatingBallTiming = null;
        }
        if (this.mSwipeRefreshLayout != null) {
            this.mSwipeRefreshLayout.setRefreshing(false);
            this.mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        if (this.mVerticalViewpager != null) {
            this.mVerticalViewpager.setOnPageChangeListener(null);
        }
        // Clearing also empties the list the adapter was built over; a later initViewPager
        // allocates a fresh one.
        if (this.mDataList != null) {
            this.mDataList.clear();
            this.mDataList = null;
        }
    }

    /**
     * Hook called after mCurrPosition already holds the new position.
     */
    protected void onVpPageSelected(int pos) {
    }

    protected void onVpPageScrolled(int pos, float n, int s) {
    }

    /**
     * Read once, when the adapter is constructed; changing the answer later has no effect on an
     * existing adapter.
     */
    protected boolean canJumpToUserSpace() {
        return true;
    }

    @Override
    protected void onUiShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14802, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14802, null, Void.TYPE);
            return;
        }
        super.onUiShown();
        // Set after the base handling so subclasses see the flag only once the base has processed
        // the show.
        this.isUiShown = true;
    }

    @Override
    protected void onUiHidden() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14803, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14803, null, Void.TYPE);
            return;
        }
        super.onUiHidden();
        this.isUiShown = false;
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14804, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14804, null, Void.TYPE);
        } else if (getActivity() != null) {
            this.mVideoViewModel = ViewModelProviders.of(getActivity()).get(VideoViewModel.class);
            this.mVideoViewModel.getIsPlayLiveData().observe(getActivity(), this.mVideoIsPlayObserver);
        }
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 14805, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 14805, null, Void.TYPE);
            return;
        }
        // Asks the pager to keep 3 offscreen pages alive, so nearby video pages are not rebuilt on
        // every swipe.
        this.mVerticalViewpager.setOffscreenPageLimit(3);
        this.mVerticalViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int pos, float n, int s) {
                if (PatchProxy.isSupport(new Object[]{new Integer(pos), new Float(n), new Integer(s)}, this, changeQuickRedirect, false, 14808, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(pos), new Float(n), new Integer(s)}, this, changeQuickRedirect, false, 14808, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    BasePopularFragment.this.onVpPageScrolled(pos, n, s);
                }
            }

            @Override
            public void onPageSelected(int pos) {
                if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14807, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 14807, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Direction is judged against the previous selection: moving from 2 to 3 sends
                // isToUp true, from 3 to 2 false; the event is sent before mCurrPosition is
                // updated.
                Analytics.kind("event_video_slide").put("isToUp", Boolean.valueOf(pos > BasePopularFragment.this.mCurrPosition)).send();
                BasePopularFragment.this.mCurrPosition = pos;
                BasePopularFragment.this.onVpPageSelected(pos);
            }
        });
        // The list is null after an earlier onDestroyView, when the view is being recreated.
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>(50);
        }
        // Each call builds a new adapter from the child fragment manager, so the pages it creates
        // belong to this fragment.
        this.mVideoPagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), this.mDataList, canJumpToUserSpace());
        this.mVerticalViewpager.setAdapter(this.mVideoPagerAdapter);
    }
}
