/*
 * Binds the challenge section of a list: a row with a two-column staggered grid of games, a banner
 * and a reward icon. The holder is an inner class. When it is created it sizes the banner and
 * grid, hides the banner, wires the reward click for logged-in users and sets the icon from the
 * binder's isObtain flag. So setIsObtain must run before holders are made for the icon to match,
 * while the click itself reads the flag at the moment of the tap. onBindViewHolder decides for
 * each section whether the row wraps its grid or collapses to zero height. As elsewhere,
 * PatchProxy may hand each call to a Robust patch.
 */
package com.meta.xyx.youji.reward.model

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.provider.router.ActivityRouter
import com.meta.xyx.utils.DensityUtil
import com.meta.xyx.utils.DisplayUtil
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.utils.view.SpaceItemDecoration
import com.meta.xyx.youji.adapter.YouJiGameAdapter

import me.drakeet.multitype.ItemViewBinder

class MainChallegeBinder : ItemViewBinder<MainChallengeSection, MainChallegeBinder.MainChallegeHolder>() {

    /**
     * The holder reads this flag twice: once when it is created, to pick the icon, and again on
     * each reward tap, to tell the reward page which state to open.
     */
    var isObtain = false

    override fun onBindViewHolder(holder: MainChallegeHolder, item: MainChallengeSection) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15475, arrayOf(MainChallegeHolder::class.java, MainChallengeSection::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15475, arrayOf(MainChallegeHolder::class.java, MainChallengeSection::class.java), Void.TYPE)
            return
        }
        val list = item.list
        // The first section always shows and always gets its list, even a null or empty one. A
        // later section with a null or empty list collapses to height 0. For example, isFirst
        // false with an empty list gives height 0, while isFirst true with the same list gives
        // WRAP_CONTENT and an empty grid.
        if (item.isFirst) {
            holder.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT)
            holder.mAdapter?.replaceData(list)
        } else {
            if (list == null || list.isEmpty()) {
                holder.setHeight(0)
            } else {
                holder.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT)
                holder.mAdapter?.replaceData(list)
            }
        }
    }

    /**
     * The holder is inner so that its init block and click listener can read the binder's
     * isObtain.
     */
    inner class MainChallegeHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val mRecyclerView: RecyclerView
        private val mRlBanner: RelativeLayout
        val ivObtainMoney: ImageView
        private val ivClose: ImageView
        var mAdapter: YouJiGameAdapter? = null

        init {
            ivClose = itemView.findViewById(R.id.iv_close) as ImageView
            ivObtainMoney = itemView.findViewById(R.id.iv_obtain_money) as ImageView
            mRecyclerView = view.findViewById(R.id.xv_game) as RecyclerView
            mRlBanner = itemView.findViewById(R.id.rl_banner) as RelativeLayout
            mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // An 8dp space decoration is added once per holder. Adding it again on bind would
            // stack the spacing.
            mRecyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtil.dip2px(8f)))
            // The row's context is cast to Activity, so the inflater passed to onCreateViewHolder
            // must come from an Activity.
            mAdapter = YouJiGameAdapter(view.context as Activity, R.layout.item_game, null)
            mRecyclerView.adapter = mAdapter
            controlAdjustment()
            optionItem()
            // The icon is fixed here from the flag as it stands when the holder is made. Binding
            // does not update it.
            if (isObtain) {
                ivObtainMoney.setImageResource(R.drawable.icon_obtain_money)
            } else {
                ivObtainMoney.setImageResource(R.drawable.icon_unobtain_money)
            }
        }

        /**
         * 动态调整布局
         */
        private fun controlAdjustment() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 15477, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 15477, null, Void.TYPE)
                return
            }
            // The banner is 56dp tall with 16dp side margins and 6dp of top margin. Both params
            // are LinearLayout ones, which fit a LinearLayout parent in the inflated row.
            var params: LinearLayout.LayoutParams? = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56f))
            params!!.leftMargin = DensityUtil.dip2px(16f)
            params.rightMargin = DensityUtil.dip2px(16f)
            params.topMargin = DensityUtil.dip2px(6f)
            mRlBanner.layoutParams = params

            // The grid sizes to its games, with 8dp above it.
            params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.leftMargin = DensityUtil.dip2px(16f)
            params.rightMargin = DensityUtil.dip2px(16f)
            params.topMargin = DensityUtil.dip2px(8f)
            mRecyclerView.layoutParams = params
        }

        /**
         * 增加点击事件
         */
        private fun optionItem() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 15478, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf(), this, changeQuickRedirect, false, 15478, null, Void.TYPE)
                return
            }
            // The banner is hidden right after controlAdjustment has sized it.
            mRlBanner.visibility = View.GONE
            //用户已经登录
            if (MetaUserUtil.isLogin()) {
                ivObtainMoney.setOnClickListener { v ->
                    if (PatchProxy.isSupport(arrayOf<Any>(v), this, changeQuickRedirect, false, 15480, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf<Any>(v), this, changeQuickRedirect, false, 15480, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                        return@setOnClickListener
                    }
                    // The tap is dropped when OneClickUtil.checkQuikClick returns true for this
                    // icon's id. Only then is the event skipped and no page opened.
                    if (OneClickUtil.checkQuikClick(ivObtainMoney.id)) return@setOnClickListener
                    Analytics.kind("event_obain_money_click").send()
                    //跳转到最终通关奖励页面
                    ActivityRouter.startLastMoneyActivity(isObtain, ivObtainMoney.context)
                }
            }
        }

        fun setHeight(height: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(height), this, changeQuickRedirect, false, 15479, arrayOf(Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(height), this, changeQuickRedirect, false, 15479, arrayOf(Integer.TYPE), Void.TYPE)
                return
            }
            // A fresh LayoutParams replaces the row's params, with the width kept at MATCH_PARENT.
            // A height of 0 hides the row, and WRAP_CONTENT shows it.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MainChallegeHolder {
        // The section layout is inflated against parent without being attached, so the
        // RecyclerView attaches it.
        return if (PatchProxy.isSupport(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15476, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), MainChallegeHolder::class.java)) PatchProxy.accessDispatch(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15476, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), MainChallegeHolder::class.java) as MainChallegeHolder else MainChallegeHolder(inflater.inflate(R.layout.youji_challenge, parent, false))
    }

    /**
     * This assigns isObtain directly. It only affects the icon of holders created after the call,
     * but it affects every later reward tap.
     */
    fun setIsObtain(mIsObtain: Boolean) {
        this.isObtain = mIsObtain
    }

    companion object {
        /**
         * While this is null, each PatchProxy.isSupport check fails and the methods run their own
         * code.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
