/*
 * Places the device in one A/B group for a streaming experiment and records that group as an
 * analytics parameter. The group is stored in shared preferences under AB_TEST_MODEL, so it is
 * chosen only once. A device that already has ABTestGamePkg installed becomes group O; otherwise a
 * remote percentage decides between A and B. loadGameABTestData must run before
 * addAnalyticsParams, because only it creates and fills the in-memory map.
 */
package com.meta.xyx.utils;

import android.text.TextUtils;

import bridge.call.MetaCore;

import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.bean.SettingBean;
import com.meta.xyx.dao.PublicInterfaceDataManager;

import java.util.HashMap;
import java.util.Map;

public class ABTest {

    public static final String AB_TEST_MODEL=  "AB_TEST_MODEL";
    public static final String AB_TEST_MODEL_A= "AB_TEST_MODEL_A";
    public static final String AB_TEST_MODEL_B= "AB_TEST_MODEL_B";
    public static final String AB_TEST_MODEL_O= "AB_TEST_MODEL_O";

    private String ABTestRemoteKey = "is_streaming_apk";

    public static final String ANALYTICS_AB_TEST_KEY = "isABTestStreamingApk";

    public static final String ABTestGamePkg = "com.papegames.evol";

    /**
     * Turning this off skips assignment and stops the parameter from being added. isABTestModelA
     * and isABTestModelB still report any stored group.
     */
    private static boolean openABTest = true;

    public static void setOpenABTest(boolean openABTest) {
        ABTest.openABTest = openABTest;
    }

    private static boolean isOpenABTest() {
        return openABTest;
    }

    private static volatile ABTest instance = new ABTest();

    /**
     * Holds at most one entry: ANALYTICS_AB_TEST_KEY mapped to "yes", "no" or "exist". It stays
     * null until loadGameABTestData runs with the switch on.
     */
    private Map<String ,String> analyticsParams;

    private ABTest() {
    }

    public static ABTest getInstance() {
        if (instance == null) {
            synchronized (ABTest.class) {
                if (instance != null) {
                    instance = new ABTest();
                }
            }
        }
        return instance;
    }

    public void loadGameABTestData() {
        try {
            if (!isOpenABTest()) {
                return;
            }
            if (analyticsParams == null) {
                analyticsParams = new HashMap<>();
            }
            String abTestModel = SharedPrefUtil.getString(MetaCore.getContext(), AB_TEST_MODEL, "");
            if (TextUtils.isEmpty(abTestModel)) { //未分配A/B类，先去判断是否已安装
                boolean isInstalled = MetaCore.isAppInstalled(ABTestGamePkg);
                if (isInstalled) {  //已预安装游戏
                    SharedPrefUtil.saveString(MetaCore.getContext(), AB_TEST_MODEL, AB_TEST_MODEL_O);
                    analyticsParams.put(ANALYTICS_AB_TEST_KEY, "exist");
                } else {   //未预安装游戏
                    // Nothing is saved on this path until the remote callback succeeds. After a
                    // failure the device stays unassigned and is tried again on the next call.
                    loadABTestRemoteKey();
                }
            } else {
                if (TextUtils.equals(abTestModel,AB_TEST_MODEL_A)) {
                    analyticsParams.put(ANALYTICS_AB_TEST_KEY, "yes");
                }
                if (TextUtils.equals(abTestModel,AB_TEST_MODEL_B)) {
                    analyticsParams.put(ANALYTICS_AB_TEST_KEY, "no");
                }
                if (TextUtils.equals(abTestModel,AB_TEST_MODEL_O)) {
                    analyticsParams.put(ANALYTICS_AB_TEST_KEY, "exist");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadABTestRemoteKey() {
        PublicInterfaceDataManager.getRemoteSettingForKey(ABTestRemoteKey
                , new PublicInterfaceDataManager.Callback<SettingBean>() {
                    @Override
                    public void success(SettingBean data) {
                        int remoteValue = Integer.valueOf(data.getData().getV());
                        loadGameABTestDataWithRemoteData(remoteValue);
                    }

                    @Override
                    public void failed(ErrorMessage errorMessage) {
                    }
                });
    }

    /**
     * Math.random() * 100 lies in [0, 100), so i is the percent chance of group A. With i = 30, a
     * draw of 12.5 gives A and a draw of 71.0 gives B. An i of 0 or less always gives B, and 100
     * or more always gives A.
     */
    private void loadGameABTestDataWithRemoteData(int i) {
        //0~100 小于X  随机数 就比本地持有  大于X就比本地不持有/未安装
        if (i > Math.random() * 100) {
            //持有
            SharedPrefUtil.saveString(MetaCore.getContext(), AB_TEST_MODEL, AB_TEST_MODEL_A);
            analyticsParams.put(ANALYTICS_AB_TEST_KEY, "yes");
        } else {
            //不持有
            SharedPrefUtil.saveString(MetaCore.getContext(), AB_TEST_MODEL, AB_TEST_MODEL_B);
            analyticsParams.put(ANALYTICS_AB_TEST_KEY, "no");
        }
    }

    /**
     * Copies the recorded group into the caller's event parameters. Adds nothing before a group
     * has been recorded or while the switch is off.
     */
    public void addAnalyticsParams(Map<String, Object> abtestParams) {
        if (isOpenABTest() && analyticsParams != null && analyticsParams.size() > 0) {
            abtestParams.putAll(analyticsParams);
        }
    }

    public boolean isABTestModelA() {
        return TextUtils.equals(SharedPrefUtil.getString(MetaCore.getContext(), AB_TEST_MODEL, ""), AB_TEST_MODEL_A);
    }

    public boolean isABTestModelB() {
        return TextUtils.equals(SharedPrefUtil.getString(MetaCore.getContext(), AB_TEST_MODEL, ""), AB_TEST_MODEL_B);
    }

}
