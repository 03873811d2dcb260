/*
 * Shows a paged list of comments for one app in a RecyclerView. newInstance puts the MetaAppInfo
 * in the arguments. fetchData resets the paging state, reads that info back and asks
 * DetailCommentViewManager for page 0; the manager is given this fragment, which implements
 * getCommentData and getCommentDataFailed to take the results. A scroll listener calls loadMore
 * when the user drags to the fully visible last item, and loadMore asks for another page only
 * while the row count is a multiple of pageSize. The shared flags isLoadingMore and loadFinish
 * stop a second request while one is pending and stop requests once the end is reached.
 */
package com.meta.xyx.newdetail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.R;
import com.meta.xyx.base.BaseFragment;
import com.meta.xyx.bean.home.CommentMessageBeanComments;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.newdetail.adapter.DetailCommentAdapter;
import com.meta.xyx.newdetail.viewmanager.DetailCommentDataCallback;
import com.meta.xyx.newdetail.viewmanager.DetailCommentViewManager;
import com.meta.xyx.utils.CheckUtils;
import com.meta.xyx.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:游戏评论
 */

public class DetailCommentFragment extends BaseFragment implements DetailCommentDataCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Bundle key under which newInstance stores the app info and fetchData reads it back.
	 */
	private static final String KEY_DETAIL_COMMENT_META_INFO = "key_detail_comment_meta_info";

	@BindView(R.id.lin_detail_comment_load_more)
	LinearLayout lin_detail_comment_load_more;
	@BindView(R.id.recycler_app_detail_comment)
	RecyclerView recycler_app_detail_comment;

	@BindView(R.id.lin_not_comment)
	LinearLayout lin_not_comment;

	private DetailCommentViewManager mViewManager;

	private MetaAppInfo mAppInfo;
	/**
	 * Handed to the adapter when the adapter is created, and afterwards only cleared or appended
	 * in place, never replaced while the adapter exists.
	 */
	private List<CommentMessageBeanComments> mCommentsList;
	private DetailCommentAdapter mAdapter;

	/**
	 * Zero-based page index, reset to 0 by fetchData and advanced by loadMore just before each
	 * further request.
	 */
	private int pageNum = 0;
	private int pageSize = 20;

	//是否加载完成
	private boolean loadFinish;
	/**
	 * Set when loadMore sends a request and cleared by either callback, so repeated scroll events
	 * cannot start overlapping requests.
	 */
	private boolean isLoadingMore;

	public static DetailCommentFragment newInstance(MetaAppInfo appInfo) {
		if (PatchProxy.isSupport(new Object[]{appInfo}, null, changeQuickRedirect, true, 5884, new Class[]{MetaAppInfo.class}, DetailCommentFragment.class)) {
			return (DetailCommentFragment) PatchProxy.accessDispatch(new Object[]{appInfo}, null, changeQuickRedirect, true, 5884, new Class[]{MetaAppInfo.class}, DetailCommentFragment.class);
		}
		Bundle args = new Bundle();
		args.putParcelable(KEY_DETAIL_COMMENT_META_INFO, appInfo);
		DetailCommentFragment fragment = new DetailCommentFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean hasMultiFragment() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5885, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5885, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		}
		return inflater.inflate(R.layout.activity_app_detail_item_comment, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5886, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 5886, new Class[]{View.class, Bundle.class}, Void.TYPE);
			return;
		}
		super.onViewCreated(view, savedInstanceState);
		// Uses getView(), the view just returned by onCreateView; the @BindView fields stay null
		// until this line runs, and fetchData needs them bound.
		ButterKnife.bind(this, getView());
	}

	@Override
	public void fetchData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5887, null, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5887, null, Void.TYPE);
			return;
		}
		initRecyclerView();
		// Restarting at page 0 with both flags cleared makes a repeated fetch reload from scratch
		// instead of appending to old results.
		pageNum = 0;
		loadFinish = false;
		isLoadingMore = false;


		Bundle arguments = getArguments();
		// mAppInfo is overwritten only when the key is present; otherwise it keeps any earlier
		// value.
		if (arguments != null && arguments.containsKey(KEY_DETAIL_COMMENT_META_INFO)) {
			mAppInfo = arguments.getParcelable(KEY_DETAIL_COMMENT_META_INFO);
		}


		// Created on the first fetch and reused on later ones, always with this fragment as its
		// callback.
		if (mViewManager == null) {
			mViewManager = new DetailCommentViewManager(this);
		}
		mViewManager.getCommentData(mAppInfo.getPackageName(), pageNum, pageSize);
	}

	/**
	 * Empties the list in place and notifies an existing adapter so old rows vanish. The adapter,
	 * layout manager and scroll listener are set up only on the first call, so repeated fetches
	 * never add a second scroll listener.
	 */
	private void initRecyclerView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5888, null, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5888, null, Void.TYPE);
			return;
		}
		if (mCommentsList == null) {
			mCommentsList = new ArrayList<>();
		}
		mCommentsList.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		if (mAdapter == null) {
			mAdapter = new DetailCommentAdapter(getActivity(), mCommentsList);
			recycler_app_detail_comment.setLayoutManager(new LinearLayoutManager(getActivity()));
			recycler_app_detail_comment.setAdapter(mAdapter);
			initRecyclerViewScrollListener();
		}
	}

	@Override
	public void getCommentData(List<CommentMessageBeanComments> data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 5889, new Class[]{List.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 5889, new Class[]{List.class}, Void.TYPE);
			return;
		}
		isLoadingMore = false;
		// isLoadingMore is cleared before this check, so paging is not left locked even when the
		// method stops here.
		if (!CheckUtils.checkNonNull(lin_detail_comment_load_more)) {
			return;
		}
		lin_detail_comment_load_more.setVisibility(View.GONE);


		// An empty page marks the end of the data; the empty-state view appears only if no rows
		// were loaded before.
		if (data.size() <= 0) {
			loadFinish = true;
			if (mCommentsList == null || mCommentsList.isEmpty()) {
				lin_not_comment.setVisibility(View.VISIBLE);
			}
			return;
		}

		if (mCommentsList == null) {
			mCommentsList = new ArrayList<>();
		}

		// Example: with 20 rows shown and 20 arriving, updateStart is 20 and rows 20 to 39 are
		// reported as inserted, so existing rows are not rebound.
		int updateStart = mCommentsList.size();
		mCommentsList.addAll(data);


		// Hides the empty-state view that an earlier empty or failed response may have shown.
		if (mCommentsList.size() <= 0) {
			lin_not_comment.setVisibility(View.VISIBLE);
		} else {
			lin_not_comment.setVisibility(View.GONE);
		}
		mAdapter.notifyItemRangeInserted(updateStart, mCommentsList.size() - updateStart);
	}

	@Override
	public void getCommentDataFailed(String failedMsg) {
		if (PatchProxy.isSupport(new Object[]{failedMsg}, this, changeQuickRedirect, false, 5890, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[]{failedMsg}, this, changeQuickRedirect, false, 5890, new Class[]{String.class}, Void.TYPE);
			return;
		}
		isLoadingMore = false;
		// Clears isLoadingMore so a later scroll can send another request, then shows the failure
		// message as a toast.
		lin_not_comment.setVisibility(View.VISIBLE);
		ToastUtil.show(getActivity(), failedMsg);
	}


	public void loadMore() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5891, null, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5891, null, Void.TYPE);
			return;
		}
		if (isLoadingMore) {
			return;
		}
		//满足大于当前页面page size的数目，则加载更多
		if (mCommentsList.size() % pageSize == 0) {
			isLoadingMore = true;
			// The footer stays visible while the request is pending; getCommentData hides it when
			// data arrives.
			lin_detail_comment_load_more.setVisibility(View.VISIBLE);
			pageNum++;
			mViewManager.getCommentData(mAppInfo.getPackageName(), pageNum, pageSize);
		} else {
			ToastUtil.showToast("没有更多评论了");
			loadFinish = true;
		}
	}

	private void initRecyclerViewScrollListener() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5892, null, Void.TYPE)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 5892, null, Void.TYPE);
			return;
		}
		recycler_app_detail_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Direction of the latest scroll delta, read when the scroll state changes.
			boolean isScrollUp;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// A positive dy means the content moved up, which happens when the user scrolls
				// toward the end of the list.
				isScrollUp = (dy > 0);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 5893, new Class[]{RecyclerView.class, int.class}, Void.TYPE)) {
					PatchProxy.accessDispatchVoid(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 5893, new Class[]{RecyclerView.class, int.class}, Void.TYPE);
					return;
				}
				if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					//判断是否滑动到底部
					if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {//滑动到底部
						// Only a scroll toward the end triggers loading, so scrolling back up
						// while the last row is still on screen requests nothing.
						if (isScrollUp) {//上滑
							//加载更多
							if (loadFinish) {
								ToastUtil.showToast("没有更多评论了");
							} else {
								loadMore();
							}
						}
					}
				}
			}
		});
	}

	@Override
	protected String setFragmentName() {
		return "fragment:详情页：评论";
	}
}
