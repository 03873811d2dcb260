package com.meta.xyx.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meta.xyx.bean.SinglePackageInfoBean;
import com.meta.xyx.bean.game.Game;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.provider.bean.AppStoreJson;

import java.util.ArrayList;
import java.util.List;

import core.meta.metaapp.clvoc.client.AppHolder;

/** Between the server's game ({@link Game}), the app's game ({@link MetaAppInfo}) and its database row ({@link AppInfoDataBean}). */
public class ConvertUtils {
    private static final Gson GSON = new Gson();

    public static MetaAppInfo convertGameToMetaAppInfo(Game game) {
        if (game == null) return null;
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = game.getPackageName();
        info.name = game.getAppName();
        info.iconUrl = game.getIconUrl();
        info.apkUrl = game.getApkUrl();
        info.cdnUrl = game.getCdnUrl();
        info.description = game.getDescs();
        info.apkSize = game.getFileSize();
        if (game.getRating() != null) info.averageRating = game.getRating();
        info.setGid(game.getId());
        info.setDescs(game.getDescs());
        info.setVersionName(game.getVersionName());
        info.setPlatform(game.getPlatform());
        info.setDetailUrl(game.getDetailUrl());
        info.setRecID(game.getRecID());
        info.setVideoUrl(game.getVideoUrl());
        info.setImgUrls(toArray(game.getImageUrls()));
        info.setEditorIntro(game.getEditorIntro());
        info.setAuthorName(game.getAuthorName());
        info.setApkPublishTime(game.getPublishTime());
        info.setAppDownCount(game.getAppDowncount());
        info.setDownloadPercent(game.getDownloadPercent());
        if (game.getCommentCount() != null) info.setCommentCount(game.getCommentCount());
        if (game.getCategroyId() != null) info.setCategoryId(game.getCategroyId());
        info.setCategoryName(game.getCategroyName());
        return info;
    }

    /**
     * A game found in the app-store search, with the store's details.
     */
    public static MetaAppInfo convertAppsrorejsonToMetaAppInfoApp(AppStoreJson.Item item) {
        AppStoreJson.Item.AppDetailBean detail = item.getAppDetail();
        MetaAppInfo info = new MetaAppInfo();
        info.packageName = TextUtils.isEmpty(item.getPkgName()) ? detail.getPkgName() : item.getPkgName();
        info.name = detail.getAppName();
        info.iconUrl = detail.getIconUrl();
        info.apkUrl = detail.getApkUrl();
        info.apkSize = detail.getFileSize();
        info.setVersionName(detail.getVersionName());
        info.setAuthorName(detail.getAuthorName());
        info.setDescs(detail.getDescription());
        info.setEditorIntro(detail.getEditorIntro());
        info.setAppDownCount(detail.getAppDownCount());
        info.setImgUrls(toArray(detail.getImages()));
        if (detail.getAverageRating() != null) {
            info.averageRating = detail.getAverageRating();
        }
        return info;
    }

    /** The screenshots as the detail screens read them (MetaAppInfo.getImgUrls). */
    private static String[] toArray(List<String> urls) {
        return urls == null ? null : urls.toArray(new String[0]);
    }

    public static MetaAppInfo convertGameToMetaAppInfoItem(Game game) {
        return convertGameToMetaAppInfo(game);
    }

    public static List<MetaAppInfo> convertGameListToMetaAppInfoList(List<Game> games) {
        List<MetaAppInfo> list = new ArrayList<>();
        if (games != null) {
            for (Game game : games) {
                list.add(convertGameToMetaAppInfo(game));
            }
        }
        return list;
    }

    public static Game convertMetaAppInfoToGame(MetaAppInfo info) {
        Game game = new Game();
        game.setId(info.getGid());
        game.setPackageName(info.packageName);
        game.setAppName(info.getAppName());
        game.setIconUrl(info.iconUrl);
        game.setApkUrl(info.apkUrl);
        game.setCdnUrl(info.cdnUrl);
        game.setDescs(info.description);
        game.setFileSize(info.apkSize);
        game.setVersionName(info.getVersionName());
        game.setPlatform(info.getPlatform());
        return game;
    }

    public static ArrayList<Game> convertMetaAppInfoListToGameList(List<MetaAppInfo> infos) {
        ArrayList<Game> list = new ArrayList<>();
        if (infos != null) {
            for (MetaAppInfo info : infos) {
                list.add(convertMetaAppInfoToGame(info));
            }
        }
        return list;
    }

    /** The database row of a game, marked installed when the game box has it. */
    public static AppInfoDataBean convertMetaAppInfoToAppInfoDb(MetaAppInfo info) {
        AppInfoDataBean bean = new AppInfoDataBean();
        bean.setPackageName(info.packageName);
        bean.setAppName(info.getAppName());
        bean.setIconUrl(info.iconUrl);
        bean.setApkUrl(info.apkUrl);
        bean.setVersionName(info.getVersionName());
        bean.setPlatform(info.getPlatform());
        bean.setUpdateTime(info.getUpdateTime());
        bean.setIsInstall(AppHolder.get().isAppInstalled(info.packageName));
        return bean;
    }

    public static MetaAppInfo convertAppInfoDbToMetaAppInfo(AppInfoDataBean bean) {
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
                list.add(convertAppInfoDbToMetaAppInfo(bean));
            }
        }
        return list;
    }

    /** A game the CDN sent as JSON (the server's game fields). */
    public static MetaAppInfo convertCdnGameToMetaAppInfo(String json) {
        return convertGameToMetaAppInfo(GSON.fromJson(json, Game.class));
    }

    /** The game of a package-info answer, whose data holds the server's game fields. */
    public static MetaAppInfo convertSinglePackageInfoBeanToMetaAppInfo(SinglePackageInfoBean bean) {
        return bean == null || bean.getData() == null ? null : convertCdnGameToMetaAppInfo(GSON.toJson(bean.getData()));
    }
}
