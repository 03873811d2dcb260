/*
 * Keeps a record of device and app details as JSON in a file through FileUtil and Gson.
 * createCurrentSoftInfo collects the current user's id, phone model, OS version, build version
 * code, MetaCore version and channel into a SoftInfo and passes it to saveCurrentInfo.
 * saveCurrentInfo merges that SoftInfo into the record read by getLastInfo and writes the result
 * back. Each field therefore grows into a history of the values it has had.
 */
package com.meta.xyx.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import bridge.call.MetaCore;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meta.xyx.bean.model.MetaUserInfo;
import com.meta.xyx.data.FileUtil;
import com.meta.xyx.lib.LibBuildConfig;
import com.meta.xyx.utils.bean.SoftInfo;

public class SoftConfigUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Separator between entries in a merged field; each entry is a value, a dash and the time in
     * milliseconds.
     */
    public static final String PHONE_SPLIT_SOFT = "|";

    public static SoftInfo saveCurrentInfo(SoftInfo softInfo) {
        if (PatchProxy.isSupport(new Object[]{softInfo}, null, changeQuickRedirect, true, 11227, new Class[]{SoftInfo.class}, SoftInfo.class)) {
            return (SoftInfo) PatchProxy.accessDispatch(new Object[]{softInfo}, null, changeQuickRedirect, true, 11227, new Class[]{SoftInfo.class}, SoftInfo.class);
        }
        // With no stored record the new info is saved as is; otherwise each field is merged into
        // the stored one.
        SoftInfo lastInfo = getLastInfo();
        if (lastInfo != null) {
            String lastUuId = lastInfo.getUuid();
            String newUuid = softInfo.getUuid();
            // A value already present anywhere in the stored text, even as part of a longer entry,
            // is not added again. Example: stored "u1" and new "u2" at time 1000 give
            // "u2-1000|u1"; a later "u2" leaves that unchanged.
            if (!lastUuId.contains(newUuid)) {
                // New entries are put in front, so the newest value always comes first in the
                // field.
                lastInfo.setUuid(newUuid + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastUuId);
            }
            String lastCode = lastInfo.getVersionCode();
            String newCode = softInfo.getVersionCode();
            if (!lastCode.contains(newCode)) {
                lastInfo.setVersionCode(newCode + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastCode);
            }
            String lastChannel = lastInfo.getChannel();
            String newChannel = softInfo.getChannel();
            if (!lastChannel.contains(newChannel)) {
                lastInfo.setChannel(newChannel + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastChannel);
            }
            String lastPhoneMode = lastInfo.getPhoneModel();
            String newPhoneMode = softInfo.getPhoneModel();
            if (!lastPhoneMode.contains(newPhoneMode)) {
                lastInfo.setPhoneModel(newPhoneMode + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastPhoneMode);
            }
            String lastKelVersion = lastInfo.getKerelVersion();
            String newKelVersion = softInfo.getKerelVersion();
            if (!lastKelVersion.contains(newKelVersion)) {
                lastInfo.setKerelVersion(newKelVersion + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastKelVersion);
            }
            String lastOsVersion = lastInfo.getOsVersion();
            String newOsVersion = softInfo.getOsVersion();
            if (!lastOsVersion.contains(newOsVersion)) {
                lastInfo.setOsVersion(newOsVersion + "-" + System.currentTimeMillis() + PHONE_SPLIT_SOFT + lastOsVersion);
            }
            // The merged record replaces the stored file, and the merged object is returned rather
            // than the argument.
            FileUtil.savePhoneSoftConfig(new Gson().toJson(lastInfo));
            return lastInfo;
        } else {
            FileUtil.savePhoneSoftConfig(new Gson().toJson(softInfo));
        }
        return softInfo;
    }

    public static SoftInfo getLastInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11228, null, SoftInfo.class)) {
            return (SoftInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11228, null, SoftInfo.class);
        }
        String phoneInfo = FileUtil.getPhoneSoftConfige();
        if (!TextUtils.isEmpty(phoneInfo)) {
            // Empty or missing text returns null without parsing.
            return new Gson().fromJson(phoneInfo, SoftInfo.class);
        }
        return null;
    }

    public static SoftInfo createCurrentSoftInfo(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 11229, new Class[]{Activity.class}, SoftInfo.class)) {
            return (SoftInfo) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 11229, new Class[]{Activity.class}, SoftInfo.class);
        }
        // When there is no current user, the id stays an empty string.
        MetaUserInfo metaUserInfo = MetaUserUtil.getCurrentUser();
        String uuidId = "";
        if (metaUserInfo != null) {
            uuidId = metaUserInfo.getUuId();
        }
        // Brand and model are joined with no separator between them.
        String phoneModel = Build.BRAND + DeviceUtil.getPhoneModel();
        String systemVersion = DeviceUtil.getOsVersion();//系统版本
        String coreCode = String.valueOf(LibBuildConfig.VERSION_CODE);
        String core = MetaCore.version();
        String channel = ChannelUtil.getChannel(activity);
        SoftInfo info = new SoftInfo(uuidId, coreCode, channel, phoneModel, systemVersion, core);
        // Creating the info also merges it into the stored file, so each call updates that file.
        return saveCurrentInfo(info);
    }
}
