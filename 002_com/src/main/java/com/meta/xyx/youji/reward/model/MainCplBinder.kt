/*
 * Binds a MainCplSection into a row that shows its CpsData.CpsBean list as a three-column
 * staggered grid under a title. onCreateViewHolder inflates the layout, and the holder's init sets
 * the margins, the grid layout manager and the adapter once per holder. onBindViewHolder only
 * decides whether the row is visible and hands the list to that adapter. It shows or hides the row
 * through setHeight, which switches the row's height between 0 and WRAP_CONTENT. Every method
 * first asks PatchProxy whether the class's changeQuickRedirect handles its method id; if it does,
 * the call is forwarded there and the method's own body is skipped.
 */
package com.meta.xyx.youji.reward.model

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.R
import com.meta.xyx.cps.CpsData
import com.meta.xyx.cps.CpsSectionItemAdapter
import com.meta.xyx.utils.DisplayUtil

import me.drakeet.multitype.ItemViewBinder

class MainCplBinder : ItemViewBinder<MainCplSection, MainCplBinder.MainCplHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MainCplHolder {
        // If PatchProxy reports support for id 15481 with this signature, the holder comes from
        // accessDispatch and nothing is inflated here.
        return if (PatchProxy.isSupport(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15481, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), MainCplHolder::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15481, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), MainCplHolder::class.java) as MainCplHolder
        } else {
            // attachToRoot is false, so the RecyclerView adds the view itself and parent only
            // supplies layout params.
            MainCplHolder(inflater.inflate(R.layout.module_cps_reward, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MainCplHolder, item: MainCplSection) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15482, arrayOf<Class<*>>(MainCplHolder::class.java, MainCplSection::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15482, arrayOf<Class<*>>(MainCplHolder::class.java, MainCplSection::class.java), Void.TYPE)
            return
        }
        val list: List<CpsData.CpsBean>? = item.list
        // Only the first section is shown when it has no entries
        if ((item.isFirst || !(list.isNullOrEmpty()))) {
            holder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.mAdapter.setNewData(list)
        } else {
            holder.setHeight(0)
        }
    }

    class MainCplHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Property initializers run in declaration order, so this adapter exists before the init
         * block calls controlAdjustment. The item view's context must be an Activity, or the cast
         * throws ClassCastException.
         */
        var mAdapter: CpsSectionItemAdapter = CpsSectionItemAdapter(ArrayList(), view.context as Activity)
            set(value) {
                if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, false, 15483, arrayOf<Class<*>>(CpsSectionItemAdapter::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf<Any>(value), this, changeQuickRedirect, false, 15483, arrayOf<Class<*>>(CpsSectionItemAdapter::class.java), Void.TYPE)
                    return
                }
                field = value
            }

        init {
            controlAdjustment()
        }

        private fun controlAdjustment() {
            if (PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 15484, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(emptyArray<Any>(), this, changeQuickRedirect, false, 15484, null, Void.TYPE)
                return
            }
            // The title and list get new LinearLayout params, which replace those from the layout
            // file, and dip2px turns the dp margins into pixels.
            var tvTitle: TextView = view.findViewById<View>(R.id.tv_cps_title) as TextView
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = DisplayUtil.dip2px(16f)
            layoutParams.topMargin = DisplayUtil.dip2px(6f)
            layoutParams.bottomMargin = DisplayUtil.dip2px(8f)
            tvTitle.layoutParams = layoutParams
            var mRecyclerView: RecyclerView = view.findViewById<View>(R.id.rv_cps_list) as RecyclerView
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = DisplayUtil.dip2px(16f)
            layoutParams.rightMargin = DisplayUtil.dip2px(8f)
            mRecyclerView.layoutParams = layoutParams
            // Three vertical spans, so entries fill rows of three in staggered order.
            val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            mRecyclerView.layoutManager = layoutManager
            mRecyclerView.adapter = mAdapter
        }

        fun setHeight(height: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(Integer.valueOf(height)), this, changeQuickRedirect, false, 15485, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(height), this, changeQuickRedirect, false, 15485, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)
            } else {
                // Width stays MATCH_PARENT and only the height changes, so a height of 0 hides the
                // row while its position stays in the list.
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }

        companion object {
            /**
             * Read by every PatchProxy check in the holder; nothing in this file assigns it, so it
             * stays null unless set from outside.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
