/*
 * Checks and requests a fixed pair of runtime permissions, external storage read and phone state.
 * request asks for both together, with request code 0, only when at least one is still missing.
 */
package core.meta.metaapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class Permission {
    public static final String REQUIRED[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Stops at the first permission not granted; an empty array counts as all granted.
     */
    public static boolean isAllGranted(Context context, String[] permissions) {
        boolean ok = true;
        for (String str : permissions) {
            if (ActivityCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                ok = false;
                break;
            }
        }

        return ok;
    }

    public static void request(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if(!isAllGranted(activity, REQUIRED)){
                ActivityCompat.requestPermissions(activity, REQUIRED, 0);
            }
        }
    }

}
