/*
 * Binds one list row that shows a two-column grid of expansion entries and a reward icon, for a
 * multitype list. onCreateViewHolder inflates the row, and the holder builds the inner grid once.
 * onBindViewHolder then does one of two things: it collapses the row to zero height when the
 * config has no data, or it fills the grid, attaches the item-click and reward-click listeners and
 * picks the reward icon. The red-point flag is read from ExpansionModel when the binder is built
 * and is shared by every row and click it handles. Each method first asks PatchProxy whether a
 * Robust patch is installed and, if so, hands the call to it and returns.
 */
package com.meta.xyx.youji.reward.model

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.bean.expansion.BeanExpansionConfig
import com.meta.xyx.expansion.ExpansionModel
import com.meta.xyx.expansion.adapter.ExpansionItemAdapter
import com.meta.xyx.provider.router.ActivityRouter

import me.drakeet.multitype.ItemViewBinder

class ExpansionCategoryBinder : ItemViewBinder<BeanExpansionConfig, ExpansionCategoryBinder.ExpansionCategoryHolder>() {
    /**
     * This is read only once, at construction. Later changes in ExpansionModel are not seen by
     * this binder, and every bind uses the same value for the icon and for the reward page.
     */
    private var isHasReward = ExpansionModel.getInstance().showRedPoint()
    override fun onBindViewHolder(holder: ExpansionCategoryHolder, item: BeanExpansionConfig) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15468, arrayOf(ExpansionCategoryHolder::class.java, BeanExpansionConfig::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15468, arrayOf(ExpansionCategoryHolder::class.java, BeanExpansionConfig::class.java), Void.TYPE)
            return
        }
        // A config with null or empty data keeps its slot in the list but gets height 0, so
        // nothing shows. Any other config gets a row that wraps the grid.
        if (null == item.data || item.data.isEmpty()) {
            holder.setHeight(0)
        } else {
            holder.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT)
            // setNewData replaces whatever list the recycled holder's grid showed for its previous
            // item.
            holder.mExpansionItemAdapter.setNewData(item.data)
            // Both listeners are set again on every bind. A recycled holder therefore drops the
            // handlers that captured its previous item.
            itemClick(holder, item)
            jumpExpansion(holder)
            // The filled icon shows when the red-point flag is true, and the empty one when it is
            // false.
            holder.ivExpansionReward.setImageResource(if (isHasReward) R.drawable.icon_obtain_money else R.drawable.icon_unobtain_money)
        }
    }

    /**
     * 点击奖励图标跳转到奖励页面
     */
    private fun jumpExpansion(holder: ExpansionCategoryHolder) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder), this, changeQuickRedirect, false, 15469, arrayOf(ExpansionCategoryHolder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder), this, changeQuickRedirect, false, 15469, arrayOf(ExpansionCategoryHolder::class.java), Void.TYPE)
            return
        }
        // A tap sends the click event, then opens the reward page with the same red-point flag the
        // icon was chosen from.
        holder.ivExpansionReward.setOnClickListener { v ->
            if (PatchProxy.isSupport(arrayOf<Any>(v), this, changeQuickRedirect, false, 15474, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(v), this, changeQuickRedirect, false, 15474, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                return@setOnClickListener
            }
            Analytics.kind("event_expansion_main_click_reward").send()
            ActivityRouter.startActivityExpansionReward(isHasReward, holder.ivExpansionReward.context)
        }
    }

    /**
     * item点击事件
     */
    private fun itemClick(holder: ExpansionCategoryHolder, item: BeanExpansionConfig) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15470, arrayOf(ExpansionCategoryHolder::class.java, BeanExpansionConfig::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15470, arrayOf(ExpansionCategoryHolder::class.java, BeanExpansionConfig::class.java), Void.TYPE)
            return
        }
        // The closure captures this bind's item. Position i is used as an index into item.data, so
        // this relies on the adapter holding exactly that list, as set in onBindViewHolder.
        holder.mExpansionItemAdapter.setOnItemClickListener { adapter, view, i ->
            if (PatchProxy.isSupport(arrayOf<Any>(adapter, view, Integer.valueOf(i)), this, changeQuickRedirect, false, 15473, arrayOf(BaseQuickAdapter::class.java, View::class.java, Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(adapter, view, Integer.valueOf(i)), this, changeQuickRedirect, false, 15473, arrayOf(BaseQuickAdapter::class.java, View::class.java, Integer.TYPE), Void.TYPE)
                return@setOnItemClickListener
            }
            val bean = item.data[i]
            // The id is turned into a string once. That string serves as both the analytics value
            // and the key passed to the detail page.
            val classic_id = bean.classicId.toString()
            Analytics.kind("event_expansion_main_click_item").put("classicId", classic_id).send()
            ActivityRouter.startExpansionDetail(holder.view.context, classic_id, 1)
        }
    }

    class ExpansionCategoryHolder : RecyclerView.ViewHolder {
        val ivExpansionReward: ImageView
        val mExpansionItemAdapter: ExpansionItemAdapter
        val view: View

        /**
         * The grid, its two-column layout manager and its adapter are created once per holder.
         * Binding only swaps the adapter's data.
         */
        constructor(itemView: View) : super(itemView) {
            this.view = itemView
            ivExpansionReward = itemView.findViewById(R.id.iv_expansion_reward) as ImageView
            mExpansionItemAdapter = ExpansionItemAdapter()
            val mRecyclerView = itemView.findViewById(R.id.recycler_expansion) as RecyclerView
            mRecyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            //设置嵌套滑动
            mRecyclerView.isNestedScrollingEnabled = true
            mRecyclerView.adapter = mExpansionItemAdapter
        }

        fun setHeight(height: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(height), this, changeQuickRedirect, false, 15472, arrayOf(Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(height), this, changeQuickRedirect, false, 15472, arrayOf(Integer.TYPE), Void.TYPE)
                return
            }
            // A fresh LayoutParams drops any margins the row had, and a
            // height of 0 hides the row.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }

        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ExpansionCategoryHolder {
        // The row is inflated against parent without being attached, so the RecyclerView adds it
        // itself. The holder is returned directly unless a patch supplies one.
        return if (PatchProxy.isSupport(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15471, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), ExpansionCategoryHolder::class.java)) PatchProxy.accessDispatch(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15471, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), ExpansionCategoryHolder::class.java) as ExpansionCategoryHolder else ExpansionCategoryHolder(inflater.inflate(R.layout.item_expansion_view_binder, parent, false))
    }

    companion object {
        /**
         * While this is null, PatchProxy.isSupport reports no patch and the normal code path runs.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
