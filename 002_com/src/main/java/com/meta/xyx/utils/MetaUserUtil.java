package com.meta.xyx.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.xyx.MyApp;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.http.HttpInit;

/**
 * The signed-in user, kept as JSON under {@link SharedPrefUtil#USER_INFO}.
 */
public class MetaUserUtil {
    private static final Gson GSON = new Gson();

    /**
     * The saved user, or null when nobody is signed in.
     */
    public static MetaUserInfo getCurrentUser() {
        String json = SharedPrefUtil.getString(MyApp.mContext, SharedPrefUtil.USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, MetaUserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the user; a guest marks that a guest has signed in, any other user that a real account
     * has signed in on this device.
     */
    public static void saveCurrentUser(MetaUserInfo user) {
        if (user == null) {
            return;
        }
        SharedPrefUtil.saveString(MyApp.mContext, SharedPrefUtil.USER_INFO, GSON.toJson(user));
        SharedPrefUtil.saveBoolean(MyApp.mContext,
                user.isGuest() ? SharedPrefUtil.KEY_LOGIN_AGO_GUEST_LOGIN : SharedPrefUtil.KEY_IS_LOGIN_AGO, true);
        HttpInit.clearParamsCache();
    }

    public static boolean isLogin() {
        MetaUserInfo user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.getUuId());
    }

    public static boolean isGuestLogin() {
        MetaUserInfo user = getCurrentUser();
        return user != null && user.isGuest();
    }

    /**
     * A guest has signed in on this device before.
     */
    public static boolean isForceLoginGuestLogin() {
        return SharedPrefUtil.getBoolean(MyApp.mContext, SharedPrefUtil.KEY_LOGIN_AGO_GUEST_LOGIN, false);
    }

    /**
     * A real account has signed in on this device before.
     */
    public static boolean isLoginAgo() {
        return SharedPrefUtil.getBoolean(MyApp.mContext, SharedPrefUtil.KEY_IS_LOGIN_AGO, false);
    }

    public static void outLogin() {
        SharedPrefUtil.remove(MyApp.mContext, SharedPrefUtil.USER_INFO);
        HttpInit.clearParamsCache();
    }

    /**
     * Adds gold coins to the saved user's balance.
     */
    public static void addGold(int gold) {
        MetaUserInfo user = getCurrentUser();
        if (user == null) {
            return;
        }
        user.setUserGold(String.valueOf(toLong(user.getUserGold()) + gold));
        SharedPrefUtil.saveString(MyApp.mContext, SharedPrefUtil.USER_INFO, GSON.toJson(user));
    }

    /**
     * Adds cash, in fen (1/100 yuan), to the saved user's balance.
     */
    public static void addMoney(int fen) {
        MetaUserInfo user = getCurrentUser();
        if (user == null) {
            return;
        }
        user.setUserBalance(String.valueOf(toLong(user.getUserBalance()) + fen));
        SharedPrefUtil.saveString(MyApp.mContext, SharedPrefUtil.USER_INFO, GSON.toJson(user));
    }

    private static long toLong(String value) {
        try {
            return (long) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
