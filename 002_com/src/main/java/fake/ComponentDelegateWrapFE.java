package fake;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * A host delegate for the games' components: MetaCore.addComponentDelegate hands it the events
 * that the core reports from a game process. Every method does nothing until overridden.
 */
public abstract class ComponentDelegateWrapFE {

    public void onActivity(Activity activity, int event) {
    }

    public void onActivityBundle(Activity activity, int event, Bundle bundle) {
    }

    public void onApplicationCreate(Application application, int event) {
    }

    public void onIntent(String action, ComponentName component, Bundle extras) {
    }

    /**
     * Whether this delegate wants onIntent calls.
     */
    public boolean isParseIntent() {
        return false;
    }
}
