package com.meta.xyx.youji.playvideo.popular.fragments;

import android.widget.TextView;

import com.meta.xyx.R;
import com.meta.xyx.bean.playvideo.VideoItemBean;

/**
 * An advert's page in the video feed, with its download button and the buttons every item has.
 */
public class AdItemFragment extends BaseVideoBaseFragment {
    TextView mTvAdDownload;

    public static AdItemFragment newInstance(VideoItemBean bean) {
        AdItemFragment fragment = new AdItemFragment();
        fragment.setArguments(args(bean, false));
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ad_item;
    }

    @Override
    protected String setFragmentName() {
        return null;
    }
}
