/*
 * Collects the package names of installed non-system apps on a background thread and delivers them
 * to a callback on the main thread. startLoad packs the PackageManager and an optional skip list
 * into a message for a handler on one shared background thread. That handler builds the list and
 * posts it to a main-looper handler, which passes it to the callback stored by the latest
 * startLoad. The callback is held per instance, so a second startLoad before the first result
 * arrives sends both results to the newer callback.
 */
package com.meta.xyx.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meta.log.L;
import com.meta.xyx.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoveLocalGameUtil {

    /**
     * Replaced by each startLoad call and read on the main thread when a result arrives.
     */
    private OnLoadInstallAppCallback mOnLoadInstallAppCallback;
    /**
     * Comes from the application context; the constructor's context argument is not stored.
     */
    private Context mContext = MyApp.getAppContext();

    /**
     * Started once with the class, so all instances share one thread.
     */
    private static HandlerThread handlerThread = new HandlerThread("loadLocalInstalledApp");

    static {
        // Started in the static initializer so that getLooper in the constructor has a running
        // looper to return.
        handlerThread.start();
    }

    private Handler loadInstallAppHandler;
    private Handler UIHandler;

    public MoveLocalGameUtil(Context context) {
        // Runs on the background thread. Message 0 carries the PackageManager in obj and the skip
        // list in its data bundle.
        loadInstallAppHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj instanceof PackageManager) {
                            PackageManager pm = (PackageManager) msg.obj;
                            ArrayList mWhiteList = null;
                            if (msg.getData() != null) {
                                // The bundle is absent when startLoad got a null or empty list, so
                                // the list stays null and nothing is skipped.
                                mWhiteList = msg.getData().getStringArrayList("whitelist");
                            }
                            List<String> installedApps = getLocalInstalledApp(pm, mWhiteList);
                            // Posts the result to the main looper so the callback runs on the UI
                            // thread.
                            UIHandler.sendMessage(UIHandler.obtainMessage(0, installedApps));
                        }
                        break;
                }
            }
        };

        UIHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (msg.obj instanceof List && mOnLoadInstallAppCallback != null) {
                            mOnLoadInstallAppCallback.onInstalledApp((List<String>) msg.obj);
                        }
                        break;
                }
            }
        };
    }

    public void startLoad(ArrayList<String> whiteList, OnLoadInstallAppCallback callback) {
        // If any of these checks fails, nothing is sent and the callback is never called.
        if (callback != null && handlerThread != null && handlerThread.isAlive() && loadInstallAppHandler != null && mContext != null) {
            mOnLoadInstallAppCallback = callback;
            Message msg = loadInstallAppHandler.obtainMessage(0, mContext.getPackageManager());
            // 传递白名单
            if (whiteList != null && whiteList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("whitelist", whiteList);
                msg.setData(bundle);
            }
            loadInstallAppHandler.sendMessage(msg);
        }
    }

    private List<String> getLocalInstalledApp(PackageManager pm, List<String> whiteList) {
        List<String> installedApps = new ArrayList<>();
        List<PackageInfo> packages = null;
        try {
            // A failing query is treated as no packages, so the callback receives an empty list.
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
            packages = new ArrayList<>();
        }
        for (PackageInfo packageInfo : packages) {
            try {
                // 过滤掉系统应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                if (TextUtils.isEmpty(packageInfo.packageName)) {// 过滤掉包名为空的包名
                    continue;
                }
                // Names in the white list are excluded from the result; for example, list [a, b]
                // with a, b and c installed gives [c].
                if (whiteList != null && whiteList.size() > 0 && whiteList.contains(packageInfo.packageName)) {
                    continue;
                }
                installedApps.add(packageInfo.packageName);
            } catch (NullPointerException e) {
                L.e(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return installedApps;
    }


    /**
     * 获取安装包的源apk文件
     */
    public File getApkFileWithPkgName(PackageManager packageManager, String pkgName) {
        // Returns null for a missing manager or an empty name. Otherwise the File path is just the
        // package name, relative to the working directory, with no lookup through the manager.
        if (packageManager == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        // 获取apk地址并返回文件（暂时不处理）
        return new File(pkgName);
    }

    /**
     * Receives the filtered package names on the main thread.
     */
    public interface OnLoadInstallAppCallback {
        public void onInstalledApp(List<String> list);
    }
}
