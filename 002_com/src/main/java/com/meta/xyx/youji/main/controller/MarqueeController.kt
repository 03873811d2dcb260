/*
 * Drives a marquee banner on an activity. The host calls requestMarqueeData, MarqueeUtils answers
 * through doGetMarqueeData, and the banner is then shown or hidden. Two flags tie these calls
 * together: hasMarqueeData says whether the last list was non-empty, and isVisible holds the
 * host's latest wish. Because of that, a show request made before the data arrives is carried out
 * once it does. Showing asks the host for 30dp of space, and hiding gives it back only if the area
 * was actually visible.
 */
package com.meta.xyx.youji.main.controller

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.log.L
import com.meta.xyx.MyApp
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.MarqueeEvent
import com.meta.xyx.newhome.marquee.MarqueeUtils
import com.meta.xyx.newhome.marquee.MarqueeView
import com.meta.xyx.utils.CheckUtils
import com.meta.xyx.youji.main.contract.IMarqueeController
import com.meta.xyx.youji.main.contract.IMarqueeHost

class MarqueeController(activity: BaseActivity, private val host: IMarqueeHost, actContentRoot: View) : MarqueeUtils.MarqueeListIml, IMarqueeController {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val TAG = "marquee"

    /**
     * Set only in doGetMarqueeData, so it stays false until the first response and tryShowMarquee
     * refuses until then.
     */
    private var hasMarqueeData: Boolean = false
    /**
     * Holds the host's wish, not the view state: tryShowMarquee sets it to true even when it then
     * returns false.
     */
    private var isVisible: Boolean = false

    private val mMarqueeView: MarqueeView<*, *>
    private val marqueeArea: LinearLayout  // 跑马灯背景区域

    private val marqueeUtils: MarqueeUtils

    init {
        mMarqueeView = actContentRoot.findViewById(R.id.marginView)
        marqueeArea = actContentRoot.findViewById(R.id.ll_bg)
        marqueeArea.setBackgroundColor(Color.parseColor("#FFFEF9D4"))
        // Stays hidden until tryShowMarquee succeeds, so the GONE check in hideMarquee tells
        // whether host space is currently allocated.
        marqueeArea.visibility = View.GONE
        marqueeUtils = MarqueeUtils(activity, R.layout.home_top_marquee, actContentRoot)

    }

    /**
     * 请求跑马灯数据
     */
    override fun requestMarqueeData() {
        // If a patch is registered for this method, the call goes to it and the body below is
        // skipped; every method here starts the same way.
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14756, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14756, null, Void.TYPE)
            return
        }
        L.d(TAG, "requestMarqueeData")
        marqueeUtils.getMarqueeData(this)
    }

    /**
     * 如果有跑马灯数据才去显示
     */
    override fun tryShowMarquee(): Boolean {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14757, null, Boolean::class.javaPrimitiveType!!)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 14757, null, Boolean::class.javaPrimitiveType) as Boolean
        }
        L.d(TAG, "tryShowMarquee, hasMarqueeData = $hasMarqueeData")
        isVisible = true
        if (!hasMarqueeData) return false

        // The host makes room before the area turns visible; the dimension comes back in pixels
        // and is truncated to an int.
        host.allocateSpaceForMarquee(MyApp.getAppContext().resources.getDimension(R.dimen.dp_30).toInt())
        marqueeArea.visibility = View.VISIBLE
        return true
    }

    override fun hideMarquee() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14758, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOfNulls(0), this, changeQuickRedirect, false, 14758, null, Void.TYPE)
            return
        }
        L.d(TAG, "hideMarquee")
        isVisible = false
        // Keeps a repeated hide, or a hide before any show, from recycling space the host never
        // allocated.
        if (marqueeArea.visibility == View.GONE) return
        marqueeArea.visibility = View.GONE
        host.recycleSpaceForMarquee()
    }

    override fun doGetMarqueeData(marqueeEventBeans: List<MarqueeEvent.EventList>) {
        if (PatchProxy.isSupport(arrayOf<Any>(marqueeEventBeans), this, changeQuickRedirect, false, 14759, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any>(marqueeEventBeans), this, changeQuickRedirect, false, 14759, arrayOf<Class<*>>(MutableList::class.java), Void.TYPE)
            return
        }
        // A null or empty list counts as no data, but setDataWhenShow still receives it.
        hasMarqueeData = !CheckUtils.isEmpty(marqueeEventBeans)
        marqueeUtils.setDataWhenShow(mMarqueeView, marqueeArea, marqueeEventBeans)

        L.d(TAG, "requestMarqueeData success, show marquee now? $isVisible")

        if (isVisible) {

            // 请求回来时没被隐藏，则显示
            if (!tryShowMarquee()) {
                // Show was wanted but the list is empty: hideMarquee clears the area and resets
                // isVisible.
                hideMarquee()
                // Restores the wish that hideMarquee just cleared, so a later non-empty response
                // still shows the banner.
                isVisible = true
            }
        } else {
            // 否则隐藏
            hideMarquee()
        }
    }

    /**
     * On failure both flags and the area stay exactly as they were.
     */
    override fun fetchMarqueeError() {

    }

}
