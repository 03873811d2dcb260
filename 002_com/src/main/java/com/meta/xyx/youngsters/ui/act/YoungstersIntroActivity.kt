/*
 * Shows the youngsters-mode introduction screen, whose head, button text, two description lines
 * and lock group switch between open and closed states. On creation it draws the state read from
 * YoungstersUtil, then registers with the default EventBus so that a YoungstersModeChangeEvent
 * posted elsewhere redraws it. The main button opens the password screen in both states, and the
 * highlighted part of the notice text opens the use notice. Unregistering happens in onStop once
 * the activity is finishing, with a guarded second path in onDestroy.
 */
package com.meta.xyx.youngsters.ui.act

import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meta.shapemodule.widget.MetaShapeTextView
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.utils.SpannableHelper
import com.meta.xyx.youngsters.event.YoungstersModeChangeEvent
import com.meta.xyx.youngsters.router.YoungstersRouter
import com.meta.xyx.youngsters.utils.YoungstersUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YoungstersIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youngsters_intro)
        initView()
        // 订阅事件
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // 初始化toolbar
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.youngsters_mode)
        findViewById<View>(R.id.v_toolbar_divider).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_toolbar_left).setOnClickListener {
            // A true result from checkQuikClick for this view id ends the handler, so the screen
            // is not closed.
            if (OneClickUtil.checkQuikClick(it.id)) {
                return@setOnClickListener
            }
            finish()
        }
        // 青少年模式开关状态
        updateYoungsters(YoungstersUtil.isModeOpen())
        // 使用须知-部分文字高亮显示
        val notice = SpannableHelper.Builder()
                .text(getString(R.string.youngsters_intro_more))
                .color(ContextCompat.getColor(this, R.color.color_999999))
                .text(getString(R.string.youngsters_use_notice))
                .click {
                    YoungstersRouter.toYoungstersNotice(this)
                }
                .color(ContextCompat.getColor(this, R.color.color_FF9500))
                .build()
        // LinkMovementMethod is needed so that the click span built into notice reacts to taps
        // instead of showing as plain text.
        findViewById<TextView>(R.id.tvYoungstersIntroNotice).apply {
            // 设置可点击状态
            movementMethod = LinkMovementMethod.getInstance()
            setText(notice)
        }
        // 开启或关闭青少年模式
        findViewById<MetaShapeTextView>(R.id.mstvYoungstersIntroBtn).setOnClickListener {
            if (OneClickUtil.checkQuikClick(it.id)) {
                return@setOnClickListener
            }
            // This screen never changes the mode itself; it relies on the password screen, and a
            // later event updates the views.
            YoungstersRouter.toYoungstersPwd(this)
        }
    }

    /**
     * All state-dependent views are set together. When open, the lock group is hidden and the
     * button offers closing. When closed, the group is shown and the button offers opening.
     */
    private fun updateYoungsters(isOpen: Boolean) {
        if (isOpen) {
            findViewById<Group>(R.id.gYoungstersIntroLock).visibility = View.GONE
            findViewById<TextView>(R.id.tvYoungstersIntroHead).setText(R.string.youngsters_mode_opened)
            findViewById<MetaShapeTextView>(R.id.mstvYoungstersIntroBtn).setText(R.string.youngsters_intro_close)
            findViewById<TextView>(R.id.tvYoungstersIntroFilter).text = getString(R.string.youngsters_intro_prohibit_use)
            findViewById<TextView>(R.id.tvYoungstersIntroTime).text = getString(R.string.youngsters_intro_need_pwd)
        } else {
            findViewById<Group>(R.id.gYoungstersIntroLock).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvYoungstersIntroHead).setText(R.string.youngsters_mode_not_open)
            findViewById<MetaShapeTextView>(R.id.mstvYoungstersIntroBtn).setText(R.string.youngsters_intro_open)
            findViewById<TextView>(R.id.tvYoungstersIntroFilter).text = getString(R.string.youngsters_intro_filter)
            findViewById<TextView>(R.id.tvYoungstersIntroTime).text = getString(R.string.youngsters_intro_time)
        }
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, so a post from a background thread can
     * still update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YoungstersModeChangeEvent) {
        // 监听青少年模式开启和关闭
        updateYoungsters(event.isOpen)
    }

    override fun onStop() {
        super.onStop()
        // Only a finishing activity unregisters here, so a screen that is only in the background
        // still receives mode changes and is current when it is shown again.
        if (isFinishing) {
            // 解除订阅
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        // 解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun setActName(): String {
        return "activity:青少年模式-简介"
    }
}
