/*
 * Shows one second-level category as a row of tabs over a pager, using the title and id passed in
 * the launching Intent. The view model's navigation-tag LiveData drives
 * onNavigationTagsDataComplete. That method updates the title, refills the tag list handed to the
 * pager adapter, and switches the loading view between loading, error and hidden. Taps on the
 * loading view's error or empty state call refreshData again. Views are bound in onCreate and
 * released in onDestroy.
 */
package com.meta.xyx.classification;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.classification.adapter.AppSecondaryClassificationPagerAdapter;
import com.meta.xyx.classification.bean.ClassifyNavigationBean;
import com.meta.xyx.classification.bean.TagBean;
import com.meta.xyx.classification.viewmodel.AppClassificationViewModel;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.widgets.LoadingStateView;
import com.meta.xyx.widgets.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二级分类页面
 */
public class AppSecondaryClassificationActivity extends BaseActivity implements LoadingStateView.ILoadingStateCallback {

    /**
     * 页面名称（非必传）
     */
    private static final String KEY_CLASSIFY_TITLE = "secondary_classification_title";
    /**
     * 二级分类Id
     */
    private static final String KEY_CLASSIFY_ID = "secondary_classification_id";

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBarLayout;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.loading_state_view)
    LoadingStateView mLoadingStateView;

    private Unbinder mUnbinder;

    /**
     * Stays 0 when the Intent has no id, because onCreate passes this field's own default as the
     * fallback.
     */
    private long mClassifyId;
    private AppSecondaryClassificationPagerAdapter mPagerAdapter;

    private AppClassificationViewModel mViewModel;
    /**
     * The pager adapter is given this instance at construction, and later loads only clear and
     * refill it in place.
     */
    private final List<TagBean> mList = new ArrayList<>();

    /**
     * The name may be null or empty, in which case the title bar keeps its layout title until a
     * loaded name replaces it.
     */
    public static void startActivity(Context context, String categoryName, long categoryId) {
        Intent intent = new Intent(context, AppSecondaryClassificationActivity.class);
        intent.putExtra(KEY_CLASSIFY_TITLE, categoryName);
        intent.putExtra(KEY_CLASSIFY_ID, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_secondary_classification);

        String classifyTitle = getIntent().getStringExtra(KEY_CLASSIFY_TITLE);
        mClassifyId = getIntent().getLongExtra(KEY_CLASSIFY_ID, mClassifyId);
        mUnbinder = ButterKnife.bind(this);

        mViewModel = ViewModelProviders.of(this).get(AppClassificationViewModel.class);

        // Registered before the first load so each result from loadNavigationTagsData reaches the
        // callback on the main thread while this activity is active.
        mViewModel.getNavigationTagsData().observe(this, this::onNavigationTagsDataComplete);

        mPagerAdapter = new AppSecondaryClassificationPagerAdapter(getSupportFragmentManager(), mClassifyId, mList);
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps two pages on each side of the current tab alive instead of recreating their
        // fragments on every swipe.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);

        if (!TextUtils.isEmpty(classifyTitle)) {
            mTitleBarLayout.setTitle(classifyTitle);
        }
        // Closes the screen, then applies the custom exit animation pair.
        mTitleBarLayout.setBackClickCallback(imageView -> {
            AppSecondaryClassificationActivity.this.finish();
            AppSecondaryClassificationActivity.this.overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
        });
        mTitleBarLayout.setSearchClickCallback(view -> {
            startActivity(new Intent(this, SearchActivity.class));
            Analytics.kind("event_click_app_secondary_classification_search_btn")
                    .send();
        });

        mLoadingStateView.setLoadingStateCallback(this);
        refreshData();
        mLoadingStateView.showLoading();
    }

    private void refreshData() {
        mViewModel.loadNavigationTagsData(mClassifyId);
    }

    /**
     * A null result and an empty tag list are handled the same way: existing tabs are kept and the
     * overlay hidden, or the error state is shown if there are no tabs yet. Only a non-empty tag
     * list replaces the tabs, so a failed retry never wipes a working pager.
     */
    private void onNavigationTagsDataComplete(ClassifyNavigationBean.DataBean data) {
        // A non-empty name from the server overrides the title taken from the Intent.
        if (data != null && !TextUtils.isEmpty(data.getName())) {
            mTitleBarLayout.setTitle(data.getName());
        }

        if (data == null) {
            if (!mList.isEmpty()) {
                mLoadingStateView.hide();
            } else {
                mLoadingStateView.showError();
            }
        } else if (data.getTagList() == null || data.getTagList().isEmpty()) {
            if (!mList.isEmpty()) {
                mLoadingStateView.hide();
            } else {
                mLoadingStateView.showError();
            }
        } else {
            // Cleared and refilled rather than reassigned, so the list the adapter was constructed
            // with is the one that changes.
            mList.clear();
            mList.addAll(data.getTagList());
            mPagerAdapter.notifyDataSetChanged();
            mLoadingStateView.hide();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void onClickErrorState() {
        mLoadingStateView.showLoading();
        refreshData();
    }

    @Override
    public void onClickEmptyState() {
        mLoadingStateView.showLoading();
        refreshData();
    }

    @Override
    public String setActName() {
        return "二级分类页面(多tab)";
    }
}
