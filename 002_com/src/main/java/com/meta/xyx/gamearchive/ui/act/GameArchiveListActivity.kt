/*
 * Shows the cloud save archives of one game and lets the user overwrite the local save with a
 * chosen one. The game is identified by the name and package passed through the launching Intent.
 * onCreate runs its steps in a fixed order: it reads the extras, builds the toolbar and list,
 * subscribes to ArchiveViewModel, then requests the local archive detail and the cloud list. The
 * local result is kept in archiveModel and the cloud list fills the adapter. An item's download
 * action either opens a confirmation dialog leading to ArchiveCoverActivity or shows a
 * version-mismatch toast.
 */
package com.meta.xyx.gamearchive.ui.act

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bridge.call.ApkParser
import bridge.call.MetaCore
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.archive.Archive
import com.meta.xyx.gamearchive.ArchiveCoverActivity
import com.meta.xyx.gamearchive.ArchiveDialog
import com.meta.xyx.gamearchive.bean.ArchiveModel
import com.meta.xyx.gamearchive.ui.adapter.GameArchiveAdapter
import com.meta.xyx.gamearchive.viewmodel.ArchiveViewModel
import com.meta.xyx.utils.AppArchiveManager
import com.meta.xyx.utils.DateUtil
import com.meta.xyx.utils.then
import com.meta.xyx.utils.LogUtil
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.utils.DensityUtil
import java.util.Date

class GameArchiveListActivity : BaseActivity() {

    private var gameName = ""
    private var appPkg = ""
    private var archiveModel: ArchiveModel = ArchiveModel()


    companion object {
        // A null gameName is stored as an empty string, so the title still reads as just the
        // suffix; preInit reads both extras back under the same keys.
        fun startActivity(context: Context, gameName: String?, packageName: String) {
            context.startActivity(Intent(context, GameArchiveListActivity::class.java)
                    .putExtra("gameName", gameName ?: "")
                    .putExtra("packageName", packageName))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_archive_list)
        preInit()
        initView()
        initViewModel()
        initData()
    }

    private fun preInit() {
        gameName = intent?.getStringExtra("gameName") ?: ""
        appPkg = intent?.getStringExtra("packageName") ?: ""
    }

    /**
     * Resolved on first access, which happens in initViewModel once the activity exists.
     */
    private val archiveViewModel: ArchiveViewModel by lazy {
        ViewModelProviders.of(this).get(ArchiveViewModel::class.java)
    }

