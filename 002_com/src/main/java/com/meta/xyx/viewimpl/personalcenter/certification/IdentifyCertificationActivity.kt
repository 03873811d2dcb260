/*
 * Hosts a real-name verification screen where the user enters a name and an ID number, submits
 * them through IdentifyViewModel, and reacts to the server's reply. initCertificationView sets up
 * the form from the current MetaUserInfo, initCertificationData reads the intent extra and obtains
 * the view model, and initCertificationListener wires the observer and click handlers, so it must
 * run after the view model exists. A reply with return_code 200 opens a success overlay in the
 * window manager; its confirm button closes the screen, and finish() then opens the game named by
 * gamePackageName when one was passed. Each method first asks PatchProxy whether the call should
 * be dispatched elsewhere, and if so returns without running its own body.
 */
package com.meta.xyx.viewimpl.personalcenter.certification

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.example.eagleweb.shttplib.http.ErrorMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.bean.BaseBean
import com.meta.xyx.bean.model.MetaUserInfo
import com.meta.xyx.home.presenter.InterfaceDataManager
import com.meta.xyx.personal.IdentifyCertificationUtil
import com.meta.xyx.utils.IntentUtil
import com.meta.xyx.utils.MActivityManagerHelper
import com.meta.xyx.utils.MetaUserUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.utils.UIUtils
import com.meta.xyx.utils.loge
import com.meta.xyx.utils.then

import java.util.regex.Pattern

/**
 * 立即认证的界面
 */
class IdentifyCertificationActivity : BaseActivity() {
    /**
     * Package name from the "game_package_name" intent extra; null when the extra is absent, in
     * which case finish() only closes this screen.
     */
    private var gamePackageName: String? = null
    /**
     * Set in initCertificationData; while it is null the `?.` calls in initCertificationListener
     * observe nothing and submit nothing.
     */
    private var identifyViewModel: IdentifyViewModel? = null


