package core.meta.metaapp.clvoc.server.item;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * An activity start that the engine has resolved, handed to an IStartActivityCallback to carry
 * out: the intent that starts the activity in its process, with the caller's arguments.
 */
public class StartActivityImpl {
    public IBinder token;
    public Intent intent;
    public String resolvedType;
    public int requestCode;
    public Bundle options;

    public void parseArgs(IBinder token, Intent intent, String resolvedType, int requestCode, Bundle options) {
        this.token = token;
        this.intent = intent;
        this.resolvedType = resolvedType;
        this.requestCode = requestCode;
        this.options = options;
    }
}
