/*
 * Binds GameLibraryGameItem entries to RecyclerView rows through the multitype ItemViewBinder.
 * Each row is inflated from item_game_box_game, and its icon is loaded with Glide. On click, the
 * listener skips fake items and calls the OneClickUtil check. It then records the item's title,
 * position and package, and passes the MetaAppInfo to onClickedItem.
 */
package com.meta.xyx.newhome.feed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.meta.xyx.R
import com.meta.xyx.bean.model.MetaAppInfo
import com.meta.xyx.home.GameRecordUtil
import com.meta.xyx.utils.GlideApp
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.view.RoundImageView2

import me.drakeet.multitype.ItemViewBinder

/**
 * 游戏库列表的Item Binder
 */
class GameLibraryGameItemBinder(private val onClickedItem: (MetaAppInfo) -> Unit)
    : ItemViewBinder<GameLibraryGameItem, GameLibraryGameItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_game_box_game, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GameLibraryGameItem) {
        // Both the placeholder and the error image are the same drawable, so a missing or failed
        // icon looks like one still loading.
        GlideApp.with(holder.iconView)
                .load(item.info.iconUrl)
                .placeholder(R.drawable.app_icon_placeholder)
                .error(R.drawable.app_icon_placeholder)
                .into(holder.iconView)
        val appName = item.info.appName
        // A null or empty name is written as blank text, which clears any name left over from a
        // recycled row.
        if (appName.isNullOrEmpty()) {
            holder.appName.text = ""
        } else {
            holder.appName.text = appName
        }

        // The position is read once at bind time, so the recorded position is the one from the
        // row's last bind.
        val position = holder.layoutPosition
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (item.isFakeItem()) {
                    return
                }

                // When the check returns true for this view's id, the click is dropped before any
                // record or callback.
                if (OneClickUtil.checkQuikClick(view.id)) {
                    return
                }

                GameRecordUtil.recordeGameLocationClickEvent(item.title, position, item.info.packageName)
                onClickedItem.invoke(item.info)
            }
        })
    }

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The !! makes the holder throw if the inflated layout lacks either id.
         */
        internal val iconView: RoundImageView2 = rootView.findViewById(R.id.item_app_icon)!!
        internal val appName: TextView = rootView.findViewById(R.id.item_app_name)!!
    }
}