    /**
     * initCertificationListener must follow initCertificationData, because it reads
     * identifyViewModel; the view and toolbar setup need neither field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13013, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatchVoid(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13013, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identify_certification)
        initCertificationView()
        initCertificationData()
        initCertificationToolbar()
        initCertificationListener()
    }

    private fun initCertificationData() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13014, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13014, null, Void.TYPE)
            return
        }
        gamePackageName = intent.getStringExtra("game_package_name")
        identifyViewModel = ViewModelProviders.of(this).get(IdentifyViewModel::class.java)
    }

    /**
     * Pre-fills and locks the form for a user who already has a stored name and card number, then
     * attaches input filters to both fields.
     */
    private fun initCertificationView() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13015, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13015, null, Void.TYPE)
            return
        }
        val metaUserInfo = MetaUserUtil.getCurrentUser()
        // A user counts as identified only when frontRealName and frontCardNo are both non-empty;
        // a missing user yields false.
        val userFinallyIdentified = metaUserInfo?.run {
            frontRealName.isNullOrEmpty().not() && frontCardNo.isNullOrEmpty().not()
        } ?: false
        // With no current user the visibility and text setup is skipped, but the input filters
        // below are still installed.
        if (metaUserInfo != null) {
            findViewById<FrameLayout>(R.id.fl_brief).visibility = userFinallyIdentified.then(View.GONE, View.VISIBLE)
            findViewById<TextView>(R.id.tv_continue_agree).visibility = userFinallyIdentified.then(View.GONE, View.VISIBLE)
            findViewById<TextView>(R.id.tv_identify_need_knowledge).visibility = userFinallyIdentified.then(View.GONE, View.VISIBLE)
            findViewById<TextView>(R.id.tv_start_identify_certification).visibility = userFinallyIdentified.then(View.GONE, View.VISIBLE)
            findViewById<EditText>(R.id.et_identify_nick_name).setText(userFinallyIdentified.then(metaUserInfo.frontRealName ?: "", ""))
            findViewById<EditText>(R.id.et_identify_number).setText(userFinallyIdentified.then(metaUserInfo.frontCardNo ?: "", ""))
            findViewById<EditText>(R.id.et_identify_nick_name).isEnabled = !userFinallyIdentified
            findViewById<EditText>(R.id.et_identify_number).isEnabled = !userFinallyIdentified
        }
        // Filters run in order: LengthFilter caps the name at 15 characters, then the custom
        // filter screens what is being inserted.
        findViewById<EditText>(R.id.et_identify_nick_name).filters = arrayOf(InputFilter.LengthFilter(15), object : InputFilter {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                if (PatchProxy.isSupport(arrayOf(source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)), this, changeQuickRedirect, false, 13028, arrayOf(CharSequence::class.java, Integer.TYPE, Integer.TYPE, Spanned::class.java, Integer.TYPE, Integer.TYPE), CharSequence::class.java)) {
                    return PatchProxy.accessDispatch(arrayOf(source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend)), this, changeQuickRedirect, false, 13028, arrayOf(CharSequence::class.java, Integer.TYPE, Integer.TYPE, Spanned::class.java, Integer.TYPE, Integer.TYPE), CharSequence::class.java) as CharSequence?
                }
                // For an identified user the field is already disabled; returning null accepts the
                // input unchanged.
                if (userFinallyIdentified) {
                    return null
                }
                // Returning null keeps the insertion and returning "" drops it, so the whole
                // inserted text must be characters in U+4E00–U+9FA5. Pasting "张a" drops both
                // characters. On a deletion the source is empty and fails the `+` match, but
                // returning "" still leaves the deletion in place.
                return if (Pattern.matches("^[\u4e00-\u9fa5]+\$", source.toString())) null else ""
            }
        })
        // Only length is limited here; the card number's characters are not filtered.
        findViewById<EditText>(R.id.et_identify_number).filters = arrayOf(InputFilter.LengthFilter(18))
    }

    private fun initCertificationListener() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13016, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13016, null, Void.TYPE)
            return
        }
        // Tied to this activity's lifecycle, so replies from bindCardIdAndNameByUuid arrive only
        // while the screen is active; a null value is ignored.
        identifyViewModel?.liveData?.observe(this, object : Observer<BaseBean> {
            override fun onChanged(value: BaseBean?) {
                if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, false, 13024, arrayOf(BaseBean::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(value), this, changeQuickRedirect, false, 13024, arrayOf(BaseBean::class.java), Void.TYPE)
                    return
                }
                value?.run {
                    // Code 200 opens the success overlay and requests fresh user info; any other
                    // code shows return_msg as a toast only when it is non-empty.
                    if (return_code == 200) {
                        showIdentifySuccess()
                        updateUserInfo()
                    } else {
                        if (return_msg.isNullOrEmpty().not()) {
                            ToastUtil.show(return_msg)
                        }
                    }
                    loge(content = "onSuccess $this")
                }
            }
        })
        // Submit handler: it validates both fields in a fixed order and shows the first failing
        // rule as a toast before any request is sent.
        findViewById<TextView>(R.id.tv_start_identify_certification).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf(v), this, changeQuickRedirect, false, 13025, arrayOf(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(v), this, changeQuickRedirect, false, 13025, arrayOf(View::class.java), Void.TYPE)
                    return
                }
                val nickName = findViewById<EditText>(R.id.et_identify_nick_name).text.toString()
                val identifyNumber = findViewById<EditText>(R.id.et_identify_number).text.toString()
                // Branches are checked top to bottom, so with both fields empty only the combined
                // message is shown, and the name is validated fully before the number is looked
                // at.
                when {
                    nickName.isEmpty() && identifyNumber.isEmpty() -> {
                        ToastUtil.show("您还未填写真实姓名和身份证号")
                        return
                    }
                    nickName.isEmpty() -> {
                        ToastUtil.show("您还未填写真实姓名")
                        return
                    }
                    // The name must be 2 to 15 characters; for example "张" (length 1) stops here
                    // even though the number may be valid.
                    nickName.length < 2 || nickName.length > 15 -> {
                        ToastUtil.show("您的真实姓名长度不符合规则")
                        return
                    }
                    identifyNumber.isEmpty() -> {
                        ToastUtil.show("您还未填写身份证号")
                        return
                    }
                    // The number must be 15 to 18 characters long; a 16-character value passes,
                    // because only the length is checked.
                    identifyNumber.length < 15 || identifyNumber.length > 18 -> {
                        ToastUtil.show("您的身份证号长度不符合规则")
                        return
                    }
                }
                // Reached only when every branch above has passed; the reply comes back through
                // the liveData observer registered above.
                identifyViewModel?.bindCardIdAndNameByUuid(identifyNumber, nickName)
                Analytics.kind("event_identify_save_info").send()
            }
        })

        // Opens the instructions web page through IdentifyCertificationUtil and logs the button
        // tap.
        findViewById<TextView>(R.id.tv_identify_need_knowledge).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf(v), this, changeQuickRedirect, false, 13026, arrayOf(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(v), this, changeQuickRedirect, false, 13026, arrayOf(View::class.java), Void.TYPE)
                    return
                }
                IdentifyCertificationUtil.startIdentifyCertificationWebActivity(this@IdentifyCertificationActivity)
                Analytics.kind("event_identify_page_233_game_need_knowledge_button").send()
            }
        })
    }

    override fun setActName(): String {
        return "activity:实名认证"
    }

    /**
     * The overlay is added through the window manager, so it stays up until its confirm button
     * calls removeView.
     */
    private fun showIdentifySuccess() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13017, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13017, null, Void.TYPE)
            return
        }
        // The cast assumes showWindowDialog returns the inflated IdentifyCertificationFrameLayout
        // for layout_identify_success; any other view type throws ClassCastException.
        val inflate = IdentifyCertificationUtil.showWindowDialog(this.windowManager, R.layout.layout_identify_success) as IdentifyCertificationFrameLayout
        inflate.textIdentifySuccessMoney.text = buildMoney()
        inflate.textIdentifySuccessConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf(v), this, changeQuickRedirect, false, 13029, arrayOf(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(v), this, changeQuickRedirect, false, 13029, arrayOf(View::class.java), Void.TYPE)
                    return
                }
                // The overlay is removed before finish(), so it does not stay attached to the
                // window manager of a finished activity.
                windowManager.removeView(inflate)
                this@IdentifyCertificationActivity.finish()
                Analytics.kind("event_identify_complete_button").send()
            }
        })
    }

    /**
     * Builds the reward text "+2000金币" with mixed sizes: "+" keeps the view's default size, the
     * digits use 32sp and "金币" uses 16sp.
     */
    private fun buildMoney(): SpannableStringBuilder {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13018, null, SpannableStringBuilder::class.java)) {
            return PatchProxy.accessDispatch(emptyArray(), this, changeQuickRedirect, false, 13018, null, SpannableStringBuilder::class.java) as SpannableStringBuilder
        }
        // "+2000" has length 5, so the span from 1 to 5 covers only "2000" and leaves the "+" at
        // index 0 untouched.
        var spannableStringBuilder = SpannableStringBuilder("+2000");
        spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(UIUtils.sp2px(this@IdentifyCertificationActivity, 32f), false),
                1,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append("金币")
        // After "金币" is appended the length is 7, so the span from 5 to 7 covers exactly the two
        // appended characters; the start index 5 must change if the number text changes length.
        spannableStringBuilder.setSpan(AbsoluteSizeSpan(UIUtils.sp2px(this@IdentifyCertificationActivity, 16f), false),
                5,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    /**
     * Styles the shared toolbar with a white background, a back arrow and a dark title; the back
     * arrow leaves through IntentUtil.backThActivity and logs the tap.
     */
    private fun initCertificationToolbar() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13019, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13019, null, Void.TYPE)
            return
        }
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(UIUtils.getColor(R.color.white))
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.target_back_arrow)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.isSupport(arrayOf(v), this, changeQuickRedirect, false, 13027, arrayOf(View::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(v), this, changeQuickRedirect, false, 13027, arrayOf(View::class.java), Void.TYPE)
                    return
                }
                IntentUtil.backThActivity(this@IdentifyCertificationActivity)
                Analytics.kind("event_identify_back_last_page_button").send()
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "实名认证"
        findViewById<TextView>(R.id.tv_title).setTextColor(UIUtils.getColor(R.color.defaultBlackFont))
    }

    /**
     * Called after a successful bind to request the current user's info from InterfaceDataManager;
     * both callbacks only contain the PatchProxy check.
     */
    private fun updateUserInfo() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13020, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13020, null, Void.TYPE)
            return
        }
        InterfaceDataManager.getUserInfo(MetaUserUtil.getCurrentUser(), object : InterfaceDataManager.Callback<MetaUserInfo> {
            override fun success(t: MetaUserInfo) {
                if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 13030, arrayOf(MetaUserInfo::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(t), this, changeQuickRedirect, false, 13030, arrayOf(MetaUserInfo::class.java), Void.TYPE)
                    return
                }
            }

            override fun failed(errorMessage: ErrorMessage) {
                if (PatchProxy.isSupport(arrayOf(errorMessage), this, changeQuickRedirect, false, 13031, arrayOf(ErrorMessage::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(arrayOf(errorMessage), this, changeQuickRedirect, false, 13031, arrayOf(ErrorMessage::class.java), Void.TYPE)
                    return
                }
            }
        })
    }

    /**
     * Runs for every way this activity finishes, including the success overlay's confirm button.
     */
    override fun finish() {
        if (PatchProxy.isSupport(emptyArray(), this, changeQuickRedirect, false, 13021, null, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(emptyArray(), this, changeQuickRedirect, false, 13021, null, Void.TYPE)
            return
        }
        // When a game package was passed in, that game is opened with a fade transition before the
        // activity closes; with no package the screen simply closes.
        gamePackageName?.let {
            MActivityManagerHelper.gotoPlayGameActivity(it)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        super.finish()
    }

    /**
     * PatchProxy.isSupport receives this field in every method above and uses it to decide whether
     * a call is dispatched elsewhere.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
