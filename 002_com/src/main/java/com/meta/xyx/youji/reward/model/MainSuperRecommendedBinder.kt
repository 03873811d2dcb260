/*
 * Binds one MetaAppInfo to a recommended-app row with an icon, a name and a play button. The row
 * is shown only when ChannelUtil.needShowSuperRecommendApp() returns true and the item has a
 * packageName; otherwise setHeight(0) collapses it. A click on the play button posts a
 * ClickSupperRecommendAppEvent carrying the bound item on the default EventBus, and whatever
 * subscribes to that event decides what happens next. Each method first offers its call to
 * PatchProxy with the class's changeQuickRedirect and its method id.
 */
package com.meta.xyx.youji.reward.model

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.xyx.R
import com.meta.xyx.bean.model.MetaAppInfo
import com.meta.xyx.utils.ChannelUtil
import com.meta.xyx.utils.GlideApp
import com.meta.xyx.view.RoundedImageView
import com.meta.xyx.youji.event.ClickSupperRecommendAppEvent

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

class MainSuperRecommendedBinder : ItemViewBinder<MetaAppInfo, MainSuperRecommendedBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return if (PatchProxy.isSupport(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15491, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15491, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java) as ViewHolder
        } else {
            ViewHolder(inflater.inflate(R.layout.item_supper_recommend_app, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MetaAppInfo) {
        if (PatchProxy.isSupport(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15492, arrayOf<Class<*>>(ViewHolder::class.java, MetaAppInfo::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 15492, arrayOf<Class<*>>(ViewHolder::class.java, MetaAppInfo::class.java), Void.TYPE)
            return
        }
        if (ChannelUtil.needShowSuperRecommendApp()) {
            // Items without a packageName are collapsed and return here, so the listener, name
            // and icon below are not bound for them.
            if (item.packageName == null) {
                holder.setHeight(0)
                return
            }
            holder.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            // The listener captures this bind's item and is replaced on the next bind that shows
            // the row, so a visible row posts the item it currently displays.
            holder.mAppPlay.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(v), this, changeQuickRedirect, false, 15494, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(arrayOf<Any?>(v), this, changeQuickRedirect, false, 15494, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                        return
                    }
                    EventBus.getDefault().post(ClickSupperRecommendAppEvent(item))
                }
            })
            holder.mAppName.text = item.appName
            // Glide uses the same drawable as the placeholder while loading and on failure, so a
            // missing or bad iconUrl still shows that icon.
            GlideApp.with(holder.mAppIcon).load(item.iconUrl)
                    .error(R.drawable.app_icon_placeholder)
                    .placeholder(R.drawable.app_icon_placeholder)
                    .into(holder.mAppIcon)
        } else {
            // When the channel check is false, every item collapses, whatever its packageName.
            holder.setHeight(0)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mAppIcon: RoundedImageView
        val mAppName: TextView
        val mAppPlay: TextView

        init {
            // findViewById takes its type from the declared field types, so a view of the wrong
            // class in the layout fails with ClassCastException when the holder is created.
            mAppIcon = itemView.findViewById(R.id.img_app_icon)
            mAppName = itemView.findViewById(R.id.tv_app_name)
            mAppPlay = itemView.findViewById(R.id.btn_app_play)
        }

        fun setHeight(height: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(Integer.valueOf(height)), this, changeQuickRedirect, false, 15493, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOf<Any>(height), this, changeQuickRedirect, false, 15493, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE)
            } else {
                // Height 0 hides the row but keeps its position in the adapter, and the width is
                // always MATCH_PARENT.
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }

        companion object {
            /**
             * Read by the PatchProxy checks in ViewHolder; nothing in this file assigns it.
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
