/*
 * Shows a full-screen operation card as a window added over an activity, and routes tab-specific
 * operative popups. showOperation downloads the card image with Glide and scales it to fit a
 * screen-derived box. showOperationView then inflates the card, binds the bean and adds the card
 * through the activity's WindowManager. Clicks funnel into onOperationViewClick, which either
 * removes the window at once and jumps to the card's target, or first plays a shrink animation
 * toward the message icon. OperativeEvent posts from EventBus pass several app-state checks before
 * going to OperativeManager, and onDestroy removes the window and undoes the EventBus registration
 * made in init.
 */
package com.meta.xyx.youji.main.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meta.xyx.MyApp
import com.meta.xyx.R
import com.meta.xyx.abtest.OperativeDialogTeaUtil
import com.meta.xyx.bean.event.OperativeEvent
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.game.GameAnalyticsUtils
import com.meta.xyx.helper.AnalyticsHelper
import com.meta.xyx.home.LoginNextDayManager
import com.meta.xyx.jump.helper.OperativeClickJumpHelper
import com.meta.xyx.newsignup.NewSignUpUtil
import com.meta.xyx.utils.GlideUtils
import com.meta.xyx.utils.animation.CircleAnimationLayout
import com.meta.xyx.view.NumberAnimTextView
import com.meta.xyx.youji.OperativeManager
import com.meta.xyx.youji.bean.OperationCardBean
import com.meta.xyx.youji.bean.Operative
import com.meta.xyx.youji.main.contract.IOperationController
import com.meta.xyx.youji.main.contract.IOperationHost
import com.meta.xyx.youngsters.utils.YoungstersUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts both as the IOperationController used by the host and as a LifecycleObserver, so its
 * ON_DESTROY cleanup runs only once it has been added to a lifecycle.
 */
class OperationController(private val activity: Activity, private val host: IOperationHost) : LifecycleObserver, IOperationController {

    /**
     * Pixel bounds for the card image, computed on the first showOperation call and reused
     * afterwards.
     */
    private var operationImageWidth = 0f
    private var operationImageMaxHeight = 0f
    private lateinit var operationRootView: View
    /**
     * Holds the animated container of the card now shown; it stays null until the first card is
     * inflated.
     */
    private var mCircleAnimationLayout: CircleAnimationLayout? = null
    /**
     * Last bean passed to showOperationView; the click handler reads it for the jump target and
     * analytics.
     */
    private var campaignBean: OperationCardBean.DataBean? = null

    companion object {
        /**
         * Counter key sent to OperativeManager for the personal-center tab (tag 4).
         */
        const val CLICK_PERSON_SHOW = "click_person_count"
    }

    /**
     * Registration happens at construction, so onDestroy must run to balance it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * A null bean is ignored, and nothing is shown if the image never loads, since the card is
     * built only in the Glide callback.
     */
    override fun showOperation(bean: OperationCardBean.DataBean?) {
        if (bean == null) return

        val context = MyApp.getAppContext()
        val displayMetrics = context.resources

        // Width is the screen width minus 100dp. For example, a 1080px-wide screen at density 3
        // gives 1080 - 300 = 780px; height is the screen height minus 200dp.
        if (operationImageWidth <= 0) {
            operationImageWidth = displayMetrics.displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, displayMetrics.displayMetrics)
        }

