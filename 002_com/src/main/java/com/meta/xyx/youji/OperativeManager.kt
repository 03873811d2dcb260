package com.meta.xyx.youji

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.meta.xyx.R
import com.meta.xyx.bean.OperationCardInfoBean
import com.meta.xyx.data.SharedPrefUtil
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meta.xyx.jump.helper.OperativeClickJumpHelper
import com.meta.xyx.utils.GlideUtils
import com.meta.xyx.youji.bean.Operative

/** The operation windows of the home pages: the server's card of a page, shown once in a pop-up. */
object OperativeManager {

    interface OperativeImpl {
        fun showOperative(bean: Operative.OperativeBean?)
    }

    fun getWindowInfo(pageId: String, impl: OperativeImpl) {
        InterfaceDataManager.getOperationCardInfo(null, object : InterfaceDataManager.Callback<OperationCardInfoBean> {
            override fun success(data: OperationCardInfoBean?) {
                val card = data?.data?.firstOrNull() ?: return
                val bean = Operative.OperativeBean()
                bean.id = card.id
                bean.imageUrl = card.imageUrl
                bean.type = card.type
                bean.packageName = card.packageName
                bean.destinationUrl = card.destinationUrl
                impl.showOperative(bean)
            }

            override fun failed(errorMessage: ErrorMessage?) {}
        }, pageId.toInt())
    }

    /** Shows the window while its page is still the one asked for, once per card under countKey. */
    fun configOperativeData(activity: Activity, bean: Operative.OperativeBean?, countKey: String, pageName: String) {
        if (bean == null || activity.isFinishing || Operative.CLICK_STATUS != pageName) return
        if (SharedPrefUtil.getInt(activity, countKey, 0) == bean.id) return
        SharedPrefUtil.saveInt(activity, countKey, bean.id)
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_operation, null)
        view.findViewById<View>(R.id.tv_operation_title).visibility = View.GONE
        view.findViewById<View>(R.id.tv_operation_content).visibility = View.GONE
        GlideUtils.getInstance().display(activity, bean.imageUrl, view.findViewById<ImageView>(R.id.iv_operation_content))
        view.findViewById<View>(R.id.iv_operation_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_operation_done).setOnClickListener {
            dialog.dismiss()
            OperativeClickJumpHelper().click(activity, bean.type, if (bean.type == 4) bean.packageName else bean.destinationUrl)
        }
        dialog.setContentView(view)
        dialog.show()
    }
}
