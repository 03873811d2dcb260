/*
 * Shows the app categories as a scrollable list and routes taps to category and tag pages.
 * onCreate binds the views, subscribes to the view model's navigation LiveData and asks the view
 * model to load. Every load, whether first open, pull to refresh, or a tap on the error or empty
 * state, comes back through onDataReceive. That method stops the refresh spinner and picks which
 * loading-state view to show. On real data it rebuilds mList, the list the adapter is built over,
 * with spacer rows between categories. Child clicks on a category row open either the category
 * itself or one of its tags, each logged as an analytics event first.
 */
package com.meta.xyx.classification;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.analytics.core.Analytics;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.classification.adapter.AppClassifyNavigationAdapter;
import com.meta.xyx.classification.adapter.entity.ItemAppClassifyNavigationEntity;
import com.meta.xyx.classification.bean.ClassifyNavigationBean;
import com.meta.xyx.classification.bean.TagBean;
import com.meta.xyx.classification.viewmodel.AppClassificationViewModel;
import com.meta.xyx.newdetail.adapter.entity.ItemCommonSpaceEntity;
import com.meta.xyx.search.SearchActivity;
import com.meta.xyx.utils.DisplayUtil;
import com.meta.xyx.utils.ToastUtil;
import com.meta.xyx.widgets.LoadingStateView;
import com.meta.xyx.widgets.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AppClassifyNavigationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, LoadingStateView.ILoadingStateCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loading_state_view)
    LoadingStateView mLoadingStateView;

    /**
     * The adapter is built over this list, and onDataReceive refills it in place before notifying
     * the adapter. Its emptiness also tells onDataReceive whether earlier content is already on
     * screen.
     */
    private final List<MultiItemEntity> mList = new ArrayList<>();

    private Unbinder mUnbinder;
    private AppClassificationViewModel mViewModel;
    private AppClassifyNavigationAdapter mAdapter;

    /**
     * Height in pixels of the spacer rows, computed once from 8dp in onCreate before any data is
     * requested.
     */
    private int dp8WithPixels;

    public static void startActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 878, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 878, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // A null context is ignored, and nothing is started.
        if (context != null) {
            context.startActivity(new Intent(context, AppClassifyNavigationActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 879, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 879, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_classify_navigation);

        dp8WithPixels = DisplayUtil.dip2px(8.0F);

        mUnbinder = ButterKnife.bind(this);
        AppClassificationViewModel viewModel = ViewModelProviders.of(this).get(AppClassificationViewModel.class);

        mViewModel = viewModel;
        // The observer is tied to this activity's lifecycle, so LiveData delivers results only
        // while the activity is active and removes the observer when it is destroyed.
        mViewModel.getLVClassifyNavigationData().observe(this, bean -> onDataReceive(bean));

        initRecyclerView();

        mTitleBarLayout.setSearchClickCallback(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 890, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 890, new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            startActivity(new Intent(this, SearchActivity.class));
            Analytics.kind("event_click_app_classify_navigation_search_btn").send();
        });
        mTitleBarLayout.setBackClickCallback(view -> {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 889, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 889, new Class[]{ImageView.class}, Void.TYPE);
                return;
            }
            finish();
            overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
        });

        mLoadingStateView.setLoadingStateCallback(this);

        // The load is requested first and the loading view shown after it; the result arrives
        // later through onDataReceive.
        refreshData();
        mLoadingStateView.showLoading();
    }

    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 880, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 880, null, Void.TYPE);
            return;
        }

        // This only fires the request; the result is delivered through the LiveData observed in
        // onCreate, not returned here.
        mViewModel.getAppClassifyNavigation();
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 881, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 881, null, Void.TYPE);
            return;
        }

        mAdapter = new AppClassifyNavigationAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Pull-to-refresh calls onRefresh, which reloads through the same path as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 882, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 882, null, Void.TYPE);
            return;
        }

        refreshData();
    }

    private void onDataReceive(ClassifyNavigationBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 883, new Class[]{ClassifyNavigationBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 883, new Class[]{ClassifyNavigationBean.class}, Void.TYPE);
            return;
        }

        // Every result, good or bad, ends the pull-to-refresh spinner, so a failed refresh does
        // not leave it spinning.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A null bean is treated as a failed load. With nothing shown yet, the error state and a
        // toast appear; a failed refresh instead just hides the state view and keeps the earlier
        // list.
        if (null == bean) {
            if (mList.isEmpty()) {
                mLoadingStateView.showError();
                ToastUtil.showToast("网络错误，请稍后再试");
            } else {
                mLoadingStateView.hide();
            }
        } else if (bean.isEmpty()) {
            if (mList.isEmpty()) {
                mLoadingStateView.showEmpty();
            } else {
                mLoadingStateView.hide();
            }
        } else {
            mLoadingStateView.hide();
            // The list is cleared before rebuilding so that rows from an earlier load do not pile
            // up.
            mList.clear();
            for (int i = 0; i <= bean.getData().size() - 1; i++) {
                ClassifyNavigationBean.DataBean dataBean = bean.getData().get(i);
                // A spacer goes before every entry except the first, so three categories give
                // entry, spacer, entry, spacer, entry, which is five rows. A null entry is
                // skipped, but its spacer is still added.
                if (i != 0) {
                    ItemCommonSpaceEntity entity = new ItemCommonSpaceEntity(FrameLayout.LayoutParams.MATCH_PARENT, dp8WithPixels);
                    entity.bgColorRes(R.color.color_f8f8f8);
                    mList.add(entity);
                }
                if (dataBean != null) {
                    mList.add(new ItemAppClassifyNavigationEntity(dataBean));
                }
            }
            // notifyDataSetChanged is needed because mList was changed directly rather than
            // through the adapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.isSupport(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 884, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 884, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // position is an adapter position, so it can point at a spacer row; the type check below
        // returns early for any row that is not a navigation entry.
        MultiItemEntity entity = mAdapter.getItem(position);
        // 1001 is the item type of a classify navigation entry
        if (null == entity || entity.getItemType() != AppClassifyNavigationAdapter.TYPE_ITEM_APP_CLASSIFY_NAVIGATION) {
            return;
        }

        ItemAppClassifyNavigationEntity navigationEntity = (ItemAppClassifyNavigationEntity) entity;
        int id = view.getId();
        List<TagBean> tagBeanList = navigationEntity.getTagList();

        // Taps on the category icon or name open the whole category, identified by the entry's
        // title and id, after logging the row position, title and id.
        if (id == R.id.im_primary_icon || id == R.id.tv_primary_name) {
            Analytics.kind("event_click_app_classify_navigation_primary_item")
                    .put("position", Integer.valueOf(position))
                    .put("name", navigationEntity.getTitle())
                    .put("id", Long.valueOf(navigationEntity.getId()))
                    .send();

            ClassificationRouter.gotoOneClassifyGames(this, navigationEntity.getTitle(), navigationEntity.getId());
        } else {
            // The six secondary name views map in order to tag indexes 0 to 5, so only those
            // indexes can be opened from this screen; clicks on any other child view do nothing.
            switch (id) {
                case R.id.tv_secondary_name1:
                    jumpClassificationDetailPage(tagBeanList, 0, position);
                    break;
                case R.id.tv_secondary_name2:
                    jumpClassificationDetailPage(tagBeanList, 1, position);
                    break;
                case R.id.tv_secondary_name3:
                    jumpClassificationDetailPage(tagBeanList, 2, position);
                    break;
                case R.id.tv_secondary_name4:
                    jumpClassificationDetailPage(tagBeanList, 3, position);
                    break;
                case R.id.tv_secondary_name5:
                    jumpClassificationDetailPage(tagBeanList, 4, position);
                    break;
                case R.id.tv_secondary_name6:
                    jumpClassificationDetailPage(tagBeanList, 5, position);
                    break;
                default:
                    break;
            }
        }
    }

    private void jumpClassificationDetailPage(List<TagBean> tagBeanList, int childPosition, int parentPosition) {
        if (PatchProxy.isSupport(new Object[]{tagBeanList, new Integer(childPosition), new Integer(parentPosition)}, this, changeQuickRedirect, false, 885, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{tagBeanList, new Integer(childPosition), new Integer(parentPosition)}, this, changeQuickRedirect, false, 885, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Returns quietly when the tapped slot has no tag. For example, with four tags a tap on
        // tv_secondary_name5 gives index 4, and since size 4 <= 4 the call ends here.
        if (null == tagBeanList || tagBeanList.size() <= childPosition || null == tagBeanList.get(childPosition)) {
            return;
        }

        String name = tagBeanList.get(childPosition).getName();
        long id = tagBeanList.get(childPosition).getId();

        // The event records both the tag index and the row position, and it is sent before
        // navigating to the tag's page.
        Analytics.kind("event_click_app_classify_navigation_secondary_item")
                .put("childPosition", Integer.valueOf(childPosition))
                .put("parentPosition", Integer.valueOf(parentPosition))
                .put("name", name)
                .put("id", Long.valueOf(id))
                .send();
        ClassificationRouter.gotoOneTagGames(this, name, id);
    }

    @Override
    protected void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 886, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 886, null, Void.TYPE);
            return;
        }

        super.onDestroy();
        // Releases the four bound views after super.onDestroy.
        mUnbinder.unbind();
    }

    @Override
    public void onClickErrorState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 887, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 887, null, Void.TYPE);
            return;
        }

        // The error-state retry shows the loading state and reloads; the outcome again comes back
        // through onDataReceive.
        mLoadingStateView.showLoading();
        refreshData();
    }

    @Override
    public void onClickEmptyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 888, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 888, null, Void.TYPE);
            return;
        }

        // A tap on the empty state retries the same way as the error state.
        mLoadingStateView.showLoading();
        refreshData();
    }

    @Override
    public String setActName() {
        return "应用全部分类页面";
    }

}
