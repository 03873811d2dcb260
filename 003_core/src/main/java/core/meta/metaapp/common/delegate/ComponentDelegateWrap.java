package core.meta.metaapp.common.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * What a delegate hears from the components of a game. Every event does nothing unless it is
 * overridden; event codes are those of {@link ActivityStatus}.
 */
public class ComponentDelegateWrap {

    public void beforeStartApplication(String packageName, String processName, Context context) {
    }

    /**
     * Phase 1 comes before Application.onCreate, phase 2 after it.
     */
    public void onApplicationCreateV2(String packageName, String processName, Application application, int phase) {
        onApplicationCreate(application, phase);
    }

    public void onApplicationCreate(Application application, int phase) {
    }

    public void onActivity(Activity activity, int event) {
    }

    public void onActivityBundle(Activity activity, int event, Bundle bundle) {
    }

    public void onSendBroadcast(Intent intent) {
    }
}