    /**
     * Starts with an empty list that refreshData replaces when the cloud list arrives; each item's
     * callback forwards its Archive to downloadClick.
     */
    private val gameArchiveAdapter: GameArchiveAdapter = GameArchiveAdapter(this, arrayListOf()) {
        downloadClick(it)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The activity finishes only when the quick-click check for the back icon's id
                // returns false.
                if (!OneClickUtil.checkQuikClick(R.id.iv_toolbar_left)) finish()
            }
        })

        findViewById<TextView>(R.id.tv_toolbar_title).text = "${gameName}存档列表"

        findViewById<RecyclerView>(R.id.rvGameArchiveContent).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvGameArchiveContent).addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun onDraw(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
                if (parent == null || c == null) return
                // Using childCount - 2 as the last index skips the last visible child; with three
                // children i runs 0..1, and with one child the range is empty.
                val lastIndex = parent.childCount - 2
                for (i in 0..lastIndex) {//最后一个item下方不画分割线
                    val child = parent.getChildAt(i)  //取出recyclerview中的item
                    val top = child.bottom  //分割线从item底部开始
                    // The 8dp strip height matches the bottom offset reserved in getItemOffsets,
                    // so the colour fills exactly the gap.
                    val bottom: Int = top + DensityUtil.dip2px(8f)

                    // 用纯色drawable填充item下方的间隔
                    val recDrawable = ColorDrawable(ContextCompat.getColor(MetaCore.getContext(), R.color.color_f8f8f8))
                    recDrawable.setBounds(0, top, parent.width, bottom)

                    recDrawable.draw(c)
                }
            }


            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                // Offsets follow adapter positions, so every item except the adapter's final one
                // gets the 8dp bottom gap.
                if (parent?.getChildAdapterPosition(view) != (parent?.adapter?.itemCount ?: 0) - 1) {
                    outRect?.bottom = DensityUtil.dip2px(8f)//设置间隔大小
                }
            }
        })

        findViewById<RecyclerView>(R.id.rvGameArchiveContent).adapter = gameArchiveAdapter
    }

    private fun initViewModel() {
        archiveViewModel.localArchiveLiveData.observe(this, Observer {
            // Null emissions are ignored, so downloadClick keeps using the previous or initial
            // ArchiveModel until a value loads.
            if (it != null) archiveModel = it
        })
        archiveViewModel.successLiveData.observe(this, Observer {
            if (it != null) {
                gameArchiveAdapter.refreshData(it)
            }
        })
        archiveViewModel.failedLiveData.observe(this, Observer {
            ToastUtil.showToast(it)
        })

    }

    private fun initData() {
        archiveViewModel.getLocalArchiveDetail(appPkg, archiveCfg)
        archiveViewModel.getCouldArchiveList(appPkg)
    }

    private fun downloadClick(archive: Archive) {
        // Overwriting is allowed if the config permits it, the archive carries no app hash, or its
        // hash equals the installed APK's hash for appPkg; otherwise only the toast appears.
        if (archiveCfg.isAbleCover || archive.appHash == null || archive.appHash == ApkParser.getApkHash(appPkg)) {
            val title = getString(R.string.archive_download_cover)
            val tips = getString(R.string.archive_download_cover_tips)
            val leftAction: String = getString(R.string.cancel)
            val rightAction: String = getString(R.string.archive_cover)
            val rightAcitonClickListener = ArchiveDialog.ClickAction { startDownloadCover(archive) }
            // Destructured by component order: the no-local-archive flag, the local archive time
            // and its description.
            val (noLocalArchive, localArchiveTime, desc) = archiveModel
            if (!noLocalArchive) {
                // The time is formatted only when positive and is treated as epoch milliseconds by
                // Date; a time of 0 yields "".
                val localCreateTime: String = (localArchiveTime > 0).then(DateUtil.formatDatetime(Date(localArchiveTime)), "")
                val dialog = ArchiveDialog.createDialog(this, title, tips,
                        desc, localCreateTime, leftAction, rightAction, rightAcitonClickListener)
                dialog.show()
            } else {
                // Without a local archive this text takes the description slot and the time slot
                // is passed as null.
                val localCreateTime = "本地无存档"
                val dialog = ArchiveDialog.createDialog(this, title, tips,
                        localCreateTime, null, leftAction, rightAction, rightAcitonClickListener)
                dialog.show()
            }
        } else {
            // Both hashes are logged only when logging is enabled.
            if (LogUtil.isLog()) {
                LogUtil.d(GameArchiveListActivity::class.java.simpleName, "cloud", archiveCfg.apkHashCode)
                LogUtil.d(GameArchiveListActivity::class.java.simpleName, "local", ApkParser.getApkHash(appPkg))
            }
            ToastUtil.show(this@GameArchiveListActivity, "游戏版本不一致，无法覆盖存档")
        }
    }

    private fun startDownloadCover(archive: Archive) {
        // The single chosen archive is wrapped in a one-element list.
        ArchiveCoverActivity.startDownloadCover(this@GameArchiveListActivity, arrayListOf(archive))
    }

    override fun setActName(): String {
        return "act:游戏存档列表"
    }

    /**
     * First read in initData, after preInit has set appPkg; an earlier access would resolve the
     * config for an empty package.
     */
    private val archiveCfg by lazy { AppArchiveManager.getAppArchiveCfg(appPkg) }
}
