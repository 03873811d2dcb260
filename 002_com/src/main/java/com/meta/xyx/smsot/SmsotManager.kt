/*
 * Holds a map from package name to URL that is fetched at runtime, and hands out entries for three
 * entry points, each with its own toggle. The three toggles are read once, when the companion is
 * first used, so later toggle changes are not seen by this class. init starts the fetch only if at
 * least one toggle is on, and it stores the result in sMap. Until that fetch succeeds, every
 * getter returns null. isFloatMenuOpen gets its answer from getFloatBallUrl and does not read sMap
 * itself.
 */
package com.meta.xyx.smsot

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.log.L
import com.meta.xyx.dao.PublicInterfaceDataManager
import com.meta.xyx.toggle.ToggleControl
import com.meta.xyx.utils.LogUtil

import java.util.HashMap

class SmsotManager private constructor(){
    companion object{
        private val TAG:String = "SmsotManager"

        /**
         * When a patch object is set here and PatchProxy.isSupport accepts the call, each method
         * below passes its arguments to PatchProxy and returns the patch's result instead of
         * running its own body.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Maps package name to URL. It is null until a fetch succeeds, and each successful fetch
         * replaces it whole rather than merging into it.
         */
        var sMap: java.util.HashMap<String, String>? = null

        /**
         * An entry point is on only when the stored value is exactly 1. A value of 0, any other
         * number or a null result gives false, so a value of 2 yields false.
         */
        private val IS_GAME_DETAIL_OPEN: Boolean = ToggleControl.getValue("control_game_detail_smsot", 0)?.let { it == 1 }?:false
        private val IS_FLOAT_BALL_MENU_OPEN: Boolean = ToggleControl.getValue("control_game_float_ball_menu_smsot", 0)?.let { it == 1 }?:false
        private val IS_FLOAT_WINDOW_OPEN: Boolean = ToggleControl.getValue("control_game_float_window_shequ", 0)?.let { it == 1 }?:false

        fun init(){
            if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9135, null, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9135, null, Void.TYPE)
                return
            }
            LogUtil.d(TAG, "init: IS_GAME_DETAIL_OPEN: $IS_GAME_DETAIL_OPEN  IS_FLOAT_BALL_MENU_OPENL: $IS_FLOAT_BALL_MENU_OPEN"+" IS_FLOAT_WINDOW_OPEN: "+ IS_FLOAT_WINDOW_OPEN)
            // With all three toggles off, no fetch is made and sMap stays null, so every getter
            // below returns null.
            if(IS_GAME_DETAIL_OPEN || IS_FLOAT_BALL_MENU_OPEN || IS_FLOAT_WINDOW_OPEN) {
                PublicInterfaceDataManager.getSmsotConfigFromCdnUrl(object : PublicInterfaceDataManager.Callback<HashMap<String, String>> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun success(t: HashMap<String, String>?) {
                        if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 9140, arrayOf(HashMap::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(t), this, changeQuickRedirect, false, 9140, arrayOf(HashMap::class.java), Void.TYPE)
                            return
                        }
                        // A null payload is stored as it is, which clears any earlier map and
                        // makes every getter return null.
                        sMap = t
                        L.d(TAG, "init", "success", sMap)
                        Analytics.kind("event_get_smsot_cdn_config_success").send()
                    }

                    // sMap is left as it was, so a map from an earlier successful call stays in
                    // use, and the log shows that old value.
                    override fun failed(errorMessage: ErrorMessage?) {
                        if (PatchProxy.isSupport(arrayOf(errorMessage), this, changeQuickRedirect, false, 9141, arrayOf(ErrorMessage::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(arrayOf(errorMessage), this, changeQuickRedirect, false, 9141, arrayOf(ErrorMessage::class.java), Void.TYPE)
                            return
                        }
                        L.d(TAG, "init", "failed", sMap)
                        Analytics.kind("event_get_smsot_cdn_config_fail").send()
                    }
                })
            }
        }

        /**
         * Returns null for a null or empty name, when the game detail toggle is off, before a map
         * has arrived, or when the package has no key. Otherwise it returns the map's value: a map
         * with package a mapped to URL u gives u for a.
         */
        fun getGameDetailUrl(packageName: String?):String?{
            if (PatchProxy.isSupport(arrayOf(packageName), this, changeQuickRedirect, false, 9136, arrayOf(java.lang.String::class.java), kotlin.String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(packageName), this, changeQuickRedirect, false, 9136, arrayOf(java.lang.String::class.java), kotlin.String::class.java) as String?
            }
            return if(packageName.isNullOrEmpty()){
                null
            }else{
                if(IS_GAME_DETAIL_OPEN){
                    sMap?.get(packageName)
                }else{
                    null
                }
            }
        }

        /**
         * Returns true only when getFloatBallUrl finds a non-empty string. A package mapped to an
         * empty value therefore counts as closed, and the float ball toggle decides the answer.
         */
        fun isFloatMenuOpen(packageName: String?):Boolean{
            if (PatchProxy.isSupport(arrayOf(packageName), this, changeQuickRedirect, false, 9137, arrayOf(java.lang.String::class.java), java.lang.Boolean.TYPE)) {
                return PatchProxy.accessDispatch(arrayOf(packageName), this, changeQuickRedirect, false, 9137, arrayOf(java.lang.String::class.java), java.lang.Boolean.TYPE) as Boolean
            }
            val url = getFloatBallUrl(packageName)
            L.d(TAG, "isGameDetailOpen", packageName, url)
            return !url.isNullOrEmpty()
        }

        /**
         * Does the same lookup as getGameDetailUrl but is gated by the float ball toggle. It reads
         * the same sMap, so a package maps to one URL for every entry point.
         */
        fun getFloatBallUrl(packageName: String?):String?{
            if (PatchProxy.isSupport(arrayOf(packageName), this, changeQuickRedirect, false, 9138, arrayOf(java.lang.String::class.java), kotlin.String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(packageName), this, changeQuickRedirect, false, 9138, arrayOf(java.lang.String::class.java), kotlin.String::class.java) as String?
            }
            return if(packageName.isNullOrEmpty()){
                null
            }else{
                LogUtil.d(TAG, "getFloatBallUrl: IS_FLOAT_BALL_MENU_OPEN: $IS_FLOAT_BALL_MENU_OPEN")
                if(IS_FLOAT_BALL_MENU_OPEN){
                    LogUtil.d(TAG, "getFloatBallUrl: sMap: $sMap")
                    sMap?.get(packageName)
                }else{
                    null
                }
            }
        }

        /**
         * Gated by the float window toggle. Like the other getters, it returns null until init's
         * fetch succeeds.
         */
        fun getFloatWindowUrl(packageName: String?):String?{
            if (PatchProxy.isSupport(arrayOf(packageName), this, changeQuickRedirect, false, 9139, arrayOf(java.lang.String::class.java), kotlin.String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(packageName), this, changeQuickRedirect, false, 9139, arrayOf(java.lang.String::class.java), kotlin.String::class.java) as String?
            }
            return if(packageName.isNullOrEmpty()){
                null
            }else{
                LogUtil.d(TAG, "getFloatWindowUrl: IS_FLOAT_WINDOW_OPEN: $IS_FLOAT_WINDOW_OPEN")
                if (IS_FLOAT_WINDOW_OPEN){
                    LogUtil.d(TAG, "getFloatWindowUrl: sMap: $sMap")
                    sMap?.get(packageName)
                }else{
                    null
                }
            }
        }

    }
}
