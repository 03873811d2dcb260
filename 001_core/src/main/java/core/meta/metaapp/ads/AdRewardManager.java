package core.meta.metaapp.ads;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import core.meta.metaapp.adhook.FUADReward;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRewardManager {

    public static AdRewardManager getInstance() {
        return new AdRewardManager();
    }

    /**
     * 取当前的包名, 再通过包名取出对应的激励视频回调函数并通过反射调起
     */
    public void doReward(Context context) {

        //包名
        String packageName = context.getPackageName();

        Method handler = AdRewardConst.rewardMethods.get(packageName);
        if (handler != null) {
            try {
                handler.invoke(this, context);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 飞刀屠魔
     */
    public void knifehitReward(Context context) {
        try {
            Class cls = getClass("org.cocos2dx.cpp.AppActivity", context);

            Method heyzapVideoCompleted_String_Int = cls
                    .getDeclaredMethod("heyzapVideoCompleted", String.class, int.class);

            heyzapVideoCompleted_String_Int.setAccessible(true);
            Object object = cls.getDeclaredConstructor().newInstance();

            heyzapVideoCompleted_String_Int.invoke(object, "Audio starts", 3);
            heyzapVideoCompleted_String_Int.invoke(object, "default", 0);
            heyzapVideoCompleted_String_Int.invoke(object, "Audio ends", 4);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 贪吃蛇游戏
     */
    public void wepiesnakeReward(Context context) {
        try {
            Class cls = getClass("com.wepie.snake.app.activity.GameActivity", context);
            Method targetMethod = cls.getDeclaredMethod("a");
            Object obj = cls.getDeclaredConstructor().newInstance();

            targetMethod.invoke(obj, targetMethod);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 龙穴起源游戏
     */
    public void dagReward(Context context) {
        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class,
                    String.class);

            JSONObject parameters = new JSONObject();
            parameters.put("location", "");
            parameters.put("reward", 50);

            UnitySendMessage.invoke(cls, "Chartboost", "didCompleteRewardedVideoEvent", parameters.toString());


        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 安吉拉游戏
     */
    public void ngelafreeReward(Context context) {
        try {

            Class cls = getClass("com.outfit7.ads.summary.AdSummaryEventHandler", context);
            Method onReward = cls.getDeclaredMethod("onReward",
                    getClass("com.outfit7.ads.interfaces.O7AdType", context),
                    String.class);

            onReward.invoke(FUADReward.ngelafreeAdHandler, FUADReward.ngelafreeAdType, FUADReward.ngelafreegridName);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 龙之山2
     */
    public void dragonhills2Reward(Context context) {
        try {

            Class cls = getClass("com.unity3d.ads.IUnityAdsListener", context);
            Class cl = getClass("com.unity3d.ads.UnityAds$FinishState", context);
            Method onUnityAdsFinish = cls.getDeclaredMethod("onUnityAdsFinish", String.class, cl);

            onUnityAdsFinish.invoke(FUADReward.driveaheadListener, "rewardedVideo", Enum.valueOf(cl, "COMPLETED"));

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 摩托山羊
     */
    public void mountaingoatReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "UnityAdsPluginBridgeObject", "onVideoCompleted", ";false");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void driveaheadReward(Context context) {
        try {

            Class cls = getClass("com.unity3d.ads.IUnityAdsListener", context);
            Class cl = getClass("com.unity3d.ads.UnityAds$FinishState", context);
            Method onUnityAdsFinish = cls.getDeclaredMethod("onUnityAdsFinish", String.class, cl);

            onUnityAdsFinish.invoke(FUADReward.driveaheadListener, "prizeMachineWatchAdButton", Enum.valueOf(cl, "COMPLETED"));

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 搞鬼人
     */
    public void goonsioReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "FyberGameObject", "OnNativeMessageReceived", "{\"Type\":1,\"Id\":\"4c138175-5dba-49f7-bb88-da47cfa0a7a5\",\"Origin\":1,\"AdPayload\":{\"AdStarted\":false,\"Status\":\"CLOSE_FINISHED\"}}");
            UnitySendMessage.invoke(cls, "UnityFacebookSDKPlugin", "OnGetAppLinkComplete", "{\"did_complete\":true,\"callback_id\":\"7\"}");
            UnitySendMessage.invoke(cls, "UnityFacebookSDKPlugin", "OnFetchDeferredAppLinkComplete", "{\"did_complete\":true,\"callback_id\":\"8\"}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 电子宠物模拟器
     */
    public void nekobachiReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage",
                    String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "TGSDK", "onADRewardSuccess", "centrixlink");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 战争机器人
     */
    public void crashbotsReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "TapdaqV1", "_didVerify", "{\"EventId\":\"ae251d31-f3bd-4922-9446-86adffae6144\",\"Location\":\"double\",\"RewardName\":\"Default Override\",\"RewardAmount\":100,\"RewardValid\":true,\"RewardJSON\":\"{}\",\"tag\":\"double\"}");
            UnitySendMessage.invoke(cls, "TapdaqV1", "_didClose", "{\"adType\":\"REWARD_AD\",\"message\":\"\",\"tag\":\"double\"}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 收银台
     */
    public void piggypileReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "PsdkEventSystem", "OnRewardedAdShouldReward", "");
            UnitySendMessage.invoke(cls, "PsdkEventSystem", "OnRewardedAdDidClose", "");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 碰撞螺母
     */
    public void squashybugReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "UnityAdsManager", "onFinished", "");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 球球反弹啦
     */
    public void physicsBallsReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "VectorAds", "invokeAdsCallback", "1,true");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 机器人躲避
     */
    public void vortexdroidReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "MoPubManager", "onRewardedVideoReceivedReward", "{\"adUnitId\":\"VORTEXDROID_AD_UNIT_ID\",\"currencyType\":\"\",\"amount\":-123}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 细胞联机
     */
    public void cellconnectReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "AdMobAndroidManager", "rewardBasedAdDidClosed", "");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 弹你王者
     */
    public void booooingReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "MoPubManager", "onRewardedVideoReceivedReward", "{\"adUnitId\":\"BOOOOING_AD_UNIT_ID\",\"currencyType\":\"\",\"amount\":-123}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 螺旋下落
     */
    public void helixjumpReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "MoPubManager", "onRewardedVideoReceivedReward", "{\"adUnitId\":\"HELIXJUMP_AD_UNIT_ID\",\"currencyType\":\"\",\"amount\":-123}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 跳个不停
     */
    public void hopReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "IronSourceEvents", "onRewardedVideoAdRewarded", "{\"placement_reward_name\":\"Virtual Item\",\"placement_reward_amount\":\"1\",\"placement_name\":\"DefaultRewardedVideo\",\"placement_id\":\"0\"}");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 拉动我吧
     */
    public void miniracingadventuresReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "UnityAdsPluginBridgeObject", "onVideoCompleted", ";false");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 卡尔
     */
    public void karlReward(Context context) {

        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "SupersonicEvents", "onRewardedVideoAdClosed", "");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 欢乐羽球联盟
     */
    public void badmintonLeagueReward(Context context) {

        try {

            Class cls = getClass("com.gplus.snowUtils.GplusActivity", context);
            Method WatchedVedio = cls.getDeclaredMethod("WatchedVedio", boolean.class);
            Object obj = cls.getDeclaredConstructor().newInstance();

            WatchedVedio.invoke(obj, true);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * 元气骑士
     */
    public void soulKnightReward(Context context) {

        try {

            Class cls = getClass("com.soulgame.sgsdk.tgsdklib.unity.TGSDKUnityMethods", context);
            Method unitySendMessage = cls.getDeclaredMethod("unitySendMessage", String.class, String.class);
            unitySendMessage.setAccessible(true);

            unitySendMessage.invoke(cls, "onADRewardSuccess", "unityads");
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 石油大亨2
     */
    public void oilHunt2Reward(Context context) {

        try {

            Class cls = getClass("com.adincube.sdk.unity.AdinCubeRewardedBinding", context);

            Method onAdCompleted = cls.getDeclaredMethod("onAdCompleted");
            Method onAdShown = cls.getDeclaredMethod("onAdShown");
            Method onAdHidden = cls.getDeclaredMethod("onAdHidden");
            Object obj = cls.getDeclaredConstructor().newInstance();

            onAdShown.invoke(obj);
            onAdHidden.invoke(obj);
            onAdCompleted.invoke(obj);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 烦人的火柴人
     */
    public void stickManReward(Context context) {

        try {

            Class cls = getClass("com.google.unity.ads.UnityRewardBasedVideoAdListener", context);

            Method onAdOpened = cls.getDeclaredMethod("onAdOpened");
            Method onAdStarted = cls.getDeclaredMethod("onAdStarted");
            cls.getDeclaredMethod("onAdLoaded");
            Method onAdRewarded = cls.getDeclaredMethod("onAdRewarded", String.class, float.class);
            Method onAdClosed = cls.getDeclaredMethod("onAdClosed");

            onAdOpened.invoke(FUADReward.stickmanAdListener);
            onAdStarted.invoke(FUADReward.stickmanAdListener);
            onAdRewarded.invoke(FUADReward.stickmanAdListener, "1", (float) 1.0);
            onAdClosed.invoke(FUADReward.stickmanAdListener);

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * 堆叠拯救人类
     */
    public void stackReward(Context context) {

        try {

            Class cls = getClass("com.heyzap.sdk.extensions.unity3d.UnityHelper$UnityOnStatusListener", context);
            Method onComplete = cls.getDeclaredMethod("onComplete", String.class);
            Constructor constructor = cls.getDeclaredConstructor(String.class, String.class);

            Object obj = constructor.newInstance("HZIncentivizedAd", "SetCallback");
            onComplete.invoke(obj, "default");
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * 健身球球
     */
    public void fitReward(Context context) {
        if (FUADReward.fitTag) {
            try {
                Class cls = getClass("com.heyzap.sdk.extensions.unity3d.UnityHelper$UnityOnStatusListener", context);
                Method onComplete = cls.getDeclaredMethod("onComplete", String.class);
                Constructor constructor = cls.getDeclaredConstructor(String.class, String.class);
                Object obj = constructor.newInstance("HZIncentivizedAd", "SetCallback");
                onComplete.invoke(obj, "default");
            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InstantiationException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            try {

                Class cls = getClass("com.unity3d.player.UnityPlayer", context);
                Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

                UnitySendMessage.invoke(cls, "HZInterstitialAd", "SetCallback", "hide,default");

            } catch (NoSuchMethodException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }

    }

    public void jazzsmashReward(Context context) {
        try {

            Class cls = getClass("com.unity3d.player.UnityPlayer", context);
            Method UnitySendMessage = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);

            UnitySendMessage.invoke(cls, "HZIncentivizedAd", "SetCallback", "audio_finished,");

        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * ZigZag
     */
    public void zigzagReward(Context context) {
        try {

            Class cls = getClass("com.heyzap.sdk.extensions.unity3d.UnityHelper$UnityOnStatusListener", context);
            Method onComplete = cls.getDeclaredMethod("onComplete", String.class);
            Constructor constructor = cls.getDeclaredConstructor(String.class, String.class);

            Object obj = constructor.newInstance("HZIncentivizedAd", "setDisplayState");
            onComplete.invoke(obj, "default");
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void greenninjaReward(Context context) {
        try {

            Class cls = getClass("com.nitrome.greenninja.Main", context);
            Method onVideoCompleted = cls.getDeclaredMethod("onVideoCompleted", String.class, boolean.class);
            Object obj = cls.getDeclaredConstructor().newInstance();
            onVideoCompleted.invoke(obj, "", false);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    public void stretchdungeonReward(Context context) {
        try {

            Class cls = getClass("com.nitrome.unityplugins.Main", context);
            Method onVideoCompleted = cls.getDeclaredMethod("onVideoCompleted", String.class, boolean.class);
            Object obj = cls.getDeclaredConstructor().newInstance();
            onVideoCompleted.invoke(obj, "", false);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    public Class getClass(String className, Context context) {
        Class c = null;
        try {
            c = Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return c;
    }

}
