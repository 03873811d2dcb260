/*
 * Decides whether to show the youngsters-mode notice and, if so, shows it. show checks the same
 * four YoungstersUtil conditions that canShowYoungstersDialog combines, then builds styled text
 * with a tappable notice link. It shows a centered dialog, logs a show event and records a
 * timestamp, so a second call on the same day returns early.
 */
package com.meta.xyx.youngsters.ui.dialog

import android.arch.lifecycle.LifecycleObserver
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.dialog.SimpleDialogFragment
import com.meta.xyx.dialog.base.BaseStyledDialogFragment
import com.meta.xyx.utils.DensityUtil
import com.meta.xyx.utils.SpannableHelper
import com.meta.xyx.youngsters.router.YoungstersRouter
import com.meta.xyx.youngsters.utils.YoungstersUtil

object YoungstersDialogUtil : LifecycleObserver {

    /**
     * Set when the dialog is shown and cleared when its view is destroyed, so that the buttons'
     * dismiss calls do nothing after that.
     */
    private var dialogFragment: BaseStyledDialogFragment? = null

    /**
     * Shows the youngsters mode notice, at most once a day, while the mode is off.
     */
    fun show(activity: FragmentActivity?) {
        // The conditions short-circuit left to right, so the toggle is read first and the guide
        // state last. If any one fails, neither a dialog nor a timestamp is produced.
        if (!YoungstersUtil.isToggleOpen() || YoungstersUtil.isModeOpen() || YoungstersUtil.isTodayShowed() || !YoungstersUtil.isNeedShow()) {
            return
        }
        // A null activity also returns without recording a timestamp, so the dialog can still
        // appear later the same day.
        if (activity != null) {
            // Each text segment is followed by its color, and the middle segment also gets a click
            // handler that opens the notice page.
            val info = SpannableHelper.Builder()
                    .text(activity.getString(R.string.youngsters_warn_info))
                    .color(ContextCompat.getColor(activity, R.color.main_text_color))
                    .text(activity.getString(R.string.youngsters_use_notice))
                    .click(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            YoungstersRouter.toYoungstersNotice(activity)
                        }
                    })
                    .color(ContextCompat.getColor(activity, R.color.main_text_color))
                    .text(activity.getString(R.string.youngsters_detail))
                    .color(ContextCompat.getColor(activity, R.color.main_text_color))
                    .build()
            dialogFragment = SimpleDialogFragment.newInstance()
                    .setLayoutId(R.layout.dialog_youngsters_mode)
                    .putText(R.id.tvDialogYoungstersWarn, info)
                    .putClickListener(R.id.tvDialogYoungstersEnter, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Analytics.kind("event_youngsters_mode_dialog_enter").send()
                            YoungstersRouter.toYoungstersIntro(activity)
                            dialogFragment?.dismiss()
                        }
                    })
                    .putClickListener(R.id.mstvDialogYoungstersKnew, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Analytics.kind("event_youngsters_mode_dialog_close").send()
                            dialogFragment?.dismiss()
                        }
                    })
                    .setOnDialogLifeListener(object : BaseStyledDialogFragment.OnDialogLifeListener {
                        override fun onViewCreate(view: View?, dialogFragment: BaseStyledDialogFragment?) {
                            // LinkMovementMethod is what lets clickable spans in a TextView
                            // respond to taps; without it the notice link in info would be inert.
                            view?.findViewById<TextView>(R.id.tvDialogYoungstersWarn)?.let {
                                it.movementMethod = LinkMovementMethod.getInstance()
                            }
                        }

                        override fun onPause() {
                        }

                        override fun onDestroyView() {
                            // This assigns the object's field, not the onViewCreate parameter of
                            // the same name, releasing the stored fragment.
                            dialogFragment = null
                        }

                        override fun onResume() {
                        }

                        override fun onDismiss(dialog: DialogInterface?) {
                        }

                    })
                    .setMarginLeftRight(DensityUtil.dip2px(40f))
                    .setAutoDismiss(false)
                    .setCenter()
                    .setClickOutsideDismiss(false)
                    .show(activity)
            Analytics.kind("event_youngsters_mode_dialog_show").send()
            // Written after the dialog is shown; isTodayShowed reads this on the next call.
            YoungstersUtil.updateTimestamp()
        }
    }
}
