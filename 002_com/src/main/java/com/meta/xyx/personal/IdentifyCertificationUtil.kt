/*
 * Keeps real-name certification settings in a dedicated MMKV store and provides helpers for the
 * related prompts. Server config and holiday lists are serialized with one shared Gson and written
 * only when their JSON differs from the stored copy. The config also gets an adult entry appended
 * and is saved as converted data, which getUserCertificationList can parse back from a JSON
 * string. Dialog helpers inflate a layout and show it full screen through WindowViewManager. The
 * certification check combines a remote toggle with a stored lock flag.
 */
package com.meta.xyx.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import bridge.call.MetaCore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meta.xyx.Constants
import com.meta.xyx.ModViewInflate
import com.meta.xyx.mod.WindowViewManager
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.MMKVManager
import com.tencent.mmkv.MMKV

/**
 * Apart from the constant texts, its only state is the shared Gson and the MMKV instance, both
 * created once when the object first loads.
 */
object IdentifyCertificationUtil {

    const val TITLE_NOT_IDENTIFY = "根据国家有关部门规定, 您今日游戏时长已经达到上限, 若要继续体验游戏, 需要进行实名认证, 完成实名认证后, 你会获得"

    const val TITLE_PROHIBITED_WITH_YOUTH = "根据国家有关部门规定, 您无法在22:00~08:00体验游戏,您还可以继续体验233小游戏的其他服务"

    const val TITLE_PROHIBITED_TIME_NOT_IDENTIFY = "根据国家有关部门规定, 您无法在22:00~08:00体验游戏,若要继续体验游戏, 需要进行实名认证, 完成实名认证后, 你会获得"

    const val TITLE_PROHIBITED_NOT_IDENTIFY ="根据国家有关部门规定, 您无法进行充值操作, 若要继续进行充值操作, 需要进行实名认证, 完成实名认证后, 你会获得"

    const val TITLE_PROHIBITED_CHARGE_MONEY = "根据国家有关部门规定, 您无法进行充值操作, 您还可以继续体验233小游戏的其他服务"

    const val TITLE_PROHIBITED_GUEST_CHARGE_MONEY = "根据国家有关部门规定, 您目前为游客模式登录, 若要进行充值操作, 需要登录账号"

    const val TITLE_YOUTH_TIME_END = "根据国家有关部门规定, 您今日游戏时长已经达到上限, 您还可以继续体验233小游戏的其他服务"

    const val TITLE_PROHIBITED_ONCE_CHARGE_MONEY = "根据国家有关部门规定, 您的单笔充值金额已达到限额, 无法继续充值, 您还可以继续体验233小游戏的其他服务"

    const val TITLE_PROHIBITED_CONTINUE_CHARGE_MONEY = "根据国家有关部门规定, 您的累计充值金额已达到限额, 无法继续充值, 您还可以继续体验233小游戏的其他服务"

    const val TITLE_GUEST = "根据国家有关部门规定, 您目前为游客模式登录, 若要增加游戏体验时长, 需要登录账号"

    /**
     * The raw server JSON is kept only to detect changes, while the converted list, with the adult
     * entry added, is stored separately under USER_CERTIFICATION_CONFIG.
     */
    private const val USER_CERTIFICATION_CONFIG_JSON = "user_certification_config_json"
    private const val USER_CERTIFICATION_CONFIG = "user_certification_config"

    private const val USER_CERTIFICATION_HOLIDAY_JSON = "user_certification_holiday_json"

    private const val USER_CERTIFICATION_LOCK = "user_certification_lock"

    private val mGson = Gson()

    private val mmkv: MMKV = MMKVManager.getCertificationMMKV()

    /**
     * 处理认证配置
     */
    fun handleConfigData(dataList: List<CertificationBean>?) {
        val oldJson = mmkv.getString(USER_CERTIFICATION_CONFIG_JSON, "")
        //数据一样，无需存储
        val newJson = mGson.toJson(dataList)
        // TextUtils.equals treats two nulls as equal. Gson writes a null list as the text "null",
        // so an unchanged null input also returns here and the converted list is not rewritten.
        if (TextUtils.equals(oldJson, newJson)) {
            return
        }

        //存储 JSON数据
        mmkv.putString(USER_CERTIFICATION_CONFIG_JSON, newJson)

        // A null dataList skips the conversion, so the stored list then holds only the adult entry
        // appended below.
        val certificationList = ArrayList<UserCertification.UserCertificationData>()

        //CertificationBean --> UserCertification.UserCertificationData
        dataList?.run {
            forEach {
                certificationList.add(UserCertification.UserCertificationData(it))
            }
        }

        //添加成人类型
        certificationList.add(createAdultCertificationData())

        //存储对象数据
        mmkv.putString(USER_CERTIFICATION_CONFIG, mGson.toJson(certificationList))
    }