        if (operationImageMaxHeight <= 0) {
            operationImageMaxHeight = displayMetrics.displayMetrics.heightPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f, displayMetrics.displayMetrics)
        }

        // The bitmap is first scaled to the full width, then shrunk to the height limit. With a
        // 780x1320 box, a 390x1000 image gives a ratio of 2 and a height of 2000; that exceeds
        // 1320, so the ratio becomes 1.32 and the result is 514x1320.
        Glide.with(MyApp.getAppContext())
                .asBitmap()
                .load(bean.imageUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val imageWidth = resource.width
                        val imageHeight = resource.height
                        var scaleRatio = operationImageWidth / imageWidth
                        // Only runs when the width-based ratio would make the image taller than
                        // the limit; the aspect ratio is kept either way.
                        if (imageHeight * scaleRatio > operationImageMaxHeight) {
                            scaleRatio = operationImageMaxHeight / imageHeight

                        }
                        val realBitmap = Bitmap.createScaledBitmap(resource, (scaleRatio * imageWidth).toInt()
                                , (scaleRatio * imageHeight).toInt(), false)
                        showOperationView(bean, realBitmap, activity)
                    }
                })
    }

    /**
     * Delivered on the main thread, so the OperativeManager calls and any UI they trigger run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OperativeEvent?) {
        event ?: return
        handleOperativeEvent(event)
    }

    /**
     * Nothing is requested while the next-day login view or the youngsters dialog may show, or
     * while sign-up info exists and today is not yet signed. Missing sign-up info does not block.
     */
    private fun handleOperativeEvent(event: OperativeEvent) {
        if (LoginNextDayManager.isShowLoginNextDayView) return

        if (YoungstersUtil.canShowYoungstersDialog()) return

        NewSignUpUtil.getInstance().currentSignUpInfo?.let {
            if (!it.isSignToday) return
        }
        // Tags 1 to 4 each set the global click status and ask OperativeManager for window id "1"
        // to "4" with their own counter key; other tags are ignored.
        when (event.eventTag) {
            1 -> {
                Operative.CLICK_STATUS = "GameLibFragment"
                OperativeManager.getWindowInfo("1", object : OperativeManager.OperativeImpl {
                    override fun showOperative(bean: Operative.OperativeBean?) {
                        try {
                            OperativeManager.configOperativeData(activity, bean, "click_index_count", "GameLibFragment")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            2 -> {
                Operative.CLICK_STATUS = "YoujiFragment"
                OperativeManager.getWindowInfo("2", object : OperativeManager.OperativeImpl {
                    override fun showOperative(bean: Operative.OperativeBean?) {
                        try {
                            OperativeManager.configOperativeData(activity, bean, "CLICK_YOUJI_SHOW", "YoujiFragment")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            3 -> {
                Operative.CLICK_STATUS = "TaskFragment"
                // Unlike tags 1 and 2, the try here wraps the getWindowInfo call.
                // configOperativeData inside the callback is covered only if the callback runs
                // before getWindowInfo returns.
                try {
                    OperativeManager.getWindowInfo("3", object : OperativeManager.OperativeImpl {
                        override fun showOperative(bean: Operative.OperativeBean?) {
                            OperativeManager.configOperativeData(activity, bean, "click_task_count", "TaskFragment")
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                Operative.CLICK_STATUS = "PersonalCenterFragment"
                try {
                    OperativeManager.getWindowInfo("4", object : OperativeManager.OperativeImpl {
                        override fun showOperative(bean: Operative.OperativeBean?) {
                            OperativeManager.configOperativeData(activity, bean, CLICK_PERSON_SHOW, "PersonalCenterFragment")
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Builds and attaches the card view; the record and show analytics are sent only if the
     * activity is not finishing.
     */
    private fun showOperationView(bean: OperationCardBean.DataBean, bitmap: Bitmap?, activity: Activity) {
        // The image load is asynchronous, so the activity may have begun finishing since
        // showOperation was called.
        if (activity.isFinishing) return
        try {
            GameAnalyticsUtils.recordOperationGame(bean.packageName, bean.operationCardId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each call replaces the stored root view. Clicks on the root reach onOperationViewClick,
        // which only acts on the close and done ids.
        operationRootView = LayoutInflater.from(MyApp.getAppContext()).inflate(R.layout.dialog_operation, null)
        operationRootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onOperationViewClick(view)
            }
        })
        mCircleAnimationLayout = operationRootView.findViewById<CircleAnimationLayout>(R.id.view_operation_root)
        val contentView = operationRootView.findViewById<ImageView>(R.id.iv_operation_content)
        val titleView = operationRootView.findViewById<TextView>(R.id.tv_operation_title)
        val newContentView = operationRootView.findViewById<TextView>(R.id.tv_operation_content)
        val doneView = operationRootView.findViewById<TextView>(R.id.tv_operation_done)
        val closeView = operationRootView.findViewById<NumberAnimTextView>(R.id.iv_operation_close)

        campaignBean = bean
        // A null bitmap falls back to loading the URL straight into the image view; an empty URL
        // leaves it blank.
        if (bitmap == null) {
            if (!TextUtils.isEmpty(bean.imageUrl)) {
                GlideUtils.getInstance().display(MyApp.getAppContext(), bean.imageUrl, contentView)
            }
        } else {
            contentView.setImageBitmap(bitmap)
        }

        // Title and content are shown or hidden together, based on the content alone, so a title
        // with empty content is hidden.
        if (TextUtils.isEmpty(bean.content)) {
            titleView.visibility = View.GONE
            newContentView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            newContentView.visibility = View.VISIBLE
            titleView.text = if (TextUtils.isEmpty(bean.title)) "" else bean.title
            newContentView.text = if (TextUtils.isEmpty(bean.content)) "" else bean.content
        }

        // Uses a fixed default label when the bean has no button text.
        doneView.text = if (TextUtils.isEmpty(bean.buttonText)) "确认" else bean.buttonText

        // A time of 0 makes the close button usable at once; any other value starts a countdown of
        // that many seconds.
        val time = OperativeDialogTeaUtil.getOperativeDialogTime()
        if (time == 0) {
            closeView.setText("X")
            closeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onOperationViewClick(closeView)
                }
            })
        } else {
            // For example, a time of 5 counts down from "5" over 5000 ms. Only then does the
            // button show "X" and get a click listener, so it cannot close the card earlier.
            closeView.setDuration(time * 1000.toLong())
            closeView.setCountDownNum(OperativeDialogTeaUtil.getOperativeDialogTime().toString())
            closeView.setOnCompleteListener(object : com.meta.xyx.view.NumberAnimTextView.CompleteAnimator {
                override fun onComplete() {
                    closeView.setText("X")
                    closeView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            onOperationViewClick(closeView)
                        }
                    })
                }
            })
        }

        doneView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onOperationViewClick(view)
            }
        })
        // This listener replaces the one set on closeView above when there is no countdown.
        if (time == 0) {
            closeView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onOperationViewClick(view)
                }
            })
        }

        // The card fills the whole screen from the top-left corner and uses a translucent
        // RGBA_8888 surface.
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        params.gravity = Gravity.TOP or Gravity.LEFT
        // The window never takes key focus, so key events keep going to the activity beneath;
        // touches outside its bounds pass through and are reported as outside touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        params.format = PixelFormat.RGBA_8888
        params.x = 0
        params.y = 0
        // Checked again right before addView, since adding a window to a finishing activity can
        // fail.
        if (activity.isFinishing) return
        val windowManager = activity.windowManager
        windowManager.addView(operationRootView, params)

        AnalyticsHelper.analyticsCountEvent(
                "event_operation_card_show", "operationCardDisplayOrder", bean.displayOrder.toString() + "")
    }

    /**
     * removeView throws if the view was never added, was already removed, or was never inflated
     * (an uninitialized lateinit). The catch makes repeated or early calls harmless.
     */
    private fun dismissOperationView() {
        try {
            val windowManager = activity.windowManager
            windowManager.removeView(operationRootView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shrinks the card into the message icon of the host activity, then removes the window, stores
     * the new-message flag and notifies the host. If no animation layout was found, nothing is
     * dismissed.
     */
    private fun dismissOperationViewWithAnimation() {
        val context = MyApp.getAppContext()
        val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.index_new_home_top_bar_icon_size)
        val location = IntArray(2)
        activity.findViewById<ImageView>(R.id.include_iv_main_bar_msg).getLocationOnScreen(location)
        val xy = FloatArray(2)
        // The target is the centre of the icon on screen: its top-left location plus half the icon
        // size. Half the icon size is also the final circle radius, reached in 500 ms.
        xy[0] = location[0] + dimensionPixelSize / 2f
        xy[1] = location[1] + dimensionPixelSize / 2f
        if (mCircleAnimationLayout != null) {
            // Removal waits for the animation to end, so the card stays on screen during those 500
            // ms.
            mCircleAnimationLayout!!.startAnim(xy[0], xy[1], dimensionPixelSize / 2f, 500, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    dismissOperationView()
                    SharedPrefUtil.saveBoolean(activity.applicationContext, "campaign_show_new_flag", true)
                    host.onNewMsg()
                }
            })
        }
    }

    /**
     * Close plays the animated dismiss; done removes the card at once and jumps. Both send
     * analytics only when a bean was stored.
     */
    internal fun onOperationViewClick(view: View) {
        when (view.id) {
            R.id.iv_operation_close -> {
                dismissOperationViewWithAnimation()
                campaignBean?.let {
                    AnalyticsHelper.analyticsCountEvent(
                            "event_operation_card_close_click", "operationCardDisplayOrder", it.displayOrder.toString() + "")
                }
            }
            R.id.tv_operation_done -> {
                dismissOperationView()
                campaignBean?.let {
                    // Location type 4 jumps using the package name; any other type uses the
                    // destination URL.
                    OperativeClickJumpHelper().click(activity, it.locations,
                            if (it.locations == 4) it.packageName else it.destinationUrl)
                    AnalyticsHelper.analyticsCountEvent(
                            "event_operation_card_button_click", "operationCardDisplayOrder", it.displayOrder.toString() + "")
                }
            }

            else -> {
            }
        }

    }

    /**
     * Removes any card still shown and undoes the EventBus registration, so no events reach this
     * controller after its activity is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismissOperationView()
        EventBus.getDefault().unregister(this)
    }
}
