/*
 * Holds the four texts (title, head, hint and button text) for each step of the youngsters
 * password flow: first setting a password, confirming it, and verifying it. Each subclass fills
 * the shared fields once from string resources in its init block. A caller picks a step by
 * building the matching subclass with a Context, then reads the fields.
 */
package com.meta.xyx.youngsters.bean

import android.content.Context
import com.meta.xyx.R

sealed class YoungstersPwdMode {

    /**
     * These start empty and are mutable; they carry resource text only after a subclass init has
     * run.
     */
    var title = ""
    var head = ""
    var hint = ""
    var btnText = ""

    /**
     *  初次设置密码
     */
    class FirstSetMode(context: Context) : YoungstersPwdMode() {
        init {
            title = context.getString(R.string.youngsters_pwd_set)
            // In this step the heading is the same text as the title.
            head = title
            hint = context.getString(R.string.youngsters_pwd_set_special)
            btnText = context.getString(R.string.youngsters_pwd_set_next)
        }
    }

    /**
     *  再次确认密码
     */
    class SecondSetMode(context: Context) : YoungstersPwdMode() {
        init {
            title = context.getString(R.string.youngsters_pwd_set_confirm)
            head = context.getString(R.string.youngsters_pwd_set_confirm)
            hint = context.getString(R.string.youngsters_pwd_set_double)
            btnText = context.getString(R.string.youngsters_pwd_set_next)
        }
    }


    /**
     *  验证密码
     */
    class VerifyPwdMode(context: Context) : YoungstersPwdMode() {
        init {
            title = context.getString(R.string.youngsters_mode)
            head = context.getString(R.string.youngsters_intro_close)
            hint = context.getString(R.string.youngsters_pwd_input)
            btnText = context.getString(R.string.youngsters_intro_close)
        }
    }
}
