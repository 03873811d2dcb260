package com.meta.xyx.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.xyx.bean.SinglePackageInfoBean;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.AppInfoDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the game forms: the server's Game, the app's MetaAppInfo and the stored
 * AppInfoDataBean.
 */
public class ConvertUtils {

    public static MetaAppInfo convertGameToMetaAppInfo(Game game) {
        if (game == null) {
            return null;
        }
        MetaAppInfo info = new MetaAppInfo();
        info.setGid(game.getId());
        info.packageName = game.getPackageName();
        info.name = game.getAppName();
        info.iconUrl = TextUtils.isEmpty(game.getIconUrl()) ? game.getIcon() : game.getIconUrl();
        info.apkUrl = game.getApkUrl();
        info.cdnUrl = game.getCdnUrl();
        info.apkSize = game.getFileSize();
        info.setVersionName(game.getVersionName());
        info.setAuthorName(game.getAuthorName());
        info.setDescs(game.getDescs());
        info.setEditorIntro(game.getEditorIntro());
        info.setAppDownCount(game.getAppDowncount());
        info.setImageUrls(game.getImageUrls());
        info.setVideoUrl(game.getVideoUrl());
        info.setCommentCount(game.getCommentCount() == null ? 0 : game.getCommentCount());
        info.setPlatform(game.getPlatform());
        info.setRecID(game.getRecID());
        info.setDetailUrl(game.getDetailUrl());
        info.setTag(game.getTag());
        info.setDownloadPercent(game.getDownloadPercent());
        if (game.getCategroyId() != null) {
            info.setCategoryId(game.getCategroyId());
        }
        if (game.getRating() != null) {
            info.averageRating = game.getRating();
        }
        return info;
    }

    public static MetaAppInfo convertGameToMetaAppInfoItem(Game game) {
        return convertGameToMetaAppInfo(game);
    }

    public static List<MetaAppInfo> convertGameListToMetaAppInfoList(List<Game> games) {
        List<MetaAppInfo> list = new ArrayList<>();
        if (games != null) {
            for (Game game : games) {
                if (game != null) {
                    list.add(convertGameToMetaAppInfo(game));
                }
            }
        }
        return list;
    }

    public static List<Game> convertMetaAppInfoListToGameList(List<MetaAppInfo> infos) {
        List<Game> list = new ArrayList<>();
        if (infos != null) {
            for (MetaAppInfo info : infos) {
                Game game = new Game();
                game.setId(info.getGid());
                game.setPackageName(info.packageName);
                game.setAppName(info.getAppName());
                game.setIconUrl(info.getIconUrl());
                game.setApkUrl(info.apkUrl);
                game.setCdnUrl(info.cdnUrl);
                game.setFileSize(info.apkSize);
                game.setVersionName(info.getVersionName());
                game.setDescs(info.getDescs());
                game.setPlatform(info.getPlatform());
                list.add(game);
            }
        }
        return list;
    }

    /**
     * The game detail record read from the CDN (JSON text); null when it is not a game.
     */
    public static MetaAppInfo convertCdnGameToMetaAppInfo(String json) {
        try {
            return convertGameToMetaAppInfo(new Gson().fromJson(json, Game.class));
        } catch (Exception e) {
            return null;
        }
    }

    public static MetaAppInfo convertSinglePackageInfoBeanToMetaAppInfo(SinglePackageInfoBean bean) {
        return bean == null ? null : convertGameToMetaAppInfo(bean.getData());
    }

    public static MetaAppInfo convertAppInfoDbToMetaAppInfo(AppInfoDataBean bean) {
        if (bean == null) {
            return null;
        }
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = bean.getPackageName();
        info.name = bean.getAppName();
        info.iconUrl = bean.getIconUrl();
        info.apkUrl = bean.getApkUrl();
        info.setVersionName(bean.getVersionName());
        info.setPlatform(bean.getPlatform());
        info.setUpdateTime(bean.getUpdateTime());
        return info;
    }

    public static List<MetaAppInfo> convertAppInfoDbListToMetaAppInfoList(List<AppInfoDataBean> beans) {
        List<MetaAppInfo> list = new ArrayList<>();
        if (beans != null) {
            for (AppInfoDataBean bean : beans) {
                if (bean != null) {
                    list.add(convertAppInfoDbToMetaAppInfo(bean));
                }
            }
        }
        return list;
    }

    /**
     * A stored record of the game, not yet installed and shown.
     */
    public static AppInfoDataBean convertMetaAppInfoToAppInfoDb(MetaAppInfo info) {
        AppInfoDataBean bean = new AppInfoDataBean();
        bean.setPackageName(info.packageName);
        bean.setAppName(info.getAppName());
        bean.setIconUrl(info.getIconUrl());
        bean.setApkUrl(info.apkUrl);
        bean.setVersionName(info.getVersionName());
        bean.setPlatform(info.getPlatform());
        bean.setUpdateTime(info.getUpdateTime());
        return bean;
    }
}
