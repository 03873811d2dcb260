package com.meta.xyx.youji.playvideo.popular.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meta.xyx.bean.playvideo.VideoItemBean;
import com.meta.xyx.youji.playvideo.popular.fragments.AdItemFragment;
import com.meta.xyx.youji.playvideo.popular.fragments.VideoItemFragment;

import java.util.List;

/**
 * One page per video of the list it is handed (an advert's page for an ad entry). The list is the
 * caller's, so the pager shows its changes after notifyDataSetChanged.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private final List<VideoItemBean> mDataList;
    private final boolean mCanJumpToUserSpace;

    public VideoPagerAdapter(FragmentManager fm, List<VideoItemBean> dataList, boolean canJumpToUserSpace) {
        super(fm);
        mDataList = dataList;
        mCanJumpToUserSpace = canJumpToUserSpace;
    }

    @Override
    public Fragment getItem(int position) {
        VideoItemBean bean = mDataList.get(position);
        return bean.isAd() ? AdItemFragment.newInstance(bean) : VideoItemFragment.newInstance(bean, mCanJumpToUserSpace);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
