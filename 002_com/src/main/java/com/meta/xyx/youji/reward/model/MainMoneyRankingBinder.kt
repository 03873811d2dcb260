/*
 * Binds a MainMoneySection into a wealth-ranking row that shows portraits of up to three ranked
 * users and a "more" link. The holder looks up the three CircleImageViews and the "more" TextView
 * once and fixes the title margins. onBindViewHolder collapses the row when the section's list is
 * null or empty. Otherwise it shows the row, loads portraits through showItemHeadPortrait and
 * attaches the click listener. A click opens a web page in WebActivity, but only for logged-in
 * users. As in the other binders, each method first offers its call to PatchProxy with the class's
 * changeQuickRedirect and its own method id.
 */
package com.meta.xyx.youji.reward.model

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.xyx.Constants
import com.meta.xyx.R
import com.meta.xyx.bean.CareerTalentRankBean
import com.meta.xyx.utils.DisplayUtil
import com.meta.xyx.utils.GlideUtils
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.viewimpl.WebActivity

import de.hdodenhof.circleimageview.CircleImageView

import me.drakeet.multitype.ItemViewBinder

class MainMoneyRankingBinder : ItemViewBinder<MainMoneySection, MainMoneyRankingBinder.MainMoneyRankingHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MainMoneyRankingHolder {
        return if (PatchProxy.isSupport(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15486, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), MainMoneyRankingHolder::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15486, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), MainMoneyRankingHolder::class.java) as MainMoneyRankingHolder
        } else {
            MainMoneyRankingHolder(inflater.inflate(R.layout.youji_money_sort_1, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MainMoneyRankingHolder, item: MainMoneySection) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15487, arrayOf<Class<*>>(MainMoneyRankingHolder::class.java, MainMoneySection::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15487, arrayOf<Class<*>>(MainMoneyRankingHolder::class.java, MainMoneySection::class.java), Void.TYPE)
            return
        }
        // item.data must be non-null; only the list inside it may be null or empty.
        val list: List<CareerTalentRankBean.DataBean.MyRankingInfoBean>? = item.data.list
        if ((list.isNullOrEmpty())) {
            holder.setHeight(0)
        } else {
            holder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            showItemHeadPortrait(list, holder)
            // Each bind sets a new listener, which replaces the one left by the item this holder
            // showed before.
            holder.tvMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15490, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf<Any?>(view), this, changeQuickRedirect, false, 15490, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                        return
                    }
                    // When the user is not logged in, the click does nothing at all: no analytics
                    // event is sent and no page opens.
                    if (MetaUserUtil.isLogin()) {
                        Analytics.kind("event_raise_sort_click").send()
                        // The page title and URL go to WebActivity.newIntent, and the URL is
                        // Constants.BASE_WEB_URL with the main/#/wealthlist route appended.
                        holder.itemView.context.startActivity(
                                WebActivity
                                        .newIntent(
                                                holder.itemView.context,
                                                "233财富榜",
                                                Constants.BASE_WEB_URL +  "main/#/wealthlist"))
                    }
                }
            })
        }
    }

    private fun showItemHeadPortrait(list: List<CareerTalentRankBean.DataBean.MyRankingInfoBean>, holder: MainMoneyRankingHolder) {
        if (PatchProxy.isSupport(arrayOf<Any>(list, holder), this, changeQuickRedirect, false, 15488, arrayOf<Class<*>>(List::class.java, MainMoneyRankingHolder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(list, holder), this, changeQuickRedirect, false, 15488, arrayOf<Class<*>>(List::class.java, MainMoneyRankingHolder::class.java), Void.TYPE)
            return
        }
        // Shows the portraits of the top three entries
        var i = 0
        // The loop stops at index 2 or at the end of the list, whichever comes first. Example: a
        // list of 2 loads portraits into iv_1 and iv_2 and leaves iv_3 untouched, and a list of 10
        // still loads only 3.
        while (i <= 2 && i < list.size) {
            // Index i of holder.arrayListOf is the image view for list entry i, so the order of
            // views built in the holder decides which rank shows where.
            GlideUtils.getInstance().display(holder.view.context, list.get(i).portrait, holder.arrayListOf.get(i))
            i++
        }
    }

    class MainMoneyRankingHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Holds iv_1, iv_2 and iv_3 in that order, and showItemHeadPortrait indexes it by list
         * position.
         */
        val arrayListOf: ArrayList<CircleImageView>
        val tvMore: TextView

        init {
            tvMore = view.findViewById<View>(R.id.tv_more) as TextView
            val iv1: CircleImageView = view.findViewById<View>(R.id.iv_1) as CircleImageView
            val iv2: CircleImageView = view.findViewById<View>(R.id.iv_2) as CircleImageView
            val iv3: CircleImageView = view.findViewById<View>(R.id.iv_3) as CircleImageView
            arrayListOf = arrayListOf(iv1, iv2, iv3)
            val label: TextView = view.findViewById<View>(R.id.tv_title) as TextView
            // The title gets fresh RelativeLayout params with only these margins, which replace
            // the params and any layout rules the XML gave this view.
            var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.leftMargin = DisplayUtil.dip2px(16f)
            layoutParams.topMargin = DisplayUtil.dip2px(20f)
            layoutParams.bottomMargin = DisplayUtil.dip2px(20f)
            label.layoutParams = layoutParams
        }

        fun setHeight(height: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(Integer.valueOf(height)), this, changeQuickRedirect, false, 15489, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(height), this, changeQuickRedirect, false, 15489, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)
            } else {
                // Height 0 hides the row and WRAP_CONTENT shows it, while the width stays
                // MATCH_PARENT.
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