    /**
     * 获取配置列表
     */
    fun getUserCertificationList(json: String?) : List<UserCertification.UserCertificationData>? {
        if (json == null || json.isEmpty()) {
            return null
        }
        json.let {
            // The anonymous TypeToken subclass keeps the generic element type that a plain List
            // class would lose to erasure. This lets Gson build UserCertificationData objects
            // rather than maps.
            return mGson.fromJson(it, object: TypeToken<List<UserCertification.UserCertificationData>>() {}.type)
        }
    }

    /**
     * 获取节假日配置列表
     */
    fun getUserHolidayList(json: String?) : List<CertificationHolidaysBean>? {
        if (json == null || json.isEmpty()) {
            return null
        }
        json.let {
            return mGson.fromJson(it, object : TypeToken<List<CertificationHolidaysBean>>() {}.type)
        }
    }

    /**
     * 创建成人认证数据bean添加到list集合
     */
    private fun createAdultCertificationData() : UserCertification.UserCertificationData {
        // Only the type is set; every other field keeps what the no-argument constructor gives it.
        val adultBean = UserCertification.UserCertificationData()

        adultBean.type = UserIdentifyType.USER_ADULT
        return adultBean
    }

    fun handleHolidayData(dataList: List<CertificationHolidaysBean>?) {
        val oldJson = mmkv.getString(USER_CERTIFICATION_HOLIDAY_JSON, "")
        val newJson = mGson.toJson(dataList)

        if (TextUtils.equals(oldJson, newJson)) {
            return
        }

        // Only the raw JSON is stored; holidays are parsed later, on demand, through
        // getUserHolidayList.
        mmkv.putString(USER_CERTIFICATION_HOLIDAY_JSON, mGson.toJson(dataList))
    }

    fun showModWindowDialog(windowManager: WindowManager?, @LayoutRes resource: Int) : View {
        // Inflates through ModViewInflate, whereas showWindowDialog inflates with MetaCore's
        // context. Both return the inflated view so the caller can find and bind its children.
        val contentView = ModViewInflate.inflate(resource)
        WindowViewManager.showView(windowManager, contentView, layoutParams())
        return contentView
    }

    fun showWindowDialog(windowManager: WindowManager?, @LayoutRes resource: Int) : View {
        val contentView = View.inflate(MetaCore.getContext(), resource, null)
        WindowViewManager.showView(windowManager, contentView, layoutParams())
        return contentView
    }

    /**
     * Builds an application-type window that fills the screen, is centered, and uses a pixel
     * format with an alpha channel.
     */
    private fun layoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    /**
     * 打开认证须知页面
     */
    fun startIdentifyCertificationWebActivity(context: Context?) {
        val url = Constants.BASE_WEB_URL + "/public/cashnameruler.html"
        val intent = Intent()
        intent.putExtra("campaign_web_title", "实名认证须知")
        intent.putExtra("campaign_web_url", url)
        intent.setClassName(Constants.DEFAULT_PACKAGE_NAME, "com.meta.xyx.viewimpl.WebActivity")
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. A null
        // context also takes this branch, but then nothing is started.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context?.startActivity(intent)
    }

    /**
     * 创建圆角背景
     * @param radius 圆角大小
     * @param color 背景色
     */
    fun createDrawable(radius: Float, color: Int): GradientDrawable {
        // setCornerRadius applies the same radius to all four corners, and no stroke or gradient
        // is set, so the result is a solid rounded fill.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.setCornerRadius(radius)
        return gradientDrawable
    }

    fun showIdentifyCertification(): Boolean {
        // True only when the remote toggle equals 1 and the stored lock flag is set. A missing
        // toggle counts as 0 and a missing lock as false, so with neither present the result is
        // false.
        val value =
                ToggleControl.getValue("control_identify_certification", 0) == 1
        val locked = mmkv.getBoolean(USER_CERTIFICATION_LOCK, false)
        if (value && locked) {
            return true
        }
        return false
    }
}
