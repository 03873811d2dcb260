/*
 * Holds ad-network credentials in static fields, checks them and hands them to the shared ad
 * manager. Callers fill Config through its init methods and then call init with the Application.
 * init first runs check, which reads every String field of Config by reflection and throws if any
 * is null or empty. Only then does it build the configuration and pass it to the manager, together
 * with a reference to the play-game activity opener. prepare, registerBobtailClickInternal and
 * allowBobtailInternalInstall forward straight to that same manager.
 */
package com.meta.xyx.ads;

import android.app.Application;

import com.meta.xyx.component.ad.AdBobtailInternalCallback;
import com.meta.xyx.component.ad.AdDefaultCfgBuilder;
import com.meta.xyx.component.ad.AdFactoryKt;
import com.meta.xyx.component.ad.internal.bean.AdDeploy;
import com.meta.xyx.utils.LibMActivityManagerHelper;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class AdsProxy {
    /**
     * The credential slots are volatile, so a value written on one thread is read fresh by the
     * thread that calls AdsProxy.init. Each slot must be set through its init method first,
     * because a slot left null fails the check.
     */
    public static class Config {
        private volatile static String TENCENT_APP_ID;
        private volatile static String TENCENT_VIDEO_UNIT_ID;

        private volatile static String TOUTIAO_APP_ID;
        private volatile static String TOUTIAO_VIDEO_UNIT_ID;

        private volatile static String UNIPLAY_VIDEO_UNIT_ID;

        private volatile static String ONEWAY_APP_ID;

        private volatile static String BAIDU_APP_ID;
        private volatile static String BAIDU_VIDEO_UNIT_ID;

        private volatile static String MINTEGRAL_APP_ID;
        private volatile static String MINTEGRAL_APP_KEY;
        private volatile static String MINTEGRAL_VIDEO_UNIT_ID;

        // 静态配置字段可以在这里新增
        private final static Field[] FIELDS;
        static {
            // Collects every declared String field of Config once, when the class is first
            // initialized. A new String field added here is therefore checked by AdsProxy.check
            // with no further change. FIELDS itself is an array, so the type test skips it.
            List<Field> resultFieldList = new LinkedList<>();
            Field[] fields = Config.class.getDeclaredFields();
            for (int i = 0, size = fields.length; i < size; i ++) {
                Field field = fields[i];
                if (String.class.isAssignableFrom(field.getType())) {
                    // The fields are private, and setAccessible lets field.get read them through
                    // reflection.
                    field.setAccessible(true);
                    resultFieldList.add(field);
                }
            }
            FIELDS = resultFieldList.toArray(new Field[0]);
        }

        public static void initTencent(String appId, String videoUnitId) {
            TENCENT_APP_ID = appId;
            TENCENT_VIDEO_UNIT_ID = videoUnitId;
        }

        public static void initTouTiao(String appId, String videoUnitId) {
            TOUTIAO_APP_ID = appId;
            TOUTIAO_VIDEO_UNIT_ID = videoUnitId;
        }

        public static void initUniplay(String videoUnitId) {
            UNIPLAY_VIDEO_UNIT_ID = videoUnitId;
        }

        public static void initOneway(String appId) {
            ONEWAY_APP_ID = appId;
        }

        public static void initBaidu(String appId, String videoUnitId) {
            BAIDU_APP_ID = appId;
            BAIDU_VIDEO_UNIT_ID = videoUnitId;
        }

        public static void initMintegral(String appId, String appKey, String videoUnitId) {
            MINTEGRAL_APP_ID = appId;
            MINTEGRAL_APP_KEY = appKey;
            MINTEGRAL_VIDEO_UNIT_ID = videoUnitId;
        }
    }

    private static boolean localAd = false;

    /**
     * 防止某些字段值没有
     */
    private static void check() {
        // field.get(null) works because every collected field is static. Any failure, including
        // the empty-field Exception, is rethrown as a RuntimeException, so startup stops at the
        // first unset value met. For example, if initBaidu was never called, the message names
        // whichever Baidu slot the loop reaches first.
        try {
            for (Field field : Config.FIELDS) {
                String value = (String) field.get(null);
                if (value == null || value.length() == 0) {
                    throw new Exception("AdsProxy Config has empty field: " + field.getName() + " = " + value);
                }
            }
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Must run after every Config init method, or check throws before the manager is touched. The
     * method reference passed as the last argument gives the manager a way to open the play-game
     * activity.
     */
    public static void init(Application context) {
        check();

        AdFactoryKt.getAdManager()
                .init(context,
                        new AdDefaultCfgBuilder().createTencent(Config.TENCENT_APP_ID, Config.TENCENT_VIDEO_UNIT_ID)
                                .createToutiao(Config.TOUTIAO_APP_ID, Config.TOUTIAO_VIDEO_UNIT_ID)
                                .createUniplay(Config.UNIPLAY_VIDEO_UNIT_ID)
                                .createOneway(Config.ONEWAY_APP_ID)
                                .createBaidu(Config.BAIDU_APP_ID, Config.BAIDU_VIDEO_UNIT_ID)
                                .createMintegral(Config.MINTEGRAL_APP_ID, Config.MINTEGRAL_APP_KEY, Config.MINTEGRAL_VIDEO_UNIT_ID)
                                .createSigmob("SIGMOB_APP_ID", "SIGMOB_APP_KEY", "SIGMOB_UNIT_ID")
                                .createKuaishou("KUAISHOU_APP_ID", "KUAISHOU_UNIT_ID")
                                .createMeta("META_APP_ID", "META_UNIT_ID")
                                .build(),
                        LibMActivityManagerHelper::gotoPlayGameActivity
                );
    }

    /**
     * 预加载广告
     */
    public static void prepare() {
        AdFactoryKt.getAdManager().prepare();
    }

    /**
     * Builds the same deployment list that init hands to the manager, after the same check, but
     * without calling the manager.
     */
    private static List<AdDeploy> getLocalDeploy() {
        check();

        return new AdDefaultCfgBuilder().createTencent(Config.TENCENT_APP_ID, Config.TENCENT_VIDEO_UNIT_ID)
                .createToutiao(Config.TOUTIAO_APP_ID, Config.TOUTIAO_VIDEO_UNIT_ID)
                .createUniplay(Config.UNIPLAY_VIDEO_UNIT_ID)
                .createOneway(Config.ONEWAY_APP_ID)
                .createBaidu(Config.BAIDU_APP_ID, Config.BAIDU_VIDEO_UNIT_ID)
                .createMintegral(Config.MINTEGRAL_APP_ID, Config.MINTEGRAL_APP_KEY, Config.MINTEGRAL_VIDEO_UNIT_ID)
                .createSigmob("SIGMOB_APP_ID", "SIGMOB_APP_KEY", "SIGMOB_UNIT_ID")
                .createKuaishou("KUAISHOU_APP_ID", "KUAISHOU_UNIT_ID")
                .createMeta("META_APP_ID", "META_UNIT_ID")
                .build();
    }

    /**
     * Passes the callback straight to the manager; nothing is stored in this class.
     */
    public static void registerBobtailClickInternal(AdBobtailInternalCallback internal) {
        AdFactoryKt.getAdManager().registerBobtailClickInternal(internal);
    }

    public static void allowBobtailInternalInstall(boolean allow) {
        AdFactoryKt.getAdManager().allowBobtailInternalInstall(allow);
    }
}
