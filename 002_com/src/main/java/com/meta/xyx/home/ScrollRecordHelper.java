/*
 * Decides per package name when an app item shown on a scrolling screen should be marked hidden,
 * based on how often it was fully played and fully scrolled past. The counts live in three maps
 * held by one process-wide instance. recordPlay and scrollItem update the counts, and onPause
 * drops the play and scroll counts but keeps the ignore counts. Hiding updates the first stored
 * row for the package, or inserts a new row when none exists.
 */
package com.meta.xyx.home;

import android.content.Context;

import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.dao.AppInfoDaoUtil;
import com.meta.xyx.dao.bean.AppInfoDataBean;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * explain :滑动界面记录帮助类，根据播放与滑过次数标记隐藏
 */
public class ScrollRecordHelper {

    /**
     * Full plays since the last reset. It is set to 0 whenever a scroll-past is counted after
     * three or more plays.
     */
    private HashMap<String, Integer> playMap;
    private HashMap<String, Integer> scrollMap;
    /**
     * Scroll-pasts of items with fewer than three plays. onPause does not clear this map, so these
     * counts carry over.
     */
    private HashMap<String, Integer> ignoreMap;

    /**
     * Created from the first context passed to getInstance. Contexts passed later are ignored.
     */
    private static AppInfoDaoUtil appInfoDaoUtil;


    private static ScrollRecordHelper helper = new ScrollRecordHelper();

    private ScrollRecordHelper() {
        playMap = new HashMap<>();
        scrollMap = new HashMap<>();
        ignoreMap = new HashMap<>();
    }

    public static ScrollRecordHelper getInstance(Context context) {
        if (appInfoDaoUtil == null) {
            appInfoDaoUtil = new AppInfoDaoUtil(context);
        }
        return helper;
    }

    /**
     * 该方法传入的是完整滑过的item
     * @param bean
     */
    public void scrollItem(MetaAppInfo bean) {

        String packageName = bean.packageName;

        Integer playCount = playMap.get(packageName);
        if (LogUtil.isLog()) {
            LogUtil.d("测试隐藏策略", "完整滑过一次 packageName:" + packageName + "  播放次数：" + playCount);
        }
        // Example: after three plays, the first scroll-past stores scrollCount 1 and resets plays
        // to 0. After three more plays, the next scroll-past finds scrollCount 1, stores 2 and
        // hides the item.
        if (playCount != null && playCount >= 3) {
            Integer scrollCount = scrollMap.get(packageName);
            if (LogUtil.isLog()) {
                LogUtil.d("测试隐藏策略", "完整滑过一次 packageName:" + packageName + "  滑过次数：" + scrollCount);
            }
            if (scrollCount != null && scrollCount == 1) {  // 完整滑过2次 开始记录 并标记隐藏
                scrollMap.put(packageName, 2);
                recordHide(bean,packageName);
            } else {  // 滑过次数不足  记录在内存中 并重置播放次数
                // If scrollCount is already 2 or higher, the item is not hidden again; the count
                // just rises.
                scrollMap.put(packageName, scrollCount != null ? (scrollCount + 1) : 1);
                playMap.put(packageName, 0);
                if (LogUtil.isLog()) {
                    LogUtil.d("测试隐藏策略", "完整滑过一次 内存记录 packageName:" + packageName + "  scrollCount：" + scrollCount);
                }
            }
        } else {
            
            // A missing entry counts as 0.
            int ignoreCount = 0;
            Integer storedIgnoreCount = ignoreMap.get(packageName);
            if (storedIgnoreCount == null) {
                ignoreCount = 0;
            } else {
                ignoreCount = storedIgnoreCount;
            }
            if (LogUtil.isLog()) {
                LogUtil.d("测试隐藏策略", "完整滑过一次 packageName:" + packageName + " 记录 没有播放次数（或者是1） 忽略次数：" + ignoreCount);
            }
            // The first low-play scroll-past stores 1, and the second stores 2 and hides the item.
            // Later passes only keep counting (3, 4, and so on) without hiding again.
            if (ignoreCount == 1) {

                ignoreMap.put(packageName, 2);
                recordHide(bean,packageName);
            } else {
                ignoreMap.put(packageName, ignoreCount + 1);
            }

        }

    }

    private void recordHide(MetaAppInfo bean,String packageName) {

        // When several rows match, only the first one is changed.
        List<AppInfoDataBean> resultList = appInfoDaoUtil.queryAppInfoDataBeanByPackageName(packageName);
        if (resultList != null && resultList.size() > 0) {
            AppInfoDataBean item = resultList.get(0);
            item.setIsShow(2);
            long hideTime = System.currentTimeMillis();
            item.setHideTime(hideTime);
            // The stored ignore count keeps growing across sessions, unlike the in-memory maps.
            int ignoreCount = item.getIgnoreCount()+1;
            item.setIgnoreCount(ignoreCount);
            appInfoDaoUtil.updateAppInfoDataBeanNotUpdateTimeStamp(item);
            if (LogUtil.isLog()) {
                LogUtil.d("测试隐藏策略", "完整滑过一次 修改已存在记录成功 isShow:2  hideTime:"+hideTime+"  忽略次数："+ignoreCount);
            }
        }else{
            
            // When no row exists, a new one is built from the app info and starts with an ignore
            // count of 1.
            AppInfoDataBean dataBean = ConvertUtils.convertMetaAppInfoToAppInfoDb(bean);
            dataBean.setIsShow(2);
            long hideTime = System.currentTimeMillis();
            dataBean.setHideTime(hideTime);
            dataBean.setIgnoreCount(1);
            appInfoDaoUtil.insertAppInfoDataBean(dataBean);
            if (LogUtil.isLog()) {
                LogUtil.d("测试隐藏策略", "完整滑过一次 添加新记录成功   isShow:2  hideTime:"+hideTime+"  忽略次数：1");
            }
        }
    }


    /**
     * The play and scroll counts restart from empty once the screen is paused, while ignoreMap
     * keeps its values.
     */
    public void onPause() {
        if (playMap != null) {
            playMap.clear();
            playMap = new HashMap<>();
        }
        if (scrollMap != null) {
            scrollMap.clear();
            scrollMap = new HashMap<>();
        }
        if (LogUtil.isLog()) {
            LogUtil.d("测试隐藏策略", "离开界面 清空播放记录，不清空滑过记录 ");
        }
    }


    /**
     * Each call counts one full play. The first call for a package stores 1.
     */
    public void recordPlay(String mPackageName) {
        Integer playCount = playMap.get(mPackageName);
        if (playCount != null) {
            playMap.put(mPackageName, playCount + 1);
        } else {
            playMap.put(mPackageName, 1);
        }
        if (LogUtil.isLog()) {
            LogUtil.d("测试隐藏策略", "完整播放一次  播放次数：" + String.valueOf(playMap.get(mPackageName)));
        }

    }
}
