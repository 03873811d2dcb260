/*
 * Builds a tabbed news-feed screen. On view creation it binds the views, sizes the title bar from
 * a saved height, and creates eight category pages, each with its own feed address. It then adds
 * eight tab labels and hands the pages to a pager adapter that the tab strip is linked to. The
 * page list is shared by the adapter and by Back handling, which forwards Back to whichever page
 * is showing. Show and hide changes are reported to the TalkingData agent as the start and end of
 * the page.
 */
package com.meta.xyx.youji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.utils.DensityUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class BaiduFeedFragment extends Fragment {


    /**
     * Bound views are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.feed_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tablayout)
    XTabLayout mTlTablayout;
    @BindView(R.id.rl_title_height)
    RelativeLayout rl_title_height;
    /**
     * Page list in tab order; an index in this list matches a ViewPager position, which
     * onBackPressed relies on.
     */
    private BaiduFeedCategoryPagerAdapter mPagerAdapter;
    private List<BaiduFeedCategoryFragment> mFragemnts;

    public BaiduFeedFragment() {
        // Required empty public constructor
    }


    /**
     * The index argument is not read; each call returns a new fragment with no arguments.
     */
    public static BaiduFeedFragment newInstance(int index) {
        return new BaiduFeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_baidu_feed , container, false);
        // Binding must come first because the four setup calls below use the bound views.
        ButterKnife.bind(this, view);
        configWeight();
        initFragments();
        initTabLayout();
        // Runs after initFragments, since the adapter is built from mFragemnts.
        initViewPager();
        return view;
    }

    private void configWeight() {
        // Uses the saved "title_height" value, falling back to 48dp converted to pixels by
        // DensityUtil.
        int titleHeight = SharedPrefUtil.getInt(getActivity() , "title_height" ,DensityUtil.dip2px(getActivity(),48));
        // LinearLayout params only take effect if the title bar's parent is a LinearLayout; a
        // parent of another type would fail when it lays out.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT , titleHeight);
        rl_title_height.setLayoutParams(layoutParams);
    }

    private void initTabLayout() {
        XTabLayout.Tab tab0 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag0));
        // The first tab is added as selected; the rest are added unselected, in the same order as
        // the pages in initFragments.
        mTlTablayout.addTab(tab0, true);
        XTabLayout.Tab tab1 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag1));
        mTlTablayout.addTab(tab1);
        XTabLayout.Tab tab2 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag2));
        mTlTablayout.addTab(tab2);
        XTabLayout.Tab tab3 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag3));
        mTlTablayout.addTab(tab3);
        XTabLayout.Tab tab4 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag4));
        mTlTablayout.addTab(tab4);
        XTabLayout.Tab tab5 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag5));
        mTlTablayout.addTab(tab5);
        XTabLayout.Tab tab6 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag6));
        mTlTablayout.addTab(tab6);
        XTabLayout.Tab tab7 = mTlTablayout.newTab().setText(MyApp.mContext.getResources().getString(R.string.feed_frag7));
        mTlTablayout.addTab(tab7);
    }

    /**
     * Eight pages, one per tab label feed_frag0 to feed_frag7, each given its own feed address.
     */
    private void initFragments() {
        mFragemnts = new ArrayList<>();
        BaiduFeedCategoryFragment fragment1 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1040/YOUR_APP_ID?scid=17651");
        BaiduFeedCategoryFragment fragment2 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1055/YOUR_APP_ID?scid=17652");
        BaiduFeedCategoryFragment fragment3 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1033/YOUR_APP_ID?scid=17654");
        BaiduFeedCategoryFragment fragment4 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1022/YOUR_APP_ID?scid=17653");
        BaiduFeedCategoryFragment fragment5 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1065/YOUR_APP_ID?scid=17728");
        BaiduFeedCategoryFragment fragment6 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1001/YOUR_APP_ID?scid=17727");
        BaiduFeedCategoryFragment fragment7 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1080/YOUR_APP_ID?scid=17730");
        BaiduFeedCategoryFragment fragment8 = BaiduFeedCategoryFragment.newInstance("https://cpu.baidu.com/1024/YOUR_APP_ID?scid=17731");

        mFragemnts.add(fragment1);
        mFragemnts.add(fragment2);
        mFragemnts.add(fragment3);
        mFragemnts.add(fragment4);
        mFragemnts.add(fragment5);
        mFragemnts.add(fragment6);
        mFragemnts.add(fragment7);
        mFragemnts.add(fragment8);
    }

    private void initViewPager() {
        // The child fragment manager keeps the pages nested inside this fragment's lifecycle.
        mPagerAdapter = new BaiduFeedCategoryPagerAdapter(getChildFragmentManager(), mFragemnts);
        mViewPager.setAdapter(mPagerAdapter);
        // Links the tabs and pager so that swiping changes the selected tab and tapping a tab
        // changes the page.
        mTlTablayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Returns true only when the current page consumes Back; returns false if the view was never
     * created or there are no pages.
     */
    public boolean onBackPressed() {
        if (mViewPager == null || mFragemnts == null || mFragemnts.size() <= 0)
            return false;
        // The pager position is used directly as a list index, so the list and the adapter must
        // stay in the same order.
        int currentItem = mViewPager.getCurrentItem();
        return mFragemnts.get(currentItem).onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TCAgent.onPageStart(getActivity(), "资讯页");
        } else {
            TCAgent.onPageEnd(getActivity(), "资讯页");
        }
    }
}
