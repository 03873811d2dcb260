/*
 * Runs the youngsters-mode password screen, where the content comes from YoungstersViewModel. On
 * start it asks the view model for the verify step if the mode is already open, or for the first
 * set step if it is not. Each YoungstersPwdMode the view model publishes relabels the title, head,
 * hint and button. The button sends the typed text to verifyPwd or getNext, chosen by the same
 * flag. Success codes close the screen, and failure codes clear the input. During the second set
 * step, back restarts the flow instead of leaving.
 */
package com.meta.xyx.youngsters.ui.act

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.meta.analytics.core.Analytics
import com.meta.xyx.R
import com.meta.xyx.base.BaseActivity
import com.meta.xyx.utils.OneClickUtil
import com.meta.xyx.utils.ToastUtil
import com.meta.xyx.view.SecretEditText
import com.meta.xyx.youngsters.bean.YoungstersPwdMode
import com.meta.xyx.youngsters.utils.YoungstersUtil
import com.meta.xyx.youngsters.viewmodel.YoungstersViewModel


/**
 * 类描述：设置、输入、确认密码页
 */
class YoungstersPasswordActivity : BaseActivity() {

    /**
     * These getters call findViewById on every access; they do not cache the view.
     */
    private val mstvYoungstersPwdBtn: TextView get() = findViewById(R.id.mstvYoungstersPwdBtn)
    private val setYoungstersPwdInput: SecretEditText get() = findViewById(R.id.setYoungstersPwdInput)
    private val tvYoungstersPwdHead: TextView get() = findViewById(R.id.tvYoungstersPwdHead)
    private val tvYoungstersPwdHint: TextView get() = findViewById(R.id.tvYoungstersPwdHint)
    /**
     * 模式是否开启
     */
    private val isModeOpen: Boolean by lazy { YoungstersUtil.isModeOpen() }

    /**
     * Created lazily, so ViewModelProviders is only consulted after the activity exists; the one
     * instance serves both the click handler and the observers.
     */
    private val youngstersViewModel: YoungstersViewModel by lazy { ViewModelProviders.of(this).get(YoungstersViewModel::class.java) }

    /**
     * 能否返回上一页
     */
    private var canBack = true

    override fun setActName(): String = "act:青少年模式-输入密码"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youngsters_password)
        initView()
        initViewModel()
        initData()
    }

    private fun initView() {
        //title
        val vDivider: View = findViewById(R.id.v_toolbar_divider)
        vDivider.visibility = View.VISIBLE
        val backButton: ImageView = findViewById(R.id.iv_toolbar_left)
        backButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // When checkQuikClick returns true, the click is dropped, so rapid repeated taps
                // do not navigate back more than once.
                if (OneClickUtil.checkQuikClick(v.id)) {
                    return
                }
                onBackPressed()
            }

        })
        //secretEditText
        val setPwdInput: SecretEditText = findViewById(R.id.setYoungstersPwdInput)
        setPwdInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only at exactly four characters; a null Editable yields a
                // null length, which is not 4, so the button stays disabled.
                mstvYoungstersPwdBtn.isEnabled = s?.length == 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //btn
        mstvYoungstersPwdBtn.isEnabled = false
        mstvYoungstersPwdBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (OneClickUtil.checkQuikClick(v.id)) {
                    return
                }
                val pwd: String = setPwdInput.text.toString()
                // This reads the same lazily computed flag as initData, evaluated once, so a mode
                // change while this screen is open is not seen here.
                if (isModeOpen) {
                    youngstersViewModel.verifyPwd(pwd)
                } else {
                    // Passing the password advances the set flow; the view model answers through
                    // the LiveData observed in initViewModel, not through a return value.
                    youngstersViewModel.getNext(pwd)
                }
            }

        })
    }

    private fun initViewModel() {
        // Null emissions are ignored; each non-null mode repaints the labels and may lock back
        // navigation.
        youngstersViewModel.passwordModeLiveData.observe(this, object : Observer<YoungstersPwdMode> {
            override fun onChanged(it: YoungstersPwdMode?) {
                if (it != null) {
                    updateView(it)
                }
            }
        })
        youngstersViewModel.successLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(it: Int?) {
                // Any success value finishes the activity first; only codes 1 and 2 add a toast
                // and an analytics event, and other codes close silently.
                finish()
                when (it) {
                    1 -> {//模式开启
                        ToastUtil.show(getString(R.string.youngsters_mode_opened))
                        Analytics.kind("event_youngsters_mode_open").send()
                    }
                    2 -> {//模式关闭
                        ToastUtil.show(getString(R.string.youngsters_mode_closed))
                        Analytics.kind("event_youngsters_mode_close").send()
                    }
                }
            }
        })
        youngstersViewModel.failedLiveData.observe(this, object : Observer<Int> {
            override fun onChanged(it: Int?) {
                // Codes 1 and 2 each show their message and empty the field for a new attempt; any
                // other code leaves the screen unchanged.
                when (it) {
                    1 -> {//设置密码两次输入不一致
                        ToastUtil.show(getString(R.string.youngsters_pwd_different))
                        setYoungstersPwdInput.clearText()
                    }
                    2 -> {//验证密码与设置（关闭）密码不一致
                        ToastUtil.show(getString(R.string.youngsters_pwd_error))
                        setYoungstersPwdInput.clearText()
                    }
                }
            }

        })
    }

    private fun initData() {
        // Called from onCreate and again from reset, so it must tolerate repeats; it requests
        // either the verify step or the first set step.
        if (isModeOpen) {
            youngstersViewModel.getVerifyPwd()
        } else {
            youngstersViewModel.getNext()
        }

    }

    private fun updateView(pwdMode: YoungstersPwdMode) {
        //title
        val toolbarTitle: TextView = findViewById(R.id.tv_toolbar_title)
        toolbarTitle.text = pwdMode.title
        //head
        tvYoungstersPwdHead.text = pwdMode.head
        //hint
        tvYoungstersPwdHint.text = pwdMode.hint
        //btn
        mstvYoungstersPwdBtn.text = pwdMode.btnText
        //back
        if (pwdMode is YoungstersPwdMode.SecondSetMode) {
            // Entering the second set step blocks back navigation and empties the field, so the
            // confirmation is typed fresh.
            canBack = false
            setYoungstersPwdInput.clearText()
        }
    }

    override fun onBackPressed() {
        // While canBack is false, back returns to the first set step through reset instead of
        // closing the activity.
        if (canBack) {
            super.onBackPressed()
        } else {
            reset()
        }
    }

    private fun reset() {
        // canBack is restored before initData, so the next back press leaves normally unless the
        // view model publishes SecondSetMode again.
        canBack = true
        setYoungstersPwdInput.clearText()
        initData()
    }
}
