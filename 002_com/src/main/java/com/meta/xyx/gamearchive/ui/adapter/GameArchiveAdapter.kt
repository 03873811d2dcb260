package com.meta.xyx.gamearchive.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meta.xyx.R
import com.meta.xyx.bean.archive.Archive
import com.meta.xyx.utils.DateUtil
import java.util.Date

/** The cloud saves of a game, each with when and where it was made and a button that restores it. */
class GameArchiveAdapter(private val context: Context, private val archives: ArrayList<Archive>,
                         private val onDownload: (Archive) -> Unit) : RecyclerView.Adapter<GameArchiveAdapter.Holder>() {

    fun refreshData(list: List<Archive>) {
        archives.clear()
        archives.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_game_archive, parent, false))

    override fun getItemCount(): Int = archives.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val archive = archives[position]
        holder.time.text = DateUtil.formatDatetime(Date(archive.createTime))
        holder.device.text = archive.device ?: ""
        holder.download.setOnClickListener { onDownload(archive) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_archive_time)
        val device: TextView = view.findViewById(R.id.tv_archive_device)
        val download: TextView = view.findViewById(R.id.tv_archive_download)
    }
}
