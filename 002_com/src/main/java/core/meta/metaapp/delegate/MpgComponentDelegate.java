/*
 * Delegate that starts the MpgAgent plugin once application creation has finished, and forwards
 * every activity lifecycle code to the agent. Broadcasts are ignored, so onIntent is never reached
 * through this class.
 */
package core.meta.metaapp.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import core.meta.metaapp.mpg.MpgAgent;
import core.meta.metaapp.mpg.MpgCallback;

/**
 * Application代理，在Application创建后初始化MpgAgent
 */
public class MpgComponentDelegate extends ComponentDelegateWrap {

    private MpgCallback mMpgCallback;

    public MpgComponentDelegate(MpgCallback mpgCallback) {
        mMpgCallback = mpgCallback;
    }

    @Override
    public void onApplicationCreate(Application application, int status) {
        switch (status) {
            case AFTER:
                // Runs only for the AFTER phase, so the agent starts once the application's own
                // onCreate work is done. The BEFORE phase does nothing.
                MpgAgent.getInstance().initPluginMpg(application, false, mMpgCallback, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivity(Activity activity, int status) {
        // The status is passed through unfiltered, so the agent sees both phase and event codes.
        MpgAgent.getInstance().setOnActivity(activity, status);
    }

    @Override
    public void onSendBroadcast(Intent intent) {
    }
}
