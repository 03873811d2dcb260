/*
 * Adds scroll-triggered paging to a MultiType RecyclerView. attach installs a ScrollListener only
 * for a vertical LinearLayoutManager. Near the bottom, that listener appends a LoadMoreItem
 * footer, sets its loading flag and calls onLoadMore. The caller then passes the next page to
 * addData, which removes the footer, appends items, clears the loading flag and may add an end
 * spacer. The delegate and the listener share mItems, the adapter and the two flags mLoading and
 * mLoadMoreEnd, and restLoadMore clears both flags.
 */
package com.meta.xyx.widgets

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meta.log.L
import com.meta.xyx.R
import com.meta.xyx.newhome.feed.FootHomeSpace
import com.meta.xyx.utils.DensityUtil
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class MultiTypeLoadMoreDelegate(private val mAdapter: MultiTypeAdapter, private val mItems: Items, private val loadMoreListener: ILoadMoreListener) {

    private var mScrollListener: ScrollListener? = null
    fun attach(recyclerView: RecyclerView) {
        recyclerView.layoutManager.let { layoutManager ->
            if (layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                //skip all other layoutManager
                mScrollListener = ScrollListener(mAdapter, mItems, layoutManager, loadMoreListener)
                recyclerView.addOnScrollListener(mScrollListener!!)
            }
        }
    }

    fun restLoadMore() {
        mScrollListener?.setLoading(false)
        mScrollListener?.setLoadMoreEnd(false)
    }

    fun addData(items: Items?, loadMoreEnd: Boolean) {
        val lastIndex = mItems.lastIndex
        // Removes the last item unconditionally, expecting it to be the footer that onScrolled
        // added, so addData should only answer an onLoadMore call.
        mItems.removeAt(lastIndex)
        mAdapter.notifyItemRemoved(lastIndex)
        // If restLoadMore cleared loading while the request was pending, the footer is still
        // removed but the page is dropped.
        if (mScrollListener?.mLoading == false) {
            // not loading any more, just ignore it
            return
        }
        if (!items.isNullOrEmpty()) {
            val lastIndex = mItems.lastIndex
            mAdapter.notifyItemChanged(lastIndex)
            mItems.addAll(items)
            // Example: with 10 items and a page of 5, the size becomes 15, so the insert range
            // starts at 15 - 5 = 10 with count 5.
            mAdapter.notifyItemRangeInserted(mItems.size - items.size, items.size)
        }
        mScrollListener?.setLoading(false)

        mScrollListener?.setLoadMoreEnd(loadMoreEnd)

        // The 70dp spacer ends the list, and mLoadMoreEnd now stops onScrolled from triggering
        // again.
        if (loadMoreEnd) {
            mItems.add(FootHomeSpace(DensityUtil.dip2px(70f)))
            mAdapter.notifyItemInserted(mItems.lastIndex)
        }

    }

    /**
     * Owns the trigger logic, and its flags are also written by the outer delegate through the
     * setters.
     */
    private class ScrollListener(private val mAdapter: MultiTypeAdapter, private val mItems: Items, private val mLayoutManager: LinearLayoutManager, private var mOnLoadMoreListener: ILoadMoreListener?) : RecyclerView.OnScrollListener() {

        private var mLoadMoreEnd = false
        internal var mLoading = false
        private val mLoadMoreItem = LoadMoreItem()

        private var enableLoadMore = true

        fun setEnable(enable: Boolean) {
            this.enableLoadMore = enable
        }

        fun setLoading(loading: Boolean) {
            mLoading = loading
        }

        fun setLoadMoreEnd(loadMoreEnd: Boolean) {
            mLoadMoreEnd = loadMoreEnd
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            //enable load more or not
            if (!enableLoadMore) {
                return
            }
            if (mLoadMoreEnd) {
                return
            }
            // Upward scrolls never trigger a load.
            if (dy < 0) {
                return
            }
            if (mItems.isEmpty()) {
                return
            }
            if (mOnLoadMoreListener == null) {
                return
            }
            val totalItemCount = mLayoutManager.itemCount
            val lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()
            // Example: with itemCount 20 a load fires once position 18 is fully visible, since 18
            // >= 20 - 2; mLoading blocks repeats until addData or restLoadMore clears it.
            if (!mLoading && lastVisibleItem >= totalItemCount - 2) {
                mLoading = true
                mItems.add(mLoadMoreItem)
                mAdapter.notifyItemInserted(mItems.lastIndex)
                mOnLoadMoreListener?.onLoadMore()
                L.d("anxin", "loadMore")
            }
        }
    }

    class LoadMoreItem

    /**
     * Must be registered with the adapter for LoadMoreItem so the footer added on scroll can be
     * rendered.
     */
    class LoadMoreBinder : ItemViewBinder<LoadMoreItem, LoadMoreViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LoadMoreViewHolder {
            val view = inflater.inflate(R.layout.load_more_layout, parent, false)
            return LoadMoreViewHolder(view)
        }

        override fun onBindViewHolder(holder: LoadMoreViewHolder, item: LoadMoreItem) {
        }

    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Called once per trigger, and the implementer is expected to respond by calling addData.
     */
    interface ILoadMoreListener {
        fun onLoadMore()
    }
}
