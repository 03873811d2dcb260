/*
 * Singleton front end that ties the host app to a battle library, loaded by reflection, in one of
 * two modes chosen at init. In broadcast mode the library is initialized with the application
 * context, and an MpgReceiver is registered to pass score broadcasts and lifecycle events to the
 * callback. In the other mode the callback object itself is handed to the library, and the
 * application's context status is reported to it. initPluginMpg must run before setOnActivity,
 * which reads the mode flag, receiver and reflected class that init sets.
 */
package core.meta.metaapp.mpg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.Method;

public class MpgAgent {
    private Class mBattleUtils = null;
    private MpgReceiver mMpgReceiver;
    /**
     * Set by initPluginMpg; it decides which of the two paths setOnActivity takes.
     */
    private boolean mUserBroadcast;

    private static MpgAgent mAgent = new MpgAgent();

    private MpgAgent() {
    }

    public static MpgAgent getInstance() {
        return mAgent;
    }

    public void initPluginMpg(Application application, boolean userBroadcast, MpgCallback callback, int envType) {
        mUserBroadcast = userBroadcast;
        if (userBroadcast) {
            try {
                // Loaded by name without running static initializers. A failure here or in the
                // invoke is only printed, so the receiver below is still registered.
                mBattleUtils = Class.forName("com.meta.mpg.battlelib.BattleUtils", false, application.getClassLoader());
                Method init = mBattleUtils.getDeclaredMethod("init", Context.class, int.class, boolean.class);
                init.invoke(mBattleUtils, application, envType, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMpgReceiver = new MpgReceiver(callback);
            // Registered for the protected action only; the receiver then keeps only broadcasts
            // whose game id matches this package.
            application.registerReceiver(mMpgReceiver, new IntentFilter(MpgReceiver.MPG_BATTLE_BROADCAST_PROTECT));
            mMpgReceiver.applicationOnCreate(application);
        } else {
            try {
                mBattleUtils = Class.forName("com.meta.mpg.battlelib.BattleUtils", false, application.getClassLoader());
                Method init = mBattleUtils.getDeclaredMethod("init", Object.class, int.class, boolean.class, boolean.class);
                init.invoke(mBattleUtils, callback, envType, true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Status 0 reports the application context; setOnActivity later reports 1 for
                // resume and 2 for pause.
                Method setContextStatus = mBattleUtils.getDeclaredMethod("setContextStatus", Context.class, int.class);
                setContextStatus.invoke(mBattleUtils, application, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only types 6 and 7 have an effect, in both modes. In broadcast mode nothing happens if init
     * has not yet created the receiver.
     */
    public void setOnActivity(Activity activity, int type) {
        if (mUserBroadcast) {
            if (mMpgReceiver != null) {
                if (type == 6) {//resume
                    mMpgReceiver.setResumeActivity(activity);
                } else if (type == 7) {//pause
                    mMpgReceiver.setPauseActivity(activity);
                }
            }
        } else {
            try {
                Method setContextStatus = mBattleUtils.getDeclaredMethod("setContextStatus", Context.class, int.class);
                if (type == 6) {//resume
                    setContextStatus.invoke(mBattleUtils, activity, 1);
                } else if (type == 7) {//pause
                    setContextStatus.invoke(mBattleUtils, activity, 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
