package com.meta.xyx.provider.openinstall;

import android.text.TextUtils;

import com.meta.xyx.MyApp;
import com.meta.xyx.data.SharedPrefUtil;

/**
 * The invite the app was installed through: the inviter's code, kept where the invite login reads
 * it. This build carries no install-attribution SDK, so the code comes only from a typed invite.
 */
public class MetaOpenInstallUtil {
    public static final String KEY_INVITE_CODE = "split_invite_code_from_outside";

    public static boolean hasOpenInstallInviteData() {
        return !TextUtils.isEmpty(SharedPrefUtil.getString(MyApp.mContext, KEY_INVITE_CODE, ""));
    }

    /** Reports a login to the attribution SDK; there is none in this build. */
    public static void afterLogin() {
    }
}
