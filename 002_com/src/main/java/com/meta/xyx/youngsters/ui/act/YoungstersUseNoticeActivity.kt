/*
 * Shows the youngsters-mode usage notice. It sets the toolbar title, renders the notice string
 * resource as HTML, shows the toolbar divider, and closes itself when the toolbar back button is
 * tapped.
 */
package com.meta.xyx.youngsters.ui.act

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.utils.OneClickUtil

/**
 * 类描述：青少年模式使用须知
 */
class YoungstersUseNoticeActivity : BaseActivity() {
    override fun setActName(): String = "activity:青少年模式-使用须知"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youngsters_use_notice)
        initView()
    }

    private fun initView() {
        //title
        val toolbarTitle: TextView = findViewById(R.id.tv_toolbar_title)
        toolbarTitle.text = getString(R.string.youngsters_use_notice_title)
        //info
        val info: TextView = findViewById(R.id.tvYoungstersNoticeInfo)
        // The string resource carries HTML markup, so it is parsed into styled text rather than
        // displayed raw.
        info.text = Html.fromHtml(getString(R.string.youngsters_use_notice_info))
        //divider
        val vDivider: View = findViewById(R.id.v_toolbar_divider)
        vDivider.visibility = View.VISIBLE
        val backButton: ImageView = findViewById(R.id.iv_toolbar_left)
        backButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // A click rejected by checkQuikClick is ignored, so rapid taps do not call finish
                // repeatedly.
                if (OneClickUtil.checkQuikClick(v.id)) {
                    return
                }
                finish()
            }

        })
    }
}
